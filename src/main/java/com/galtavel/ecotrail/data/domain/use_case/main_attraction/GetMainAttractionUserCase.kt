/*
 * Turns the repository's main-attraction response into a cold flow of Resource states for a
 * collector. Each collection emits Loading first, then one Success with the mapped domain list or
 * one Error with the server message, or with fixed text when an HTTP or I/O exception is thrown.
 */
package com.galtavel.ecotrail.data.domain.use_case.main_attraction

import retrofit2.HttpException
import com.galtavel.ecotrail.common.Resource
import com.galtavel.ecotrail.data.domain.model.MainAttraction
import com.galtavel.ecotrail.data.domain.repository.EcoTrailRepository
import com.galtavel.ecotrail.data.remote.dto.toMainAttraction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.io.IOException
import javax.inject.Inject

class GetMainAttractionUserCase @Inject constructor(
    private val repository: EcoTrailRepository
) {
    operator fun invoke(): Flow<Resource<List<MainAttraction>>> = flow {
        try {
            emit(Resource.Loading())
            // The body's status flag, not the HTTP outcome, decides between Success and Error
            // below.
            val response = repository.getMainAttraction()
            //  this method will return status and message with data

            if(response.status){
                // Each DTO goes through toMainAttraction, so an empty list from the server becomes
                // an empty Success.
                val mainAttractions =  response.mainAttraction.map { it.toMainAttraction() }
                emit(Resource.Success(mainAttractions))
            }else {
                emit(Resource.Error(response.message))
            }
        }catch (e: HttpException) {
            // localizedMessage can be null, so a generic text stands in.
            val errorMessage = e.localizedMessage ?: "An unexpected error occurred"
            emit(Resource.Error(errorMessage))
        }catch (e: IOException) {
            emit(Resource.Error("Please check your internet connection"))
        }

    }
}

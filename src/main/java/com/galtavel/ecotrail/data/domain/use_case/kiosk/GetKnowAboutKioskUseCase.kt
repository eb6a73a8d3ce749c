/*
 * Runs the kiosk request for one id as a cold Flow, so each collection asks the repository again.
 * A status-true reply becomes domain KnowAboutKiosk items through toKnowAboutKiosk(), and a
 * status-false reply becomes an Error with the server's message.
 */
package com.galtavel.ecotrail.data.domain.use_case.kiosk

import com.galtavel.ecotrail.common.Resource
import com.galtavel.ecotrail.data.domain.model.KnowAboutKiosk
import com.galtavel.ecotrail.data.domain.repository.EcoTrailRepository
import com.galtavel.ecotrail.data.remote.dto.toKnowAboutKiosk
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException
import java.io.IOException
import javax.inject.Inject

class GetKnowAboutKioskUseCase @Inject constructor(
    private val repository: EcoTrailRepository
) {
    /**
     * Emits Loading first, then exactly one Success or Error. Only the two caught exception types
     * become Error; any other exception reaches the collector.
     */
    operator fun invoke(id: String): Flow<Resource<List<KnowAboutKiosk>>> = flow {
        try {
            emit(Resource.Loading())
            // The id is passed through as given, with no check here, so a blank id still reaches
            // the repository.
            val response = repository.getKnowAboutKiosk(id)
            if (response.status) {
                emit(Resource.Success(response.knowAboutKiosk.map { it.toKnowAboutKiosk() }))
            } else {
                emit(Resource.Error(response.message))
            }
        } catch (e: HttpException) {
            // Retrofit raises HttpException for a non-2xx reply; if its localizedMessage is null,
            // the fixed text stands in.
            emit(Resource.Error(e.localizedMessage ?: "An unexpected error occurred"))
        } catch (e: IOException) {
            emit(Resource.Error("Please check your internet connection"))
        }
    }
}

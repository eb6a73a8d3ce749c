/*
 * Turns the repository's activities-to-do call into a Flow that emits Loading first, then either
 * Success with the list mapped to domain models or an Error with a message.
 */
package com.galtavel.ecotrail.data.domain.use_case.activities_todo

import retrofit2.HttpException

import com.galtavel.ecotrail.common.Resource
import com.galtavel.ecotrail.data.domain.model.ActivitiesTodo
import com.galtavel.ecotrail.data.domain.repository.EcoTrailRepository
import com.galtavel.ecotrail.data.remote.dto.toActivitiesTodo

import java.io.IOException

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetActivitiesTodoUseCase @Inject constructor(
    private val repository: EcoTrailRepository,
) {
    operator fun invoke(): Flow<Resource<List<ActivitiesTodo>>> = flow {
        try {
            emit(Resource.Loading())
            val response = repository.getActivitiesTodo()
            // Each DTO in activitiestodo is converted one by one; an empty list still ends in
            // Success with an empty list.
            val activitiesTodo = response.activitiestodo.map {
                it.toActivitiesTodo()
            }
            emit(Resource.Success(activitiesTodo))
        } catch (e: HttpException) {
            // Only HTTP and I/O failures become Error; any other exception escapes to the
            // collector.
            emit(Resource.Error(message = e.localizedMessage ?: "An unexpected error occurred"))
        } catch (e: IOException) {
            emit(Resource.Error(message = "Please check your internet connection"))
        }
    }
}

/*
 * Fetches kiosks from the repository inside a Flow. It emits Loading, then the mapped list as
 * Success, or an Error on HTTP or I/O failure.
 */
package com.galtavel.ecotrail.data.domain.use_case.user_posts

import retrofit2.HttpException

import com.galtavel.ecotrail.common.Resource
import com.galtavel.ecotrail.data.domain.model.Kiosk
import com.galtavel.ecotrail.data.domain.repository.EcoTrailRepository
import com.galtavel.ecotrail.data.remote.dto.toKiosk

import java.io.IOException

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetKioskUseCase @Inject constructor(
    private val repository: EcoTrailRepository
) {
    operator fun invoke(): Flow<Resource<List<Kiosk>>> = flow {
        try {
            emit(Resource.Loading())

            val kioskResponse = repository.getKiosks()

            // Each DTO is mapped to a domain Kiosk in order; an empty kiosk list still yields
            // Success with an empty list.
            val kiosks = kioskResponse.kiosk.map { it.toKiosk() }

            emit(Resource.Success(kiosks))

        } catch (e: HttpException) {
            emit(Resource.Error(message = e.localizedMessage ?: "An unexpected error occurred"))
        } catch (e: IOException) {
            // Any I/O failure is reported with this fixed connectivity message, whatever its
            // cause.
            emit(Resource.Error("Please check your internet connection"))
        }
    }
}

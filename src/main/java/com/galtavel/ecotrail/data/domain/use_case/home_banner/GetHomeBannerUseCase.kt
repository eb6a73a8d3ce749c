/*
 * Runs the home banner request as a cold Flow, so each collection asks the repository again. A
 * status-true reply becomes domain HomeBanner items through toHomeBanner(), and a status-false
 * reply becomes an Error with the server's message.
 */
package com.galtavel.ecotrail.data.domain.use_case.home_banner

import com.galtavel.ecotrail.common.Resource
import com.galtavel.ecotrail.data.domain.model.HomeBanner
import com.galtavel.ecotrail.data.domain.repository.EcoTrailRepository
import com.galtavel.ecotrail.data.remote.dto.toHomeBanner
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException
import java.io.IOException
import javax.inject.Inject

class GetHomeBannerUseCase @Inject constructor(
    private val repository: EcoTrailRepository
) {
    /**
     * Emits Loading first, then exactly one Success or Error. Only the two caught exception types
     * become Error; any other exception reaches the collector.
     */
    operator fun invoke(): Flow<Resource<List<HomeBanner>>> = flow {
        try {
            emit(Resource.Loading())
            // The call sits inside the try, so a network failure here is caught after Loading has
            // already gone out.
            val response = repository.getHomeBanner()
            if (response.status) {
                emit(Resource.Success(response.homeBanners.map { it.toHomeBanner() }))
            } else {
                emit(Resource.Error(response.message))
            }
        } catch (e: HttpException) {
            // Retrofit raises HttpException for a non-2xx reply; when it has no localized message,
            // the fixed text is used.
            emit(Resource.Error(e.localizedMessage ?: "An unexpected error occurred"))
        } catch (e: IOException) {
            emit(Resource.Error("Please check your internet connection"))
        }
    }
}

/*
 * Fetches the like record for one user and banner and reports the outcome as a Flow: Loading
 * first, then Success carrying the whole LikeResponse, or Error carrying a message.
 */
package com.galtavel.ecotrail.data.domain.use_case.banner_like

import android.util.Log

import retrofit2.HttpException

import com.galtavel.ecotrail.common.Resource
import com.galtavel.ecotrail.data.domain.repository.EcoTrailRepository
import com.galtavel.ecotrail.data.remote.dto.LikeResponse

import java.io.IOException

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetLikeBannerUseCase @Inject constructor(
    private val repository: EcoTrailRepository,
) {
    operator fun invoke(
        userId: String,
        bannerId: String
    ): Flow<Resource<LikeResponse>> = flow {
        try {
            emit(Resource.Loading())
            val likeResponse = repository.getBannerLike(
                userId,
                bannerId,

            )
            // A call that returns without throwing can still fail, so any status other than true
            // is turned into an Error with the message from the response.
            if (likeResponse.status == true) {
                Log.i("GetLikeBannerUseCase", "invoke: ${likeResponse}")
                emit(Resource.Success(likeResponse))
            } else {
                emit(Resource.Error(message = likeResponse.message))
            }
        } catch (e: HttpException) {
            // HttpException falls back to fixed text when it has no localized message, while I/O
            // failures get a connectivity hint instead; other exceptions reach the collector.
            emit(Resource.Error(message = e.localizedMessage ?: "An unexpected error occurred"))
        } catch (e: IOException) {
            emit(Resource.Error(message = "Please check your internet connection"))
        }
    }
}

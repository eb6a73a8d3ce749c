/*
 * Turns one repository call that likes a banner into a cold Flow of Resource states, emitting
 * Loading first and then a single Success or Error.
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

class LikeBannerUseCase @Inject constructor(private val repository: EcoTrailRepository) {

    /**
     * Each collection sends the request again. Exceptions other than HTTP or IO failures are not
     * caught and reach the collector after Loading.
     */
    operator fun invoke(userId: String, bannerId: String): Flow<Resource<LikeResponse>> = flow {
        emit(Resource.Loading())
        try {
            val response = repository.createBannerLike(userId, bannerId)
            // A reply with status false still returns normally, and its message becomes the Error.
            if(response.status) {
                Log.i("LikeBannerUseCase", "invoke: $response")
                emit(Resource.Success(response))
            } else {
                emit(Resource.Error(response.message))
            }
        } catch (e: HttpException) {
            // localizedMessage can be null, so a fixed text stands in.
            emit(Resource.Error(message = e.localizedMessage ?: "An unexpected error occurred"))
        } catch (e: IOException) {
            emit(Resource.Error(message = "Please check your internet connection"))
        }
    }
}

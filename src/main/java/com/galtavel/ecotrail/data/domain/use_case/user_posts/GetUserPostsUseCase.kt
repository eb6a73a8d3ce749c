/*
 * Runs the user posts request as a cold Flow, so each collection asks the repository again. A
 * status-true reply becomes domain UserPost items through toUserPost(), and a status-false reply
 * becomes an Error with the server's message.
 */
package com.galtavel.ecotrail.data.domain.use_case.user_posts

import com.galtavel.ecotrail.common.Resource
import com.galtavel.ecotrail.data.domain.model.UserPost
import com.galtavel.ecotrail.data.domain.repository.EcoTrailRepository
import com.galtavel.ecotrail.data.remote.dto.toUserPost
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException
import java.io.IOException
import javax.inject.Inject

class GetUserPostsUseCase @Inject constructor(
    private val repository: EcoTrailRepository
) {
    /**
     * Emits Loading first, then exactly one Success or Error. Only the two caught exception types
     * become Error; any other exception reaches the collector.
     */
    operator fun invoke(): Flow<Resource<List<UserPost>>> = flow {
        try {
            emit(Resource.Loading())
            val response = repository.getUserPosts()
            if (response.status) {
                // Mapping keeps the order and count of userPosts; an empty list yields Success
                // with an empty list rather than Error.
                emit(Resource.Success(response.userPosts.map { it.toUserPost() }))
            } else {
                emit(Resource.Error(response.message))
            }
        } catch (e: HttpException) {
            emit(Resource.Error(e.localizedMessage ?: "An unexpected error occurred"))
        } catch (e: IOException) {
            // Any IOException, such as a lost connection or a timeout, is shown with this one
            // fixed text whatever caused it.
            emit(Resource.Error("Please check your internet connection"))
        }
    }
}

/*
 * Sends the login body to the repository as a cold Flow, so each collection repeats the request.
 * Unlike the list use cases, nothing is mapped: Success carries the ValidateUserResponse exactly
 * as the repository returned it.
 */
package com.galtavel.ecotrail.data.domain.use_case.validate_user

import com.galtavel.ecotrail.common.Resource
import com.galtavel.ecotrail.data.domain.repository.EcoTrailRepository
import com.galtavel.ecotrail.data.remote.dto.ValidateUser
import com.galtavel.ecotrail.data.remote.dto.ValidateUserResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException
import java.io.IOException
import javax.inject.Inject

class ValidateUserUseCase @Inject constructor(
    private val repository: EcoTrailRepository
) {
    /**
     * Emits Loading first, then exactly one Success or Error. A reply with status false becomes an
     * Error carrying the server's message.
     */
    operator fun invoke(validateUser: ValidateUser): Flow<Resource<ValidateUserResponse>> = flow {
        try {
            emit(Resource.Loading())
            val response = repository.validateUser(validateUser)
            if (response.status) {
                // The whole reply object is emitted, so the collector reads its fields directly
                // from it.
                emit(Resource.Success(response))
            } else {
                emit(Resource.Error(response.message))
            }
        } catch (e: HttpException) {
            // Retrofit raises HttpException for a non-2xx reply; with no localized message, the
            // fixed text is used.
            emit(Resource.Error(e.localizedMessage ?: "An unexpected error occurred"))
        } catch (e: IOException) {
            // A failed connection or a timeout surfaces as IOException and gets this fixed text,
            // whatever its cause.
            emit(Resource.Error("Please check your internet connection"))
        }
    }
}

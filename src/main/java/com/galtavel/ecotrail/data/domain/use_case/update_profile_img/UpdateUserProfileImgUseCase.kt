/*
 * Wraps a profile update in a Flow that emits Loading first, then exactly one Success or Error.
 * The email is sent as a plain-text body, and an image part is added only when a file is given.
 * The repository reply's status flag decides between Success and Error. HTTP and I/O exceptions
 * are turned into Error values, so callers only collect and never catch.
 */
package com.galtavel.ecotrail.data.domain.use_case.update_profile_img

import android.util.Log

import retrofit2.HttpException

import com.galtavel.ecotrail.common.Resource
import com.galtavel.ecotrail.data.domain.repository.EcoTrailRepository
import com.galtavel.ecotrail.data.remote.dto.ValidateUserResponse

import java.io.File
import java.io.IOException

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class UpdateUserProfileImgUseCase @Inject constructor(
    private val repository: EcoTrailRepository
) {
    operator fun invoke(
        emailId: String,
        imageFile: File?
    ): Flow<Resource<ValidateUserResponse>> = flow {
        try {
            emit(Resource.Loading())

            // The email is wrapped as a text/plain request body so it can travel alongside the
            // image in the same multipart request.
            val requestEmail = emailId.toRequestBody("text/plain".toMediaTypeOrNull())

            val response = if (imageFile != null) {
                val requestFile = imageFile.asRequestBody("application/octet-stream".toMediaTypeOrNull())
                // The file goes under form field "image" with its own file name, so a file named
                // avatar.png is sent with filename avatar.png.
                val imagePart = MultipartBody.Part.createFormData("image", imageFile.name, requestFile)
                repository.updateProfileUser(requestEmail, imagePart)
            } else {
                // With no file, null is passed and only the email is sent.
                repository.updateProfileUser(requestEmail, null)
            }

            // A reply with status false is not thrown; its message becomes the Error text.
            if (response.status) {
                Log.i("TAG", "invoke: ${response.message}")
                emit(Resource.Success(response))
            } else {
                emit(
                    Resource.Error(
                        message = response.message
                    )
                )
            }

        } catch (e: HttpException) {
            emit(
                Resource.Error(
                    message = e.localizedMessage ?: "An unexpected error occurred"
                )
            )
        } catch (e: IOException) {
            emit(
                Resource.Error(
                    message = "Please check your internet connection"
                )
            )
        }
    }
}

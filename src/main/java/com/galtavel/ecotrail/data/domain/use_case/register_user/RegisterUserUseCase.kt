/*
 * Registers a user by turning the profile fields and password into plain-text multipart bodies,
 * adding an optional image part, and sending them through the repository. Collecting the flow
 * emits Loading, then either Success carrying the whole server response or Error with a message.
 * In each catch branch the exception is logged and recorded to Firebase Crashlytics before the
 * Error is emitted.
 */
package com.galtavel.ecotrail.data.domain.use_case.register_user

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.galtavel.ecotrail.common.Resource
import com.galtavel.ecotrail.data.domain.model.User
import com.galtavel.ecotrail.data.domain.repository.EcoTrailRepository
import com.galtavel.ecotrail.data.remote.dto.ValidateUserResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.HttpException
import java.io.File
import java.io.IOException
import javax.inject.Inject

class RegisterUserUseCase @Inject constructor (
    val repository: EcoTrailRepository
){
    /**
     * A null imageFile is passed on to the repository as a null image part rather than stopping
     * the registration.
     */
    operator fun invoke(
        user:  User,
        strPassword: String,
        imageFile: File?
    ): Flow<Resource<ValidateUserResponse>> = flow {

        try {
            emit(Resource.Loading())
            // Convert each field to RequestBody
            val name = user.name.toRequestBody("text/plain".toMediaTypeOrNull())
            val dob = user.dob.toRequestBody("text/plain".toMediaTypeOrNull())
            val address = user.address.toRequestBody("text/plain".toMediaTypeOrNull())
            val state = user.state.toRequestBody("text/plain".toMediaTypeOrNull())
            val email = user.emailId.toRequestBody("text/plain".toMediaTypeOrNull())
            val password = strPassword.toRequestBody("text/plain".toMediaTypeOrNull())
            // The user type is fixed here, not taken from User, so every registration through this
            // use case sends the same role.
            val userType =  "user".toRequestBody("text/plain".toMediaTypeOrNull())

            // Handle optional file
             val imagePart = if (imageFile != null) {
                 // The file is sent as generic binary whatever its real format, under the form
                 // field "image" with its own file name.
                 val requestFile = imageFile.asRequestBody("application/octet-stream".toMediaTypeOrNull())
                  MultipartBody.Part.createFormData("image", imageFile.name, requestFile)
            } else null

            val response = repository.registerUser(
                    name = name,
                    dob = dob,
                    address = address,
                    state = state,
                    email = email,
                    password = password,
                    userType = userType,
                    image = imagePart
            )

           // A reply that arrives but has status false still ends as Error, carrying the server's
           // message.
           if(response.status) {
               Log.i("TAG", "invoke: ${response.message}")
               this.emit(Resource.Success(response))
           }else {
               this.emit(Resource.Error(response.message))
           }

        } catch (e: HttpException) {
            // The HTTP status code from e.code() is logged before the exception is recorded.
            FirebaseCrashlytics.getInstance().log("HTTP Exception in RegisterUserUseCase: ${e.code()}")
            FirebaseCrashlytics.getInstance().recordException(e)
            this.emit(Resource.Error(e.localizedMessage ?: "An unexpected error occurred"))
        } catch (e: IOException) {
            FirebaseCrashlytics.getInstance().log("Network Error in RegisterUserUseCase")
            FirebaseCrashlytics.getInstance().recordException(e)
            this.emit(Resource.Error("Please check your internet connection"))
        }catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log("Unexpected Error in RegisterUserUseCase")
            FirebaseCrashlytics.getInstance().recordException(e)
            this.emit(Resource.Error("Something went wrong"))
        }
    }

}

package com.galtavel.ecotrail.data.domain.use_case.create_post

import android.content.Context
import android.net.Uri
import android.util.Log
import retrofit2.HttpException
import com.galtavel.ecotrail.common.Resource
import com.galtavel.ecotrail.data.domain.repository.EcoTrailRepository
import com.galtavel.ecotrail.data.remote.dto.CreatePostResponse
import com.galtavel.ecotrail.utils.getFileNameWithExtension
import com.galtavel.ecotrail.utils.uriToFile
import java.io.File
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class CreatePostUseCase @Inject constructor(private val repository: EcoTrailRepository) {

    /**
     * Cold flow: each collection copies the files again and sends a new post. It emits Loading,
     * then one Success or Error.
     */
    operator fun invoke(
        userId: String,
        description: String,
        filesUrls: List<Uri>,
        context: Context
    ): Flow<Resource<CreatePostResponse>> = flow {
        emit(Resource.Loading())
        // Temporary files, removed once the upload has ended, whatever its result
        val filesList = mutableListOf<File>()
        try {
            // Creating RequestBody for userId and description
            val userIdBody = userId.toRequestBody("text/plain".toMediaTypeOrNull())
            val descriptionBody = description.toRequestBody("text/plain".toMediaTypeOrNull())

            // List to store image parts
            val images = mutableListOf<MultipartBody.Part>()

            // Uris that yield no file are skipped, so the post may carry fewer images than were
            // selected, or none.
            filesUrls.forEach { selectedUri ->
                // Convert Uri to file
                val file: File? = selectedUri?.let { uri ->
                    uriToFile(
                        context,
                        uri,
                        "temp${getFileNameWithExtension(selectedUri, context)}"
                    )
                }

                if (file != null) {
                    filesList.add(file)

                    // Creating RequestBody for the file and creating a MultipartBody.Part
                    val requestFile = file.asRequestBody("application/octet-stream".toMediaTypeOrNull())
                    // Every part uses the same field name "images[]", in the order of filesUrls.
                    val imagePart = MultipartBody.Part.createFormData("images[]", file.name, requestFile)
                    images.add(imagePart)  // Adding each image to the list
                }
            }

            // Pass the list of imageParts to the repository
            val response = repository.createPost(userIdBody, descriptionBody, images)

            if(response.status) {
                Log.i("TAG", "invoke: ${response.message}")
                emit(Resource.Success(response))
            } else {
                emit(Resource.Error(response.message))
            }
        } catch (e: HttpException) {
            // A thrown error ends the flow with one Error.
            emit(Resource.Error(message = e.localizedMessage ?: "An unexpected error occurred"))
        } catch (e: IOException) {
            emit(Resource.Error(message = "Please check your internet connection"))
        } finally {
            // A failed delete is only logged and does not change the result.
            filesList.forEach { file ->
                if(file.delete()) {
                    Log.i("CreatePostUseCase", "invoke: file removed")
                } else {
                    Log.i("CreatePostUseCase", "invoke: unable to remove cache file")
                }
            }
        }
    }
}

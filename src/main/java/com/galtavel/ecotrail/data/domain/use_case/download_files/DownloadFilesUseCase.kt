/*
 * Downloads a file through the repository and streams its body into the app cache directory,
 * reporting progress as a Flow of Resource values. Collectors first get Loading with zero
 * progress, then one Loading per buffer read with the fraction written so far, and finally Success
 * carrying the file name. HTTP and I/O failures become Error values instead of exceptions; other
 * throwables still propagate after the partial file is deleted.
 */
package com.galtavel.ecotrail.data.domain.use_case.download_files

import android.content.Context
import retrofit2.HttpException
import com.galtavel.ecotrail.common.Resource
import com.galtavel.ecotrail.data.domain.repository.EcoTrailRepository
import java.io.File
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class DownloadFilesUseCase @Inject constructor(
    private val repository: EcoTrailRepository
) {
    operator fun invoke(
        context: Context,
        fileUrl: String,
        fileName: String
    ): Flow<Resource<FileProgressDTO>> = flow {
        try {
            emit(Resource.Loading(FileProgressDTO()))
            val response = repository.downloadPdfFile(fileUrl)

            // A failed response or a missing body ends the flow with an Error.
            if (!response.isSuccessful) throw HttpException(response)
            val resBody = response.body() ?: throw HttpException(response)
            val totalLength = resBody.contentLength()

            var downloadedTill = 0L
            var progress = 0f

            val buffer = ByteArray(4096)
            var byteCount = 0
            val inputStream = resBody.byteStream()
            val file = getFile(context, fileName)
            val outputStream = file.outputStream()

            try {
                // read returns the byte count, or -1 at end of stream; also stores it so write
                // copies only the filled part of the buffer.
                while (inputStream.read(buffer).also { byteCount = it } != -1) {
                    outputStream.write(buffer, 0, byteCount)
                    downloadedTill += byteCount
                    // With a 16384-byte body, after two full 4096-byte reads 8192 / 16384 gives
                    // 0.5.
                    progress = downloadedTill.toFloat() / totalLength
                    emit(Resource.Loading(FileProgressDTO(progress = progress)))
                }
                outputStream.flush()
            } catch (e: Throwable) {
                // A download cut short leaves no part file, which would later pass for the cached one.
                file.delete()
                throw e
            } finally {
                outputStream.close()
                inputStream.close()
            }
            // The whole file has been written once the body ends, whether or not its length was sent
            emit(
                Resource.Success(
                    FileProgressDTO(
                        fileNameAfterDownload = fileName
                    )
                )
            )
        } catch (e: HttpException) {
            emit(Resource.Error(e.localizedMessage ?: "An unexpected error occurred"))
        } catch (e: IOException) {
            // Any IOException, from the network read or from writing the cache file, maps to this
            // message.
            emit(Resource.Error("Please check your internet connection"))
        }
    }

    private fun getFile(context: Context, fileName: String): File {
        // The same name resolves to the same cache file, so a later download overwrites it.
        return File(context.cacheDir, fileName)
    }
}

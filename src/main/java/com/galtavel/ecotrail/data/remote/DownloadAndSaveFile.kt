/*
 * Fetches a file from a URL through the shared Retrofit API, streams the response body into a file
 * in the app's cache directory, and splits a URL's last path segment into a name and an extension.
 * downloadAndSaveFile is the entry point and hands the body to saveFile.
 */
package com.galtavel.ecotrail.data.remote

import android.content.Context
import android.net.Uri

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

import okhttp3.ResponseBody

suspend fun downloadAndSaveFile(
    fileUrl: String,
    context: Context,
    fileName: String
): File? {
    // A non-2xx status or a missing body makes this return null; network errors are thrown by the
    // call rather than turned into null.
    val response = RetrofitInstance.api.downloadFile(fileUrl)
    if (response.isSuccessful) {
        response.body()?.let { body ->
            return saveFile(context, body, fileName)
        }
    }
    return null
}

fun saveFile(context: Context, body: ResponseBody, fileName: String): File {
    // FileOutputStream truncates, so a second download with the same fileName replaces the earlier
    // file.
    val filePath = File(context.cacheDir, fileName)
    var inputStream: InputStream? = null
    var outputStream: FileOutputStream? = null

    try {
        val buffer = ByteArray(4096)
        val fileSize = body.contentLength()
        var fileSizeDownloaded = 0L

        inputStream = body.byteStream()
        outputStream = FileOutputStream(filePath)

        while (true) {
            val read = inputStream.read(buffer)
            if (read == -1) {
                break
            }
            outputStream.write(buffer, 0, read)
            fileSizeDownloaded += read
        }

        outputStream.flush()
    } finally {
        inputStream?.close()
        outputStream?.close()
    }

    return filePath
}

fun extractFileNameAndExtensionFromUrl(url: String): Pair<String, String>? {
    val uri = Uri.parse(url)
    val path = uri.path!!
    val segments = path.split("/").filter { it.isNotEmpty() }
    val fileName = segments.last()
    val fileNameWithoutExtension = fileName.substringBeforeLast(".")
    val extension = fileName.substringAfterLast(".", "")
        return if (extension.isNotEmpty()) Pair(fileNameWithoutExtension, extension) else null
}

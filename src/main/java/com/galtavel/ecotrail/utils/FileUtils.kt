package com.galtavel.ecotrail.utils

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns

import java.io.File

/**
 * Copies the content behind uri into the cache directory under fileName, replacing any file of
 * that name. Returns the copy, or null when the content cannot be read or written.
 */
fun uriToFile(context: Context, uri: Uri, fileName: String): File? {
    return try {
        val file = File(context.cacheDir, fileName)
        val inputStream = context.contentResolver.openInputStream(uri) ?: return null
        inputStream.use { input ->
            file.outputStream().use { output -> input.copyTo(output) }
        }
        file
    } catch (e: Exception) {
        null
    }
}

/**
 * The display name of the content behind uri, extension included, as its provider reports it;
 * an empty string when the provider gives none.
 */
fun getFileNameWithExtension(uri: Uri, context: Context): String {
    var fileName = ""
    context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
        ?.use { cursor ->
            val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            if (index != -1 && cursor.moveToFirst()) {
                fileName = cursor.getString(index) ?: ""
            }
        }
    return fileName
}

/*
 * Holds the progress fraction, downloaded file name and error text for each download update.
 */
package com.galtavel.ecotrail.data.domain.use_case.download_files

data class FileProgressDTO(
    val progress: Float = 0f,
    val fileNameAfterDownload: String = "",
    val error: String = ""
)

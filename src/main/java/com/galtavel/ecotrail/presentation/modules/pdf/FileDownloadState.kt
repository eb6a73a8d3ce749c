/*
 * Immutable download status: loading flag, progress, saved file name and error text.
 */
package com.galtavel.ecotrail.presentation.modules.pdf

data class FileDownloadState(
    val isLoading:Boolean=false,
    val progress:Float=0f,
    val fileNameAfterDownload:String="",
    val error:String=""
)

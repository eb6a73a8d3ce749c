/*
 * Turns a file URL from the navigation arguments into a file in the app cache directory and
 * exposes the outcome as Compose state for a viewer screen. Init reads the "fileUrl" argument and
 * decodes it to build the cache name. It then reuses a cached file with that name or starts a
 * download. Each Loading, Success or Error result from the download is mapped onto a new
 * FileDownloadState.
 */
package com.galtavel.ecotrail.presentation.modules.pdf.viewModel

import android.content.Context
import android.util.Log
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtavel.ecotrail.common.Resource
import com.galtavel.ecotrail.data.domain.use_case.download_files.DownloadFilesUseCase
import com.galtavel.ecotrail.data.remote.extractFileNameAndExtensionFromUrl
import com.galtavel.ecotrail.presentation.modules.pdf.FileDownloadState
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class PDFViewViewModel @Inject constructor (
    private val downloadFilesUseCase: DownloadFilesUseCase,
    savedStateHandle : SavedStateHandle,
    @ApplicationContext private val context: Context // Inject the application context
) : ViewModel () {

    /**
     * Every update replaces the whole state object, so values such as progress from an earlier
     * state are not carried over.
     */
    private val _state = mutableStateOf(FileDownloadState())
    val state : State<FileDownloadState>  = _state

    init {
        val fileUrl: String? = savedStateHandle["fileUrl"]
        if (fileUrl != null) {
            // Only the decoded form is used to build the cache name; the raw, still-encoded
            // fileUrl is what gets passed on to the download.
            val decodedUrl = URLDecoder.decode(fileUrl, StandardCharsets.UTF_8.toString())
            val fileDetails = extractFileNameAndExtensionFromUrl(decodedUrl)
            if (fileDetails != null) {
                val (fileName, extension) = fileDetails
                // For example, a ("guide", "pdf") pair gives "guide.pdf"; different URLs ending in
                // the same name and extension map to the same cache entry.
                val fileNameForCache = "$fileName.$extension"
                checkAndDownloadFile(fileNameForCache, fileUrl)
            } else {
                println("Failed to extract file name and extension")
            }
        } else {
            println("No file URL provided")
        }
    }
    private fun checkAndDownloadFile(fileNameForCache: String, fileUrl: String) {
        val file = File(context.cacheDir, fileNameForCache)
        // The check is by name alone, so any file already at this path is reused without
        // contacting the server.
        if (file.exists()) {
            println("File already exists, no need to download")
            // Already cached: point the state at the existing file
            _state.value = FileDownloadState(
                isLoading = false,
                fileNameAfterDownload = fileNameForCache
            )
        } else {
            println("File does not exist, downloading...")
            downloadFile(context, fileNameForCache, fileUrl)
        }
    }

    private fun downloadFile(context: Context, fileName: String, fileUrl: String) {
        viewModelScope.launch {
            // The flow is collected in viewModelScope, so collection is cancelled when the
            // ViewModel is cleared.
            downloadFilesUseCase(context, fileUrl, fileName).collect { result ->
                when (result) {
                    is Resource.Loading -> {
                        // A Loading result without data leaves the state unchanged.
                        result.data?.let {
                            _state.value = FileDownloadState(
                                isLoading = true,
                                progress = it.progress
                            )
                        }
                    }
                    is Resource.Success -> {
                        // If the result carries no file name, the placeholder "Check file name" is
                        // stored in its place.
                        _state.value = FileDownloadState(
                            isLoading = false,
                            fileNameAfterDownload = result.data?.fileNameAfterDownload?:"Check file name")
                        Log.d("PDFViewViewModel", "Download success: $fileName")
                    }
                    is Resource.Error -> {
                        _state.value = FileDownloadState(
                            isLoading = false,
                            error = result.message ?: "An unexpected error occurred"
                        )
                        Log.e("PDFViewViewModel", "Download error: ${result.message}")
                    }
                }
            }
        }
    }
}

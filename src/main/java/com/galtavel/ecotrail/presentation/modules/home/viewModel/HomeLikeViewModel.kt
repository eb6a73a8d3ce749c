/*
 * Drives the like status and the image download for a home banner, through two separate Compose
 * states. getBannerLike and createLike each collect a use case flow in viewModelScope and replace
 * the whole LikeState on every emission, so both write to the same state. downloadImage decodes
 * the URL and derives a file name. It then either reports a cached copy in the app cache directory
 * or starts a download whose Loading emissions carry progress. clearFileName resets the download
 * state to an empty file name.
 */
package com.galtavel.ecotrail.presentation.modules.home.viewModel

import android.content.Context
import android.util.Log

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.galtavel.ecotrail.common.Resource
import com.galtavel.ecotrail.data.domain.use_case.banner_like.GetLikeBannerUseCase
import com.galtavel.ecotrail.data.domain.use_case.banner_like.LikeBannerUseCase
import com.galtavel.ecotrail.data.domain.use_case.download_files.DownloadFilesUseCase
import com.galtavel.ecotrail.data.remote.extractFileNameAndExtensionFromUrl
import com.galtavel.ecotrail.data.remote.dto.LikeResponse
import com.galtavel.ecotrail.presentation.modules.home.LikeState
import com.galtavel.ecotrail.presentation.modules.pdf.FileDownloadState

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import java.io.File
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

import javax.inject.Inject

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
class HomeLikeViewModel @Inject constructor(
    private val getLikeBannerUseCase: GetLikeBannerUseCase,
    private val createLikeBannerUseCase: LikeBannerUseCase,
    private val downloadFilesUseCase: DownloadFilesUseCase,
    @ApplicationContext private val context: Context

) : ViewModel() {

    private var _state = mutableStateOf(LikeState())
    val state : State<LikeState> = _state

    private val _stateFile = mutableStateOf(FileDownloadState())
    val stateFile : State<FileDownloadState> = _stateFile

    fun getBannerLike(userId : String, bannerId : String){

        getLikeBannerUseCase(userId,bannerId).onEach { result ->
            when(result) {

                is Resource.Success -> {
                    // A null success payload becomes a not-liked, zero-count response, so the UI
                    // always has a LikeResponse to render.
                    _state.value = LikeState(
                        likeResponse =  result.data ?: LikeResponse(isLikedByMe = false, likeCount = "0", message = "", status = false)
                    )
                }
                is Resource.Error -> {
                    _state.value = LikeState(
                        error = result.message ?: "An unexpected error occurred"
                    )
                }
                is Resource.Loading -> {
                    _state.value = LikeState(isLoading = true)
                }

            }
        }.launchIn(viewModelScope)
    }

    /**
     * Writes to the same _state as getBannerLike, so if both flows are running, whichever emits
     * last decides what the UI shows.
     */
    fun createLike(userId : String, bannerId : String){
        createLikeBannerUseCase(userId,bannerId).onEach { result ->
            when(result) {

                is Resource.Success -> {
                    _state.value = LikeState(
                        likeResponse =  result.data ?: LikeResponse(isLikedByMe = false, likeCount = "0", message = "", status = false)
                    )
                }
                is Resource.Error -> {
                    _state.value = LikeState(
                        error = result.message ?: "An unexpected error occurred"
                    )
                }
                is Resource.Loading -> {
                    _state.value = LikeState(isLoading = true)
                }

            }
        }.launchIn(viewModelScope)
    }

    fun downloadImage(imageUrl: String) {
        // The URL is decoded only to read the name, so a segment such as my%20map.png yields "my
        // map.png". The original, still-encoded imageUrl is what gets downloaded.
        val decodedUrl = URLDecoder.decode(imageUrl, StandardCharsets.UTF_8.toString())
        val fileNameAndExtension = extractFileNameAndExtensionFromUrl(decodedUrl)
        
        if (fileNameAndExtension != null) {
            val (fileName, extension) = fileNameAndExtension
            // Rebuilds the name with a single dot, e.g. the pair (report, pdf) gives report.pdf.
            val fileNameFull = "$fileName.$extension"
            checkAndDownloadFile(fileNameFull, imageUrl)
        } else {
            // On this path stateFile is left unchanged, so the UI receives no error.
            println("Failed to extract file name and extension")
        }
    }

     fun clearFileName(){
         _stateFile.value = FileDownloadState(isLoading = false, fileNameAfterDownload = "")
     }

    private fun checkAndDownloadFile(fileNameFull: String, fileUrl: String) {
        // Cached files are keyed only by name, so two URLs ending in the same file name share one
        // cached file, and the second is never downloaded.
        val file = File(context.cacheDir, fileNameFull)
        if (file.exists()) {
            println("File already exists, no need to download")
            _stateFile.value = FileDownloadState(isLoading = false, fileNameAfterDownload = fileNameFull)
        } else {
            println("File does not exist, downloading...")
            downloadFile(context, fileNameFull, fileUrl)
        }
    }

    private fun downloadFile(context: Context, fileName: String, fileUrl: String) {
        viewModelScope.launch {
            downloadFilesUseCase.invoke(context, fileUrl, fileName).collect { result ->
                when (result) {
                    is Resource.Success -> {
                        // When the use case returns no payload, the name falls back to the literal
                        // "Check file name".
                        _stateFile.value = FileDownloadState(isLoading = false, fileNameAfterDownload = result.data?.fileNameAfterDownload ?: "Check file name")
                        Log.d("HomeLikeViewModel", "Download success: $fileName")
                    }
                    is Resource.Error -> {
                        _stateFile.value = FileDownloadState(isLoading = false, error = result.message ?: "An unexpected error occurred")
                        Log.e("HomeLikeViewModel", "Download error: ${result.message}")
                    }
                    is Resource.Loading -> {
                        // Loading emissions without a progress payload are ignored, so the
                        // previous state stays in place until progress arrives.
                        result.data?.let { progressDTO ->
                            _stateFile.value = FileDownloadState(isLoading = true, progress = progressDTO.progress)
                        }
                    }
                }
            }
        }
    }

}

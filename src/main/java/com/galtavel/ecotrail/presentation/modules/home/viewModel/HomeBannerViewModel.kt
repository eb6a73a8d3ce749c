/*
 * Loads home banners once, when the view model is created, and exposes the latest outcome as
 * Compose state. The use case's flow is collected in viewModelScope. Each Resource emission
 * replaces the whole HomeBannerState, so the loading flag, the banners and the error from an
 * earlier emission never carry over.
 */
package com.galtavel.ecotrail.presentation.modules.home.viewModel

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.galtavel.ecotrail.common.Resource
import com.galtavel.ecotrail.data.domain.use_case.home_banner.GetHomeBannerUseCase
import com.galtavel.ecotrail.presentation.modules.home.HomeBannerState

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class HomeBannerViewModel @Inject constructor(
    private val getHomeBannerUseCase : GetHomeBannerUseCase
) : ViewModel() {

    private val _state = mutableStateOf(HomeBannerState())
    val state : State<HomeBannerState> = _state

    init {
        // Collection stops when viewModelScope is cancelled, so emissions after the view model is
        // cleared are dropped.
        getHomeBanners()
    }

    private fun getHomeBanners(){

        getHomeBannerUseCase().onEach { result ->
            when(result) {

                is Resource.Success -> {
                    // A null data payload becomes an empty list, so the UI sees a success with no
                    // banners rather than null.
                    _state.value = HomeBannerState(
                        banners =  result.data ?: emptyList()
                    )
                }
                is Resource.Error -> {
                    _state.value = HomeBannerState(
                        error = result.message ?: "An unexpected error occurred"
                    )
                }
                is Resource.Loading -> {
                    _state.value = HomeBannerState(isLoading = true)
                }

            }
        }.launchIn(viewModelScope)
    }



}

/*
 * Loads the home videos when the ViewModel is built and publishes them to the screen as Compose
 * State. Each Resource the use case emits becomes a new HomeVideoState. Loading sets only the
 * loading flag, Success carries the list, and Error carries a message. The flow is collected in
 * viewModelScope, so clearing the ViewModel stops further updates.
 */
package com.galtavel.ecotrail.presentation.modules.home.viewModel

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtavel.ecotrail.common.Resource
import com.galtavel.ecotrail.data.domain.use_case.home_videos.GetHomeVideosUseCase
import com.galtavel.ecotrail.presentation.modules.home.HomeVideoState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class HomeVideoViewModel @Inject constructor(
    private val getHomeVideosUseCase: GetHomeVideosUseCase,
    savedStateHandle: SavedStateHandle
): ViewModel() {

    private val _state = mutableStateOf(HomeVideoState())

    val state: State<HomeVideoState> = _state

    init {
        // The video flow is started only here, so it runs once for each ViewModel instance.
        getHomeVideos()
    }

    private fun getHomeVideos() {
        getHomeVideosUseCase()
            .onEach { result ->
                when (result) {
                    is Resource.Success -> {
                        // Null data becomes an empty list, so the screen always gets a list.
                        _state.value = HomeVideoState(
                            homeVideos = result.data ?: emptyList()
                        )
                    }

                    is Resource.Error -> {
                        // A null message falls back to a fixed text.
                        _state.value = HomeVideoState(
                            error = result.message ?: "An unexpected error occurred"
                        )
                    }

                    is Resource.Loading -> {
                        // The new state clears earlier videos and any earlier error while loading.
                        _state.value = HomeVideoState(isLoading = true)
                    }
                }
            }
            .launchIn(viewModelScope)
    }

}

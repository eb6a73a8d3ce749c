/*
 * Loads the home trails once, when the ViewModel is created, and shows the result to Compose as a
 * read-only State. The use case returns a flow of Resource values. Each emission becomes a fresh
 * HomeTrailsState, so loading, data and error never appear together. The flow is collected in
 * viewModelScope, so updates stop when the ViewModel is cleared.
 */
package com.galtavel.ecotrail.presentation.modules.home.viewModel

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtavel.ecotrail.common.Resource
import com.galtavel.ecotrail.data.domain.use_case.home_trails.GetHomeTrailsUseCase
import com.galtavel.ecotrail.presentation.modules.home.HomeTrailsState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class HomeTrailsViewModel @Inject constructor(
    private val getHomeTrailsUseCase: GetHomeTrailsUseCase
): ViewModel() {

    /**
     * Only this class writes the state; the UI observes it through the read-only view below.
     */
    private var _state = mutableStateOf(HomeTrailsState())

    val state: State<HomeTrailsState> = _state

    init {
        getHomeTrails()
    }

    private fun getHomeTrails() {
        getHomeTrailsUseCase()
            .onEach { result ->
                when (result) {
                    is Resource.Success -> {
                        // A null payload shows as an empty list, not as an error.
                        _state.value = HomeTrailsState(
                            homeTrails = result.data ?: emptyList()
                        )
                    }
                    is Resource.Error -> {
                        // Replacing the whole state drops any trails shown before the failure.
                        _state.value = HomeTrailsState(
                            error = result.message ?: "An unexpected error occurred"
                        )
                    }
                    is Resource.Loading -> {
                        _state.value = HomeTrailsState(isLoading = true)
                    }
                }
            }
            .launchIn(viewModelScope)
    }

}

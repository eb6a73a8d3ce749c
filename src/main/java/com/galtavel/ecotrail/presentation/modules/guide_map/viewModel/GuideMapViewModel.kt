/*
 * Starts loading guide maps as soon as the view model is created and exposes each outcome as
 * Compose state. Only the view model writes the private mutable holder, while the UI reads it
 * through the read-only state. The use case's flow is collected in viewModelScope, so collection
 * stops when the view model is cleared.
 */
package com.galtavel.ecotrail.presentation.modules.guide_map.viewModel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtavel.ecotrail.common.Resource
import com.galtavel.ecotrail.data.domain.use_case.guide_map.GetGuideMapUseCase
import com.galtavel.ecotrail.presentation.modules.guide_map.GuideMapState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class GuideMapViewModel @Inject constructor(
    private val getGuideMapUseCase: GetGuideMapUseCase
): ViewModel(){
    private val _state: MutableState<GuideMapState> = mutableStateOf(GuideMapState())
    val state: State<GuideMapState> = _state

    init {
        getGuideMaps()
    }

    private fun getGuideMaps(){
        // Each Resource emission replaces the whole GuideMapState, so loading, maps and error
        // never mix values from an earlier emission.
        getGuideMapUseCase().onEach { result ->
            when(result){
                is Resource.Success -> {
                    // A null payload becomes an empty list, so the screen gets no maps instead of
                    // a null.
                    _state.value = GuideMapState(guideMaps = result.data ?: emptyList())
                }
                is Resource.Error -> {
                    // Fallback message used when the error carries none.
                    _state.value = GuideMapState(error = result.message?: "An unexpected error occurred")
                }
                is Resource.Loading -> {
                    _state.value = GuideMapState(isLoading = true)
                }
            }
        }.launchIn(viewModelScope)
    }

}

/*
 * Fetches the main attraction list as soon as the view model is created and publishes each step as
 * Compose state. The use case flow is collected in the view model scope, so collection stops when
 * the view model is cleared. Every emission swaps in a new state that holds only that step's data.
 */
package com.galtavel.ecotrail.presentation.modules.main_attraction.viewModel

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.galtavel.ecotrail.common.Resource
import com.galtavel.ecotrail.data.domain.use_case.main_attraction.GetMainAttractionUserCase
import com.galtavel.ecotrail.presentation.modules.main_attraction.MainAttractionState

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

// view model for main attraction screen
@HiltViewModel
class MainAttractionViewModel @Inject constructor(
    private val getMainAttractionUserCase: GetMainAttractionUserCase
): ViewModel() {
    private val _state = mutableStateOf(MainAttractionState())
    val state: State<MainAttractionState> = _state

    // fetch main attractions
    init {
        getMainAttractions()
    }

    private fun getMainAttractions() {
        getMainAttractionUserCase()
            .onEach { result ->
                when(result) {
                    is Resource.Success -> {
                        // Building a new state rather than copying clears isLoading and any prior
                        // error, and null data shows as an empty list.
                        _state.value = MainAttractionState(
                            mainAttraction = result.data ?: emptyList()
                        )
                    }
                    is Resource.Error -> {
                        _state.value = MainAttractionState(
                            error = result.message ?: "An unexpected error occurred"
                        )
                    }
                    is Resource.Loading -> {
                        // Loading also discards the list shown before, until the next success
                        // arrives.
                        _state.value = MainAttractionState(
                            isLoading = true
                        )
                    }
                }
            }
            .launchIn(viewModelScope)
    }
}

/*
 * Loads trail details for one attraction and exposes them as Compose state. Route arguments are
 * read from the saved state once at construction, which starts collecting the use case's flow in
 * the view model scope. Each emitted Resource replaces the whole state object, so an observing
 * screen sees loading, a list or an error, never a mix.
 */
package com.galtavel.ecotrail.presentation.modules.main_attraction.viewModel

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.galtavel.ecotrail.common.Resource
import com.galtavel.ecotrail.data.domain.use_case.main_attraction.GetKnowAboutTrailsUseCase
import com.galtavel.ecotrail.presentation.modules.main_attraction.KnowAboutTrailsState

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class KnowAboutTrailsViewModel @Inject constructor(
    private val getKnowAboutTrailsUseCase: GetKnowAboutTrailsUseCase,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    private var _state = mutableStateOf(KnowAboutTrailsState())
    val state: State<KnowAboutTrailsState> = _state

    init {
        val attractionId = savedStateHandle.get<String>("attractionId") ?: ""
        val trailId = savedStateHandle.get<String>("trailId")

        // Without a trailId no request starts, and the state keeps its default values.
        if (trailId != null) {
            getKnowAboutTrails(attractionId, trailId)
        }
    }

    private fun getKnowAboutTrails(attractionId: String, trailId: String) {
        getKnowAboutTrailsUseCase(attractionId, trailId)
            .onEach { result ->
                when (result) {
                    is Resource.Success -> {
                        // A fresh state object drops the loading flag and any earlier error, and a
                        // null payload becomes an empty list.
                        _state.value = KnowAboutTrailsState(
                            knowAboutTrails = result.data ?: emptyList()
                        )
                    }

                    is Resource.Error -> {
                        _state.value = KnowAboutTrailsState(
                            error = result.message ?: "An unexpected error occurred"
                        )
                    }

                    is Resource.Loading -> {
                        _state.value = KnowAboutTrailsState(isLoading = true)
                    }
                }
            }
            .launchIn(viewModelScope)
    }
}

/*
 * Loads the items for one kiosk, picked by the "id" navigation argument, and exposes them as
 * Compose state. On creation the id is read from SavedStateHandle and handed to the use case,
 * whose flow is collected in viewModelScope. Every Resource emission swaps in a fresh
 * KnowAboutItemsState instead of editing the previous one.
 */
package com.galtavel.ecotrail.presentation.modules.ethno_botanic_kiosk.viewModel

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtavel.ecotrail.common.Resource
import com.galtavel.ecotrail.data.domain.use_case.kiosk.GetKnowAboutKioskItemsUseCase
import com.galtavel.ecotrail.presentation.modules.ethno_botanic_kiosk.KnowAboutItemsState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class KnowAboutKioskItemsViewModel @Inject constructor(
    private val getKnowAboutKioskItemsUseCase: GetKnowAboutKioskItemsUseCase,
    savedStateHandle: SavedStateHandle
): ViewModel() {
    private val _state = mutableStateOf(KnowAboutItemsState())
    val state: State<KnowAboutItemsState> = _state

    init {
        // With no "id" argument nothing is fetched, and the state stays at its default
        // KnowAboutItemsState().
        savedStateHandle.get<String>("id")?.let { id ->
            getKnowAboutKioskItems(id)
        }
    }

    private fun getKnowAboutKioskItems(id: String) {
        getKnowAboutKioskItemsUseCase(id).onEach { result ->
            when (result) {
                is Resource.Error -> {
                    // A null message falls back to a fixed text, so an Error result always leaves
                    // an error string to show.
                    _state.value = KnowAboutItemsState(
                        error = result.message ?: "An unexpected error occurred"
                    )
                }

                is Resource.Loading -> {
                    _state.value = KnowAboutItemsState(isLoading = true)
                }

                is Resource.Success -> {
                    // Missing data is stored as an empty list, never as null.
                    _state.value = KnowAboutItemsState(
                        knowAboutKioskItems = result.data ?: emptyList()
                    )
                }
            }
        }.launchIn(viewModelScope)
    }
}

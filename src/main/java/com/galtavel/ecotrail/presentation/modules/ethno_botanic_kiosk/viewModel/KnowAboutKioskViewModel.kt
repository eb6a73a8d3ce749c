/*
 * Loads the details for one kiosk named by the "id" navigation argument and publishes them as
 * Compose state for the screen. The id is read from SavedStateHandle during init, and the use
 * case's flow runs in viewModelScope, so collection stops when the view model is cleared. Each
 * Resource emission builds a new KnowAboutState rather than copying the old one.
 */
package com.galtavel.ecotrail.presentation.modules.ethno_botanic_kiosk.viewModel

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtavel.ecotrail.common.Resource
import com.galtavel.ecotrail.data.domain.use_case.kiosk.GetKnowAboutKioskUseCase
import com.galtavel.ecotrail.presentation.modules.ethno_botanic_kiosk.KnowAboutState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class KnowAboutKioskViewModel @Inject constructor(
    private val getKnowAboutKioskUseCase: GetKnowAboutKioskUseCase,
    savedStateHandle: SavedStateHandle
): ViewModel() {
    private val _state = mutableStateOf(KnowAboutState())
    val state: State<KnowAboutState> = _state

    init {
        // Without an "id" argument no request starts, and the state keeps its initial value.
        savedStateHandle.get<String>("id")?.let {id->
            getKnowAboutKiosk(id)
        }
    }

    private fun getKnowAboutKiosk(id: String) {
        getKnowAboutKioskUseCase(id).onEach { result ->
            when (result) {
                is Resource.Error -> {
                    // The fresh state replaces any earlier knowAboutKiosk list, so a failure after a
                    // success hides the loaded data.
                    _state.value = KnowAboutState(
                        error = result.message ?: "An unexpected error occurred"
                    )
                }

                is Resource.Loading -> {
                    // A Loading emission also replaces the state built by any earlier emission, so
                    // a shown error or list is dropped until the next result arrives.
                    _state.value = KnowAboutState(isLoading = true)
                }

                is Resource.Success -> {
                    // A null payload is turned into an empty list before it reaches the screen.
                    _state.value = KnowAboutState(
                        knowAboutKiosk = result.data ?: emptyList()
                    )
                }
            }
        }.launchIn(viewModelScope)
    }
}

/*
 * Loads the kiosk list as soon as the view model is built and exposes the outcome as Compose
 * state. The use case's flow is collected in viewModelScope, and each Resource it emits replaces
 * the whole KioskState, so loading, error and data are never set together.
 */
package com.galtavel.ecotrail.presentation.modules.ethno_botanic_kiosk.viewModel

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtavel.ecotrail.common.Resource
import com.galtavel.ecotrail.data.domain.use_case.user_posts.GetKioskUseCase
import com.galtavel.ecotrail.presentation.modules.ethno_botanic_kiosk.KioskState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class KioskViewModel @Inject constructor(
    private val getKioskUseCase: GetKioskUseCase
): ViewModel() {
    /**
     * Only this class writes the state; screens read it through the read-only State below and
     * recompose on each new value.
     */
    private val _state = mutableStateOf(KioskState())
    val state: State<KioskState> = _state

    init {
        getKiosks()
    }

    private fun getKiosks() {
        getKioskUseCase().onEach { result ->
            when (result) {
                is Resource.Error -> {
                    _state.value = KioskState(
                        error = result.message ?: "An unexpected error occurred"
                    )
                }

                is Resource.Loading -> {
                    _state.value = KioskState(isLoading = true)
                }

                is Resource.Success -> {
                    // A null payload becomes an empty list, so a screen sees no kiosks rather than
                    // null.
                    _state.value = KioskState(
                        kiosks = result.data ?: emptyList()
                    )
                }
            }
        }.launchIn(viewModelScope)
    }
}

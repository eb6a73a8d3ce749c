/*
 * Holds the e-brochure screen's state for Compose and fills it from a use case flow that starts
 * once, when the view model is created. Each Resource the flow emits replaces the whole state
 * object, so loading, data and error never appear together.
 */
package com.galtavel.ecotrail.presentation.modules.ebrochore.viewModel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtavel.ecotrail.common.Resource
import com.galtavel.ecotrail.data.domain.use_case.ebrochure.GetEBrochureUseCase
import com.galtavel.ecotrail.presentation.modules.ebrochore.EBrochureState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class EbrochureViewModel @Inject constructor(
    private val getEBrochureUseCase: GetEBrochureUseCase
) : ViewModel() {

    /**
     * Only this class writes the state, and the UI reads it through the read-only view below.
     */
    private val _state: MutableState<EBrochureState> = mutableStateOf(EBrochureState())
    val state: State<EBrochureState> = _state

    init {
        getEBrochure()
    }

    private fun getEBrochure() {
        // Collection runs in viewModelScope, so it stops when the view model is cleared.
        getEBrochureUseCase().onEach { result ->
            when (result) {
                is Resource.Success -> {
                    // A null payload becomes an empty list, not an error.
                    _state.value = EBrochureState(isLoading = false, ebrochure = result.data ?: emptyList())
                }
                is Resource.Error -> {
                    // Fallback text for errors that carry no message.
                    _state.value = EBrochureState(isLoading = false, error = result.message ?: "An unexpected error occurred")
                }
                is Resource.Loading -> {
                    _state.value = EBrochureState(isLoading = true)
                }
            }
        }.launchIn(viewModelScope)
    }
}

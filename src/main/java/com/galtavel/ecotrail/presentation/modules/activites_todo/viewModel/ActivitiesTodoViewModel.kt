/*
 * Exposes the to-do activities as Compose state by subscribing to the use case's flow as soon as
 * the view model is created. Each emission replaces the whole ActivitiesTodoState, so loading,
 * error and data are never set together.
 */
package com.galtavel.ecotrail.presentation.modules.activites_todo.viewModel

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtavel.ecotrail.common.Resource
import com.galtavel.ecotrail.data.domain.use_case.activities_todo.GetActivitiesTodoUseCase
import com.galtavel.ecotrail.presentation.modules.activites_todo.ActivitiesTodoState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class ActivitiesTodoViewModel @Inject constructor(
    private val getActivitiesTodoUseCase: GetActivitiesTodoUseCase
) : ViewModel() {
    private val _state = mutableStateOf(ActivitiesTodoState())
    val state: State<ActivitiesTodoState> = _state

    init {
        getActivitiesTodos()
    }

    private fun getActivitiesTodos() {
        // Collection lasts until viewModelScope is cancelled. Because every Resource variant
        // builds a fresh state, a Success clears any earlier error or loading flag.
        getActivitiesTodoUseCase.invoke().onEach { result ->
            when (result) {
                is Resource.Error -> {
                    _state.value =
                        ActivitiesTodoState(error = result.message ?: "An unexpected error occurred")
                }

                is Resource.Loading -> {
                    _state.value = ActivitiesTodoState(isLoading = true)
                }

                is Resource.Success -> {
                    // A null payload shows as an empty list rather than an error.
                    _state.value = ActivitiesTodoState(activitiesTodo = result.data ?: emptyList())
                }
            }
        }.launchIn(viewModelScope)
    }
}

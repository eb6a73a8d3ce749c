/*
 * Exposes a read-only boolean state flow that starts as true and is set to false by a coroutine
 * launched in viewModelScope when the view model is built; no other code here changes it.
 */
package com.galtavel.ecotrail.presentation.modules.splash.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SplashViewModel @Inject constructor() : ViewModel() {
    private val splashShowFlow = MutableStateFlow(true)
    val isSplashShow: StateFlow<Boolean> = splashShowFlow.asStateFlow()


    init {
        viewModelScope.launch {
            splashShowFlow.value = false
        }
    }
}

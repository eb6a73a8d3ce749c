/*
 * Immutable screen state holding a loading flag, the loaded attractions and an error message.
 */
package com.galtavel.ecotrail.presentation.modules.main_attraction

import com.galtavel.ecotrail.data.domain.model.MainAttraction

data class MainAttractionState(
    val isLoading: Boolean = false,
    val mainAttraction: List<MainAttraction> = emptyList(),
    val error: String = ""
)

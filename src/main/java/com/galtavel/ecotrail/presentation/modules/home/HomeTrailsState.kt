/*
 * Holds home trails state; the defaults mean not loading, no trails and no error.
 */
package com.galtavel.ecotrail.presentation.modules.home

import com.galtavel.ecotrail.data.domain.model.HomeTrails

data class HomeTrailsState(
    val isLoading: Boolean = false,
    val homeTrails: List<HomeTrails> = emptyList(),
    val error: String = ""
)

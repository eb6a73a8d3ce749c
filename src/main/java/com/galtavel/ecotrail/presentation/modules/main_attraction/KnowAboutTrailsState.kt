/*
 * Immutable screen state holding a loading flag, the loaded trails and an error message.
 */
package com.galtavel.ecotrail.presentation.modules.main_attraction

import com.galtavel.ecotrail.data.domain.model.KnowAboutTrail

data class KnowAboutTrailsState(
    val isLoading: Boolean = false,
    val knowAboutTrails: List<KnowAboutTrail> = emptyList(),
    val error: String = ""
)

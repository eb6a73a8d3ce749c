/*
 * Immutable snapshot of the guide map screen; an empty error string means no error.
 */
package com.galtavel.ecotrail.presentation.modules.guide_map

import com.galtavel.ecotrail.data.domain.model.GuideMap

data class GuideMapState(
    val isLoading: Boolean = false,
    val guideMaps: List<GuideMap> = emptyList(),
    val error: String = ""
)

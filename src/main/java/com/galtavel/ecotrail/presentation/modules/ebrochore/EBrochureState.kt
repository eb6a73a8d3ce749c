/*
 * Holds the e-brochure screen's loading flag, loaded brochures and error text.
 */
package com.galtavel.ecotrail.presentation.modules.ebrochore

import com.galtavel.ecotrail.data.domain.model.Ebrochure

data class EBrochureState(
    val isLoading: Boolean = false,
    val ebrochure: List<Ebrochure> = emptyList(),
    val error: String = ""
)

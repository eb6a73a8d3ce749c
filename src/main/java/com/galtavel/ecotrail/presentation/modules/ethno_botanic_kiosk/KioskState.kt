/*
 * Screen state for the kiosk list: a loading flag, the loaded kiosks and an error message.
 */
package com.galtavel.ecotrail.presentation.modules.ethno_botanic_kiosk

import com.galtavel.ecotrail.data.domain.model.Kiosk

data class KioskState(
    val isLoading: Boolean = false,
    val kiosks: List<Kiosk> = emptyList(),
    val error: String = ""
)

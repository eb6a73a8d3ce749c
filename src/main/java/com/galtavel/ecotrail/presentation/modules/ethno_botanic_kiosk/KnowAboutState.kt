/*
 * Screen state holding a loading flag, the fetched know-about kiosk entries and an error message.
 */
package com.galtavel.ecotrail.presentation.modules.ethno_botanic_kiosk

import com.galtavel.ecotrail.data.domain.model.KnowAboutKiosk

data class KnowAboutState(
    val isLoading: Boolean = false,
    val knowAboutKiosk: List<KnowAboutKiosk> = emptyList(),
    val error: String = ""
)

/*
 * Screen state holding a loading flag, the fetched know-about kiosk items and an error message.
 */
package com.galtavel.ecotrail.presentation.modules.ethno_botanic_kiosk

import com.galtavel.ecotrail.data.domain.model.KnowAboutKioskItem

data class KnowAboutItemsState (
    val isLoading: Boolean = false,
    val knowAboutKioskItems: List<KnowAboutKioskItem> = emptyList(),
    val error: String = ""
)

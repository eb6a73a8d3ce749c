/*
 * Holds one kiosk in its remote field names and maps it into the domain Kiosk model.
 */
package com.galtavel.ecotrail.data.remote.dto

import com.galtavel.ecotrail.data.domain.model.Kiosk

data class KioskDTO(
    val id: String,
    val image: String,
    val kiosk_name: String,
    val place: String,
    val rdate: String,
    val status: String
)

/**
 * Only id, image, kiosk_name and place are copied; rdate and status are dropped.
 */
fun KioskDTO.toKiosk(): Kiosk {
    return Kiosk(
        id = id,
        image = image,
        kioskName = kiosk_name,
        place = place

    )
}

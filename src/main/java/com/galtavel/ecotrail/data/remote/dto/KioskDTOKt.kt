@file:JvmName("KioskDTOKt")

package com.galtavel.ecotrail.data.remote.dto

import com.galtavel.ecotrail.data.domain.model.Kiosk

/**
 * Drops both rdate and status, so a Kiosk never carries the record's status.
 */
fun KioskDTO.toKiosk(): Kiosk {
    return Kiosk(
        id = id,
        image = image,
        kioskName = kiosk_name,
        place = place

    )
}

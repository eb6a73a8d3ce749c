@file:JvmName("KnowAboutKioskDTOKt")

package com.galtavel.ecotrail.data.remote.dto

import com.galtavel.ecotrail.data.domain.model.KnowAboutKiosk

/**
 * One-to-one copy: every DTO field maps to its camelCase-named domain field.
 */
fun KnowAboutKioskDTO.toKnowAboutKiosk(): KnowAboutKiosk {
    return KnowAboutKiosk(
        id = id,
        image = image,
        kioskId = kiosk_id,
        kioskName = kiosk_name,
        knowAboutName =  know_about_name,
        place = place
    )
}

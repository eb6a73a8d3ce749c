@file:JvmName("KnowAboutKioskDTOKt")

package com.galtavel.ecotrail.data.remote.dto

import com.galtavel.ecotrail.data.domain.model.KnowAboutKiosk

/**
 * One-to-one copy: every DTO field maps to its same-named domain field.
 */
fun KnowAboutKioskDTO.toKnowAboutKiosk(): KnowAboutKiosk {
    return KnowAboutKiosk(
        id = id,
        image = image,
        kiosk_id = kiosk_id,
        kiosk_name = kiosk_name,
        know_about_name =  know_about_name,
        place = place
    )
}

/*
 * Holds one kiosk record with snake_case properties, which toKnowAboutKiosk turns into the
 * KnowAboutKiosk domain model.
 */
package com.galtavel.ecotrail.data.remote.dto

import com.galtavel.ecotrail.data.domain.model.KnowAboutKiosk

/**
 * Every property is a non-null String, so each value passes unchanged into the domain model.
 */
data class KnowAboutKioskDTO(
    val id: String,
    val image: String,
    val kiosk_id: String,
    val kiosk_name: String,
    val know_about_name: String,
    val place: String
)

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

/*
 * Holds six string fields; the data class compares all of them for equality.
 */
package com.galtavel.ecotrail.data.domain.model

data class KnowAboutKiosk(
    val id: String,
    val image: String,
    val kioskId: String,
    val kioskName: String,
    val knowAboutName: String,
    val place: String
)

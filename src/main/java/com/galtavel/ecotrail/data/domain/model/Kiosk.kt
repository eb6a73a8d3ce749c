/*
 * Value type holding a kiosk's id, image, name and place as strings.
 */
package com.galtavel.ecotrail.data.domain.model

data class Kiosk(
    val id: String,
    val image: String,
    val kioskName: String,
    val place: String
)

/*
 * Plain value type pairing an id with an image and a name.
 */
package com.galtavel.ecotrail.data.domain.model

data class GuideMap(
    val id: String,
    val image: String,
    val name: String
)

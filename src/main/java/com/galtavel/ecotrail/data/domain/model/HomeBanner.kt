/*
 * Banner record whose description, id, image, place name and status are all strings.
 */
package com.galtavel.ecotrail.data.domain.model

data class HomeBanner(
    val description: String,
    val id: String,
    val image: String,
    val placeName: String,
    val status: String
)

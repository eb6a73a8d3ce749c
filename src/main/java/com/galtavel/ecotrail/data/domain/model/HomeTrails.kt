/*
 * Trail record that holds latitude and longitude as strings, not as numbers.
 */
package com.galtavel.ecotrail.data.domain.model

data class HomeTrails(
    val id: String,
    val trailName: String,
    val trailImage: String,
    val trailMapImage: String,
    val placeName: String,
    val latitude: String,
    val longitude: String
)

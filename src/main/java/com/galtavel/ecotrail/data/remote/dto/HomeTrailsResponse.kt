/*
 * Wraps a list of TrailDTO items with the response's message and boolean status.
 */
package com.galtavel.ecotrail.data.remote.dto

data class HomeTrailsResponse(
    val message: String,
    val status: Boolean,
    val trails: List<TrailDTO>
)

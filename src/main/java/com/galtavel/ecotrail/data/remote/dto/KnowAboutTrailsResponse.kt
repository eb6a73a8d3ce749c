package com.galtavel.ecotrail.data.remote.dto

// Define a data class to hold the response
data class KnowAboutTrailsResponse(
    val knowAboutTrails: List<KnowAboutTrailDTO>,
    val message: String,
    val status: Boolean
)

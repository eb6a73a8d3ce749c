package com.galtavel.ecotrail.data.domain.model

/**
 * Equality uses all four fields, so matching ids alone don't make instances equal.
 */
data class MainAttraction(
    val name: String,
    val image: String,
    val id: String,
    val type: String
)

/*
 * Immutable holder of four strings; copy() makes changed versions without altering the original.
 */
package com.galtavel.ecotrail.data.domain.model

data class KnowAboutTrail(
    val attractionName: String,
    val description: String,
    val image: String,
    val title: String
)

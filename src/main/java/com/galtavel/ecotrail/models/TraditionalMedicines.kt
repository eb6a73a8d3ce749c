/*
 * Immutable record pairing a medicine title with a URL and detail text.
 */
package com.galtavel.ecotrail.models

data class TraditionalMedicines(
    val title: String,
    val url: String,
    val details: String
)

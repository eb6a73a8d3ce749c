/*
 * Immutable holder for an image, a PDF file reference and a title, all strings.
 */
package com.galtavel.ecotrail.data.domain.model

data class ActivitiesTodo(
    val image: String,
    val pdfFile: String,
    val title: String
)

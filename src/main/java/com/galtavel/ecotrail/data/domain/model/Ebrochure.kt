/*
 * Same three string fields as ActivitiesTodo, kept as a separate type.
 */
package com.galtavel.ecotrail.data.domain.model

data class Ebrochure(
    val image: String,
    val pdfFile: String,
    val title: String
)

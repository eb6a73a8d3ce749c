package com.galtavel.ecotrail.data.remote.dto

/**
 * Raw e-brochure item; only image, pdfFile and title reach Ebrochure.
 */
data class EbrochureDTO(
    val id: String,
    val image: String,
    val pdfFile: String,
    val rdate: String,
    val status: String,
    val title: String
)

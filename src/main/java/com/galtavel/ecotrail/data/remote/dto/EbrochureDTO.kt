/*
 * Carries one brochure record from the server and converts it into the Ebrochure domain model.
 */
package com.galtavel.ecotrail.data.remote.dto

import com.galtavel.ecotrail.common.SERVER_URL
import com.galtavel.ecotrail.data.domain.model.Ebrochure

data class EbrochureDTO(
    val id: String,
    val image: String,
    val pdfFile: String,
    val rdate: String,
    val status: String,
    val title: String
)

/**
 * Drops id, rdate and status, and prefixes both file names with SERVER_URL plus "uploads/", so
 * "b.pdf" becomes SERVER_URL followed by "uploads/b.pdf".
 */
fun EbrochureDTO.toEbrochure(): Ebrochure {
    return Ebrochure(
        image = "${SERVER_URL}uploads/$image",
        pdfFile = "${SERVER_URL}uploads/$pdfFile",
        title = title
    )
}

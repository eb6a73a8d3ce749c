/*
 * Carries one to-do activity record from the server and converts it into the ActivitiesTodo domain
 * model.
 */
package com.galtavel.ecotrail.data.remote.dto

import com.galtavel.ecotrail.common.SERVER_URL
import com.galtavel.ecotrail.data.domain.model.ActivitiesTodo

data class ActivitiesTodoDTO(
    val id: String,
    val image: String,
    val pdfFile: String,
    val rdate: String,
    val status: String,
    val title: String
)

/**
 * Only image, pdfFile and title survive the mapping, and each file name gets the upload prefix,
 * e.g. "a.jpg" becomes SERVER_URL followed by "uploads/a.jpg".
 */
fun ActivitiesTodoDTO.toActivitiesTodo(): ActivitiesTodo {
    return ActivitiesTodo(
        image = "${SERVER_URL}uploads/$image",
        pdfFile = "${SERVER_URL}uploads/$pdfFile",
        title = title
    )
}

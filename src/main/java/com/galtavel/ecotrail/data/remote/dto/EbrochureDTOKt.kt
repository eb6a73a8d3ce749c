@file:JvmName("EbrochureDTOKt")

package com.galtavel.ecotrail.data.remote.dto

import com.galtavel.ecotrail.common.SERVER_URL
import com.galtavel.ecotrail.data.domain.model.Ebrochure

fun EbrochureDTO.toEbrochure(): Ebrochure {
    // Uses the same uploads base as the to-do mapper; id, rdate and status are dropped.
    return Ebrochure(
        image = "${SERVER_URL}uploads/$image",
        pdfFile = "${SERVER_URL}uploads/$pdfFile",
        title = title
    )
}

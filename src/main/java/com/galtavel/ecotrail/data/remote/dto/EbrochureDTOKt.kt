@file:JvmName("EbrochureDTOKt")

package com.galtavel.ecotrail.data.remote.dto

import com.galtavel.ecotrail.data.domain.model.Ebrochure

fun EbrochureDTO.toEbrochure(): Ebrochure {
    // Uses the same uploads base as the to-do mapper; id, rdate and status are dropped.
    return Ebrochure(
        imageUrl = "http://media.example/uploads/$image",
        pdf = "http://media.example/uploads/$pdfFile",
        title = title
    )
}

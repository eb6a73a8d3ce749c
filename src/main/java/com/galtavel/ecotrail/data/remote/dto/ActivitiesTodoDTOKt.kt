@file:JvmName("ActivitiesTodoDTOKt")

package com.galtavel.ecotrail.data.remote.dto

import com.galtavel.ecotrail.data.domain.model.ActivitiesTodo

fun ActivitiesTodoDTO.toActivitiesTodo(): ActivitiesTodo {
    // image and pdfFile are bare file names joined onto the uploads base; id, rdate and status are
    // dropped.
    return ActivitiesTodo(
        imageUrl = "http://media.example/uploads/$image",
        pdf = "http://media.example/uploads/$pdfFile",
        title = title
    )
}

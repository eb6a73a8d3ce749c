@file:JvmName("ActivitiesTodoDTOKt")

package com.galtavel.ecotrail.data.remote.dto

import com.galtavel.ecotrail.common.SERVER_URL
import com.galtavel.ecotrail.data.domain.model.ActivitiesTodo

fun ActivitiesTodoDTO.toActivitiesTodo(): ActivitiesTodo {
    // image and pdfFile are bare file names joined onto the uploads base; id, rdate and status are
    // dropped.
    return ActivitiesTodo(
        image = "${SERVER_URL}uploads/$image",
        pdfFile = "${SERVER_URL}uploads/$pdfFile",
        title = title
    )
}

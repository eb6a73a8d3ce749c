@file:JvmName("MainAttractionDTOKt")

package com.galtavel.ecotrail.data.remote.dto

import com.galtavel.ecotrail.data.domain.model.MainAttraction

/**
 * Copies only name, image, id and type, so rdate and status are lost here.
 */
fun MainAttractionDTO.toMainAttraction(): MainAttraction {
    return MainAttraction(
        name = attraction_name,
        image = attraction_image,
        id = id,
        type = type
    )
}

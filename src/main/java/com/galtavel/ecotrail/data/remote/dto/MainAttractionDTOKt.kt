@file:JvmName("MainAttractionDTOKt")

package com.galtavel.ecotrail.data.remote.dto

import com.galtavel.ecotrail.data.domain.model.MainAttraction

/**
 * Copies only name, image and id, so rdate and status are lost here.
 */
fun MainAttractionDTO.toMainAttraction(): MainAttraction {
    return MainAttraction(
        attraction_name = attraction_name,
        attraction_image = attraction_image,
        id = id
    )
}

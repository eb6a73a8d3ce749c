@file:JvmName("GuideMapDTOKt")

package com.galtavel.ecotrail.data.remote.dto

import com.galtavel.ecotrail.data.domain.model.GuideMap

fun GuideMapDTO.toGuideMap():GuideMap{
    // Unlike the other mappers, image is passed through with no base added.
    return GuideMap(id = this.id, image = image,name = name)
}

@file:JvmName("KnowAboutKioskItemDTOKt")

package com.galtavel.ecotrail.data.remote.dto

import com.galtavel.ecotrail.data.domain.model.KnowAboutKioskItem

/**
 * Drops rdate and status, so domain code cannot read either value.
 */
fun KnowAboutKioskItemDTO.toKnowAboutKioskItem(): KnowAboutKioskItem {
    return KnowAboutKioskItem(
        description = description,
        id = id,
        image = image,
        knowAboutId = know_about_id,
        name = name,
        pdfFile = pdfFile
    )
}

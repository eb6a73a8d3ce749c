/*
 * Holds one kiosk item record and maps it into the KnowAboutKioskItem domain model.
 */
package com.galtavel.ecotrail.data.remote.dto

import com.galtavel.ecotrail.data.domain.model.KnowAboutKioskItem

data class KnowAboutKioskItemDTO(
    val description: String,
    val id: String,
    val image: String,
    val know_about_id: String,
    val name: String,
    val rdate: String,
    val status: String,
    val pdfFile:String
)

/**
 * Copies six of the eight fields; rdate and status are dropped, and know_about_id becomes
 * knowAboutId.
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

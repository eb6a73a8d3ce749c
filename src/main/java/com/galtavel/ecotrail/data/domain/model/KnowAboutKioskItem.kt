/*
 * Stores an item's text, image and pdfFile strings along with its knowAboutId string.
 */
package com.galtavel.ecotrail.data.domain.model

data class KnowAboutKioskItem(
    val description: String,
    val id: String,
    val image: String,
    val knowAboutId: String,
    val name: String,
    val pdfFile: String
)

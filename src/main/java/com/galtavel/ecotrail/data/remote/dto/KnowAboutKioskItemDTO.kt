package com.galtavel.ecotrail.data.remote.dto

/**
 * rdate and status are declared here, but toKnowAboutKioskItem drops both.
 */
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

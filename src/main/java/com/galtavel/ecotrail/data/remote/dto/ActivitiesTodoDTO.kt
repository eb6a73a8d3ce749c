package com.galtavel.ecotrail.data.remote.dto

/**
 * Raw to-do activity item; only image, pdfFile and title reach ActivitiesTodo.
 */
data class ActivitiesTodoDTO(
    val id: String,
    val image: String,
    val pdfFile: String,
    val rdate: String,
    val status: String,
    val title: String
)

/*
 * Wraps a list of MainAttractionDTO items, each mappable with toMainAttraction, along with a
 * message and a status flag.
 */
package com.galtavel.ecotrail.data.remote.dto

data class MainAttractionResponse(
    val mainAttraction: List<MainAttractionDTO>,
    val message: String,
    val status: Boolean
)

/*
 * Wraps the list of guide map records together with the server's message and boolean status.
 */
package com.galtavel.ecotrail.data.remote.dto

data class GuideMapResponse(
    val guideMap: List<GuideMapDTO>,
    val message: String,
    val status: Boolean
)

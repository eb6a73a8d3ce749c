/*
 * Wraps the list of activity records together with the server's message and boolean status.
 */
package com.galtavel.ecotrail.data.remote.dto

data class ActivitiesTodoResponse(
    val activitiestodo: List<ActivitiesTodoDTO>,
    val message: String,
    val status: Boolean
)

/*
 * Carries only a message and a boolean status, with no payload data.
 */
package com.galtavel.ecotrail.data.remote.dto

data class CreatePostResponse(val message: String,val status: Boolean)

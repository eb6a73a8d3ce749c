/*
 * Holds the user-check reply: a status flag, a message and the returned UserDto.
 */
package com.galtavel.ecotrail.data.remote.dto

data class ValidateUserResponse(
    val message: String,
    val status: Boolean,
    val userDto: UserDto
)

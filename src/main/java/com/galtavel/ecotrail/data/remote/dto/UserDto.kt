package com.galtavel.ecotrail.data.remote.dto

import com.galtavel.ecotrail.data.domain.model.User

/**
 * Every field is a non-null String, dob and id included.
 */
data class UserDto(
    val address: String,
    val dob: String,
    val email_id: String,
    val id: String,
    val image: String,
    val name: String,
    val state: String,
    val status: String,
    val usertype: String
)

/**
 * Copies each field unchanged into User; only email_id is renamed, to emailId, and no value is
 * converted.
 */
fun UserDto.toUser(): User {
    return User(
        address = address,
        dob = dob,
        emailId = email_id,
        id = id,
        image = image,
        name = name,
        state = state,
        status = status,
        usertype = usertype,

    )
}

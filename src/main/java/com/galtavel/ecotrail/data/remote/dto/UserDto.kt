package com.galtavel.ecotrail.data.remote.dto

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

package com.galtavel.ecotrail.data.domain.model

/**
 * Keeps nine string fields; dob, state and status stay plain strings, so callers must do any
 * parsing.
 */
data class User(
    val address: String,
    val dob: String,
    val emailId: String,
    val id: String,
    val image: String,
    val name: String,
    val state: String,
    val status: String,
    val usertype: String
)

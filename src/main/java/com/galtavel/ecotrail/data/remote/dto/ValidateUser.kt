package com.galtavel.ecotrail.data.remote.dto

/**
 * Login request body, sent as JSON with the keys email and password.
 */
data class ValidateUser(val email: String, val password: String)

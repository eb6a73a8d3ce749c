/*
 * Immutable UI state holding a loading flag, message and error text, defaulting to false and
 * empty.
 */
package com.galtavel.ecotrail.presentation.modules.contribute

data class PostState(
    val isLoading: Boolean = false,
    val message: String = "",
    val error: String = ""
)

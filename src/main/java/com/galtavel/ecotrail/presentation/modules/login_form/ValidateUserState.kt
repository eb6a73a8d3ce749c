/*
 * Login validation UI state. By default nothing is loading, the user is blank, and there is no
 * message or error.
 */
package com.galtavel.ecotrail.presentation.modules.login_form

import com.galtavel.ecotrail.data.domain.model.User

data class ValidateUserState(
    val isLoading: Boolean = false,
    val user: User = User("", "", "", "", "", "", "", "", ""),
    val message: String = "",
    val error: String = ""
)

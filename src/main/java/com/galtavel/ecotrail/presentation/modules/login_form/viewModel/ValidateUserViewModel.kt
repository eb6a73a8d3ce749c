/*
 * Runs login validation through the use case and mirrors each emitted result into Compose state,
 * then saves a successful user as JSON in private shared preferences. validateUser launches in
 * viewModelScope and collects the use case's flow. Loading, Success and Error each replace the
 * whole state object, so no field from an earlier emission carries over. Success stores the user
 * under "user_model", and both getUserFromPreferences overloads read that key back.
 */
package com.galtavel.ecotrail.presentation.modules.login_form.viewModel

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.galtavel.ecotrail.common.Resource
import com.galtavel.ecotrail.data.domain.model.User
import com.galtavel.ecotrail.data.domain.use_case.validate_user.ValidateUserUseCase
import com.galtavel.ecotrail.data.remote.dto.ValidateUser
import com.galtavel.ecotrail.data.remote.dto.toUser
import com.galtavel.ecotrail.presentation.modules.login_form.ValidateUserState

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class ValidateUserViewModel @Inject constructor(
    private val validateUserUseCase: ValidateUserUseCase,
    context: Application
) : ViewModel() {

    /**
     * Mutable backing value; state exposes it read-only, so only this class can replace it.
     */
    private val _state = mutableStateOf(ValidateUserState())
    val state: State<ValidateUserState> = _state

    /**
     * Opened once when the view model is built, using the application context.
     */
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("eco_pref", Context.MODE_PRIVATE)
    fun validateUser(validateUser: ValidateUser) {
        viewModelScope.launch {
            validateUserUseCase(validateUser).collect() { result ->
                when (result){
                    is Resource.Success -> {
                        Log.i("SUCCESS","validateUser: ${result.data?.message}")
                        // Success must carry both data and a userDto; if either is null, this line
                        // throws before state is updated.
                        val user = result.data!!.userDto!!.toUser()
                        _state.value = ValidateUserState(
                            user = user,
                            message = result.data.message
                        )
                        // State is published before the user is saved, so observers can see the
                        // user before preferences hold it.
                        saveUserToPreferences(user)
                    }
                    is Resource.Error -> {
                        // Falls back to a fixed message when the error result carries none.
                        _state.value = ValidateUserState(
                            error = result.message ?: "An unexpected error occurred"
                        )
                    }
                    is Resource.Loading -> {
                        _state.value = ValidateUserState(
                            isLoading = true
                        )
                    }
                }
            }
        }
    }

    private fun saveUserToPreferences(user : User) {
        val editor = sharedPreferences.edit()
        val gson = Gson()
        val userJson = gson.toJson(user)
        editor.putString("user_model", userJson)
        editor.apply()
    }

    /**
     * Returns null when nothing has been saved under "user_model"; otherwise Gson rebuilds a User
     * from the stored JSON.
     */
    fun getUserFromPreferences(): User? {
        val userJson = sharedPreferences.getString("user_model", null)
        return if (userJson != null) {
            val gson = Gson()
            gson.fromJson(userJson, User::class.java)
        } else {
            null
        }
    }
     /**
      * Reads the same preferences and key as the no-argument overload, so it returns the same
      * result.
      */
     fun getUserFromPreferences(context: Application): User? {
        val userJson = sharedPreferences.getString("user_model", null)
        return if (userJson != null) {
            val gson = Gson()
            gson.fromJson(userJson, User::class.java)
        } else {
            null
        }
    }
}

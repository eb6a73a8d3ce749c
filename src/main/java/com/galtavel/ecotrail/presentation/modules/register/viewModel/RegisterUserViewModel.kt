/*
 * Drives the sign-up and profile-picture screens. Each public call checks its input locally, then
 * collects a use-case flow inside viewModelScope and turns every Resource it emits into a new
 * ValidateUserState. The Compose UI reads that through state, so each Loading, Error or Success
 * emission replaces the previous value rather than merging into it. On Success, both flows map the
 * returned DTO to a User, store it as JSON in shared preferences, and then publish it. If two
 * calls run at once, both write the same state and the later emission wins.
 */
package com.galtavel.ecotrail.presentation.modules.register.viewModel

import android.app.Application
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import android.util.Log
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.galtavel.ecotrail.common.Resource
import com.galtavel.ecotrail.data.domain.model.User
import com.galtavel.ecotrail.data.domain.use_case.register_user.RegisterUserUseCase
import com.galtavel.ecotrail.data.domain.use_case.update_profile_img.UpdateUserProfileImgUseCase
import com.galtavel.ecotrail.data.remote.EcoTrailAPI
import com.galtavel.ecotrail.data.remote.dto.toUser
import com.galtavel.ecotrail.presentation.modules.login_form.ValidateUserState
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Hilt supplies both use cases and the Application. The Application is used only to open
 * preferences at construction, so no Activity context is kept.
 */
@HiltViewModel
class RegisterUserViewModel @Inject constructor(
    private val registerUserUseCase: RegisterUserUseCase,
    private val updateUserProfileImgUseCase: UpdateUserProfileImgUseCase,
    context: Application
) : ViewModel() {
    /**
     * Starts idle with no user or error. Every later update builds a new ValidateUserState instead
     * of copying this one, so any field not passed falls back to the constructor's default.
     */
    private val _state = mutableStateOf(
        ValidateUserState(
            isLoading = false,
        )
    )
    /**
     * Read-only view of _state; only this class assigns it.
     */
    val state: State<ValidateUserState> get() = _state

    /**
     * Opened once in private mode with the application context. Every successful call overwrites
     * the same key in this file.
     */
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("eco_pref", MODE_PRIVATE)


    /**
     * Checks run in the order name, email, password, and the first one that fails sets its error
     * without making any request. strFile may be null, and the use case is still called in that
     * case, just without a picture.
     */
    fun registerUser(user: User, strPassword: String, strFile: File?) {
        viewModelScope.launch {
            // The name needs at least four characters: "Anna" (length 4) passes, while "Ana"
            // (length 3) gets "Please Check name".
            if (user.name.length > 3) {
                if (EcoTrailAPI.isValidEmail(user.emailId)) {
                    if (EcoTrailAPI.isValidPassword(strPassword)) {
                        // The run branch below is reached only when strFile is null, because
                        // collect returns Unit and so let never yields null here.
                        strFile?.let {
                            registerUserUseCase.invoke(user, strPassword, it)
                                .collect { result ->
                                    when (result) {
                                        is Resource.Error -> {
                                            // A null message falls back to a generic text, so the
                                            // UI always has an error to show.
                                            _state.value = ValidateUserState(
                                                error = result.message
                                                    ?: "An unexpected error occurred",
                                                isLoading = false,
                                            )
                                        }

                                        is Resource.Loading -> {
                                            // Because a fresh state is built, Loading clears any
                                            // earlier error, user or message.
                                            _state.value = ValidateUserState(
                                                isLoading = true,
                                            )
                                        }

                                        is Resource.Success -> {
                                            Log.i(
                                                "SUCCESS",
                                                "RegisterUser: ${result.data?.message}"
                                            )
                                            // The upload is done, so its copy of the picture is
                                            // removed now.
                                            it.delete()
                                            // A Success must carry data with a userDto. Past this
                                            // line result.data is known to be non-null, which is
                                            // why the message below is read without a safe call.
                                            val userResponse = result.data?.userDto!!.toUser()
                                            // The user is saved before the state is published, so
                                            // anything reading "user_model" is never behind the
                                            // UI.
                                            saveUserToPreferences(userResponse)
                                            _state.value = ValidateUserState(
                                                isLoading = false,
                                                user = userResponse,
                                                message = result.data.message,
                                            )
                                        }
                                    }
                                }
                        } ?: run {
                            // Same handling as the branch above, but with no picture to pass or
                            // remove.
                            registerUserUseCase.invoke(
                                user, strPassword, strFile
                            ).collect { result ->
                                when (result) {
                                    is Resource.Error -> {
                                        _state.value = ValidateUserState(
                                            error = result.message
                                                ?: "An unexpected error occurred",
                                            isLoading = false,
                                        )
                                    }

                                    is Resource.Loading -> {
                                        _state.value = ValidateUserState(
                                            isLoading = true,
                                        )
                                    }

                                    is Resource.Success -> {
                                        Log.i(
                                            "SUCCESS",
                                            "RegisterUser: ${result.data?.message}"
                                        )
                                        strFile?.deleteOnExit()
                                        val userResponse = result.data?.userDto!!.toUser()
                                        saveUserToPreferences(userResponse)
                                        _state.value = ValidateUserState(
                                            isLoading = false,
                                            user = userResponse,
                                            message = result.data.message,
                                        )
                                    }
                                }
                            }
                        }
                    } else {
                        // The password and email rules live in EcoTrailAPI; this method only
                        // reports which check failed.
                        _state.value = ValidateUserState(
                            error = "Please Check password",
                            isLoading = false,
                        )
                    }
                } else {
                    _state.value = ValidateUserState(
                        error = "Please Check email id",
                        isLoading = false,
                    )
                }
            } else {
                _state.value = ValidateUserState(
                    error = "Please Check name",
                    isLoading = false,
                )
            }
        }
    }


    /**
     * Only the email is checked, since emailId is the only field of user sent to the use case. The
     * picture is optional, and null is passed when there is none.
     */
    fun updateProfileImg(user: User, strFile: File?) {
        viewModelScope.launch {
            if (EcoTrailAPI.isValidEmail(user.emailId)) {
                strFile?.let {
                    // The file goes to the use case, and, as in registration, it is deleted only
                    // after a Success.
                    updateUserProfileImgUseCase.invoke(
                        user.emailId,
                        it
                    )
                        .collect { result ->
                            when (result) {
                                is Resource.Error -> {
                                    _state.value = ValidateUserState(
                                        error = result.message ?: "An unexpected error occurred",
                                        isLoading = false,
                                    )
                                }

                                is Resource.Loading -> {
                                    _state.value = ValidateUserState(
                                        isLoading = true,
                                    )
                                }

                                is Resource.Success -> {
                                    Log.i(
                                        "SUCCESS",
                                        "RegisterUser: ${result.data?.message}"
                                    )
                                    it.delete()
                                    val userResponse = result.data?.userDto!!.toUser()
                                    saveUserToPreferences(userResponse)
                                    // A successful picture update republishes the full user
                                    // returned by the server, so the screen gets the same shape of
                                    // state as after registration.
                                    _state.value = ValidateUserState(
                                        isLoading = false,
                                        user = userResponse,
                                        message = result.data.message,
                                    )
                                }
                            }
                        }
                } ?: run {
                    // With no file, null is sent as the picture, and the response is still stored
                    // and published like any other Success.
                    updateUserProfileImgUseCase.invoke(
                        user.emailId, null
                    ).collect { result ->
                        when (result) {
                            is Resource.Error -> {
                                _state.value = ValidateUserState(
                                    error = result.message
                                        ?: "An unexpected error occurred",
                                    isLoading = false,
                                )
                            }

                            is Resource.Loading -> {
                                _state.value = ValidateUserState(
                                    isLoading = true,
                                )
                            }

                            is Resource.Success -> {
                                Log.i(
                                    "SUCCESS",
                                    "RegisterUser: ${result.data?.message}"
                                )
                                strFile?.deleteOnExit()
                                val userResponse = result.data?.userDto!!.toUser()
                                saveUserToPreferences(userResponse)
                                _state.value = ValidateUserState(
                                    isLoading = false,
                                    user = userResponse,
                                    message = result.data.message,
                                )
                            }
                        }
                    }
                }
            } else {
                _state.value = ValidateUserState(
                    error = "Please Check email id",
                    isLoading = false,
                )
            }
        }
    }


    /**
     * Serialises the whole User with Gson under "user_model", replacing any earlier value. apply
     * updates the in-memory preferences at once and writes to disk in the background, so the
     * coroutine is not blocked.
     */
    private fun saveUserToPreferences(user: User) {
        val editor = sharedPreferences.edit()
        val gson = Gson()
        val userJson = gson.toJson(user)
        editor.putString("user_model", userJson)
        editor.apply()
    }
}

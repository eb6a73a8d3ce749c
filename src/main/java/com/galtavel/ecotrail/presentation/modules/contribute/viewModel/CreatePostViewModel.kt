/*
 * Starts a post upload and exposes its progress as Compose state. `uploadPost` first checks that
 * at least one file was chosen and that a saved user can be read from preferences. It then
 * collects the flow from `CreatePostUseCase`. Each emitted `Resource` replaces `_state` with a
 * fresh `PostState`, so only one of loading, error or message is set at a time.
 */
package com.galtavel.ecotrail.presentation.modules.contribute.viewModel

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.util.Log
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.galtavel.ecotrail.common.Resource
import com.galtavel.ecotrail.data.domain.model.User
import com.galtavel.ecotrail.data.domain.use_case.create_post.CreatePostUseCase
import com.galtavel.ecotrail.presentation.modules.contribute.PostState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class CreatePostViewModel @Inject constructor(
    private val createPostUseCase: CreatePostUseCase,
    context: Application
): ViewModel() {
    /**
     * A new `PostState` is assigned on every change, never copied, so fields from the previous
     * emission reset to their defaults.
     */
    private val _state = mutableStateOf(PostState())
    val state: State<PostState> = _state

    /**
     * `getUserFromPreferences` reads the signed-in user from this file under the key "user_model".
     */
    private val sharedPreferences: SharedPreferences = context.getSharedPreferences("eco_pref", Context.MODE_PRIVATE)

    /**
     * `description` is not checked, so an empty string is still sent. Only an empty `filesList` or
     * a missing user stop the call before the use case runs.
     */
    fun uploadPost(description: String, filesList:List<Uri>,context: Context){
        viewModelScope.launch {
            if (filesList.isNotEmpty()){
                val user = getUserFromPreferences()
                if (user!=null){
                    // `collect` suspends in `viewModelScope`, so collection is cancelled when the
                    // ViewModel is cleared.
                    createPostUseCase(user.id,description,filesList,context).collect{
                            resources ->
                        when(resources){
                            is Resource.Error -> {
                                // A null error message falls back to the generic text.
                                _state.value = PostState(error = resources.message ?: "An unexpected error occurred")
                            }
                            is Resource.Loading -> _state.value = PostState(isLoading = true)
                            is Resource.Success -> {
                                Log.i("SUCCESS", "RegisterUser: " + resources.data?.message)
                                _state.value = PostState(message = resources.data?.message ?: "An unexpected error has occurred")
                            }
                        }
                    }
                }
                else{
                    _state.value = PostState(error = "Please login to contribute")
                }
            }
            else{
                _state.value = PostState(error = "Please select image to contribute")
            }
        }
    }

    /**
     * Returns null when "user_model" is absent; otherwise Gson parses the stored JSON into a
     * `User`.
     */
    private fun getUserFromPreferences(): User? {
        var user: User? = null
        val userJson = sharedPreferences.getString("user_model", null)
        if (userJson != null) {
            val gson = Gson()
            user = gson.fromJson(userJson, User::class.java)
        }
        // Return the user object or null if not found
        return user
    }
}

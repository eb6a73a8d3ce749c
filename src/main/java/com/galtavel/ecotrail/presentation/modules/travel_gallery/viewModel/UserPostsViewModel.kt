/*
 * Loads user posts when the view model is built and copies each Resource the use case emits into a
 * Compose State read by the UI. Each emission builds a fresh UserPostsState, so earlier fields are
 * dropped: an Error after Loading leaves isLoading false. Collection runs in viewModelScope and
 * ends when the view model is cleared.
 */
package com.galtavel.ecotrail.presentation.modules.travel_gallery.viewModel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtavel.ecotrail.common.Resource
import com.galtavel.ecotrail.data.domain.use_case.user_posts.GetUserPostsUseCase
import com.galtavel.ecotrail.presentation.modules.travel_gallery.UserPostsState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class UserPostsViewModel @Inject constructor(
    private val getUserPostsUseCase: GetUserPostsUseCase
) : ViewModel() {

    private val _state: MutableState<UserPostsState> = mutableStateOf(UserPostsState())
    val state: State<UserPostsState> = _state

    init {
        getUserPosts()
    }

    private fun getUserPosts() {
        getUserPostsUseCase().onEach { result ->
            when (result) {
                is Resource.Success -> {
                    // Null data becomes an empty list, so the UI sees no posts rather than an
                    // error.
                    _state.value = UserPostsState(userPosts = result.data ?: emptyList())
                }
                is Resource.Error -> {
                    _state.value = UserPostsState(error = result.message ?: "An unexpected error occurred")
                }
                is Resource.Loading -> {
                    _state.value = UserPostsState(isLoading = true)
                }
            }
        }.launchIn(viewModelScope)
    }
}

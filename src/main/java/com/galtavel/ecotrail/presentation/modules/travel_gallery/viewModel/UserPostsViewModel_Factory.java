/*
 * Builds UserPostsViewModel from a single GetUserPostsUseCase provider. Each get call reads the
 * provider once and passes the result to newInstance, so every get returns a new view model.
 * create is a static alternative to the constructor, and newInstance can be called directly when
 * the use case is already at hand.
 */
package com.galtavel.ecotrail.presentation.modules.travel_gallery.viewModel;

import com.galtavel.ecotrail.data.domain.use_case.user_posts.GetUserPostsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserPostsViewModel_Factory implements Factory<UserPostsViewModel> {
  private final Provider<GetUserPostsUseCase> getUserPostsUseCaseProvider;

  public UserPostsViewModel_Factory(Provider<GetUserPostsUseCase> getUserPostsUseCaseProvider) {
    this.getUserPostsUseCaseProvider = getUserPostsUseCaseProvider;
  }

  @Override
  public UserPostsViewModel get() {
    return newInstance(getUserPostsUseCaseProvider.get());
  }

  public static UserPostsViewModel_Factory create(
      Provider<GetUserPostsUseCase> getUserPostsUseCaseProvider) {
    return new UserPostsViewModel_Factory(getUserPostsUseCaseProvider);
  }

  public static UserPostsViewModel newInstance(GetUserPostsUseCase getUserPostsUseCase) {
    return new UserPostsViewModel(getUserPostsUseCase);
  }
}

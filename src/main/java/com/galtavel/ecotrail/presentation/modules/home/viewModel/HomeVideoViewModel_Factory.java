/*
 * Builds HomeVideoViewModel for Dagger from two Providers, a GetHomeVideosUseCase and a
 * SavedStateHandle. get() resolves both and passes them to newInstance in constructor order.
 */
package com.galtavel.ecotrail.presentation.modules.home.viewModel;

import androidx.lifecycle.SavedStateHandle;

import com.galtavel.ecotrail.data.domain.use_case.home_videos.GetHomeVideosUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HomeVideoViewModel_Factory implements Factory<HomeVideoViewModel> {
  private final Provider<GetHomeVideosUseCase> getHomeVideosUseCaseProvider;

  // The SavedStateHandle is resolved on each get(), so each new view model receives the handle the
  // graph binds at that moment rather than one kept here.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public HomeVideoViewModel_Factory(Provider<GetHomeVideosUseCase> getHomeVideosUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.getHomeVideosUseCaseProvider = getHomeVideosUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public HomeVideoViewModel get() {
    // The use case is fetched before the handle, matching the constructor's parameter order.
    return newInstance(getHomeVideosUseCaseProvider.get(), savedStateHandleProvider.get());
  }

  public static HomeVideoViewModel_Factory create(
      Provider<GetHomeVideosUseCase> getHomeVideosUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new HomeVideoViewModel_Factory(getHomeVideosUseCaseProvider, savedStateHandleProvider);
  }

  public static HomeVideoViewModel newInstance(GetHomeVideosUseCase getHomeVideosUseCase,
      SavedStateHandle savedStateHandle) {
    return new HomeVideoViewModel(getHomeVideosUseCase, savedStateHandle);
  }
}

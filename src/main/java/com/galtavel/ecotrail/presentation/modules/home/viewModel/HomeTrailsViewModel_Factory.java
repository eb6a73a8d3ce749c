/*
 * Produces HomeTrailsViewModel for Dagger. get() takes a GetHomeTrailsUseCase from the stored
 * Provider and routes it through newInstance into the view model constructor.
 */
package com.galtavel.ecotrail.presentation.modules.home.viewModel;

import com.galtavel.ecotrail.data.domain.use_case.home_trails.GetHomeTrailsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HomeTrailsViewModel_Factory implements Factory<HomeTrailsViewModel> {
  // The Provider is stored rather than the use case itself, so resolution waits until a view model
  // is requested.
  private final Provider<GetHomeTrailsUseCase> getHomeTrailsUseCaseProvider;

  public HomeTrailsViewModel_Factory(
      Provider<GetHomeTrailsUseCase> getHomeTrailsUseCaseProvider) {
    this.getHomeTrailsUseCaseProvider = getHomeTrailsUseCaseProvider;
  }

  @Override
  public HomeTrailsViewModel get() {
    return newInstance(getHomeTrailsUseCaseProvider.get());
  }

  public static HomeTrailsViewModel_Factory create(
      Provider<GetHomeTrailsUseCase> getHomeTrailsUseCaseProvider) {
    return new HomeTrailsViewModel_Factory(getHomeTrailsUseCaseProvider);
  }

  // newInstance is static, so it can build the view model from an already resolved use case
  // without the provider.
  public static HomeTrailsViewModel newInstance(GetHomeTrailsUseCase getHomeTrailsUseCase) {
    return new HomeTrailsViewModel(getHomeTrailsUseCase);
  }
}

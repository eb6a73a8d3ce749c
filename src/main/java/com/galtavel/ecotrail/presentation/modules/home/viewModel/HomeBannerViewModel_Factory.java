/*
 * Creates HomeBannerViewModel objects for Dagger. Each get() asks the held Provider for a
 * GetHomeBannerUseCase and hands it to newInstance, which runs the constructor.
 */
package com.galtavel.ecotrail.presentation.modules.home.viewModel;

import com.galtavel.ecotrail.data.domain.use_case.home_banner.GetHomeBannerUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HomeBannerViewModel_Factory implements Factory<HomeBannerViewModel> {
  private final Provider<GetHomeBannerUseCase> getHomeBannerUseCaseProvider;

  // create() and this public constructor are equivalent; create() only wraps the call.
  public HomeBannerViewModel_Factory(
      Provider<GetHomeBannerUseCase> getHomeBannerUseCaseProvider) {
    this.getHomeBannerUseCaseProvider = getHomeBannerUseCaseProvider;
  }

  @Override
  public HomeBannerViewModel get() {
    // The provider is resolved here rather than in the constructor, so the use case is fetched
    // lazily at each get().
    return newInstance(getHomeBannerUseCaseProvider.get());
  }

  public static HomeBannerViewModel_Factory create(
      Provider<GetHomeBannerUseCase> getHomeBannerUseCaseProvider) {
    return new HomeBannerViewModel_Factory(getHomeBannerUseCaseProvider);
  }

  public static HomeBannerViewModel newInstance(GetHomeBannerUseCase getHomeBannerUseCase) {
    return new HomeBannerViewModel(getHomeBannerUseCase);
  }
}

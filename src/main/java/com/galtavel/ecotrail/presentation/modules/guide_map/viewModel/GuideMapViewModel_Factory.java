/*
 * Builds GuideMapViewModel instances for Dagger. Each get() call asks the stored Provider for a
 * GetGuideMapUseCase and passes it to newInstance, which runs the view model constructor.
 */
package com.galtavel.ecotrail.presentation.modules.guide_map.viewModel;

import com.galtavel.ecotrail.data.domain.use_case.guide_map.GetGuideMapUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GuideMapViewModel_Factory implements Factory<GuideMapViewModel> {
  // The provider is queried on each get(), so its scoping decides whether view models share one
  // use case.
  private final Provider<GetGuideMapUseCase> getGuideMapUseCaseProvider;

  public GuideMapViewModel_Factory(Provider<GetGuideMapUseCase> getGuideMapUseCaseProvider) {
    this.getGuideMapUseCaseProvider = getGuideMapUseCaseProvider;
  }

  @Override
  public GuideMapViewModel get() {
    return newInstance(getGuideMapUseCaseProvider.get());
  }

  public static GuideMapViewModel_Factory create(
      Provider<GetGuideMapUseCase> getGuideMapUseCaseProvider) {
    return new GuideMapViewModel_Factory(getGuideMapUseCaseProvider);
  }

  public static GuideMapViewModel newInstance(GetGuideMapUseCase getGuideMapUseCase) {
    return new GuideMapViewModel(getGuideMapUseCase);
  }
}

/*
 * Builds a new EbrochureViewModel for Dagger on each get() call, passing it a GetEBrochureUseCase
 * drawn from the provider stored at construction.
 */
package com.galtavel.ecotrail.presentation.modules.ebrochore.viewModel;

import com.galtavel.ecotrail.data.domain.use_case.ebrochure.GetEBrochureUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EbrochureViewModel_Factory implements Factory<EbrochureViewModel> {
  private final Provider<GetEBrochureUseCase> getEBrochureUseCaseProvider;

  public EbrochureViewModel_Factory(Provider<GetEBrochureUseCase> getEBrochureUseCaseProvider) {
    this.getEBrochureUseCaseProvider = getEBrochureUseCaseProvider;
  }

  @Override
  public EbrochureViewModel get() {
    // The use case is fetched from the provider at call time, not at construction, so the
    // provider's own binding decides whether calls share one use case.
    return newInstance(getEBrochureUseCaseProvider.get());
  }

  public static EbrochureViewModel_Factory create(
      Provider<GetEBrochureUseCase> getEBrochureUseCaseProvider) {
    return new EbrochureViewModel_Factory(getEBrochureUseCaseProvider);
  }

  /**
   * Static so a caller that already holds a use case can build the view model without any
   * provider.
   */
  public static EbrochureViewModel newInstance(GetEBrochureUseCase getEBrochureUseCase) {
    return new EbrochureViewModel(getEBrochureUseCase);
  }
}

/*
 * Supplies KioskViewModel instances to Dagger, building a new one on each get() around a
 * GetKioskUseCase taken from the stored provider.
 */
package com.galtavel.ecotrail.presentation.modules.ethno_botanic_kiosk.viewModel;

import com.galtavel.ecotrail.data.domain.use_case.user_posts.GetKioskUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KioskViewModel_Factory implements Factory<KioskViewModel> {
  private final Provider<GetKioskUseCase> getKioskUseCaseProvider;

  public KioskViewModel_Factory(Provider<GetKioskUseCase> getKioskUseCaseProvider) {
    this.getKioskUseCaseProvider = getKioskUseCaseProvider;
  }

  @Override
  public KioskViewModel get() {
    // The provider is read only here, so a view model built later gets whatever use case the
    // provider returns then.
    return newInstance(getKioskUseCaseProvider.get());
  }

  public static KioskViewModel_Factory create(Provider<GetKioskUseCase> getKioskUseCaseProvider) {
    return new KioskViewModel_Factory(getKioskUseCaseProvider);
  }

  /**
   * Static entry point that needs a ready use case instead of a provider.
   */
  public static KioskViewModel newInstance(GetKioskUseCase getKioskUseCase) {
    return new KioskViewModel(getKioskUseCase);
  }
}

/*
 * Creates KnowAboutKioskViewModel for Dagger from a GetKnowAboutKioskUseCase provider and a
 * SavedStateHandle provider. The constructor and create() only store the providers; each get()
 * reads both and passes the values to newInstance, which calls the view model constructor.
 */
package com.galtavel.ecotrail.presentation.modules.ethno_botanic_kiosk.viewModel;

import androidx.lifecycle.SavedStateHandle;

import com.galtavel.ecotrail.data.domain.use_case.kiosk.GetKnowAboutKioskUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KnowAboutKioskViewModel_Factory implements Factory<KnowAboutKioskViewModel> {
  private final Provider<GetKnowAboutKioskUseCase> getKnowAboutKioskUseCaseProvider;

  /**
   * Held as a provider so the handle is taken when get() runs, not when this factory is created.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public KnowAboutKioskViewModel_Factory(
      Provider<GetKnowAboutKioskUseCase> getKnowAboutKioskUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.getKnowAboutKioskUseCaseProvider = getKnowAboutKioskUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public KnowAboutKioskViewModel get() {
    // Use case first, state handle second; this order has to match newInstance and the view model
    // constructor.
    return newInstance(getKnowAboutKioskUseCaseProvider.get(), savedStateHandleProvider.get());
  }

  public static KnowAboutKioskViewModel_Factory create(
      Provider<GetKnowAboutKioskUseCase> getKnowAboutKioskUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new KnowAboutKioskViewModel_Factory(getKnowAboutKioskUseCaseProvider, savedStateHandleProvider);
  }

  /**
   * Static route for callers that already have both dependencies and need no providers.
   */
  public static KnowAboutKioskViewModel newInstance(
      GetKnowAboutKioskUseCase getKnowAboutKioskUseCase,
      SavedStateHandle savedStateHandle) {
    return new KnowAboutKioskViewModel(getKnowAboutKioskUseCase, savedStateHandle);
  }
}

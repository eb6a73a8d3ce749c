/*
 * Creates KnowAboutKioskItemsViewModel for Dagger from two providers, one for
 * GetKnowAboutKioskItemsUseCase and one for SavedStateHandle. The constructor and create() only
 * store the providers; each get() asks both for values and passes them to newInstance, which calls
 * the view model constructor.
 */
package com.galtavel.ecotrail.presentation.modules.ethno_botanic_kiosk.viewModel;

import androidx.lifecycle.SavedStateHandle;

import com.galtavel.ecotrail.data.domain.use_case.kiosk.GetKnowAboutKioskItemsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KnowAboutKioskItemsViewModel_Factory implements Factory<KnowAboutKioskItemsViewModel> {
  private final Provider<GetKnowAboutKioskItemsUseCase> getKnowAboutKioskItemsUseCaseProvider;

  /**
   * Kept as a provider rather than a handle, so each view model receives the handle the provider
   * returns at creation time, not one captured when this factory was built.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public KnowAboutKioskItemsViewModel_Factory(
      Provider<GetKnowAboutKioskItemsUseCase> getKnowAboutKioskItemsUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.getKnowAboutKioskItemsUseCaseProvider = getKnowAboutKioskItemsUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public KnowAboutKioskItemsViewModel get() {
    // Arguments go use case first, then state handle; this order must match newInstance and the
    // view model constructor.
    return newInstance(getKnowAboutKioskItemsUseCaseProvider.get(), savedStateHandleProvider.get());
  }

  public static KnowAboutKioskItemsViewModel_Factory create(
      Provider<GetKnowAboutKioskItemsUseCase> getKnowAboutKioskItemsUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new KnowAboutKioskItemsViewModel_Factory(getKnowAboutKioskItemsUseCaseProvider, savedStateHandleProvider);
  }

  /**
   * Static so a caller that already holds both values can build the view model without providers.
   */
  public static KnowAboutKioskItemsViewModel newInstance(
      GetKnowAboutKioskItemsUseCase getKnowAboutKioskItemsUseCase,
      SavedStateHandle savedStateHandle) {
    return new KnowAboutKioskItemsViewModel(getKnowAboutKioskItemsUseCase, savedStateHandle);
  }
}

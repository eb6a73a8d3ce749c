/*
 * Supplies KnowAboutTrailsViewModel objects to Dagger from a provider for the trails use case and
 * a provider for SavedStateHandle. Each get() reads both providers and passes the values to
 * newInstance, which calls the constructor. The static create() does the same job as the public
 * constructor.
 */
package com.galtavel.ecotrail.presentation.modules.main_attraction.viewModel;

import androidx.lifecycle.SavedStateHandle;

import com.galtavel.ecotrail.data.domain.use_case.main_attraction.GetKnowAboutTrailsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KnowAboutTrailsViewModel_Factory implements Factory<KnowAboutTrailsViewModel> {
  private final Provider<GetKnowAboutTrailsUseCase> getKnowAboutTrailsUseCaseProvider;

  /**
   * The SavedStateHandle comes from a provider rather than a stored value, so each ViewModel built
   * by get() receives the handle this provider returns at that call.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public KnowAboutTrailsViewModel_Factory(
      Provider<GetKnowAboutTrailsUseCase> getKnowAboutTrailsUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.getKnowAboutTrailsUseCaseProvider = getKnowAboutTrailsUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public KnowAboutTrailsViewModel get() {
    return newInstance(getKnowAboutTrailsUseCaseProvider.get(), savedStateHandleProvider.get());
  }

  public static KnowAboutTrailsViewModel_Factory create(
      Provider<GetKnowAboutTrailsUseCase> getKnowAboutTrailsUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new KnowAboutTrailsViewModel_Factory(getKnowAboutTrailsUseCaseProvider, savedStateHandleProvider);
  }

  public static KnowAboutTrailsViewModel newInstance(
      GetKnowAboutTrailsUseCase getKnowAboutTrailsUseCase, SavedStateHandle savedStateHandle) {
    return new KnowAboutTrailsViewModel(getKnowAboutTrailsUseCase, savedStateHandle);
  }
}

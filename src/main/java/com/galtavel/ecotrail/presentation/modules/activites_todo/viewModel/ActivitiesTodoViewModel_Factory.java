/*
 * Builds ActivitiesTodoViewModel instances for Dagger. The factory holds a provider of
 * GetActivitiesTodoUseCase, and each get resolves that provider and passes the use case to the
 * view model constructor.
 */
package com.galtavel.ecotrail.presentation.modules.activites_todo.viewModel;

import com.galtavel.ecotrail.data.domain.use_case.activities_todo.GetActivitiesTodoUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivitiesTodoViewModel_Factory implements Factory<ActivitiesTodoViewModel> {
  private final Provider<GetActivitiesTodoUseCase> getActivitiesTodoUseCaseProvider;

  public ActivitiesTodoViewModel_Factory(
      Provider<GetActivitiesTodoUseCase> getActivitiesTodoUseCaseProvider) {
    this.getActivitiesTodoUseCaseProvider = getActivitiesTodoUseCaseProvider;
  }

  @Override
  public ActivitiesTodoViewModel get() {
    // The use case is resolved here rather than in the constructor, so it is not created until a
    // view model is actually requested.
    return newInstance(getActivitiesTodoUseCaseProvider.get());
  }

  /**
   * Stores the provider without resolving it.
   */
  public static ActivitiesTodoViewModel_Factory create(
      Provider<GetActivitiesTodoUseCase> getActivitiesTodoUseCaseProvider) {
    return new ActivitiesTodoViewModel_Factory(getActivitiesTodoUseCaseProvider);
  }

  public static ActivitiesTodoViewModel newInstance(
      GetActivitiesTodoUseCase getActivitiesTodoUseCase) {
    return new ActivitiesTodoViewModel(getActivitiesTodoUseCase);
  }
}

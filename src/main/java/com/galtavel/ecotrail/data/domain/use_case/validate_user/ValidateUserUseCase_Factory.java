/*
 * Builds ValidateUserUseCase objects for Dagger. The factory holds one repository provider, and
 * every get call resolves it and constructs a new use case around the repository it returns.
 */
package com.galtavel.ecotrail.data.domain.use_case.validate_user;

import com.galtavel.ecotrail.data.domain.repository.EcoTrailRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ValidateUserUseCase_Factory implements Factory<ValidateUserUseCase> {
  /**
   * Set once at construction and read on each get call.
   */
  private final Provider<EcoTrailRepository> repositoryProvider;

  public ValidateUserUseCase_Factory(Provider<EcoTrailRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ValidateUserUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static ValidateUserUseCase_Factory create(
      Provider<EcoTrailRepository> repositoryProvider) {
    return new ValidateUserUseCase_Factory(repositoryProvider);
  }

  public static ValidateUserUseCase newInstance(EcoTrailRepository repository) {
    return new ValidateUserUseCase(repository);
  }
}

/*
 * Supplies GetKioskUseCase objects to Dagger. The factory keeps a repository provider, and get
 * resolves it and passes the repository to newInstance, which calls the constructor.
 */
package com.galtavel.ecotrail.data.domain.use_case.user_posts;

import com.galtavel.ecotrail.data.domain.repository.EcoTrailRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetKioskUseCase_Factory implements Factory<GetKioskUseCase> {
  private final Provider<EcoTrailRepository> repositoryProvider;

  public GetKioskUseCase_Factory(Provider<EcoTrailRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetKioskUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * Static builder for the factory; it stores the provider without calling it.
   */
  public static GetKioskUseCase_Factory create(Provider<EcoTrailRepository> repositoryProvider) {
    return new GetKioskUseCase_Factory(repositoryProvider);
  }

  public static GetKioskUseCase newInstance(EcoTrailRepository repository) {
    return new GetKioskUseCase(repository);
  }
}

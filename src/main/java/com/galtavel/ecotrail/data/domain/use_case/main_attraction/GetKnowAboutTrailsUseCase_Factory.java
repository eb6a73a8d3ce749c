/*
 * Builds GetKnowAboutTrailsUseCase objects for Dagger. The factory keeps a provider of the
 * repository, and on each get call it asks that provider for a repository and passes it into a new
 * use case.
 */
package com.galtavel.ecotrail.data.domain.use_case.main_attraction;

import com.galtavel.ecotrail.data.domain.repository.EcoTrailRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetKnowAboutTrailsUseCase_Factory implements Factory<GetKnowAboutTrailsUseCase> {
  private final Provider<EcoTrailRepository> repositoryProvider;

  public GetKnowAboutTrailsUseCase_Factory(Provider<EcoTrailRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetKnowAboutTrailsUseCase get() {
    // Each call constructs a fresh use case, so whether use cases share a repository depends on
    // what the provider returns.
    return newInstance(repositoryProvider.get());
  }

  public static GetKnowAboutTrailsUseCase_Factory create(
      Provider<EcoTrailRepository> repositoryProvider) {
    return new GetKnowAboutTrailsUseCase_Factory(repositoryProvider);
  }

  public static GetKnowAboutTrailsUseCase newInstance(EcoTrailRepository repository) {
    return new GetKnowAboutTrailsUseCase(repository);
  }
}

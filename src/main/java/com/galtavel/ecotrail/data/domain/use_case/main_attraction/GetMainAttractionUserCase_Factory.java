/*
 * Supplies GetMainAttractionUserCase instances to Dagger by pulling an EcoTrailRepository from the
 * stored provider and handing it to the use case constructor.
 */
package com.galtavel.ecotrail.data.domain.use_case.main_attraction;

import com.galtavel.ecotrail.data.domain.repository.EcoTrailRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetMainAttractionUserCase_Factory implements Factory<GetMainAttractionUserCase> {
  private final Provider<EcoTrailRepository> repositoryProvider;

  public GetMainAttractionUserCase_Factory(Provider<EcoTrailRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetMainAttractionUserCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetMainAttractionUserCase_Factory create(
      Provider<EcoTrailRepository> repositoryProvider) {
    return new GetMainAttractionUserCase_Factory(repositoryProvider);
  }

  /**
   * Static entry point that skips the provider, so callers that already hold a repository can
   * build the use case directly; get delegates here after resolving its provider.
   */
  public static GetMainAttractionUserCase newInstance(EcoTrailRepository repository) {
    return new GetMainAttractionUserCase(repository);
  }
}

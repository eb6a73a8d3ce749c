/*
 * Creates UpdateUserProfileImgUseCase objects for Dagger. The create method wraps a repository
 * provider in this factory, and each get resolves that provider and builds a new use case around
 * the result.
 */
package com.galtavel.ecotrail.data.domain.use_case.update_profile_img;

import com.galtavel.ecotrail.data.domain.repository.EcoTrailRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateUserProfileImgUseCase_Factory implements Factory<UpdateUserProfileImgUseCase> {
  private final Provider<EcoTrailRepository> repositoryProvider;

  public UpdateUserProfileImgUseCase_Factory(Provider<EcoTrailRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UpdateUserProfileImgUseCase get() {
    // The provider is asked on every call rather than once in the constructor, so the repository
    // is not resolved until a use case is needed.
    return newInstance(repositoryProvider.get());
  }

  public static UpdateUserProfileImgUseCase_Factory create(
      Provider<EcoTrailRepository> repositoryProvider) {
    return new UpdateUserProfileImgUseCase_Factory(repositoryProvider);
  }

  public static UpdateUserProfileImgUseCase newInstance(EcoTrailRepository repository) {
    return new UpdateUserProfileImgUseCase(repository);
  }
}

/*
 * Supplies GetUserPostsUseCase objects to Dagger by resolving the stored EcoTrailRepository
 * provider on each get and constructing a new use case from that repository.
 */
package com.galtavel.ecotrail.data.domain.use_case.user_posts;

import com.galtavel.ecotrail.data.domain.repository.EcoTrailRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetUserPostsUseCase_Factory implements Factory<GetUserPostsUseCase> {
  private final Provider<EcoTrailRepository> repositoryProvider;

  public GetUserPostsUseCase_Factory(Provider<EcoTrailRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetUserPostsUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetUserPostsUseCase_Factory create(Provider<EcoTrailRepository> repositoryProvider) {
    return new GetUserPostsUseCase_Factory(repositoryProvider);
  }

  /**
   * Lets callers that already hold a repository build the use case without a provider; get also
   * goes through here.
   */
  public static GetUserPostsUseCase newInstance(EcoTrailRepository repository) {
    return new GetUserPostsUseCase(repository);
  }
}

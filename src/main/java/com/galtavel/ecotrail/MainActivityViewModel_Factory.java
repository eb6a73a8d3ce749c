/*
 * Creates MainActivityViewModel for Dagger: get() wraps the stored repository provider with
 * DoubleCheck.lazy and hands that Lazy to the constructor. The repository is therefore fetched
 * only when the view model first reads it, and is then cached.
 */
package com.galtavel.ecotrail;

import com.galtavel.ecotrail.data.domain.repository.EcoTrailRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainActivityViewModel_Factory implements Factory<MainActivityViewModel> {
  private final Provider<EcoTrailRepository> repositoryProvider;

  public MainActivityViewModel_Factory(Provider<EcoTrailRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MainActivityViewModel get() {
    return newInstance(DoubleCheck.lazy(repositoryProvider));
  }

  public static MainActivityViewModel_Factory create(
      Provider<EcoTrailRepository> repositoryProvider) {
    return new MainActivityViewModel_Factory(repositoryProvider);
  }

  /**
   * Takes a Lazy directly, so a caller that already holds one can build the view model without
   * going through a provider.
   */
  public static MainActivityViewModel newInstance(Lazy<EcoTrailRepository> repository) {
    return new MainActivityViewModel(repository);
  }
}

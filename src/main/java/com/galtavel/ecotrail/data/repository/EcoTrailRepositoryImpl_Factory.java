/*
 * Builds EcoTrailRepositoryImpl for Dagger from two providers, one for the EcoTrailAPI and one for
 * the Application. Each get resolves both and hands them to the constructor, so the repository
 * always receives its API and its application context together.
 */
package com.galtavel.ecotrail.data.repository;

import android.app.Application;

import com.galtavel.ecotrail.data.remote.EcoTrailAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EcoTrailRepositoryImpl_Factory implements Factory<EcoTrailRepositoryImpl> {
  private final Provider<EcoTrailAPI> apiProvider;

  private final Provider<Application> appContextProvider;

  public EcoTrailRepositoryImpl_Factory(Provider<EcoTrailAPI> apiProvider,
      Provider<Application> appContextProvider) {
    this.apiProvider = apiProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public EcoTrailRepositoryImpl get() {
    // The API provider is resolved before the application provider, which matches the
    // constructor's parameter order.
    return newInstance(apiProvider.get(), appContextProvider.get());
  }

  public static EcoTrailRepositoryImpl_Factory create(Provider<EcoTrailAPI> apiProvider,
      Provider<Application> appContextProvider) {
    return new EcoTrailRepositoryImpl_Factory(apiProvider, appContextProvider);
  }

  public static EcoTrailRepositoryImpl newInstance(EcoTrailAPI api, Application appContext) {
    return new EcoTrailRepositoryImpl(api, appContext);
  }
}

/*
 * Builds EcoTrailRepository for Dagger by pulling the API and the Application from their providers
 * and handing both to AppModule.provideMyRepository. Both providers are read again on every get(),
 * so whether callers share one repository depends on the scope the component puts around this
 * factory. The static create() and provideMyRepository() let component code either wrap this
 * factory or call the module directly.
 */
package com.galtavel.ecotrail.data.di;

import android.app.Application;

import com.galtavel.ecotrail.data.domain.repository.EcoTrailRepository;
import com.galtavel.ecotrail.data.remote.EcoTrailAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideMyRepositoryFactory implements Factory<EcoTrailRepository> {
  private final Provider<EcoTrailAPI> apiProvider;

  private final Provider<Application> appProvider;

  public AppModule_ProvideMyRepositoryFactory(Provider<EcoTrailAPI> apiProvider,
      Provider<Application> appProvider) {
    this.apiProvider = apiProvider;
    this.appProvider = appProvider;
  }

  @Override
  public EcoTrailRepository get() {
    return provideMyRepository(apiProvider.get(), appProvider.get());
  }

  public static AppModule_ProvideMyRepositoryFactory create(Provider<EcoTrailAPI> apiProvider,
      Provider<Application> appProvider) {
    return new AppModule_ProvideMyRepositoryFactory(apiProvider, appProvider);
  }

  /**
   * AppModule is a Kotlin object, so its single instance is called.
   */
  public static EcoTrailRepository provideMyRepository(EcoTrailAPI api, Application app) {
    // A null from the module throws here, at injection time, instead of leaving a null repository
    // for later callers.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideMyRepository(api, app));
  }
}

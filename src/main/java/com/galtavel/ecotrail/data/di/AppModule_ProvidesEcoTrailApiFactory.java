package com.galtavel.ecotrail.data.di;

import com.galtavel.ecotrail.data.remote.EcoTrailAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands on to AppModule.providesEcoTrailApi(); the component wraps it in its singleton scope.
 */
public final class AppModule_ProvidesEcoTrailApiFactory implements Factory<EcoTrailAPI> {
  @Override
  public EcoTrailAPI get() {
    return providesEcoTrailApi();
  }

  public static AppModule_ProvidesEcoTrailApiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * AppModule is a Kotlin object, so its single instance is called.
   */
  public static EcoTrailAPI providesEcoTrailApi() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesEcoTrailApi());
  }

  private static final class InstanceHolder {
    private static final AppModule_ProvidesEcoTrailApiFactory INSTANCE = new AppModule_ProvidesEcoTrailApiFactory();
  }
}

/*
 * Offers KeyModule.provide() as a Dagger Factory of Boolean; both get() and the static provide()
 * forward to the module.
 */
package com.galtavel.ecotrail.presentation.modules.ebrochore.viewModel;

import dagger.internal.Factory;

public final class EbrochureViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EbrochureViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EbrochureViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the JVM initialises this class once, when create() first reads INSTANCE, so
   * every create() returns the same factory.
   */
  private static final class InstanceHolder {
    private static final EbrochureViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EbrochureViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

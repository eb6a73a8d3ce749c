/*
 * Presents KnowAboutKioskViewModel_HiltModules.KeyModule.provide() as a Dagger Factory of Boolean,
 * with get() and the static provide() both forwarding to the module.
 */
package com.galtavel.ecotrail.presentation.modules.ethno_botanic_kiosk.viewModel;

import dagger.internal.Factory;

public final class KnowAboutKioskViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static KnowAboutKioskViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return KnowAboutKioskViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the JVM initialises this class once, at the first create(), so every call gets
   * the same factory.
   */
  private static final class InstanceHolder {
    private static final KnowAboutKioskViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new KnowAboutKioskViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

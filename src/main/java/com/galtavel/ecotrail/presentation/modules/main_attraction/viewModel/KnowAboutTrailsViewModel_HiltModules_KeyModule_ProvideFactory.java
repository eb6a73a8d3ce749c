/*
 * Exposes KnowAboutTrailsViewModel_HiltModules.KeyModule.provide as a Factory<Boolean>. create()
 * returns a single shared instance, and get() boxes the static result.
 */
package com.galtavel.ecotrail.presentation.modules.main_attraction.viewModel;

import dagger.internal.Factory;

public final class KnowAboutTrailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static KnowAboutTrailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return KnowAboutTrailsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays building INSTANCE until create() first uses it, and the JVM's class
   * initialization runs that step once.
   */
  private static final class InstanceHolder {
    private static final KnowAboutTrailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new KnowAboutTrailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

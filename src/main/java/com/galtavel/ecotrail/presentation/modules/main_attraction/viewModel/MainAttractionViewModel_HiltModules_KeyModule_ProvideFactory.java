/*
 * Wraps MainAttractionViewModel_HiltModules.KeyModule.provide as a Dagger Factory<Boolean>. get()
 * boxes the static result, and create() returns one shared instance.
 */
package com.galtavel.ecotrail.presentation.modules.main_attraction.viewModel;

import dagger.internal.Factory;

public final class MainAttractionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MainAttractionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MainAttractionViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM creates INSTANCE once, on the first create() call that loads this holder.
   */
  private static final class InstanceHolder {
    private static final MainAttractionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MainAttractionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Wraps HomeTrailsViewModel_HiltModules.KeyModule.provide() in a Dagger Factory<Boolean>. create()
 * returns one shared object, held lazily by InstanceHolder.
 */
package com.galtavel.ecotrail.presentation.modules.home.viewModel;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HomeTrailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HomeTrailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HomeTrailsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The instance has no state, so a single shared one serves every caller; the holder class
     * defers its creation until create() first runs.
     */
    private static final HomeTrailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeTrailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Makes KeyModule.provide() available as a Dagger Factory<Boolean>. create() hands back a single
 * instance that InstanceHolder builds on first use.
 */
package com.galtavel.ecotrail.presentation.modules.home.viewModel;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HomeLikeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HomeLikeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // The static form lets callers get the value without a factory instance; it delegates straight
  // to the module method.
  public static boolean provide() {
    return HomeLikeViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final HomeLikeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeLikeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

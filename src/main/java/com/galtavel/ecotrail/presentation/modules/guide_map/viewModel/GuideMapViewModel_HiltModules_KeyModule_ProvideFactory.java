/*
 * Wraps KeyModule.provide() as a Dagger Factory of Boolean. The instance is shared through
 * InstanceHolder, so create() always returns the same object.
 */
package com.galtavel.ecotrail.presentation.modules.guide_map.viewModel;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GuideMapViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static GuideMapViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return GuideMapViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The holder class initializes on first access from create(), which gives lazy, thread-safe
     * setup under JVM class-loading rules.
     */
    private static final GuideMapViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GuideMapViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Exposes the KeyModule marker value through Dagger's Factory interface. Both get and provide
 * return whatever ActivitiesTodoViewModel_HiltModules.KeyModule.provide returns, which is true.
 */
package com.galtavel.ecotrail.presentation.modules.activites_todo.viewModel;

import dagger.internal.Factory;

public final class ActivitiesTodoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ActivitiesTodoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ActivitiesTodoViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is not initialised until create first reads INSTANCE, so the single shared
   * factory is built lazily.
   */
  private static final class InstanceHolder {
    private static final ActivitiesTodoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ActivitiesTodoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Adapts KeyModule.provide into a Dagger Factory<Boolean>: get() boxes the result of the static
 * provide(), and create() hands out one shared instance.
 */
package com.galtavel.ecotrail.presentation.modules.login_form.viewModel;

import dagger.internal.Factory;

public final class ValidateUserViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ValidateUserViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ValidateUserViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM builds INSTANCE once, when create() first loads this nested holder class.
   */
  private static final class InstanceHolder {
    private static final ValidateUserViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ValidateUserViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

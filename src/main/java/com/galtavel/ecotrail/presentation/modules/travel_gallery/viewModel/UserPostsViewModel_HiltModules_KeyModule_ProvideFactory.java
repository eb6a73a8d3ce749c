/*
 * Wraps KeyModule.provide as a Factory<Boolean>. create hands out one shared instance from a
 * nested holder class, which the JVM initializes only on first use, without explicit locking.
 */
package com.galtavel.ecotrail.presentation.modules.travel_gallery.viewModel;

import dagger.internal.Factory;

public final class UserPostsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive true into a Boolean.
    return provide();
  }

  public static UserPostsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UserPostsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final UserPostsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserPostsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Registers ValidateUserViewModel with Hilt's ViewModel maps through two Dagger modules keyed by
 * the same class. KeyModule puts the class into the key set, and BindsModule maps that key to the
 * ViewModel instance.
 */
package com.galtavel.ecotrail.presentation.modules.login_form.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ValidateUserViewModel_HiltModules {
  private ValidateUserViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ValidateUserViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is a constant; the class key is what this entry adds to the set.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ValidateUserViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ValidateUserViewModel vm);
  }
}

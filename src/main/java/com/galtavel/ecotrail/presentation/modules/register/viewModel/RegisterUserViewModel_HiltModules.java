/*
 * Adds RegisterUserViewModel to Hilt's view model lookup through two modules that share one lazy
 * class key. KeyModule puts the class into the key set, and BindsModule maps the same key to the
 * instance, typed as ViewModel.
 */
package com.galtavel.ecotrail.presentation.modules.register.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RegisterUserViewModel_HiltModules {
  private RegisterUserViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RegisterUserViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // This is a constant true; only the presence of the keyed entry carries meaning.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RegisterUserViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(RegisterUserViewModel vm);
  }
}

/*
 * Adds KnowAboutTrailsViewModel to Hilt's ViewModel maps with two Dagger modules that share one
 * class key. KeyModule contributes the key to the key set, and BindsModule binds the ViewModel
 * under that key.
 */
package com.galtavel.ecotrail.presentation.modules.main_attraction.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class KnowAboutTrailsViewModel_HiltModules {
  private KnowAboutTrailsViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(KnowAboutTrailsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The constant true only fills the map entry; the class key carries the registration.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(KnowAboutTrailsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(KnowAboutTrailsViewModel vm);
  }
}

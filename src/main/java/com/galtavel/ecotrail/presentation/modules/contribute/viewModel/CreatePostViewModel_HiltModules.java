package com.galtavel.ecotrail.presentation.modules.contribute.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Only holds the two nested modules; the private constructor keeps it from being instantiated.
 */
public final class CreatePostViewModel_HiltModules {
  private CreatePostViewModel_HiltModules() {
  }

  /**
   * This module provides the class key of the ViewModel in a multibinding map
   */
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CreatePostViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Marker value; only the map key matters.
      return true;
    }
  }

  /**
   * This module creates the actual multibinding entry to your ViewModel in a multibinding map
   */
  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key must match KeyModule's LazyClassKey, or the two map entries stop referring to the
     * same ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(CreatePostViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CreatePostViewModel vm);
  }
}

package com.galtavel.ecotrail.presentation.modules.activites_todo.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Only holds the two nested modules; the private constructor blocks instantiation.
 */
public final class ActivitiesTodoViewModel_HiltModules {
  private ActivitiesTodoViewModel_HiltModules() {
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
    @LazyClassKey(ActivitiesTodoViewModel.class)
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
     * Uses the same class key as KeyModule.provide, so the key entry and the ViewModel entry
     * describe one ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ActivitiesTodoViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ActivitiesTodoViewModel vm);
  }
}

/*
 * Pairs a KeyModule and a BindsModule for UserPostsViewModel under one lazy class key. Together
 * they tell Hilt that the class exists and how to obtain it as a ViewModel.
 */
package com.galtavel.ecotrail.presentation.modules.travel_gallery.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class UserPostsViewModel_HiltModules {
  private UserPostsViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(UserPostsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // This is always true; the entry's key is what records UserPostsViewModel.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(UserPostsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(UserPostsViewModel vm);
  }
}

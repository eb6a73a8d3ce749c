/*
 * Registers HomeBannerViewModel with Hilt. KeyModule places its class key in the key set with a
 * true value, and BindsModule binds the injected instance under that same key as a ViewModel.
 */
package com.galtavel.ecotrail.presentation.modules.home.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class HomeBannerViewModel_HiltModules {
  private HomeBannerViewModel_HiltModules() {}

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(HomeBannerViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * Both modules use the same LazyClassKey, so the key set and the instance map line up.
     */
    @Binds
    @IntoMap
    @LazyClassKey(HomeBannerViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(HomeBannerViewModel vm);
  }
}

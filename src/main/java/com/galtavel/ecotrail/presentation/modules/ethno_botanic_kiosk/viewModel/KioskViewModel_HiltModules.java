/*
 * Adds KioskViewModel to Hilt's view model multibindings: BindsModule binds the concrete class as
 * a ViewModel under a lazy class key, and KeyModule contributes that same key, paired with true,
 * to the key set.
 */
package com.galtavel.ecotrail.presentation.modules.ethno_botanic_kiosk.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class KioskViewModel_HiltModules {
  /**
   * Private constructor: this class only holds the nested modules and is not meant to be created.
   */
  private KioskViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * No body is needed; Dagger builds the map entry from its binding for KioskViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(KioskViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(KioskViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(KioskViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}

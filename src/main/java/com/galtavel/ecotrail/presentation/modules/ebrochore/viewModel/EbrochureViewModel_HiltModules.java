/*
 * Registers EbrochureViewModel in Hilt's view model multibindings: BindsModule maps its lazy class
 * key to the view model as a ViewModel, and KeyModule adds the same key, valued true, to the key
 * set.
 */
package com.galtavel.ecotrail.presentation.modules.ebrochore.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class EbrochureViewModel_HiltModules {
  /**
   * The private constructor stops outside code from instantiating this class, which only holds the
   * two nested modules.
   */
  private EbrochureViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract with no body; Dagger fills this map entry from its own binding for
     * EbrochureViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(EbrochureViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(EbrochureViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(EbrochureViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}

/*
 * Lists PDFViewViewModel in Hilt's ViewModel maps with two Dagger modules sharing one class key.
 * KeyModule adds the key to the key set, and BindsModule maps it to the ViewModel instance.
 */
package com.galtavel.ecotrail.presentation.modules.pdf.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PDFViewViewModel_HiltModules {
  private PDFViewViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PDFViewViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The returned true is a constant; the class key is the part this entry supplies.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PDFViewViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PDFViewViewModel vm);
  }
}

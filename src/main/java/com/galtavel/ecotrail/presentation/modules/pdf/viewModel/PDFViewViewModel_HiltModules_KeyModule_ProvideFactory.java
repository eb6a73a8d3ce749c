/*
 * Turns PDFViewViewModel_HiltModules.KeyModule.provide into a Factory<Boolean>. get() boxes its
 * result, and create() returns one shared instance.
 */
package com.galtavel.ecotrail.presentation.modules.pdf.viewModel;

import dagger.internal.Factory;

public final class PDFViewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PDFViewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PDFViewViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built once, lazily, when create() first loads this holder class.
   */
  private static final class InstanceHolder {
    private static final PDFViewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PDFViewViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

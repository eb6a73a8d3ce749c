/*
 * Supplies PDFViewViewModel objects to Dagger from three providers: the download use case,
 * SavedStateHandle and Context. Each get() reads all three and passes them, in the constructor's
 * order, to newInstance. create() builds the factory the same way as the constructor, and
 * newInstance can be called directly when the three values are already at hand.
 */
package com.galtavel.ecotrail.presentation.modules.pdf.viewModel;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.galtavel.ecotrail.data.domain.use_case.download_files.DownloadFilesUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PDFViewViewModel_Factory implements Factory<PDFViewViewModel> {
  private final Provider<DownloadFilesUseCase> downloadFilesUseCaseProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Context> contextProvider;

  public PDFViewViewModel_Factory(
      Provider<DownloadFilesUseCase> downloadFilesUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<Context> contextProvider) {
    this.downloadFilesUseCaseProvider = downloadFilesUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PDFViewViewModel get() {
    // All three providers are read on every call, in use case, handle, context order, and no value
    // is kept between calls.
    return newInstance(downloadFilesUseCaseProvider.get(), savedStateHandleProvider.get(), contextProvider.get());
  }

  public static PDFViewViewModel_Factory create(
      Provider<DownloadFilesUseCase> downloadFilesUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<Context> contextProvider) {
    return new PDFViewViewModel_Factory(downloadFilesUseCaseProvider, savedStateHandleProvider, contextProvider);
  }

  public static PDFViewViewModel newInstance(DownloadFilesUseCase downloadFilesUseCase,
      SavedStateHandle savedStateHandle, Context context) {
    return new PDFViewViewModel(downloadFilesUseCase, savedStateHandle, context);
  }
}

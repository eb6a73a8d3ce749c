/*
 * Supplies HomeLikeViewModel to Dagger from four Providers: two banner-like use cases, a file
 * download use case and an Android Context. get() resolves each provider anew and passes the
 * results to newInstance in constructor order. A change to the view model's constructor therefore
 * has to be mirrored here in the fields, the constructor, create() and newInstance.
 */
package com.galtavel.ecotrail.presentation.modules.home.viewModel;

import android.content.Context;

import com.galtavel.ecotrail.data.domain.use_case.banner_like.GetLikeBannerUseCase;
import com.galtavel.ecotrail.data.domain.use_case.banner_like.LikeBannerUseCase;
import com.galtavel.ecotrail.data.domain.use_case.download_files.DownloadFilesUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HomeLikeViewModel_Factory implements Factory<HomeLikeViewModel> {
  private final Provider<GetLikeBannerUseCase> getLikeBannerUseCaseProvider;

  // Feeds the LikeBannerUseCase, which is the second argument to the view model constructor.
  private final Provider<LikeBannerUseCase> createLikeBannerUseCaseProvider;

  private final Provider<DownloadFilesUseCase> downloadFilesUseCaseProvider;

  // Context is resolved on every get(), so each view model receives whatever the graph binds for
  // Context at that point.
  private final Provider<Context> contextProvider;

  public HomeLikeViewModel_Factory(Provider<GetLikeBannerUseCase> getLikeBannerUseCaseProvider,
      Provider<LikeBannerUseCase> createLikeBannerUseCaseProvider,
      Provider<DownloadFilesUseCase> downloadFilesUseCaseProvider,
      Provider<Context> contextProvider) {
    this.getLikeBannerUseCaseProvider = getLikeBannerUseCaseProvider;
    this.createLikeBannerUseCaseProvider = createLikeBannerUseCaseProvider;
    this.downloadFilesUseCaseProvider = downloadFilesUseCaseProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public HomeLikeViewModel get() {
    // Each provider is called once per get(), in argument order, so every new view model gets its
    // own lookups.
    return newInstance(getLikeBannerUseCaseProvider.get(), createLikeBannerUseCaseProvider.get(), downloadFilesUseCaseProvider.get(), contextProvider.get());
  }

  public static HomeLikeViewModel_Factory create(
      Provider<GetLikeBannerUseCase> getLikeBannerUseCaseProvider,
      Provider<LikeBannerUseCase> createLikeBannerUseCaseProvider,
      Provider<DownloadFilesUseCase> downloadFilesUseCaseProvider,
      Provider<Context> contextProvider) {
    return new HomeLikeViewModel_Factory(getLikeBannerUseCaseProvider, createLikeBannerUseCaseProvider, downloadFilesUseCaseProvider, contextProvider);
  }

  public static HomeLikeViewModel newInstance(GetLikeBannerUseCase getLikeBannerUseCase,
      LikeBannerUseCase createLikeBannerUseCase, DownloadFilesUseCase downloadFilesUseCase,
      Context context) {
    return new HomeLikeViewModel(getLikeBannerUseCase, createLikeBannerUseCase, downloadFilesUseCase, context);
  }
}

/*
 * Builds CreatePostViewModel instances for Dagger from two providers, one for CreatePostUseCase
 * and one for the Application. Each get resolves both and passes them to the constructor, with the
 * use case first and the application second.
 */
package com.galtavel.ecotrail.presentation.modules.contribute.viewModel;

import android.app.Application;

import com.galtavel.ecotrail.data.domain.use_case.create_post.CreatePostUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreatePostViewModel_Factory implements Factory<CreatePostViewModel> {
  private final Provider<CreatePostUseCase> createPostUseCaseProvider;

  /**
   * Supplies the Application that the view model receives as its context.
   */
  private final Provider<Application> contextProvider;

  public CreatePostViewModel_Factory(Provider<CreatePostUseCase> createPostUseCaseProvider,
      Provider<Application> contextProvider) {
    this.createPostUseCaseProvider = createPostUseCaseProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CreatePostViewModel get() {
    // Both providers are resolved on every call, so each view model gets whatever instances they
    // return at that moment.
    return newInstance(createPostUseCaseProvider.get(), contextProvider.get());
  }

  public static CreatePostViewModel_Factory create(
      Provider<CreatePostUseCase> createPostUseCaseProvider,
      Provider<Application> contextProvider) {
    return new CreatePostViewModel_Factory(createPostUseCaseProvider, contextProvider);
  }

  public static CreatePostViewModel newInstance(CreatePostUseCase createPostUseCase,
      Application context) {
    return new CreatePostViewModel(createPostUseCase, context);
  }
}

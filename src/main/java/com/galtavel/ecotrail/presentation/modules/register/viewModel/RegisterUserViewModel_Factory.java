/*
 * Creates RegisterUserViewModel instances from three providers. The constructor or create stores
 * the providers, and each get call asks every provider for a value and hands all three to
 * newInstance, which runs the view model constructor. Nothing is cached here, so two get calls
 * always yield two distinct view models, though their dependencies may be shared if a provider
 * returns the same object.
 */
package com.galtavel.ecotrail.presentation.modules.register.viewModel;

import android.app.Application;

import com.galtavel.ecotrail.data.domain.use_case.register_user.RegisterUserUseCase;
import com.galtavel.ecotrail.data.domain.use_case.update_profile_img.UpdateUserProfileImgUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterUserViewModel_Factory implements Factory<RegisterUserViewModel> {
  private final Provider<RegisterUserUseCase> registerUserUseCaseProvider;

  private final Provider<UpdateUserProfileImgUseCase> updateUserProfileImgUseCaseProvider;

  /**
   * Supplies the Application that is passed as the view model's context argument.
   */
  private final Provider<Application> contextProvider;

  public RegisterUserViewModel_Factory(
      Provider<RegisterUserUseCase> registerUserUseCaseProvider,
      Provider<UpdateUserProfileImgUseCase> updateUserProfileImgUseCaseProvider,
      Provider<Application> contextProvider) {
    this.registerUserUseCaseProvider = registerUserUseCaseProvider;
    this.updateUserProfileImgUseCaseProvider = updateUserProfileImgUseCaseProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public RegisterUserViewModel get() {
    // Providers are queried in constructor-argument order: the register use case, then the profile
    // image use case, then the Application.
    return newInstance(registerUserUseCaseProvider.get(), updateUserProfileImgUseCaseProvider.get(), contextProvider.get());
  }

  public static RegisterUserViewModel_Factory create(
      Provider<RegisterUserUseCase> registerUserUseCaseProvider,
      Provider<UpdateUserProfileImgUseCase> updateUserProfileImgUseCaseProvider,
      Provider<Application> contextProvider) {
    return new RegisterUserViewModel_Factory(registerUserUseCaseProvider, updateUserProfileImgUseCaseProvider, contextProvider);
  }

  /**
   * Static and free of providers, for callers that already hold the three dependencies.
   */
  public static RegisterUserViewModel newInstance(RegisterUserUseCase registerUserUseCase,
      UpdateUserProfileImgUseCase updateUserProfileImgUseCase, Application context) {
    return new RegisterUserViewModel(registerUserUseCase, updateUserProfileImgUseCase, context);
  }
}

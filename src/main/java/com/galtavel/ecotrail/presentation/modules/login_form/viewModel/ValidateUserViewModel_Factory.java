/*
 * Supplies ValidateUserViewModel objects to Dagger. It keeps one provider for the use case and one
 * for the Application, and each get() reads both and hands them to newInstance, which calls the
 * ViewModel constructor.
 */
package com.galtavel.ecotrail.presentation.modules.login_form.viewModel;

import android.app.Application;

import com.galtavel.ecotrail.data.domain.use_case.validate_user.ValidateUserUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ValidateUserViewModel_Factory implements Factory<ValidateUserViewModel> {
  private final Provider<ValidateUserUseCase> validateUserUseCaseProvider;

  private final Provider<Application> contextProvider;

  public ValidateUserViewModel_Factory(Provider<ValidateUserUseCase> validateUserUseCaseProvider,
      Provider<Application> contextProvider) {
    this.validateUserUseCaseProvider = validateUserUseCaseProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ValidateUserViewModel get() {
    // Both providers are read on each call rather than once at construction, so every ViewModel
    // receives whatever they yield at that moment.
    return newInstance(validateUserUseCaseProvider.get(), contextProvider.get());
  }

  public static ValidateUserViewModel_Factory create(
      Provider<ValidateUserUseCase> validateUserUseCaseProvider,
      Provider<Application> contextProvider) {
    return new ValidateUserViewModel_Factory(validateUserUseCaseProvider, contextProvider);
  }

  public static ValidateUserViewModel newInstance(ValidateUserUseCase validateUserUseCase,
      Application context) {
    return new ValidateUserViewModel(validateUserUseCase, context);
  }
}

/*
 * Supplies MainAttractionViewModel objects to Dagger from a single provider of
 * GetMainAttractionUserCase. get() reads that provider and passes the result to newInstance, which
 * calls the constructor. create() is a static alternative to the constructor.
 */
package com.galtavel.ecotrail.presentation.modules.main_attraction.viewModel;

import com.galtavel.ecotrail.data.domain.use_case.main_attraction.GetMainAttractionUserCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainAttractionViewModel_Factory implements Factory<MainAttractionViewModel> {
  private final Provider<GetMainAttractionUserCase> getMainAttractionUserCaseProvider;

  public MainAttractionViewModel_Factory(
      Provider<GetMainAttractionUserCase> getMainAttractionUserCaseProvider) {
    this.getMainAttractionUserCaseProvider = getMainAttractionUserCaseProvider;
  }

  @Override
  public MainAttractionViewModel get() {
    // The provider is read on each call, so building two ViewModels asks it twice rather than
    // reusing one stored use case.
    return newInstance(getMainAttractionUserCaseProvider.get());
  }

  public static MainAttractionViewModel_Factory create(
      Provider<GetMainAttractionUserCase> getMainAttractionUserCaseProvider) {
    return new MainAttractionViewModel_Factory(getMainAttractionUserCaseProvider);
  }

  public static MainAttractionViewModel newInstance(
      GetMainAttractionUserCase getMainAttractionUserCase) {
    return new MainAttractionViewModel(getMainAttractionUserCase);
  }
}

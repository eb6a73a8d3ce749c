/*
 * Declares the app's dependency component tree as nested types. SingletonC is the only @Component
 * and the rest are subcomponents, each reached through a builder module that lists it in
 * subcomponents and binds its Builder to the matching Hilt builder interface. SingletonC parents
 * ActivityRetainedC and ServiceC, ActivityRetainedC parents ActivityC and ViewModelC, ActivityC
 * parents FragmentC and ViewC, and FragmentC parents ViewWithFragmentC. Each view model's
 * KeyModule sits in ActivityRetainedC and its BindsModule in ViewModelC. Components expose
 * themselves to Hilt's runtime managers through the entry-point interfaces they implement.
 */
package com.galtavel.ecotrail.utils;

import com.galtavel.ecotrail.MainActivityViewModel_HiltModules;
import com.galtavel.ecotrail.data.di.AppModule;
import com.galtavel.ecotrail.presentation.MainActivity2_GeneratedInjector;
import com.galtavel.ecotrail.presentation.modules.activites_todo.viewModel.ActivitiesTodoViewModel_HiltModules;
import com.galtavel.ecotrail.presentation.modules.contribute.viewModel.CreatePostViewModel_HiltModules;
import com.galtavel.ecotrail.presentation.modules.ebrochore.viewModel.EbrochureViewModel_HiltModules;
import com.galtavel.ecotrail.presentation.modules.ethno_botanic_kiosk.viewModel.KioskViewModel_HiltModules;
import com.galtavel.ecotrail.presentation.modules.ethno_botanic_kiosk.viewModel.KnowAboutKioskItemsViewModel_HiltModules;
import com.galtavel.ecotrail.presentation.modules.ethno_botanic_kiosk.viewModel.KnowAboutKioskViewModel_HiltModules;
import com.galtavel.ecotrail.presentation.modules.guide_map.viewModel.GuideMapViewModel_HiltModules;
import com.galtavel.ecotrail.presentation.modules.home.viewModel.HomeBannerViewModel_HiltModules;
import com.galtavel.ecotrail.presentation.modules.home.viewModel.HomeLikeViewModel_HiltModules;
import com.galtavel.ecotrail.presentation.modules.home.viewModel.HomeTrailsViewModel_HiltModules;
import com.galtavel.ecotrail.presentation.modules.home.viewModel.HomeVideoViewModel_HiltModules;
import com.galtavel.ecotrail.presentation.modules.login_form.viewModel.ValidateUserViewModel_HiltModules;
import com.galtavel.ecotrail.presentation.modules.main_attraction.viewModel.KnowAboutTrailsViewModel_HiltModules;
import com.galtavel.ecotrail.presentation.modules.main_attraction.viewModel.MainAttractionViewModel_HiltModules;
import com.galtavel.ecotrail.presentation.modules.pdf.viewModel.PDFViewViewModel_HiltModules;
import com.galtavel.ecotrail.presentation.modules.register.viewModel.RegisterUserViewModel_HiltModules;
import com.galtavel.ecotrail.presentation.modules.splash.viewModel.SplashViewModel_HiltModules;
import com.galtavel.ecotrail.presentation.modules.travel_gallery.viewModel.UserPostsViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

public final class MyApplication_HiltComponents {
  /**
   * The class is never instantiated; the outer class only groups the nested modules and
   * components.
   */
  private MyApplication_HiltComponents() {
  }

  @dagger.Module(
      subcomponents = MyApplication_HiltComponents.ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * An alias with no code of its own: requests for the Hilt builder type resolve to this
     * subcomponent's own Builder.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(
        MyApplication_HiltComponents.ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so activity components are children of the retained component
   * and can see its bindings.
   */
  @dagger.Module(
      subcomponents = MyApplication_HiltComponents.ActivityC.class
  )
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(MyApplication_HiltComponents.ActivityC.Builder builder);
  }

  /**
   * Also installed in ActivityRetainedC rather than ActivityC. View model components are therefore
   * siblings of ActivityC and cannot reach activity-level bindings.
   */
  @dagger.Module(
      subcomponents = MyApplication_HiltComponents.ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(MyApplication_HiltComponents.ViewModelC.Builder builder);
  }

  /**
   * Installed in SingletonC. Service components sit directly under the root, with no activity
   * among their ancestors.
   */
  @dagger.Module(
      subcomponents = MyApplication_HiltComponents.ServiceC.class
  )
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(MyApplication_HiltComponents.ServiceC.Builder builder);
  }

  /**
   * Installed in ActivityC. Plain view components see activity bindings but none from any
   * fragment.
   */
  @dagger.Module(
      subcomponents = MyApplication_HiltComponents.ViewC.class
  )
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(MyApplication_HiltComponents.ViewC.Builder builder);
  }

  /**
   * Installed in ActivityC, which nests fragment components under the activity component.
   */
  @dagger.Module(
      subcomponents = MyApplication_HiltComponents.FragmentC.class
  )
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(MyApplication_HiltComponents.FragmentC.Builder builder);
  }

  /**
   * Installed in FragmentC. A view-with-fragment component can therefore resolve fragment,
   * activity, retained and singleton bindings.
   */
  @dagger.Module(
      subcomponents = MyApplication_HiltComponents.ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(
        MyApplication_HiltComponents.ViewWithFragmentC.Builder builder);
  }

  /**
   * This component has no modules; everything it resolves comes from FragmentC and the components
   * above it.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Besides installing the ViewWithFragmentC builder module, it implements two entry points. One
   * is the fragment entry point for default view model factories. The other is the
   * ViewComponentManager builder entry point, used to create ViewWithFragmentC for views inside a
   * fragment.
   */
  @Subcomponent(
      modules = MyApplication_HiltComponents.ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * This component has no modules; it relies entirely on bindings from ActivityC and above.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Installs HiltViewModelFactory's ViewModelModule plus one BindsModule per view model, nineteen
   * in all. Each BindsModule places its instance into a ViewModel map under a lazy class key, and
   * implementing ViewModelFactoriesEntryPoint lets that map be read from outside the component.
   * The nineteen classes match the KeyModules listed in ActivityRetainedC one for one, so when
   * adding a view model, keep the two lists in step.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          ActivitiesTodoViewModel_HiltModules.BindsModule.class,
          CreatePostViewModel_HiltModules.BindsModule.class,
          EbrochureViewModel_HiltModules.BindsModule.class,
          GuideMapViewModel_HiltModules.BindsModule.class,
          HomeBannerViewModel_HiltModules.BindsModule.class,
          HomeLikeViewModel_HiltModules.BindsModule.class,
          HomeTrailsViewModel_HiltModules.BindsModule.class,
          HomeVideoViewModel_HiltModules.BindsModule.class,
          KioskViewModel_HiltModules.BindsModule.class,
          KnowAboutKioskItemsViewModel_HiltModules.BindsModule.class,
          KnowAboutKioskViewModel_HiltModules.BindsModule.class,
          KnowAboutTrailsViewModel_HiltModules.BindsModule.class,
          MainActivityViewModel_HiltModules.BindsModule.class,
          MainAttractionViewModel_HiltModules.BindsModule.class,
          PDFViewViewModel_HiltModules.BindsModule.class,
          RegisterUserViewModel_HiltModules.BindsModule.class,
          SplashViewModel_HiltModules.BindsModule.class,
          UserPostsViewModel_HiltModules.BindsModule.class,
          ValidateUserViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // ViewModelCBuilderModule exposes this Builder as ViewModelComponentBuilder.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Implements MainActivity2_GeneratedInjector, so this component carries that injector's methods.
   * It also installs the ViewC and FragmentC builder modules and implements the Fragment and View
   * component-manager entry points through which those children are built.
   */
  @Subcomponent(
      modules = {
          MyApplication_HiltComponents.ViewCBuilderModule.class,
          MyApplication_HiltComponents.FragmentCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements MainActivity2_GeneratedInjector, ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          MyApplication_HiltComponents.ActivityCBuilderModule.class,
          MyApplication_HiltComponents.ViewModelCBuilderModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          ActivitiesTodoViewModel_HiltModules.KeyModule.class,
          CreatePostViewModel_HiltModules.KeyModule.class,
          EbrochureViewModel_HiltModules.KeyModule.class,
          GuideMapViewModel_HiltModules.KeyModule.class,
          HomeBannerViewModel_HiltModules.KeyModule.class,
          HomeLikeViewModel_HiltModules.KeyModule.class,
          HomeTrailsViewModel_HiltModules.KeyModule.class,
          HomeVideoViewModel_HiltModules.KeyModule.class,
          KioskViewModel_HiltModules.KeyModule.class,
          KnowAboutKioskItemsViewModel_HiltModules.KeyModule.class,
          KnowAboutKioskViewModel_HiltModules.KeyModule.class,
          KnowAboutTrailsViewModel_HiltModules.KeyModule.class,
          MainActivityViewModel_HiltModules.KeyModule.class,
          MainAttractionViewModel_HiltModules.KeyModule.class,
          PDFViewViewModel_HiltModules.KeyModule.class,
          RegisterUserViewModel_HiltModules.KeyModule.class,
          SplashViewModel_HiltModules.KeyModule.class,
          UserPostsViewModel_HiltModules.KeyModule.class,
          ValidateUserViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // ActivityRetainedCBuilderModule exposes this Builder as ActivityRetainedComponentBuilder.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * This component has no modules; it uses only SingletonC's bindings.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          MyApplication_HiltComponents.ActivityRetainedCBuilderModule.class,
          MyApplication_HiltComponents.ServiceCBuilderModule.class,
          AppModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements MyApplication_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent,
      GeneratedComponent {
  }
}

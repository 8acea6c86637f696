/*
 * Wires the app's Dagger component tree for Hilt: SingletonC is the root @Component, and every
 * other nested class is a @Subcomponent placed beneath it. Each small interface module names one
 * child through its subcomponents attribute and binds that child's Builder to the matching Hilt
 * builder type. That lets Hilt's managers ask a parent for, say, an ActivityComponentBuilder
 * without naming ActivityC. SingletonC sits over ActivityRetainedC and ServiceC, ActivityRetainedC
 * over ActivityC and ViewModelC, ActivityC over FragmentC and ViewC, and FragmentC over
 * ViewWithFragmentC. A child sees all its ancestors' bindings but none of its siblings'.
 */
package com.prinonex.ip_smd.application;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import com.prinonex.core.di.DatabaseModule;
import com.prinonex.core.di.NetworkModule;
import com.prinonex.core.di.RepositoryModule;
import com.prinonex.core.di.StorageModule;
import com.prinonex.ip_smd.activity.MainActivity_GeneratedInjector;
import com.prinonex.ip_smd.viewModel.MainActivityViewModel_HiltModules;
import com.prinonex.key.call.IncomingCallActivity_GeneratedInjector;
import com.prinonex.key.call.IncomingCallReceiver_GeneratedInjector;
import com.prinonex.key.call.IncomingCallViewModel_HiltModules;
import com.prinonex.key.nav.bottomBarNavigations.bottomBarViewModel.BottomBarViewModel_HiltModules;
import com.prinonex.key.nav.elementsNavigations.viewModels.KeysAndBroadcastTopBarViewModel_HiltModules;
import com.prinonex.key.pushService.PushService_GeneratedInjector;
import com.prinonex.key.service.CallNotificationWorker_HiltModule;
import com.prinonex.key.ui.awaCall.AwaCallActivity_GeneratedInjector;
import com.prinonex.key.ui.awaCall.viewmodel.AwaCallViewModel_HiltModules;
import com.prinonex.key.ui.broadcast.BroadcastViewModel_HiltModules;
import com.prinonex.key.ui.cache.viewmodel.CacheSettingsViewModel_HiltModules;
import com.prinonex.key.ui.detail.fragment.elements.screens.settingDevice.viewModels.SettingDeviceViewModel_HiltModules;
import com.prinonex.key.ui.detail.fragment.elements.screens.settingDevice.viewModels.SettingWiFiViewModel_HiltModules;
import com.prinonex.key.ui.detail.viewmodel.EditingAwaKeyViewModel_HiltModules;
import com.prinonex.key.ui.detail.viewmodel.IssuingChildAwaKeyViewModel_HiltModules;
import com.prinonex.key.ui.detail.viewmodel.KeyDetailViewModel_HiltModules;
import com.prinonex.key.ui.digitalIntercom.IntercomActivity_GeneratedInjector;
import com.prinonex.key.ui.digitalIntercom.viewmodel.DigitalIntercomViewModel_HiltModules;
import com.prinonex.key.ui.history.fragment.HistoryFragment_GeneratedInjector;
import com.prinonex.key.ui.history.viewmodel.HistoryViewModel_HiltModules;
import com.prinonex.key.ui.keyIssue.KeyIssueViewModel_HiltModules;
import com.prinonex.key.ui.lists.viewModels.BroadcastsListViewModel_HiltModules;
import com.prinonex.key.ui.lists.viewModels.KeyAndBroadcastViewModel_HiltModules;
import com.prinonex.key.ui.lists.viewModels.KeyListViewModel_HiltModules;
import com.prinonex.key.ui.lists.viewModels.SuccessfulOpenDoorViewModel_HiltModules;
import com.prinonex.key.ui.loadingUpdateKey.failedLoadingKey.FailedLoadingKeyViewModel_HiltModules;
import com.prinonex.key.ui.loadingUpdateKey.loadingKeys.LoadingKeysViewModel_HiltModules;
import com.prinonex.key.ui.loadingUpdateKey.successfulLoadingKey.SuccessfulLoadingKeysViewModel_HiltModules;
import com.prinonex.key.ui.logout.addresses.viewModel.AddressesViewModel_HiltModules;
import com.prinonex.key.ui.logout.issue.viewModel.GetMasterKeyByQrInfoViewModel_HiltModules;
import com.prinonex.key.ui.logout.issue.viewModel.GetMasterKeyByQrViewModel_HiltModules;
import com.prinonex.key.ui.logout.issue.viewModel.MasterKeySubscriptionViewModel_HiltModules;
import com.prinonex.key.ui.logout.viewmodel.LogoutViewModel_HiltModules;
import com.prinonex.key.ui.notifications.NotificationCenter_GeneratedInjector;
import com.prinonex.key.ui.notifications.viewmodel.NotificationCenterViewModel_HiltModules;
import com.prinonex.key.ui.photo.OpenPhotoActivity_GeneratedInjector;
import com.prinonex.key.ui.photo.fragment.PhotoFragment_GeneratedInjector;
import com.prinonex.key.ui.photo.viewmodel.PhotoViewModel_HiltModules;
import com.prinonex.key.ui.possibilities.viewmodel.PossibilitiesViewModel_HiltModules;
import com.prinonex.key.ui.scanner.viewmodel.ScannerViewModel_HiltModules;
import com.prinonex.key.ui.videoarchive.viewmodel.ArchiveViewModel_HiltModules;
import com.prinonex.login.ui.consentProcessing.ConsentProcessingViewModel_HiltModules;
import com.prinonex.login.ui.help.viewModel.TechnicalSupportViewModel_HiltModules;
import com.prinonex.login.ui.phone.viewmodel.EnterPhoneViewModel_HiltModules;
import com.prinonex.login.ui.pinCod.viewmodel.EnterPinCodeViewModel_HiltModules;
import com.prinonex.widget.ui.KeySelectionView_GeneratedInjector;
import com.prinonex.widget.ui.OpenDoorWidgetViewModel_HiltModules;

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

/**
 * A class containing Hilt components for the project.
 */

public final class MainApplication_HiltComponents {
  /**
   * Private and empty so the holder class is never instantiated; only its nested declarations
   * matter.
   */
  private MainApplication_HiltComponents() {
  }

  /**
   * Installed only in SingletonC, so ServiceC is a direct child of the root and service injection
   * can reach singleton bindings but nothing retained or activity-level.
   */
  @dagger.Module(subcomponents = ServiceC.class)
  interface ServiceCBuilderModule {
    /**
     * Satisfies requests for Hilt's ServiceComponentBuilder with ServiceC.Builder;
     * ServiceComponentManager reaches it through the ServiceComponentBuilderEntryPoint that
     * SingletonC implements.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Installed in ActivityC, which makes FragmentC a child of the activity component, so fragments
   * inherit activity, retained and singleton bindings.
   */
  @dagger.Module(subcomponents = FragmentC.class)
  interface FragmentCBuilderModule {
    /**
     * FragmentComponentManager obtains this builder through the FragmentComponentBuilderEntryPoint
     * that ActivityC implements.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Also installed in ActivityC, so ViewC sits beside FragmentC rather than under it: views
   * injected from it see activity bindings but no fragment bindings.
   */
  @dagger.Module(subcomponents = ViewC.class)
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed only in FragmentC, which is what lets a view hosted inside a fragment see that
   * fragment's bindings as well as the activity's.
   */
  @dagger.Module(subcomponents = ViewWithFragmentC.class)
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so each ActivityC built from this builder shares the one
   * retained component above it.
   */
  @dagger.Module(subcomponents = ActivityC.class)
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Also installed in ActivityRetainedC, making ViewModelC a sibling of ActivityC: view models can
   * use retained and singleton bindings but never anything bound only in ActivityC, such as the
   * Activity itself.
   */
  @dagger.Module(subcomponents = ViewModelC.class)
  interface ViewModelCBuilderModule {
    /**
     * ActivityC can see this binding because it is a child of ActivityRetainedC, and it implements
     * the HiltViewModelFactory creator entry point through which the factory reaches the
     * view-model builder.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in SingletonC; the retained-component manager reaches this builder through the entry
   * point SingletonC implements, so one ActivityRetainedC can outlive configuration changes of the
   * activity it serves.
   */
  @dagger.Module(subcomponents = ActivityRetainedC.class)
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Fragment-level component, child of ActivityC. Its two injector interfaces let HistoryFragment
   * and PhotoFragment be field-injected. FragmentEntryPoint gives fragments their default
   * view-model factory. The view-with-fragment builder entry point lets views inside a fragment
   * create a ViewWithFragmentC.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements HistoryFragment_GeneratedInjector,
      PhotoFragment_GeneratedInjector, FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * All seed and build methods come from FragmentComponentBuilder, so callers only ever deal
     * with the Hilt type.
     */
    @Subcomponent.Builder
    abstract interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Component for views created inside a fragment; it installs no modules and implements no
   * injector interface, so such views only receive inherited bindings.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Activity-level component under ActivityRetainedC. It injects seven classes through their
   * injector interfaces, including KeySelectionView, which is injected here rather than through
   * ViewC. The two wrapper modules supply activity bindings and default view-model factories. The
   * creator entry point gives HiltViewModelFactory its route to view-model keys and the ViewModelC
   * builder, while the fragment and view builder entry points let their managers create children.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      IncomingCallActivity_GeneratedInjector, AwaCallActivity_GeneratedInjector,
      IntercomActivity_GeneratedInjector, NotificationCenter_GeneratedInjector,
      OpenPhotoActivity_GeneratedInjector, KeySelectionView_GeneratedInjector, ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    // Activity seed and build methods come from ActivityComponentBuilder.
    @Subcomponent.Builder
    abstract interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Component for views attached directly to an activity; like ViewWithFragmentC it adds no
   * modules or injectors of its own.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends ViewComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          AddressesViewModel_HiltModules.KeyModule.class,
          ArchiveViewModel_HiltModules.KeyModule.class,
          AwaCallViewModel_HiltModules.KeyModule.class,
          BottomBarViewModel_HiltModules.KeyModule.class,
          BroadcastViewModel_HiltModules.KeyModule.class,
          BroadcastsListViewModel_HiltModules.KeyModule.class,
          CacheSettingsViewModel_HiltModules.KeyModule.class,
          ConsentProcessingViewModel_HiltModules.KeyModule.class,
          DigitalIntercomViewModel_HiltModules.KeyModule.class,
          EditingAwaKeyViewModel_HiltModules.KeyModule.class,
          EnterPhoneViewModel_HiltModules.KeyModule.class,
          EnterPinCodeViewModel_HiltModules.KeyModule.class,
          FailedLoadingKeyViewModel_HiltModules.KeyModule.class,
          GetMasterKeyByQrInfoViewModel_HiltModules.KeyModule.class,
          GetMasterKeyByQrViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          HistoryViewModel_HiltModules.KeyModule.class,
          IncomingCallViewModel_HiltModules.KeyModule.class,
          IssuingChildAwaKeyViewModel_HiltModules.KeyModule.class,
          KeyAndBroadcastViewModel_HiltModules.KeyModule.class,
          KeyDetailViewModel_HiltModules.KeyModule.class,
          KeyIssueViewModel_HiltModules.KeyModule.class,
          KeyListViewModel_HiltModules.KeyModule.class,
          KeysAndBroadcastTopBarViewModel_HiltModules.KeyModule.class,
          LoadingKeysViewModel_HiltModules.KeyModule.class,
          LogoutViewModel_HiltModules.KeyModule.class,
          MainActivityViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          MasterKeySubscriptionViewModel_HiltModules.KeyModule.class,
          NotificationCenterViewModel_HiltModules.KeyModule.class,
          OpenDoorWidgetViewModel_HiltModules.KeyModule.class,
          PhotoViewModel_HiltModules.KeyModule.class,
          PossibilitiesViewModel_HiltModules.KeyModule.class,
          ScannerViewModel_HiltModules.KeyModule.class,
          SettingDeviceViewModel_HiltModules.KeyModule.class,
          SettingWiFiViewModel_HiltModules.KeyModule.class,
          SuccessfulLoadingKeysViewModel_HiltModules.KeyModule.class,
          SuccessfulOpenDoorViewModel_HiltModules.KeyModule.class,
          TechnicalSupportViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Seed and build methods come from ActivityRetainedComponentBuilder, so the manager never
    // refers to ActivityRetainedC directly.
    @Subcomponent.Builder
    abstract interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Service component, child of SingletonC; it injects PushService and installs no modules, so
   * injected services draw only on singleton bindings and the service instance passed to the
   * builder.
   */
  @Subcomponent
  public abstract static class ServiceC implements PushService_GeneratedInjector,
      ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Per-view-model component, built for each view model HiltViewModelFactory creates. Each
   * BindsModule binds one view model into the map, keyed by class name, that the factory reads
   * through ViewModelFactoriesEntryPoint. The 37 entries match the KeyModule entries in
   * ActivityRetainedC one for one. Because this component is a child of ActivityRetainedC,
   * view-model constructors can take retained and singleton bindings.
   */
  @Subcomponent(
      modules = {
          AddressesViewModel_HiltModules.BindsModule.class,
          ArchiveViewModel_HiltModules.BindsModule.class,
          AwaCallViewModel_HiltModules.BindsModule.class,
          BottomBarViewModel_HiltModules.BindsModule.class,
          BroadcastViewModel_HiltModules.BindsModule.class,
          BroadcastsListViewModel_HiltModules.BindsModule.class,
          CacheSettingsViewModel_HiltModules.BindsModule.class,
          ConsentProcessingViewModel_HiltModules.BindsModule.class,
          DigitalIntercomViewModel_HiltModules.BindsModule.class,
          EditingAwaKeyViewModel_HiltModules.BindsModule.class,
          EnterPhoneViewModel_HiltModules.BindsModule.class,
          EnterPinCodeViewModel_HiltModules.BindsModule.class,
          FailedLoadingKeyViewModel_HiltModules.BindsModule.class,
          GetMasterKeyByQrInfoViewModel_HiltModules.BindsModule.class,
          GetMasterKeyByQrViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HistoryViewModel_HiltModules.BindsModule.class,
          IncomingCallViewModel_HiltModules.BindsModule.class,
          IssuingChildAwaKeyViewModel_HiltModules.BindsModule.class,
          KeyAndBroadcastViewModel_HiltModules.BindsModule.class,
          KeyDetailViewModel_HiltModules.BindsModule.class,
          KeyIssueViewModel_HiltModules.BindsModule.class,
          KeyListViewModel_HiltModules.BindsModule.class,
          KeysAndBroadcastTopBarViewModel_HiltModules.BindsModule.class,
          LoadingKeysViewModel_HiltModules.BindsModule.class,
          LogoutViewModel_HiltModules.BindsModule.class,
          MainActivityViewModel_HiltModules.BindsModule.class,
          MasterKeySubscriptionViewModel_HiltModules.BindsModule.class,
          NotificationCenterViewModel_HiltModules.BindsModule.class,
          OpenDoorWidgetViewModel_HiltModules.BindsModule.class,
          PhotoViewModel_HiltModules.BindsModule.class,
          PossibilitiesViewModel_HiltModules.BindsModule.class,
          ScannerViewModel_HiltModules.BindsModule.class,
          SettingDeviceViewModel_HiltModules.BindsModule.class,
          SettingWiFiViewModel_HiltModules.BindsModule.class,
          SuccessfulLoadingKeysViewModel_HiltModules.BindsModule.class,
          SuccessfulOpenDoorViewModel_HiltModules.BindsModule.class,
          TechnicalSupportViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Builder methods come from ViewModelComponentBuilder, and a fresh ViewModelC is built per
    // view model, so none is shared between two view models.
    @Subcomponent.Builder
    abstract interface Builder extends ViewModelComponentBuilder {
    }
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          CallNotificationWorker_HiltModule.class,
          DatabaseModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          NetworkModule.class,
          RepositoryModule.class,
          StorageModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements MainApplication_GeneratedInjector,
      IncomingCallReceiver_GeneratedInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent, GeneratedComponent {
  }
}

/*
 * Builds the app's whole dependency graph in Dagger/Hilt style. One application-wide
 * SingletonCImpl owns the cached database, HTTP clients, data sources and repositories. Child
 * components for retained activity state, activities, fragments, views, view models and services
 * are made on demand from it, and each child keeps references to its parents and reads their
 * providers directly. Objects cached in the singleton are therefore shared everywhere, while use
 * cases and most helpers are built anew on every request. SwitchingProvider classes create objects
 * lazily by dispatching on an int id, and view models are found by class-name strings. The graph
 * starts only through builder(), which needs an ApplicationContextModule before build() succeeds.
 */
package com.prinonex.ip_smd.application;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.prinonex.core.data.local.SharedPreferencesStorage;
import com.prinonex.core.data.local.dao.AccessDao;
import com.prinonex.core.data.local.dao.BluetoothDao;
import com.prinonex.core.data.local.dao.BroadcastDao;
import com.prinonex.core.data.local.dao.KeyDao;
import com.prinonex.core.data.local.dao.LogDao;
import com.prinonex.core.data.local.dao.NotificationDao;
import com.prinonex.core.data.local.dao.OptionDao;
import com.prinonex.core.data.local.dao.ParentKeyDao;
import com.prinonex.core.data.local.dao.PartnerDao;
import com.prinonex.core.data.local.db.AppDatabase;
import com.prinonex.core.data.local.source.LocalDataSource;
import com.prinonex.core.data.remote.Utils;
import com.prinonex.core.data.remote.api.L2Service;
import com.prinonex.core.data.remote.api.WebserviceLServers;
import com.prinonex.core.data.remote.api.WebserviceMDE;
import com.prinonex.core.data.remote.source.RemoteDataSourceLServers;
import com.prinonex.core.data.remote.source.RemoteDataSourceMDE;
import com.prinonex.core.data.repository.AddresseesRepositoryImpl;
import com.prinonex.core.data.repository.BroadcastRepositoryImpl;
import com.prinonex.core.data.repository.CallRepositoryImpl;
import com.prinonex.core.data.repository.DeviceSettingsRepositoryImpl;
import com.prinonex.core.data.repository.KeyAwaRepositoryImpl;
import com.prinonex.core.data.repository.KeyRepositoryImpl;
import com.prinonex.core.data.repository.LanguageRepositoryImpl;
import com.prinonex.core.data.repository.LoginRepositoryImpl;
import com.prinonex.core.data.repository.NotificationRepositoryImpl;
import com.prinonex.core.data.repository.OptionsRepositoryImpl;
import com.prinonex.core.data.repository.ParentKeyRepositoryImpl;
import com.prinonex.core.device.holder.CountriesHolder;
import com.prinonex.core.device.manager.UserManager;
import com.prinonex.core.di.DatabaseModule_ProvideAccessDaoFactory;
import com.prinonex.core.di.DatabaseModule_ProvideAppDatabaseFactory;
import com.prinonex.core.di.DatabaseModule_ProvideBluetoothDaoFactory;
import com.prinonex.core.di.DatabaseModule_ProvideBroadcastDaoFactory;
import com.prinonex.core.di.DatabaseModule_ProvideKeyDaoFactory;
import com.prinonex.core.di.DatabaseModule_ProvideLogDaoFactory;
import com.prinonex.core.di.DatabaseModule_ProvideNotificationDaoFactory;
import com.prinonex.core.di.DatabaseModule_ProvideOptionsDaoFactory;
import com.prinonex.core.di.DatabaseModule_ProvideParentKeysDaoFactory;
import com.prinonex.core.di.DatabaseModule_ProvidePartnerDaoFactory;
import com.prinonex.core.di.NetworkModule_ProvideL2ApiFactory;
import com.prinonex.core.di.NetworkModule_ProvideLServersFactory;
import com.prinonex.core.di.NetworkModule_ProvideOkHttpClientFactory;
import com.prinonex.core.di.NetworkModule_ProvideOkHttpClientFromL2Factory;
import com.prinonex.core.di.NetworkModule_ProvideOkHttpClientFromLServersFactory;
import com.prinonex.core.di.NetworkModule_ProvideWebserviceFactory;
import com.prinonex.core.domain.usecase.addresses.GetAddressesUseCase;
import com.prinonex.core.domain.usecase.addresses.GetOpportunityUseCase;
import com.prinonex.core.domain.usecase.broadcast.DelVideoTranslateUseCase;
import com.prinonex.core.domain.usecase.broadcast.DeleteBroadcastByCodeKeyUseCase;
import com.prinonex.core.domain.usecase.broadcast.DeleteBroadcastsUseCase;
import com.prinonex.core.domain.usecase.broadcast.FixedVideoTranslateUseCase;
import com.prinonex.core.domain.usecase.broadcast.GetBroadcastNew;
import com.prinonex.core.domain.usecase.broadcast.GetBroadcastUseCase;
import com.prinonex.core.domain.usecase.broadcast.GetBroadcastsFromBdUseCase;
import com.prinonex.core.domain.usecase.broadcast.GetBroadcastsUseCase;
import com.prinonex.core.domain.usecase.broadcast.GetDayCountVideoArchiveUseCase;
import com.prinonex.core.domain.usecase.broadcast.GetRecordArchivePeriodUseCase;
import com.prinonex.core.domain.usecase.broadcast.GetVideoArchiveRecordUseCase;
import com.prinonex.core.domain.usecase.broadcast.GetVideoBroadcastUseCase;
import com.prinonex.core.domain.usecase.broadcast.GetVideoFileUseCase;
import com.prinonex.core.domain.usecase.broadcast.InsertBroadcastUseCase;
import com.prinonex.core.domain.usecase.broadcast.UpdateBroadcastParamsUseCase;
import com.prinonex.core.domain.usecase.call.FixedLogCallUseCase;
import com.prinonex.core.domain.usecase.call.FixedPhotoCallUseCase;
import com.prinonex.core.domain.usecase.call.GetPhonesAndAddressesForDigitalIntercom;
import com.prinonex.core.domain.usecase.call.LetsCallUseCase;
import com.prinonex.core.domain.usecase.device.AutoOpenAddUseCase;
import com.prinonex.core.domain.usecase.device.GetParamUseCase;
import com.prinonex.core.domain.usecase.device.RegDeviceAWAUseCase;
import com.prinonex.core.domain.usecase.device.SendWiFiInfoUseCase;
import com.prinonex.core.domain.usecase.device.SetParamUseCase;
import com.prinonex.core.domain.usecase.device.SetWiFiUseCase;
import com.prinonex.core.domain.usecase.key.AddOpenCallUseCase;
import com.prinonex.core.domain.usecase.key.AddOpenLinkUseCase;
import com.prinonex.core.domain.usecase.key.CheckCriticalUseCase;
import com.prinonex.core.domain.usecase.key.CheckIfServerWorkUseCase;
import com.prinonex.core.domain.usecase.key.DelChildKeyAwaUseCase;
import com.prinonex.core.domain.usecase.key.DelMasterKeyAwaUseCase;
import com.prinonex.core.domain.usecase.key.DelMasterKeyUseCase;
import com.prinonex.core.domain.usecase.key.DelOpenCallUseCase;
import com.prinonex.core.domain.usecase.key.DelOpenLinkUseCase;
import com.prinonex.core.domain.usecase.key.DeleteKeyByCodeKeyUseCase;
import com.prinonex.core.domain.usecase.key.DeleteKeysUseCase;
import com.prinonex.core.domain.usecase.key.DeleteLogsUseCase;
import com.prinonex.core.domain.usecase.key.GetAllLocalKeysUseCase;
import com.prinonex.core.domain.usecase.key.GetCodeKeyWithErrorUseCase;
import com.prinonex.core.domain.usecase.key.GetIconUseCase;
import com.prinonex.core.domain.usecase.key.GetInfoByPinCodeUseCase;
import com.prinonex.core.domain.usecase.key.GetKeyByCodeMpUseCase;
import com.prinonex.core.domain.usecase.key.GetKeyByCodeUseCase;
import com.prinonex.core.domain.usecase.key.GetKeyByUidUseCase;
import com.prinonex.core.domain.usecase.key.GetKeysNewPushUseCase;
import com.prinonex.core.domain.usecase.key.GetKeysUseCase;
import com.prinonex.core.domain.usecase.key.GetLocalKeysUseCase;
import com.prinonex.core.domain.usecase.key.GetPossibilityUseCase;
import com.prinonex.core.domain.usecase.key.GotUpdateUseCase;
import com.prinonex.core.domain.usecase.key.IsDigitalIntercomUseCase;
import com.prinonex.core.domain.usecase.key.RegKeyActivation14CodeUseCase;
import com.prinonex.core.domain.usecase.key.RegKeyByPinCodeUseCase;
import com.prinonex.core.domain.usecase.key.RequestUpdateUseCase;
import com.prinonex.core.domain.usecase.key.SaveBroadcastOrderUseCase;
import com.prinonex.core.domain.usecase.key.SaveKeyOrderUseCase;
import com.prinonex.core.domain.usecase.key.SendLogsUseCase;
import com.prinonex.core.domain.usecase.key.SendPushParentalControlUseCase;
import com.prinonex.core.domain.usecase.key.SetErrorDuringUpdateBroadcast;
import com.prinonex.core.domain.usecase.key.SetErrorDuringUpdateKeys;
import com.prinonex.core.domain.usecase.key.UnlockTargetUseCase;
import com.prinonex.core.domain.usecase.key.UpdateAwaKeyParamsUseCase;
import com.prinonex.core.domain.usecase.key.UpdateKeyOrderInDbUseCase;
import com.prinonex.core.domain.usecase.key.UpdateKeyParamsUseCase;
import com.prinonex.core.domain.usecase.key.VerificationForReceiptUseCase;
import com.prinonex.core.domain.usecase.keyAwa.AddChildKeyAwaUseCase;
import com.prinonex.core.domain.usecase.keyAwa.EditChildKeyAwaUseCase;
import com.prinonex.core.domain.usecase.keyAwa.ItWorkAwaDeviceUseCase;
import com.prinonex.core.domain.usecase.keyAwa.NotifieAutoOpenAWAUseCase;
import com.prinonex.core.domain.usecase.language.SendLanguageUseCase;
import com.prinonex.core.domain.usecase.login.AddTokenForVoipPushUseCase;
import com.prinonex.core.domain.usecase.login.AuthorizeMessengerUseCase;
import com.prinonex.core.domain.usecase.login.DeleteAccountUseCase;
import com.prinonex.core.domain.usecase.login.GetServersUseCase;
import com.prinonex.core.domain.usecase.login.LogoutUseCase;
import com.prinonex.core.domain.usecase.login.RegisterPhoneUseCase;
import com.prinonex.core.domain.usecase.login.VerifyPasswordUseCase;
import com.prinonex.core.domain.usecase.notifications.DeleteAllNotificationsUseCase;
import com.prinonex.core.domain.usecase.notifications.DeleteNotificationByIdUseCase;
import com.prinonex.core.domain.usecase.notifications.GetAllNotificationIdsUseCase;
import com.prinonex.core.domain.usecase.notifications.GetAllNotificationsUseCase;
import com.prinonex.core.domain.usecase.notifications.GetCountNotificationsUseCase;
import com.prinonex.core.domain.usecase.notifications.GetNonViewedNotificationsUseCase;
import com.prinonex.core.domain.usecase.notifications.GetNotificationsUseCase;
import com.prinonex.core.domain.usecase.notifications.GetPdfFileUseCase;
import com.prinonex.core.domain.usecase.notifications.GetPhotoFileUseCase;
import com.prinonex.core.domain.usecase.notifications.GetUnreadNotificationUseCase;
import com.prinonex.core.domain.usecase.notifications.GotNotificationUseCase;
import com.prinonex.core.domain.usecase.notifications.InsertNotificationUseCase;
import com.prinonex.core.domain.usecase.notifications.SetDownloadedNotificationUseCase;
import com.prinonex.core.domain.usecase.notifications.UpdateViewNotificationUseCase;
import com.prinonex.core.domain.usecase.option.DeleteAllOptionsUseCase;
import com.prinonex.core.domain.usecase.option.GetAllOptionsUseCase;
import com.prinonex.core.domain.usecase.option.GetLocalOptionsUseCase;
import com.prinonex.core.domain.usecase.parentKey.AddChildKeysUseCase;
import com.prinonex.core.domain.usecase.parentKey.DelChildKeyUseCase;
import com.prinonex.core.domain.usecase.parentKey.EditChildKeyUseCase;
import com.prinonex.core.domain.usecase.parentKey.FindMobileInDbUseCase;
import com.prinonex.core.domain.usecase.parentKey.FindParentKeyByNumberPhoneUseCase;
import com.prinonex.core.domain.usecase.parentKey.GetLocalParentKeysUseCase;
import com.prinonex.core.domain.usecase.parentKey.GetParamsByKeyUseCase;
import com.prinonex.core.domain.usecase.parentKey.GetParentKeyByCodeUseCase;
import com.prinonex.core.domain.usecase.parentKey.GetParentKeysByCode;
import com.prinonex.core.domain.usecase.parentKey.GetParentKeysUseCase;
import com.prinonex.core.util.CacheManager;
import com.prinonex.core.util.ConnectionManager;
import com.prinonex.core.util.CriticalityHandling;
import com.prinonex.core.util.InternetExceptionRepositoryImpl;
import com.prinonex.core.util.PictureLoader;
import com.prinonex.ip_smd.activity.MainActivity;
import com.prinonex.ip_smd.viewModel.MainActivityViewModel;
import com.prinonex.ip_smd.viewModel.MainActivityViewModel_HiltModules;
import com.prinonex.key.call.IncomingCallActivity;
import com.prinonex.key.call.IncomingCallReceiver;
import com.prinonex.key.call.IncomingCallReceiver_MembersInjector;
import com.prinonex.key.call.IncomingCallViewModel;
import com.prinonex.key.call.IncomingCallViewModel_HiltModules;
import com.prinonex.key.nav.bottomBarNavigations.bottomBarViewModel.BottomBarViewModel;
import com.prinonex.key.nav.bottomBarNavigations.bottomBarViewModel.BottomBarViewModel_HiltModules;
import com.prinonex.key.nav.elementsNavigations.viewModels.KeysAndBroadcastTopBarViewModel;
import com.prinonex.key.nav.elementsNavigations.viewModels.KeysAndBroadcastTopBarViewModel_HiltModules;
import com.prinonex.key.pushService.PushService;
import com.prinonex.key.pushService.PushService_MembersInjector;
import com.prinonex.key.service.CallNotificationWorker;
import com.prinonex.key.service.CallNotificationWorker_AssistedFactory;
import com.prinonex.key.ui.awaCall.AwaCallActivity;
import com.prinonex.key.ui.awaCall.viewmodel.AwaCallViewModel;
import com.prinonex.key.ui.awaCall.viewmodel.AwaCallViewModel_HiltModules;
import com.prinonex.key.ui.bluetooth.BluetoothController;
import com.prinonex.key.ui.broadcast.BroadcastViewModel;
import com.prinonex.key.ui.broadcast.BroadcastViewModel_HiltModules;
import com.prinonex.key.ui.cache.viewmodel.CacheSettingsViewModel;
import com.prinonex.key.ui.cache.viewmodel.CacheSettingsViewModel_HiltModules;
import com.prinonex.key.ui.detail.fragment.elements.screens.settingDevice.viewModels.SettingDeviceViewModel;
import com.prinonex.key.ui.detail.fragment.elements.screens.settingDevice.viewModels.SettingDeviceViewModel_HiltModules;
import com.prinonex.key.ui.detail.fragment.elements.screens.settingDevice.viewModels.SettingWiFiViewModel;
import com.prinonex.key.ui.detail.fragment.elements.screens.settingDevice.viewModels.SettingWiFiViewModel_HiltModules;
import com.prinonex.key.ui.detail.viewmodel.EditingAwaKeyViewModel;
import com.prinonex.key.ui.detail.viewmodel.EditingAwaKeyViewModel_HiltModules;
import com.prinonex.key.ui.detail.viewmodel.IssuingChildAwaKeyViewModel;
import com.prinonex.key.ui.detail.viewmodel.IssuingChildAwaKeyViewModel_HiltModules;
import com.prinonex.key.ui.detail.viewmodel.KeyDetailViewModel;
import com.prinonex.key.ui.detail.viewmodel.KeyDetailViewModel_HiltModules;
import com.prinonex.key.ui.digitalIntercom.IntercomActivity;
import com.prinonex.key.ui.digitalIntercom.viewmodel.DigitalIntercomViewModel;
import com.prinonex.key.ui.digitalIntercom.viewmodel.DigitalIntercomViewModel_HiltModules;
import com.prinonex.key.ui.history.fragment.HistoryFragment;
import com.prinonex.key.ui.history.viewmodel.HistoryViewModel;
import com.prinonex.key.ui.history.viewmodel.HistoryViewModel_HiltModules;
import com.prinonex.key.ui.keyIssue.KeyIssueViewModel;
import com.prinonex.key.ui.keyIssue.KeyIssueViewModel_HiltModules;
import com.prinonex.key.ui.lists.utils.UpdatingKeys;
import com.prinonex.key.ui.lists.viewModels.BroadcastsListViewModel;
import com.prinonex.key.ui.lists.viewModels.BroadcastsListViewModel_HiltModules;
import com.prinonex.key.ui.lists.viewModels.KeyAndBroadcastViewModel;
import com.prinonex.key.ui.lists.viewModels.KeyAndBroadcastViewModel_HiltModules;
import com.prinonex.key.ui.lists.viewModels.KeyListViewModel;
import com.prinonex.key.ui.lists.viewModels.KeyListViewModel_HiltModules;
import com.prinonex.key.ui.lists.viewModels.SuccessfulOpenDoorViewModel;
import com.prinonex.key.ui.lists.viewModels.SuccessfulOpenDoorViewModel_HiltModules;
import com.prinonex.key.ui.loadingUpdateKey.failedLoadingKey.FailedLoadingKeyViewModel;
import com.prinonex.key.ui.loadingUpdateKey.failedLoadingKey.FailedLoadingKeyViewModel_HiltModules;
import com.prinonex.key.ui.loadingUpdateKey.loadingKeys.LoadingKeysViewModel;
import com.prinonex.key.ui.loadingUpdateKey.loadingKeys.LoadingKeysViewModel_HiltModules;
import com.prinonex.key.ui.loadingUpdateKey.successfulLoadingKey.SuccessfulLoadingKeysViewModel;
import com.prinonex.key.ui.loadingUpdateKey.successfulLoadingKey.SuccessfulLoadingKeysViewModel_HiltModules;
import com.prinonex.key.ui.logout.addresses.viewModel.AddressesViewModel;
import com.prinonex.key.ui.logout.addresses.viewModel.AddressesViewModel_HiltModules;
import com.prinonex.key.ui.logout.issue.viewModel.GetMasterKeyByQrInfoViewModel;
import com.prinonex.key.ui.logout.issue.viewModel.GetMasterKeyByQrInfoViewModel_HiltModules;
import com.prinonex.key.ui.logout.issue.viewModel.GetMasterKeyByQrViewModel;
import com.prinonex.key.ui.logout.issue.viewModel.GetMasterKeyByQrViewModel_HiltModules;
import com.prinonex.key.ui.logout.issue.viewModel.MasterKeySubscriptionViewModel;
import com.prinonex.key.ui.logout.issue.viewModel.MasterKeySubscriptionViewModel_HiltModules;
import com.prinonex.key.ui.logout.viewmodel.LogoutViewModel;
import com.prinonex.key.ui.logout.viewmodel.LogoutViewModel_HiltModules;
import com.prinonex.key.ui.notifications.NotificationCenter;
import com.prinonex.key.ui.notifications.viewmodel.NotificationCenterViewModel;
import com.prinonex.key.ui.notifications.viewmodel.NotificationCenterViewModel_HiltModules;
import com.prinonex.key.ui.photo.OpenPhotoActivity;
import com.prinonex.key.ui.photo.fragment.PhotoFragment;
import com.prinonex.key.ui.photo.viewmodel.PhotoViewModel;
import com.prinonex.key.ui.photo.viewmodel.PhotoViewModel_HiltModules;
import com.prinonex.key.ui.possibilities.viewmodel.PossibilitiesViewModel;
import com.prinonex.key.ui.possibilities.viewmodel.PossibilitiesViewModel_HiltModules;
import com.prinonex.key.ui.scanner.viewmodel.ScannerViewModel;
import com.prinonex.key.ui.scanner.viewmodel.ScannerViewModel_HiltModules;
import com.prinonex.key.ui.videoarchive.viewmodel.ArchiveViewModel;
import com.prinonex.key.ui.videoarchive.viewmodel.ArchiveViewModel_HiltModules;
import com.prinonex.login.ui.consentProcessing.ConsentProcessingViewModel;
import com.prinonex.login.ui.consentProcessing.ConsentProcessingViewModel_HiltModules;
import com.prinonex.login.ui.help.viewModel.TechnicalSupportViewModel;
import com.prinonex.login.ui.help.viewModel.TechnicalSupportViewModel_HiltModules;
import com.prinonex.login.ui.phone.viewmodel.EnterPhoneViewModel;
import com.prinonex.login.ui.phone.viewmodel.EnterPhoneViewModel_HiltModules;
import com.prinonex.login.ui.pinCod.viewmodel.EnterPinCodeViewModel;
import com.prinonex.login.ui.pinCod.viewmodel.EnterPinCodeViewModel_HiltModules;
import com.prinonex.widget.ui.KeySelectionView;
import com.prinonex.widget.ui.OpenDoorWidgetViewModel;
import com.prinonex.widget.ui.OpenDoorWidgetViewModel_HiltModules;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.KeepFieldType;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import java.util.Map;
import java.util.Set;

import okhttp3.OkHttpClient;

/**
 * Holds no state of its own; every object lives in the nested component classes, and the outer
 * class only offers builder().
 */
public final class DaggerMainApplication_HiltComponents_SingletonC {
  /**
   * Private, so the graph can only be started through builder().
   */
  private DaggerMainApplication_HiltComponents_SingletonC() {
  }

  /**
   * Returns a fresh Builder each call. Two builders give two independent graphs with separate
   * singletons, so objects are shared only among components made from the same build() result.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the one module the root component needs; there are no other settings.
   */
  public static final class Builder {
    /**
     * Null until applicationContextModule(...) is called; build() refuses to continue while it is
     * null.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * Preconditions.checkNotNull rejects null at once with a NullPointerException. A second call
     * simply replaces the stored module, and the builder is returned for chaining.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Preconditions.checkBuilderRequirement throws an IllegalStateException naming
     * ApplicationContextModule if the setter was never called. On success a new SingletonCImpl is
     * made, but only its providers exist at that point; every cached object is created lazily on
     * its first get().
     */
    public MainApplication_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Builds one ActivityCImpl per Activity and carries the singleton and retained components, so
   * the activity component can reach providers cached at either level.
   */
  private static final class ActivityCBuilder implements MainApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Set through activity(...); it must be non-null before build() is called.
     */
    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // A null argument is refused here with a NullPointerException instead of failing later in
      // build().
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public MainApplication_HiltComponents.ActivityC build() {
      // Throws IllegalStateException if activity(...) was never called. The builder is not
      // cleared, so building it again gives another, separate ActivityCImpl.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Activity-level component. It caches nothing itself: its getters build new helper objects on
   * each call, and every real dependency is read through singletonCImpl.
   */
  private static final class ActivityCImpl extends MainApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Self reference handed to the fragment and view builders, so their components can call back
     * into this activity component, for example to reuse its view model factory.
     */
    private final ActivityCImpl activityCImpl = this;

    /**
     * The activity argument is taken to satisfy the builder contract, but no field keeps it and no
     * member of this component reads it.
     */
    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;



    }

    /**
     * All seven inject methods in this component have empty bodies, so injecting one of these
     * activities or the view sets no field on it from here.
     */
    @Override
    public void injectMainActivity(MainActivity arg0) {
    }

    @Override
    public void injectIncomingCallActivity(IncomingCallActivity arg0) {
    }

    @Override
    public void injectIntercomActivity(IntercomActivity arg0) {
    }

    @Override
    public void injectOpenPhotoActivity(OpenPhotoActivity arg0) {
    }

    @Override
    public void injectNotificationCenter(NotificationCenter arg0) {
    }

    @Override
    public void injectAwaCallActivity(AwaCallActivity arg0) {
    }

    /**
     * KeySelectionView is injected through the activity component rather than the view component,
     * and, like the activities above, it receives nothing here.
     */
    @Override
    public void injectKeySelectionView(KeySelectionView arg0) {
    }

    /**
     * Combines the 37-entry key map from getViewModelKeys with a new ViewModelCBuilder into the
     * factory that Hilt's view model creation uses. Both the map and the builder are new on every
     * call, so nothing is cached between calls. The builder later receives a SavedStateHandle and
     * a ViewModelLifecycle for each view model request.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * Tells Hilt which view model classes this graph can build. The names here must match the keys
     * of ViewModelCImpl.getHiltViewModelMap exactly: a class listed here but missing there would
     * be accepted by the factory and then find no provider.
     */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // Builds an ImmutableMap keyed by the fully qualified class-name strings in
      // LazyClassKeyProvider, with each value taken from that view model's KeyModule.provide().
      // LazyClassKeyMap.of then lets callers look entries up by Class. The expected size 37
      // matches the 37 put calls. ImmutableMap.Builder.build() throws IllegalArgumentException if
      // the same name is put twice, so a duplicated entry fails on the first call.
      return LazyClassKeyMap.<Boolean>of(ImmutableMap.<String, Boolean>builderWithExpectedSize(37).put(LazyClassKeyProvider.com_prinonex_key_ui_logout_addresses_viewModel_AddressesViewModel, AddressesViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_prinonex_key_ui_videoarchive_viewmodel_ArchiveViewModel, ArchiveViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_prinonex_key_ui_awaCall_viewmodel_AwaCallViewModel, AwaCallViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_prinonex_key_nav_bottomBarNavigations_bottomBarViewModel_BottomBarViewModel, BottomBarViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_prinonex_key_ui_broadcast_BroadcastViewModel, BroadcastViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_prinonex_key_ui_lists_viewModels_BroadcastsListViewModel, BroadcastsListViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_prinonex_key_ui_cache_viewmodel_CacheSettingsViewModel, CacheSettingsViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_prinonex_login_ui_consentProcessing_ConsentProcessingViewModel, ConsentProcessingViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_prinonex_key_ui_digitalIntercom_viewmodel_DigitalIntercomViewModel, DigitalIntercomViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_prinonex_key_ui_detail_viewmodel_EditingAwaKeyViewModel, EditingAwaKeyViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_prinonex_login_ui_phone_viewmodel_EnterPhoneViewModel, EnterPhoneViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_prinonex_login_ui_pinCod_viewmodel_EnterPinCodeViewModel, EnterPinCodeViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_prinonex_key_ui_loadingUpdateKey_failedLoadingKey_FailedLoadingKeyViewModel, FailedLoadingKeyViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_prinonex_key_ui_logout_issue_viewModel_GetMasterKeyByQrInfoViewModel, GetMasterKeyByQrInfoViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_prinonex_key_ui_logout_issue_viewModel_GetMasterKeyByQrViewModel, GetMasterKeyByQrViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_prinonex_key_ui_history_viewmodel_HistoryViewModel, HistoryViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_prinonex_key_call_IncomingCallViewModel, IncomingCallViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_prinonex_key_ui_detail_viewmodel_IssuingChildAwaKeyViewModel, IssuingChildAwaKeyViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_prinonex_key_ui_lists_viewModels_KeyAndBroadcastViewModel, KeyAndBroadcastViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_prinonex_key_ui_detail_viewmodel_KeyDetailViewModel, KeyDetailViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_prinonex_key_ui_keyIssue_KeyIssueViewModel, KeyIssueViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_prinonex_key_ui_lists_viewModels_KeyListViewModel, KeyListViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_prinonex_key_nav_elementsNavigations_viewModels_KeysAndBroadcastTopBarViewModel, KeysAndBroadcastTopBarViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_prinonex_key_ui_loadingUpdateKey_loadingKeys_LoadingKeysViewModel, LoadingKeysViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_prinonex_key_ui_logout_viewmodel_LogoutViewModel, LogoutViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_prinonex_ip_smd_viewModel_MainActivityViewModel, MainActivityViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_prinonex_key_ui_logout_issue_viewModel_MasterKeySubscriptionViewModel, MasterKeySubscriptionViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_prinonex_key_ui_notifications_viewmodel_NotificationCenterViewModel, NotificationCenterViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_prinonex_widget_ui_OpenDoorWidgetViewModel, OpenDoorWidgetViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_prinonex_key_ui_photo_viewmodel_PhotoViewModel, PhotoViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_prinonex_key_ui_possibilities_viewmodel_PossibilitiesViewModel, PossibilitiesViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_prinonex_key_ui_scanner_viewmodel_ScannerViewModel, ScannerViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_prinonex_key_ui_detail_fragment_elements_screens_settingDevice_viewModels_SettingDeviceViewModel, SettingDeviceViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_prinonex_key_ui_detail_fragment_elements_screens_settingDevice_viewModels_SettingWiFiViewModel, SettingWiFiViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_prinonex_key_ui_loadingUpdateKey_successfulLoadingKey_SuccessfulLoadingKeysViewModel, SuccessfulLoadingKeysViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_prinonex_key_ui_lists_viewModels_SuccessfulOpenDoorViewModel, SuccessfulOpenDoorViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_prinonex_login_ui_help_viewModel_TechnicalSupportViewModel, TechnicalSupportViewModel_HiltModules.KeyModule.provide()).build());
    }

    /**
     * Same builder type as the one inside getHiltInternalFactoryFactory. Each call returns a fresh
     * one that has not yet received its SavedStateHandle or ViewModelLifecycle.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Each fragment gets its own builder tied to this activity component, so every fragment
     * component shares this activity's parents.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * A view attached directly to the activity gets a ViewC through this builder; a view inside a
     * fragment uses viewWithFragmentComponentBuilder instead and also knows its fragment.
     */
    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Creates a ViewCImpl for one View by copying the three parent references and the required
     * view.
     */
    private static final class ViewCBuilder implements MainApplication_HiltComponents.ViewC.Builder {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private View view;

      private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ActivityCImpl activityCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
      }

      @Override
      public ViewCBuilder view(View view) {
        // A null view is refused here with a NullPointerException.
        this.view = Preconditions.checkNotNull(view);
        return this;
      }

      @Override
      public MainApplication_HiltComponents.ViewC build() {
        // Throws IllegalStateException when view(...) was never called.
        Preconditions.checkBuilderRequirement(view, View.class);
        return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
      }
    }

    /**
     * View-level component with no bindings of its own. The View passed in is not kept, and apart
     * from the parent references it holds nothing.
     */
    private static final class ViewCImpl extends MainApplication_HiltComponents.ViewC {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private final ViewCImpl viewCImpl = this;

      private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ActivityCImpl activityCImpl, View viewParam) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;


      }
    }

    /**
     * Creates one FragmentCImpl per Fragment, linked to the activity component that made this
     * builder.
     */
    private static final class FragmentCBuilder implements MainApplication_HiltComponents.FragmentC.Builder {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private Fragment fragment;

      private FragmentCBuilder(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
      }

      @Override
      public FragmentCBuilder fragment(Fragment fragment) {
        // A null fragment is refused with a NullPointerException before build() is reached.
        this.fragment = Preconditions.checkNotNull(fragment);
        return this;
      }

      @Override
      public MainApplication_HiltComponents.FragmentC build() {
        // Throws IllegalStateException if fragment(...) was never called. The Fragment itself is
        // not kept by the component built next.
        Preconditions.checkBuilderRequirement(fragment, Fragment.class);
        return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
      }
    }

    /**
     * Fragment-level component. It keeps no fragment-scoped objects and forwards view model
     * creation to its activity component.
     */
    private static final class FragmentCImpl extends MainApplication_HiltComponents.FragmentC {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private final FragmentCImpl fragmentCImpl = this;

      private FragmentCImpl(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
          Fragment fragmentParam) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;


      }

      /**
       * Delegates to the activity component, so a fragment asking for a view model gets the same
       * 37 registered classes and the same singleton-backed dependencies as its activity. A new
       * factory is still made on each call.
       */
      @Override
      public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return activityCImpl.getHiltInternalFactoryFactory();
      }

      /**
       * A view inside this fragment gets a component that also holds the fragment component,
       * unlike views built through ViewCBuilder.
       */
      @Override
      public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
        return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
      }

      /**
       * Empty like injectPhotoFragment below, so nothing from this component is written into the
       * fragment.
       */
      @Override
      public void injectHistoryFragment(HistoryFragment arg0) {
      }

      @Override
      public void injectPhotoFragment(PhotoFragment arg0) {
      }
    }

    /**
     * Same role as ViewCBuilder, but the resulting component also keeps the FragmentCImpl that
     * created it.
     */
    private static final class ViewWithFragmentCBuilder implements MainApplication_HiltComponents.ViewWithFragmentC.Builder {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private final FragmentCImpl fragmentCImpl;

      private View view;

      private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
          FragmentCImpl fragmentCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.fragmentCImpl = fragmentCImpl;
      }

      @Override
      public ViewWithFragmentCBuilder view(View view) {
        // A null view is refused with a NullPointerException.
        this.view = Preconditions.checkNotNull(view);
        return this;
      }

      @Override
      public MainApplication_HiltComponents.ViewWithFragmentC build() {
        // Throws IllegalStateException if view(...) was never called.
        Preconditions.checkBuilderRequirement(view, View.class);
        return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
      }
    }

    /**
     * Holds only its four parent references; the View passed in is not stored.
     */
    private static final class ViewWithFragmentCImpl extends MainApplication_HiltComponents.ViewWithFragmentC {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private final FragmentCImpl fragmentCImpl;

      private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

      private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
          FragmentCImpl fragmentCImpl, View viewParam) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.fragmentCImpl = fragmentCImpl;


      }
    }

    @SuppressWarnings("unchecked")
    private static final class LazyClassKeyProvider {
      /**
       * Each string must equal its class name exactly, because LazyClassKeyMap matches a requested
       * Class by its name; a typo would make that view model impossible to find.
       */
      static String com_prinonex_key_ui_photo_viewmodel_PhotoViewModel = "com.prinonex.key.ui.photo.viewmodel.PhotoViewModel";

      static String com_prinonex_key_nav_bottomBarNavigations_bottomBarViewModel_BottomBarViewModel = "com.prinonex.key.nav.bottomBarNavigations.bottomBarViewModel.BottomBarViewModel";

      static String com_prinonex_key_ui_detail_viewmodel_EditingAwaKeyViewModel = "com.prinonex.key.ui.detail.viewmodel.EditingAwaKeyViewModel";

      static String com_prinonex_key_ui_loadingUpdateKey_failedLoadingKey_FailedLoadingKeyViewModel = "com.prinonex.key.ui.loadingUpdateKey.failedLoadingKey.FailedLoadingKeyViewModel";

      static String com_prinonex_key_ui_digitalIntercom_viewmodel_DigitalIntercomViewModel = "com.prinonex.key.ui.digitalIntercom.viewmodel.DigitalIntercomViewModel";

      static String com_prinonex_key_call_IncomingCallViewModel = "com.prinonex.key.call.IncomingCallViewModel";

      static String com_prinonex_key_ui_history_viewmodel_HistoryViewModel = "com.prinonex.key.ui.history.viewmodel.HistoryViewModel";

      static String com_prinonex_key_ui_lists_viewModels_BroadcastsListViewModel = "com.prinonex.key.ui.lists.viewModels.BroadcastsListViewModel";

      static String com_prinonex_login_ui_help_viewModel_TechnicalSupportViewModel = "com.prinonex.login.ui.help.viewModel.TechnicalSupportViewModel";

      static String com_prinonex_key_ui_keyIssue_KeyIssueViewModel = "com.prinonex.key.ui.keyIssue.KeyIssueViewModel";

      static String com_prinonex_key_ui_detail_fragment_elements_screens_settingDevice_viewModels_SettingDeviceViewModel = "com.prinonex.key.ui.detail.fragment.elements.screens.settingDevice.viewModels.SettingDeviceViewModel";

      static String com_prinonex_key_ui_logout_issue_viewModel_GetMasterKeyByQrInfoViewModel = "com.prinonex.key.ui.logout.issue.viewModel.GetMasterKeyByQrInfoViewModel";

      static String com_prinonex_key_ui_detail_fragment_elements_screens_settingDevice_viewModels_SettingWiFiViewModel = "com.prinonex.key.ui.detail.fragment.elements.screens.settingDevice.viewModels.SettingWiFiViewModel";

      static String com_prinonex_key_ui_logout_issue_viewModel_MasterKeySubscriptionViewModel = "com.prinonex.key.ui.logout.issue.viewModel.MasterKeySubscriptionViewModel";

      static String com_prinonex_key_ui_videoarchive_viewmodel_ArchiveViewModel = "com.prinonex.key.ui.videoarchive.viewmodel.ArchiveViewModel";

      static String com_prinonex_key_ui_possibilities_viewmodel_PossibilitiesViewModel = "com.prinonex.key.ui.possibilities.viewmodel.PossibilitiesViewModel";

      static String com_prinonex_key_ui_awaCall_viewmodel_AwaCallViewModel = "com.prinonex.key.ui.awaCall.viewmodel.AwaCallViewModel";

      static String com_prinonex_key_ui_lists_viewModels_KeyAndBroadcastViewModel = "com.prinonex.key.ui.lists.viewModels.KeyAndBroadcastViewModel";

      static String com_prinonex_key_ui_loadingUpdateKey_loadingKeys_LoadingKeysViewModel = "com.prinonex.key.ui.loadingUpdateKey.loadingKeys.LoadingKeysViewModel";

      static String com_prinonex_key_ui_scanner_viewmodel_ScannerViewModel = "com.prinonex.key.ui.scanner.viewmodel.ScannerViewModel";

      static String com_prinonex_key_ui_detail_viewmodel_IssuingChildAwaKeyViewModel = "com.prinonex.key.ui.detail.viewmodel.IssuingChildAwaKeyViewModel";

      static String com_prinonex_key_ui_cache_viewmodel_CacheSettingsViewModel = "com.prinonex.key.ui.cache.viewmodel.CacheSettingsViewModel";

      static String com_prinonex_key_ui_logout_viewmodel_LogoutViewModel = "com.prinonex.key.ui.logout.viewmodel.LogoutViewModel";

      static String com_prinonex_ip_smd_viewModel_MainActivityViewModel = "com.prinonex.ip_smd.viewModel.MainActivityViewModel";

      static String com_prinonex_key_nav_elementsNavigations_viewModels_KeysAndBroadcastTopBarViewModel = "com.prinonex.key.nav.elementsNavigations.viewModels.KeysAndBroadcastTopBarViewModel";

      static String com_prinonex_key_ui_lists_viewModels_SuccessfulOpenDoorViewModel = "com.prinonex.key.ui.lists.viewModels.SuccessfulOpenDoorViewModel";

      static String com_prinonex_key_ui_logout_issue_viewModel_GetMasterKeyByQrViewModel = "com.prinonex.key.ui.logout.issue.viewModel.GetMasterKeyByQrViewModel";

      static String com_prinonex_login_ui_consentProcessing_ConsentProcessingViewModel = "com.prinonex.login.ui.consentProcessing.ConsentProcessingViewModel";

      static String com_prinonex_key_ui_lists_viewModels_KeyListViewModel = "com.prinonex.key.ui.lists.viewModels.KeyListViewModel";

      static String com_prinonex_widget_ui_OpenDoorWidgetViewModel = "com.prinonex.widget.ui.OpenDoorWidgetViewModel";

      static String com_prinonex_key_ui_notifications_viewmodel_NotificationCenterViewModel = "com.prinonex.key.ui.notifications.viewmodel.NotificationCenterViewModel";

      static String com_prinonex_login_ui_pinCod_viewmodel_EnterPinCodeViewModel = "com.prinonex.login.ui.pinCod.viewmodel.EnterPinCodeViewModel";

      static String com_prinonex_key_ui_detail_viewmodel_KeyDetailViewModel = "com.prinonex.key.ui.detail.viewmodel.KeyDetailViewModel";

      static String com_prinonex_key_ui_logout_addresses_viewModel_AddressesViewModel = "com.prinonex.key.ui.logout.addresses.viewModel.AddressesViewModel";

      static String com_prinonex_login_ui_phone_viewmodel_EnterPhoneViewModel = "com.prinonex.login.ui.phone.viewmodel.EnterPhoneViewModel";

      static String com_prinonex_key_ui_broadcast_BroadcastViewModel = "com.prinonex.key.ui.broadcast.BroadcastViewModel";

      static String com_prinonex_key_ui_loadingUpdateKey_successfulLoadingKey_SuccessfulLoadingKeysViewModel = "com.prinonex.key.ui.loadingUpdateKey.successfulLoadingKey.SuccessfulLoadingKeysViewModel";

      /**
       * Holds no value at run time; only its declared type matters, because it ties PhotoViewModel
       * to the string key above. The fields that follow work the same way for their classes.
       */
      @KeepFieldType
      PhotoViewModel com_prinonex_key_ui_photo_viewmodel_PhotoViewModel2;

      @KeepFieldType
      BottomBarViewModel com_prinonex_key_nav_bottomBarNavigations_bottomBarViewModel_BottomBarViewModel2;

      @KeepFieldType
      EditingAwaKeyViewModel com_prinonex_key_ui_detail_viewmodel_EditingAwaKeyViewModel2;

      @KeepFieldType
      FailedLoadingKeyViewModel com_prinonex_key_ui_loadingUpdateKey_failedLoadingKey_FailedLoadingKeyViewModel2;

      @KeepFieldType
      DigitalIntercomViewModel com_prinonex_key_ui_digitalIntercom_viewmodel_DigitalIntercomViewModel2;

      @KeepFieldType
      IncomingCallViewModel com_prinonex_key_call_IncomingCallViewModel2;

      @KeepFieldType
      HistoryViewModel com_prinonex_key_ui_history_viewmodel_HistoryViewModel2;

      @KeepFieldType
      BroadcastsListViewModel com_prinonex_key_ui_lists_viewModels_BroadcastsListViewModel2;

      @KeepFieldType
      TechnicalSupportViewModel com_prinonex_login_ui_help_viewModel_TechnicalSupportViewModel2;

      @KeepFieldType
      KeyIssueViewModel com_prinonex_key_ui_keyIssue_KeyIssueViewModel2;

      @KeepFieldType
      SettingDeviceViewModel com_prinonex_key_ui_detail_fragment_elements_screens_settingDevice_viewModels_SettingDeviceViewModel2;

      @KeepFieldType
      GetMasterKeyByQrInfoViewModel com_prinonex_key_ui_logout_issue_viewModel_GetMasterKeyByQrInfoViewModel2;

      @KeepFieldType
      SettingWiFiViewModel com_prinonex_key_ui_detail_fragment_elements_screens_settingDevice_viewModels_SettingWiFiViewModel2;

      @KeepFieldType
      MasterKeySubscriptionViewModel com_prinonex_key_ui_logout_issue_viewModel_MasterKeySubscriptionViewModel2;

      @KeepFieldType
      ArchiveViewModel com_prinonex_key_ui_videoarchive_viewmodel_ArchiveViewModel2;

      @KeepFieldType
      PossibilitiesViewModel com_prinonex_key_ui_possibilities_viewmodel_PossibilitiesViewModel2;

      @KeepFieldType
      AwaCallViewModel com_prinonex_key_ui_awaCall_viewmodel_AwaCallViewModel2;

      @KeepFieldType
      KeyAndBroadcastViewModel com_prinonex_key_ui_lists_viewModels_KeyAndBroadcastViewModel2;

      @KeepFieldType
      LoadingKeysViewModel com_prinonex_key_ui_loadingUpdateKey_loadingKeys_LoadingKeysViewModel2;

      @KeepFieldType
      ScannerViewModel com_prinonex_key_ui_scanner_viewmodel_ScannerViewModel2;

      @KeepFieldType
      IssuingChildAwaKeyViewModel com_prinonex_key_ui_detail_viewmodel_IssuingChildAwaKeyViewModel2;

      @KeepFieldType
      CacheSettingsViewModel com_prinonex_key_ui_cache_viewmodel_CacheSettingsViewModel2;

      @KeepFieldType
      LogoutViewModel com_prinonex_key_ui_logout_viewmodel_LogoutViewModel2;

      @KeepFieldType
      MainActivityViewModel com_prinonex_ip_smd_viewModel_MainActivityViewModel2;

      @KeepFieldType
      KeysAndBroadcastTopBarViewModel com_prinonex_key_nav_elementsNavigations_viewModels_KeysAndBroadcastTopBarViewModel2;

      @KeepFieldType
      SuccessfulOpenDoorViewModel com_prinonex_key_ui_lists_viewModels_SuccessfulOpenDoorViewModel2;

      @KeepFieldType
      GetMasterKeyByQrViewModel com_prinonex_key_ui_logout_issue_viewModel_GetMasterKeyByQrViewModel2;

      @KeepFieldType
      ConsentProcessingViewModel com_prinonex_login_ui_consentProcessing_ConsentProcessingViewModel2;

      @KeepFieldType
      KeyListViewModel com_prinonex_key_ui_lists_viewModels_KeyListViewModel2;

      @KeepFieldType
      OpenDoorWidgetViewModel com_prinonex_widget_ui_OpenDoorWidgetViewModel2;

      @KeepFieldType
      NotificationCenterViewModel com_prinonex_key_ui_notifications_viewmodel_NotificationCenterViewModel2;

      @KeepFieldType
      EnterPinCodeViewModel com_prinonex_login_ui_pinCod_viewmodel_EnterPinCodeViewModel2;

      @KeepFieldType
      KeyDetailViewModel com_prinonex_key_ui_detail_viewmodel_KeyDetailViewModel2;

      @KeepFieldType
      AddressesViewModel com_prinonex_key_ui_logout_addresses_viewModel_AddressesViewModel2;

      @KeepFieldType
      EnterPhoneViewModel com_prinonex_login_ui_phone_viewmodel_EnterPhoneViewModel2;

      @KeepFieldType
      BroadcastViewModel com_prinonex_key_ui_broadcast_BroadcastViewModel2;

      @KeepFieldType
      SuccessfulLoadingKeysViewModel com_prinonex_key_ui_loadingUpdateKey_successfulLoadingKey_SuccessfulLoadingKeysViewModel2;
    }
  }

  /**
   * Collects the two inputs each view model component needs. It is created by the activity
   * component and by getHiltInternalFactoryFactory, and it holds the singleton and retained
   * components so the view model component can reach cached dependencies.
   */
  private static final class ViewModelCBuilder implements MainApplication_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Null until savedStateHandle(...) is called; build() requires it.
     */
    private SavedStateHandle savedStateHandle;

    /**
     * Null until viewModelLifecycle(...) is called. build() requires it even though ViewModelCImpl
     * does not keep it.
     */
    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // A null handle is refused with a NullPointerException.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public MainApplication_HiltComponents.ViewModelC build() {
      // The two inputs are checked in this order, so when neither was set the
      // IllegalStateException names SavedStateHandle first.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // Each build makes a new ViewModelCImpl with its own 37 providers; nothing carries over from
      // earlier builds.
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * View-model component. Its 37 SwitchingProvider fields build view models, and its private
   * helpers build the use cases and tools those view models take. Each helper call returns a new
   * object wrapping repositories cached in singletonCImpl. Two view models therefore never share a
   * use case object, while they still share the same repositories.
   */
  private static final class ViewModelCImpl extends MainApplication_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Kept because HistoryViewModel (case 15) takes the handle; no other case in this component
     * reads it.
     */
    private final SavedStateHandle savedStateHandle;

    /**
     * Self reference passed to each SwitchingProvider so the provider can call this component's
     * helper methods.
     */
    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Filled in initialize() with a SwitchingProvider whose id selects the matching case in
     * SwitchingProvider.get(). These providers are not scoped, so every get() builds a new view
     * model.
     */
    private Provider<AddressesViewModel> addressesViewModelProvider;

    private Provider<ArchiveViewModel> archiveViewModelProvider;

    private Provider<AwaCallViewModel> awaCallViewModelProvider;

    private Provider<BottomBarViewModel> bottomBarViewModelProvider;

    private Provider<BroadcastViewModel> broadcastViewModelProvider;

    private Provider<BroadcastsListViewModel> broadcastsListViewModelProvider;

    private Provider<CacheSettingsViewModel> cacheSettingsViewModelProvider;

    private Provider<ConsentProcessingViewModel> consentProcessingViewModelProvider;

    private Provider<DigitalIntercomViewModel> digitalIntercomViewModelProvider;

    private Provider<EditingAwaKeyViewModel> editingAwaKeyViewModelProvider;

    private Provider<EnterPhoneViewModel> enterPhoneViewModelProvider;

    private Provider<EnterPinCodeViewModel> enterPinCodeViewModelProvider;

    private Provider<FailedLoadingKeyViewModel> failedLoadingKeyViewModelProvider;

    private Provider<GetMasterKeyByQrInfoViewModel> getMasterKeyByQrInfoViewModelProvider;

    private Provider<GetMasterKeyByQrViewModel> getMasterKeyByQrViewModelProvider;

    private Provider<HistoryViewModel> historyViewModelProvider;

    private Provider<IncomingCallViewModel> incomingCallViewModelProvider;

    private Provider<IssuingChildAwaKeyViewModel> issuingChildAwaKeyViewModelProvider;

    private Provider<KeyAndBroadcastViewModel> keyAndBroadcastViewModelProvider;

    private Provider<KeyDetailViewModel> keyDetailViewModelProvider;

    private Provider<KeyIssueViewModel> keyIssueViewModelProvider;

    private Provider<KeyListViewModel> keyListViewModelProvider;

    private Provider<KeysAndBroadcastTopBarViewModel> keysAndBroadcastTopBarViewModelProvider;

    private Provider<LoadingKeysViewModel> loadingKeysViewModelProvider;

    private Provider<LogoutViewModel> logoutViewModelProvider;

    private Provider<MainActivityViewModel> mainActivityViewModelProvider;

    private Provider<MasterKeySubscriptionViewModel> masterKeySubscriptionViewModelProvider;

    private Provider<NotificationCenterViewModel> notificationCenterViewModelProvider;

    private Provider<OpenDoorWidgetViewModel> openDoorWidgetViewModelProvider;

    private Provider<PhotoViewModel> photoViewModelProvider;

    private Provider<PossibilitiesViewModel> possibilitiesViewModelProvider;

    private Provider<ScannerViewModel> scannerViewModelProvider;

    private Provider<SettingDeviceViewModel> settingDeviceViewModelProvider;

    private Provider<SettingWiFiViewModel> settingWiFiViewModelProvider;

    private Provider<SuccessfulLoadingKeysViewModel> successfulLoadingKeysViewModelProvider;

    private Provider<SuccessfulOpenDoorViewModel> successfulOpenDoorViewModelProvider;

    private Provider<TechnicalSupportViewModel> technicalSupportViewModelProvider;

    /**
     * The handle is stored before initialize() runs, so a provider reading
     * viewModelCImpl.savedStateHandle finds it set. The lifecycle parameter is passed on to
     * initialize() but not kept.
     */
    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;
      // Assigns all 37 provider fields; none of them builds anything until get() is called.
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Each use-case helper from here on returns a new instance per call. The repository inside
     * comes from a DoubleCheck provider in singletonCImpl and is the same object for the whole
     * app. This one is used only by AddressesViewModel (case 0).
     */
    private GetAddressesUseCase getAddressesUseCase() {
      return new GetAddressesUseCase(singletonCImpl.addresseesRepositoryImplProvider.get());
    }

    /**
     * Used only by AddressesViewModel; it shares AddresseesRepositoryImpl with
     * getAddressesUseCase.
     */
    private GetOpportunityUseCase getOpportunityUseCase() {
      return new GetOpportunityUseCase(singletonCImpl.addresseesRepositoryImplProvider.get());
    }

    /**
     * Taken by six view models, cases 0, 5, 18, 21, 24 and 31. Each gets its own instance over the
     * shared KeyRepositoryImpl.
     */
    private CheckCriticalUseCase checkCriticalUseCase() {
      return new CheckCriticalUseCase(singletonCImpl.keyRepositoryImplProvider.get());
    }

    /**
     * Used only by ArchiveViewModel (case 1).
     */
    private GetVideoArchiveRecordUseCase getVideoArchiveRecordUseCase() {
      return new GetVideoArchiveRecordUseCase(singletonCImpl.broadcastRepositoryImplProvider.get());
    }

    /**
     * Used by AwaCallViewModel (case 2) and KeyListViewModel (case 21).
     */
    private GetKeyByUidUseCase getKeyByUidUseCase() {
      return new GetKeyByUidUseCase(singletonCImpl.keyRepositoryImplProvider.get());
    }

    /**
     * Used by cases 2, 25, 27 and 29. ServiceCImpl has its own helper of the same name, and both
     * wrap the same NotificationRepositoryImpl.
     */
    private GotNotificationUseCase gotNotificationUseCase() {
      return new GotNotificationUseCase(singletonCImpl.notificationRepositoryImplProvider.get());
    }

    /**
     * Used by BottomBarViewModel, BroadcastsListViewModel and KeyAndBroadcastViewModel (cases 3, 5
     * and 18).
     */
    private GetBroadcastsFromBdUseCase getBroadcastsFromBdUseCase() {
      return new GetBroadcastsFromBdUseCase(singletonCImpl.broadcastRepositoryImplProvider.get());
    }

    /**
     * This one, getRecordArchivePeriodUseCase and fixedVideoTranslateUseCase are used only by
     * BroadcastViewModel (case 4).
     */
    private GetVideoBroadcastUseCase getVideoBroadcastUseCase() {
      return new GetVideoBroadcastUseCase(singletonCImpl.broadcastRepositoryImplProvider.get());
    }

    private GetRecordArchivePeriodUseCase getRecordArchivePeriodUseCase() {
      return new GetRecordArchivePeriodUseCase(singletonCImpl.broadcastRepositoryImplProvider.get());
    }

    private FixedVideoTranslateUseCase fixedVideoTranslateUseCase() {
      return new FixedVideoTranslateUseCase(singletonCImpl.broadcastRepositoryImplProvider.get());
    }

    /**
     * A new ConnectionManager per call over the application Context from ApplicationContextModule;
     * only BroadcastViewModel (case 4) receives one.
     */
    private ConnectionManager connectionManager() {
      return new ConnectionManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    /**
     * Given to cases 4, 16 and 21, each a separate instance.
     */
    private UnlockTargetUseCase unlockTargetUseCase() {
      return new UnlockTargetUseCase(singletonCImpl.keyRepositoryImplProvider.get());
    }

    /**
     * Used by BroadcastViewModel and KeyListViewModel (cases 4 and 21).
     */
    private CheckIfServerWorkUseCase checkIfServerWorkUseCase() {
      return new CheckIfServerWorkUseCase(singletonCImpl.keyRepositoryImplProvider.get());
    }

    /**
     * Passed to five view models: cases 4, 16, 21, 27 and 29.
     */
    private GetKeyByCodeMpUseCase getKeyByCodeMpUseCase() {
      return new GetKeyByCodeMpUseCase(singletonCImpl.keyRepositoryImplProvider.get());
    }

    /**
     * Used by BroadcastViewModel and KeyListViewModel (cases 4 and 21).
     */
    private SendPushParentalControlUseCase sendPushParentalControlUseCase() {
      return new SendPushParentalControlUseCase(singletonCImpl.keyRepositoryImplProvider.get());
    }

    /**
     * Used by BroadcastViewModel and KeyDetailViewModel (cases 4 and 19).
     */
    private GetBroadcastUseCase getBroadcastUseCase() {
      return new GetBroadcastUseCase(singletonCImpl.broadcastRepositoryImplProvider.get());
    }

    /**
     * Besides NotificationCenterViewModel (case 27), cacheManager() calls this, so every
     * CacheManager holds its own instance.
     */
    private GetNotificationsUseCase getNotificationsUseCase() {
      return new GetNotificationsUseCase(singletonCImpl.notificationRepositoryImplProvider.get());
    }

    /**
     * Same pattern as getNotificationsUseCase: case 27 takes one directly and each CacheManager
     * takes another.
     */
    private SetDownloadedNotificationUseCase setDownloadedNotificationUseCase() {
      return new SetDownloadedNotificationUseCase(singletonCImpl.notificationRepositoryImplProvider.get());
    }

    /**
     * Builds a CacheManager from the application Context, the shared UserManager and two new
     * notification use cases. Four view models take one (cases 6, 21, 25 and 27), and each gets a
     * separate CacheManager, so any state one CacheManager keeps is not seen by the others.
     */
    private CacheManager cacheManager() {
      return new CacheManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.userManagerProvider.get(), getNotificationsUseCase(), setDownloadedNotificationUseCase());
    }

    /**
     * callRepositoryImpl() is not cached, so this LetsCallUseCase wraps a CallRepositoryImpl made
     * just for it over the two shared remote data sources.
     */
    private LetsCallUseCase letsCallUseCase() {
      return new LetsCallUseCase(singletonCImpl.callRepositoryImpl());
    }

    /**
     * A new BluetoothController per call over the shared LocalDataSource and the application
     * Context. DigitalIntercomViewModel (case 8) and KeyListViewModel (case 21) each receive their
     * own.
     */
    private BluetoothController bluetoothController() {
      return new BluetoothController(singletonCImpl.localDataSourceProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    /**
     * Like letsCallUseCase, this gets a fresh CallRepositoryImpl, so the two call use cases in
     * DigitalIntercomViewModel hold two different repository objects.
     */
    private GetPhonesAndAddressesForDigitalIntercom getPhonesAndAddressesForDigitalIntercom() {
      return new GetPhonesAndAddressesForDigitalIntercom(singletonCImpl.callRepositoryImpl());
    }

    /**
     * optionsRepositoryImpl() is unscoped, so each GetLocalOptionsUseCase comes with its own
     * OptionsRepositoryImpl. Six view models take one: cases 9, 17, 18, 19, 20 and 21.
     */
    private GetLocalOptionsUseCase getLocalOptionsUseCase() {
      return new GetLocalOptionsUseCase(singletonCImpl.optionsRepositoryImpl());
    }

    /**
     * The most widely passed use case in this component, given to cases 9, 17, 19, 20, 21, 30 and
     * 35.
     */
    private GetKeyByCodeUseCase getKeyByCodeUseCase() {
      return new GetKeyByCodeUseCase(singletonCImpl.keyRepositoryImplProvider.get());
    }

    /**
     * Used by cases 9, 17 and 20.
     */
    private FindParentKeyByNumberPhoneUseCase findParentKeyByNumberPhoneUseCase() {
      return new FindParentKeyByNumberPhoneUseCase(singletonCImpl.parentKeyRepositoryImplProvider.get());
    }

    /**
     * Used only by EditingAwaKeyViewModel (case 9). The AWA key use cases wrap
     * KeyAwaRepositoryImpl, which is built over RemoteDataSourceMDE alone.
     */
    private EditChildKeyAwaUseCase editChildKeyAwaUseCase() {
      return new EditChildKeyAwaUseCase(singletonCImpl.keyAwaRepositoryImplProvider.get());
    }

    /**
     * Used by EditingAwaKeyViewModel and KeyIssueViewModel (cases 9 and 20).
     */
    private DelChildKeyAwaUseCase delChildKeyAwaUseCase() {
      return new DelChildKeyAwaUseCase(singletonCImpl.keyAwaRepositoryImplProvider.get());
    }

    /**
     * Used only by EditingAwaKeyViewModel (case 9). It is a different class from
     * delMasterKeyUseCase, which wraps KeyRepositoryImpl.
     */
    private DelMasterKeyAwaUseCase delMasterKeyAwaUseCase() {
      return new DelMasterKeyAwaUseCase(singletonCImpl.keyAwaRepositoryImplProvider.get());
    }

    /**
     * Used by cases 9 and 20 and by updatingKeys(). ServiceCImpl has its own helper of the same
     * name.
     */
    private DeleteKeyByCodeKeyUseCase deleteKeyByCodeKeyUseCase() {
      return new DeleteKeyByCodeKeyUseCase(singletonCImpl.keyRepositoryImplProvider.get());
    }

    /**
     * EnterPhoneViewModel and EnterPinCodeViewModel (cases 10 and 11) each take a separate
     * instance.
     */
    private RegisterPhoneUseCase registerPhoneUseCase() {
      return new RegisterPhoneUseCase(singletonCImpl.loginRepositoryImplProvider.get());
    }

    /**
     * This helper and addTokenForVoipPushUseCase serve only EnterPinCodeViewModel (case 11).
     */
    private VerifyPasswordUseCase verifyPasswordUseCase() {
      return new VerifyPasswordUseCase(singletonCImpl.loginRepositoryImplProvider.get());
    }

    private AddTokenForVoipPushUseCase addTokenForVoipPushUseCase() {
      return new AddTokenForVoipPushUseCase(singletonCImpl.loginRepositoryImplProvider.get());
    }

    /**
     * This helper and the two below back FailedLoadingKeyViewModel (case 12) alone; two wrap
     * KeyRepositoryImpl and the last wraps BroadcastRepositoryImpl.
     */
    private GetCodeKeyWithErrorUseCase getCodeKeyWithErrorUseCase() {
      return new GetCodeKeyWithErrorUseCase(singletonCImpl.keyRepositoryImplProvider.get());
    }

    private SetErrorDuringUpdateKeys setErrorDuringUpdateKeys() {
      return new SetErrorDuringUpdateKeys(singletonCImpl.keyRepositoryImplProvider.get());
    }

    private SetErrorDuringUpdateBroadcast setErrorDuringUpdateBroadcast() {
      return new SetErrorDuringUpdateBroadcast(singletonCImpl.broadcastRepositoryImplProvider.get());
    }

    /**
     * Used only by GetMasterKeyByQrInfoViewModel (case 13).
     */
    private RegKeyActivation14CodeUseCase regKeyActivation14CodeUseCase() {
      return new RegKeyActivation14CodeUseCase(singletonCImpl.keyRepositoryImplProvider.get());
    }

    /**
     * Used by IssuingChildAwaKeyViewModel and KeyIssueViewModel (cases 17 and 20).
     */
    private FindMobileInDbUseCase findMobileInDbUseCase() {
      return new FindMobileInDbUseCase(singletonCImpl.parentKeyRepositoryImplProvider.get());
    }

    /**
     * addChildKeyAwaUseCase and getParentKeyByCodeUseCase serve only IssuingChildAwaKeyViewModel
     * (case 17).
     */
    private AddChildKeyAwaUseCase addChildKeyAwaUseCase() {
      return new AddChildKeyAwaUseCase(singletonCImpl.keyAwaRepositoryImplProvider.get());
    }

    private GetParentKeyByCodeUseCase getParentKeyByCodeUseCase() {
      return new GetParentKeyByCodeUseCase(singletonCImpl.parentKeyRepositoryImplProvider.get());
    }

    /**
     * Used by KeyAndBroadcastViewModel and KeyListViewModel (cases 18 and 21).
     */
    private GetLocalKeysUseCase getLocalKeysUseCase() {
      return new GetLocalKeysUseCase(singletonCImpl.keyRepositoryImplProvider.get());
    }

    /**
     * This helper and saveBroadcastOrderUseCase are used only by KeyAndBroadcastViewModel (case
     * 18).
     */
    private SaveKeyOrderUseCase saveKeyOrderUseCase() {
      return new SaveKeyOrderUseCase(singletonCImpl.keyRepositoryImplProvider.get());
    }

    private SaveBroadcastOrderUseCase saveBroadcastOrderUseCase() {
      return new SaveBroadcastOrderUseCase(singletonCImpl.broadcastRepositoryImplProvider.get());
    }

    /**
     * The helpers from here through getParamsByKeyUseCase are used only by KeyDetailViewModel
     * (case 19), except logoutUseCase and deleteKeysUseCase.
     */
    private UpdateKeyParamsUseCase updateKeyParamsUseCase() {
      return new UpdateKeyParamsUseCase(singletonCImpl.keyRepositoryImplProvider.get());
    }

    private UpdateBroadcastParamsUseCase updateBroadcastParamsUseCase() {
      return new UpdateBroadcastParamsUseCase(singletonCImpl.broadcastRepositoryImplProvider.get());
    }

    private GetParentKeysUseCase getParentKeysUseCase() {
      return new GetParentKeysUseCase(singletonCImpl.parentKeyRepositoryImplProvider.get());
    }

    /**
     * Unlike most helpers, this takes two shared singletons, UserManager and LoginRepositoryImpl,
     * and creates nothing else. Used by cases 19, 24 and 25.
     */
    private LogoutUseCase logoutUseCase() {
      return new LogoutUseCase(singletonCImpl.userManagerProvider.get(), singletonCImpl.loginRepositoryImplProvider.get());
    }

    /**
     * Used by KeyDetailViewModel, LogoutViewModel and MainActivityViewModel (cases 19, 24 and 25).
     */
    private DeleteKeysUseCase deleteKeysUseCase() {
      return new DeleteKeysUseCase(singletonCImpl.keyRepositoryImplProvider.get());
    }

    private GetParamsByKeyUseCase getParamsByKeyUseCase() {
      return new GetParamsByKeyUseCase(singletonCImpl.parentKeyRepositoryImplProvider.get());
    }

    /**
     * getDayCountVideoArchiveUseCase, getPossibilityUseCase, updateAwaKeyParamsUseCase and
     * itWorkAwaDeviceUseCase serve only KeyDetailViewModel (case 19).
     */
    private GetDayCountVideoArchiveUseCase getDayCountVideoArchiveUseCase() {
      return new GetDayCountVideoArchiveUseCase(singletonCImpl.broadcastRepositoryImplProvider.get());
    }

    private GetPossibilityUseCase getPossibilityUseCase() {
      return new GetPossibilityUseCase(singletonCImpl.keyRepositoryImplProvider.get());
    }

    private UpdateAwaKeyParamsUseCase updateAwaKeyParamsUseCase() {
      return new UpdateAwaKeyParamsUseCase(singletonCImpl.keyRepositoryImplProvider.get());
    }

    /**
     * Wraps DeviceSettingsRepositoryImpl, which is built over both RemoteDataSourceMDE and
     * RemoteDataSourceLServers.
     */
    private ItWorkAwaDeviceUseCase itWorkAwaDeviceUseCase() {
      return new ItWorkAwaDeviceUseCase(singletonCImpl.deviceSettingsRepositoryImplProvider.get());
    }

    /**
     * addChildKeysUseCase through getLocalParentKeysUseCase all wrap ParentKeyRepositoryImpl and
     * are used only by KeyIssueViewModel (case 20).
     */
    private AddChildKeysUseCase addChildKeysUseCase() {
      return new AddChildKeysUseCase(singletonCImpl.parentKeyRepositoryImplProvider.get());
    }

    private EditChildKeyUseCase editChildKeyUseCase() {
      return new EditChildKeyUseCase(singletonCImpl.parentKeyRepositoryImplProvider.get());
    }

    private GetParentKeysByCode getParentKeysByCode() {
      return new GetParentKeysByCode(singletonCImpl.parentKeyRepositoryImplProvider.get());
    }

    private DelChildKeyUseCase delChildKeyUseCase() {
      return new DelChildKeyUseCase(singletonCImpl.parentKeyRepositoryImplProvider.get());
    }

    private GetLocalParentKeysUseCase getLocalParentKeysUseCase() {
      return new GetLocalParentKeysUseCase(singletonCImpl.parentKeyRepositoryImplProvider.get());
    }

    /**
     * Used only by KeyIssueViewModel (case 20).
     */
    private DelVideoTranslateUseCase delVideoTranslateUseCase() {
      return new DelVideoTranslateUseCase(singletonCImpl.broadcastRepositoryImplProvider.get());
    }

    /**
     * Used by KeyIssueViewModel and by updatingKeys().
     */
    private DeleteBroadcastByCodeKeyUseCase deleteBroadcastByCodeKeyUseCase() {
      return new DeleteBroadcastByCodeKeyUseCase(singletonCImpl.broadcastRepositoryImplProvider.get());
    }

    /**
     * Used only by KeyIssueViewModel. It is a different class from delMasterKeyAwaUseCase, which
     * wraps KeyAwaRepositoryImpl instead of KeyRepositoryImpl.
     */
    private DelMasterKeyUseCase delMasterKeyUseCase() {
      return new DelMasterKeyUseCase(singletonCImpl.keyRepositoryImplProvider.get());
    }

    /**
     * Used by ScannerViewModel (case 31) and as the first use case inside UpdatingKeys.
     */
    private GetKeysUseCase getKeysUseCase() {
      return new GetKeysUseCase(singletonCImpl.keyRepositoryImplProvider.get());
    }

    /**
     * gotUpdateUseCase through getCountNotificationsUseCase exist in this component only for
     * updatingKeys().
     */
    private GotUpdateUseCase gotUpdateUseCase() {
      return new GotUpdateUseCase(singletonCImpl.keyRepositoryImplProvider.get());
    }

    private GetServersUseCase getServersUseCase() {
      return new GetServersUseCase(singletonCImpl.loginRepositoryImplProvider.get());
    }

    private GetBroadcastsUseCase getBroadcastsUseCase() {
      return new GetBroadcastsUseCase(singletonCImpl.broadcastRepositoryImplProvider.get());
    }

    /**
     * Like getLocalOptionsUseCase, each instance brings its own OptionsRepositoryImpl.
     */
    private GetAllOptionsUseCase getAllOptionsUseCase() {
      return new GetAllOptionsUseCase(singletonCImpl.optionsRepositoryImpl());
    }

    private RequestUpdateUseCase requestUpdateUseCase() {
      return new RequestUpdateUseCase(singletonCImpl.keyRepositoryImplProvider.get());
    }

    private InsertBroadcastUseCase insertBroadcastUseCase() {
      return new InsertBroadcastUseCase(singletonCImpl.broadcastRepositoryImplProvider.get());
    }

    private UpdateKeyOrderInDbUseCase updateKeyOrderInDbUseCase() {
      return new UpdateKeyOrderInDbUseCase(singletonCImpl.keyRepositoryImplProvider.get());
    }

    private GetCountNotificationsUseCase getCountNotificationsUseCase() {
      return new GetCountNotificationsUseCase(singletonCImpl.notificationRepositoryImplProvider.get());
    }

    /**
     * Builds an UpdatingKeys with the shared UserManager and eleven new use cases, one from each
     * helper named in the call. LoadingKeysViewModel (case 23) and KeyListViewModel (case 21) each
     * get a separate UpdatingKeys, so any progress state held inside one is invisible to the
     * other.
     */
    private UpdatingKeys updatingKeys() {
      return new UpdatingKeys(singletonCImpl.userManagerProvider.get(), getKeysUseCase(), gotUpdateUseCase(), getServersUseCase(), getBroadcastsUseCase(), getAllOptionsUseCase(), requestUpdateUseCase(), insertBroadcastUseCase(), updateKeyOrderInDbUseCase(), deleteKeyByCodeKeyUseCase(), getCountNotificationsUseCase(), deleteBroadcastByCodeKeyUseCase());
    }

    /**
     * sendLogsUseCase and deleteLogsUseCase go together to cases 21, 23, 24 and 25.
     */
    private SendLogsUseCase sendLogsUseCase() {
      return new SendLogsUseCase(singletonCImpl.keyRepositoryImplProvider.get());
    }

    private DeleteLogsUseCase deleteLogsUseCase() {
      return new DeleteLogsUseCase(singletonCImpl.keyRepositoryImplProvider.get());
    }

    /**
     * autoOpenAddUseCase and notifieAutoOpenAWAUseCase serve only KeyListViewModel (case 21).
     */
    private AutoOpenAddUseCase autoOpenAddUseCase() {
      return new AutoOpenAddUseCase(singletonCImpl.deviceSettingsRepositoryImplProvider.get());
    }

    private NotifieAutoOpenAWAUseCase notifieAutoOpenAWAUseCase() {
      return new NotifieAutoOpenAWAUseCase(singletonCImpl.keyAwaRepositoryImplProvider.get());
    }

    /**
     * Called only from pictureLoader() below.
     */
    private GetIconUseCase getIconUseCase() {
      return new GetIconUseCase(singletonCImpl.keyRepositoryImplProvider.get());
    }

    /**
     * A new PictureLoader per call, with its own GetIconUseCase. LoadingKeysViewModel and
     * KeyListViewModel are its users.
     */
    private PictureLoader pictureLoader() {
      return new PictureLoader(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), getIconUseCase());
    }

    /**
     * deleteAccountUseCase through regDeviceAWAUseCase back LogoutViewModel (case 24).
     * regDeviceAWAUseCase also goes to MasterKeySubscriptionViewModel (case 26).
     */
    private DeleteAccountUseCase deleteAccountUseCase() {
      return new DeleteAccountUseCase(singletonCImpl.loginRepositoryImplProvider.get());
    }

    private GetInfoByPinCodeUseCase getInfoByPinCodeUseCase() {
      return new GetInfoByPinCodeUseCase(singletonCImpl.keyRepositoryImplProvider.get());
    }

    private RegKeyByPinCodeUseCase regKeyByPinCodeUseCase() {
      return new RegKeyByPinCodeUseCase(singletonCImpl.keyRepositoryImplProvider.get());
    }

    private VerificationForReceiptUseCase verificationForReceiptUseCase() {
      return new VerificationForReceiptUseCase(singletonCImpl.keyRepositoryImplProvider.get());
    }

    /**
     * languageRepositoryImpl() is unscoped, so each SendLanguageUseCase wraps its own
     * LanguageRepositoryImpl over the shared RemoteDataSourceMDE.
     */
    private SendLanguageUseCase sendLanguageUseCase() {
      return new SendLanguageUseCase(singletonCImpl.languageRepositoryImpl());
    }

    private RegDeviceAWAUseCase regDeviceAWAUseCase() {
      return new RegDeviceAWAUseCase(singletonCImpl.deviceSettingsRepositoryImplProvider.get());
    }

    /**
     * Used by LogoutViewModel and MainActivityViewModel (cases 24 and 25), as is
     * deleteBroadcastsUseCase below; each call brings a new OptionsRepositoryImpl.
     */
    private DeleteAllOptionsUseCase deleteAllOptionsUseCase() {
      return new DeleteAllOptionsUseCase(singletonCImpl.optionsRepositoryImpl());
    }

    private DeleteBroadcastsUseCase deleteBroadcastsUseCase() {
      return new DeleteBroadcastsUseCase(singletonCImpl.broadcastRepositoryImplProvider.get());
    }

    /**
     * Given to MainActivityViewModel, NotificationCenterViewModel and
     * SuccessfulLoadingKeysViewModel (cases 25, 27 and 34).
     */
    private InsertNotificationUseCase insertNotificationUseCase() {
      return new InsertNotificationUseCase(singletonCImpl.notificationRepositoryImplProvider.get());
    }

    /**
     * getUnreadNotificationUseCase, getAllNotificationIdsUseCase and deleteAllNotificationsUseCase
     * are used only by MainActivityViewModel (case 25).
     */
    private GetUnreadNotificationUseCase getUnreadNotificationUseCase() {
      return new GetUnreadNotificationUseCase(singletonCImpl.notificationRepositoryImplProvider.get());
    }

    private GetAllNotificationIdsUseCase getAllNotificationIdsUseCase() {
      return new GetAllNotificationIdsUseCase(singletonCImpl.notificationRepositoryImplProvider.get());
    }

    private DeleteAllNotificationsUseCase deleteAllNotificationsUseCase() {
      return new DeleteAllNotificationsUseCase(singletonCImpl.notificationRepositoryImplProvider.get());
    }

    /**
     * The notification helpers from here through deleteNotificationByIdUseCase serve
     * NotificationCenterViewModel (case 27); getPhotoFileUseCase also goes to PhotoViewModel (case
     * 29).
     */
    private GetNonViewedNotificationsUseCase getNonViewedNotificationsUseCase() {
      return new GetNonViewedNotificationsUseCase(singletonCImpl.notificationRepositoryImplProvider.get());
    }

    private UpdateViewNotificationUseCase updateViewNotificationUseCase() {
      return new UpdateViewNotificationUseCase(singletonCImpl.notificationRepositoryImplProvider.get());
    }

    /**
     * Although it sits among the notification helpers, this one wraps BroadcastRepositoryImpl.
     */
    private GetVideoFileUseCase getVideoFileUseCase() {
      return new GetVideoFileUseCase(singletonCImpl.broadcastRepositoryImplProvider.get());
    }

    private GetAllNotificationsUseCase getAllNotificationsUseCase() {
      return new GetAllNotificationsUseCase(singletonCImpl.notificationRepositoryImplProvider.get());
    }

    private GetPhotoFileUseCase getPhotoFileUseCase() {
      return new GetPhotoFileUseCase(singletonCImpl.notificationRepositoryImplProvider.get());
    }

    private GetPdfFileUseCase getPdfFileUseCase() {
      return new GetPdfFileUseCase(singletonCImpl.notificationRepositoryImplProvider.get());
    }

    private DeleteNotificationByIdUseCase deleteNotificationByIdUseCase() {
      return new DeleteNotificationByIdUseCase(singletonCImpl.notificationRepositoryImplProvider.get());
    }

    /**
     * Used only by OpenDoorWidgetViewModel (case 28).
     */
    private GetAllLocalKeysUseCase getAllLocalKeysUseCase() {
      return new GetAllLocalKeysUseCase(singletonCImpl.keyRepositoryImplProvider.get());
    }

    /**
     * Used only by PhotoViewModel (case 29). It wraps NotificationRepositoryImpl, not the call
     * repository that FixedLogCallUseCase uses.
     */
    private FixedPhotoCallUseCase fixedPhotoCallUseCase() {
      return new FixedPhotoCallUseCase(singletonCImpl.notificationRepositoryImplProvider.get());
    }

    /**
     * The four open-link and open-call helpers serve only PossibilitiesViewModel (case 30), all
     * over KeyRepositoryImpl.
     */
    private AddOpenLinkUseCase addOpenLinkUseCase() {
      return new AddOpenLinkUseCase(singletonCImpl.keyRepositoryImplProvider.get());
    }

    private DelOpenLinkUseCase delOpenLinkUseCase() {
      return new DelOpenLinkUseCase(singletonCImpl.keyRepositoryImplProvider.get());
    }

    private AddOpenCallUseCase addOpenCallUseCase() {
      return new AddOpenCallUseCase(singletonCImpl.keyRepositoryImplProvider.get());
    }

    private DelOpenCallUseCase delOpenCallUseCase() {
      return new DelOpenCallUseCase(singletonCImpl.keyRepositoryImplProvider.get());
    }

    /**
     * Used only by ScannerViewModel (case 31).
     */
    private IsDigitalIntercomUseCase isDigitalIntercomUseCase() {
      return new IsDigitalIntercomUseCase(singletonCImpl.keyRepositoryImplProvider.get());
    }

    /**
     * getParamUseCase, setParamUseCase and setWiFiUseCase go to SettingDeviceViewModel (case 32);
     * sendWiFiInfoUseCase goes to SettingWiFiViewModel (case 33). All four wrap
     * DeviceSettingsRepositoryImpl.
     */
    private GetParamUseCase getParamUseCase() {
      return new GetParamUseCase(singletonCImpl.deviceSettingsRepositoryImplProvider.get());
    }

    private SetParamUseCase setParamUseCase() {
      return new SetParamUseCase(singletonCImpl.deviceSettingsRepositoryImplProvider.get());
    }

    private SetWiFiUseCase setWiFiUseCase() {
      return new SetWiFiUseCase(singletonCImpl.deviceSettingsRepositoryImplProvider.get());
    }

    private SendWiFiInfoUseCase sendWiFiInfoUseCase() {
      return new SendWiFiInfoUseCase(singletonCImpl.deviceSettingsRepositoryImplProvider.get());
    }

    /**
     * Used only by TechnicalSupportViewModel (case 36).
     */
    private AuthorizeMessengerUseCase authorizeMessengerUseCase() {
      return new AuthorizeMessengerUseCase(singletonCImpl.loginRepositoryImplProvider.get());
    }

    /**
     * Creates the 37 providers. Each id passed here must match the case in SwitchingProvider.get()
     * that builds the field's type, because get() casts its result to T without checking. A
     * mismatch would only show up later, as a ClassCastException where the result is used as the
     * expected class.
     */
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Ids run from 0 to 36 in alphabetical order of the view model names, the same order as the
      // switch cases and the entries of getHiltViewModelMap; lookups go by name, so the order only
      // helps reading.
      this.addressesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.archiveViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.awaCallViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.bottomBarViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.broadcastViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.broadcastsListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.cacheSettingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.consentProcessingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.digitalIntercomViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.editingAwaKeyViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.enterPhoneViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.enterPinCodeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.failedLoadingKeyViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.getMasterKeyByQrInfoViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.getMasterKeyByQrViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.historyViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.incomingCallViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.issuingChildAwaKeyViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.keyAndBroadcastViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.keyDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.keyIssueViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.keyListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.keysAndBroadcastTopBarViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.loadingKeysViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.logoutViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
      this.mainActivityViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.masterKeySubscriptionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
      this.notificationCenterViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
      this.openDoorWidgetViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
      this.photoViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29);
      this.possibilitiesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 30);
      this.scannerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 31);
      this.settingDeviceViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 32);
      this.settingWiFiViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 33);
      this.successfulLoadingKeysViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 34);
      this.successfulOpenDoorViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 35);
      // The last id is 36, so the default AssertionError in get() is reached only by a provider
      // created with an id outside 0 to 36.
      this.technicalSupportViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 36);
    }

    /**
     * Maps each view model class name to the provider field that builds it. A new map is made per
     * call, but the values are this component's fields, so repeated calls hand out the same
     * provider objects.
     */
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // The raw Provider casts drop each field's specific type argument so the providers fit a map
      // whose values are providers of ViewModel. The size hint of 37 and the duplicate-key failure
      // in build() work as in getViewModelKeys.
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(37).put(LazyClassKeyProvider.com_prinonex_key_ui_logout_addresses_viewModel_AddressesViewModel, ((Provider) addressesViewModelProvider)).put(LazyClassKeyProvider.com_prinonex_key_ui_videoarchive_viewmodel_ArchiveViewModel, ((Provider) archiveViewModelProvider)).put(LazyClassKeyProvider.com_prinonex_key_ui_awaCall_viewmodel_AwaCallViewModel, ((Provider) awaCallViewModelProvider)).put(LazyClassKeyProvider.com_prinonex_key_nav_bottomBarNavigations_bottomBarViewModel_BottomBarViewModel, ((Provider) bottomBarViewModelProvider)).put(LazyClassKeyProvider.com_prinonex_key_ui_broadcast_BroadcastViewModel, ((Provider) broadcastViewModelProvider)).put(LazyClassKeyProvider.com_prinonex_key_ui_lists_viewModels_BroadcastsListViewModel, ((Provider) broadcastsListViewModelProvider)).put(LazyClassKeyProvider.com_prinonex_key_ui_cache_viewmodel_CacheSettingsViewModel, ((Provider) cacheSettingsViewModelProvider)).put(LazyClassKeyProvider.com_prinonex_login_ui_consentProcessing_ConsentProcessingViewModel, ((Provider) consentProcessingViewModelProvider)).put(LazyClassKeyProvider.com_prinonex_key_ui_digitalIntercom_viewmodel_DigitalIntercomViewModel, ((Provider) digitalIntercomViewModelProvider)).put(LazyClassKeyProvider.com_prinonex_key_ui_detail_viewmodel_EditingAwaKeyViewModel, ((Provider) editingAwaKeyViewModelProvider)).put(LazyClassKeyProvider.com_prinonex_login_ui_phone_viewmodel_EnterPhoneViewModel, ((Provider) enterPhoneViewModelProvider)).put(LazyClassKeyProvider.com_prinonex_login_ui_pinCod_viewmodel_EnterPinCodeViewModel, ((Provider) enterPinCodeViewModelProvider)).put(LazyClassKeyProvider.com_prinonex_key_ui_loadingUpdateKey_failedLoadingKey_FailedLoadingKeyViewModel, ((Provider) failedLoadingKeyViewModelProvider)).put(LazyClassKeyProvider.com_prinonex_key_ui_logout_issue_viewModel_GetMasterKeyByQrInfoViewModel, ((Provider) getMasterKeyByQrInfoViewModelProvider)).put(LazyClassKeyProvider.com_prinonex_key_ui_logout_issue_viewModel_GetMasterKeyByQrViewModel, ((Provider) getMasterKeyByQrViewModelProvider)).put(LazyClassKeyProvider.com_prinonex_key_ui_history_viewmodel_HistoryViewModel, ((Provider) historyViewModelProvider)).put(LazyClassKeyProvider.com_prinonex_key_call_IncomingCallViewModel, ((Provider) incomingCallViewModelProvider)).put(LazyClassKeyProvider.com_prinonex_key_ui_detail_viewmodel_IssuingChildAwaKeyViewModel, ((Provider) issuingChildAwaKeyViewModelProvider)).put(LazyClassKeyProvider.com_prinonex_key_ui_lists_viewModels_KeyAndBroadcastViewModel, ((Provider) keyAndBroadcastViewModelProvider)).put(LazyClassKeyProvider.com_prinonex_key_ui_detail_viewmodel_KeyDetailViewModel, ((Provider) keyDetailViewModelProvider)).put(LazyClassKeyProvider.com_prinonex_key_ui_keyIssue_KeyIssueViewModel, ((Provider) keyIssueViewModelProvider)).put(LazyClassKeyProvider.com_prinonex_key_ui_lists_viewModels_KeyListViewModel, ((Provider) keyListViewModelProvider)).put(LazyClassKeyProvider.com_prinonex_key_nav_elementsNavigations_viewModels_KeysAndBroadcastTopBarViewModel, ((Provider) keysAndBroadcastTopBarViewModelProvider)).put(LazyClassKeyProvider.com_prinonex_key_ui_loadingUpdateKey_loadingKeys_LoadingKeysViewModel, ((Provider) loadingKeysViewModelProvider)).put(LazyClassKeyProvider.com_prinonex_key_ui_logout_viewmodel_LogoutViewModel, ((Provider) logoutViewModelProvider)).put(LazyClassKeyProvider.com_prinonex_ip_smd_viewModel_MainActivityViewModel, ((Provider) mainActivityViewModelProvider)).put(LazyClassKeyProvider.com_prinonex_key_ui_logout_issue_viewModel_MasterKeySubscriptionViewModel, ((Provider) masterKeySubscriptionViewModelProvider)).put(LazyClassKeyProvider.com_prinonex_key_ui_notifications_viewmodel_NotificationCenterViewModel, ((Provider) notificationCenterViewModelProvider)).put(LazyClassKeyProvider.com_prinonex_widget_ui_OpenDoorWidgetViewModel, ((Provider) openDoorWidgetViewModelProvider)).put(LazyClassKeyProvider.com_prinonex_key_ui_photo_viewmodel_PhotoViewModel, ((Provider) photoViewModelProvider)).put(LazyClassKeyProvider.com_prinonex_key_ui_possibilities_viewmodel_PossibilitiesViewModel, ((Provider) possibilitiesViewModelProvider)).put(LazyClassKeyProvider.com_prinonex_key_ui_scanner_viewmodel_ScannerViewModel, ((Provider) scannerViewModelProvider)).put(LazyClassKeyProvider.com_prinonex_key_ui_detail_fragment_elements_screens_settingDevice_viewModels_SettingDeviceViewModel, ((Provider) settingDeviceViewModelProvider)).put(LazyClassKeyProvider.com_prinonex_key_ui_detail_fragment_elements_screens_settingDevice_viewModels_SettingWiFiViewModel, ((Provider) settingWiFiViewModelProvider)).put(LazyClassKeyProvider.com_prinonex_key_ui_loadingUpdateKey_successfulLoadingKey_SuccessfulLoadingKeysViewModel, ((Provider) successfulLoadingKeysViewModelProvider)).put(LazyClassKeyProvider.com_prinonex_key_ui_lists_viewModels_SuccessfulOpenDoorViewModel, ((Provider) successfulOpenDoorViewModelProvider)).put(LazyClassKeyProvider.com_prinonex_login_ui_help_viewModel_TechnicalSupportViewModel, ((Provider) technicalSupportViewModelProvider)).build());
    }

    /**
     * Empty: no view model in this graph is registered for assisted creation, so a lookup here
     * finds no entry.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return ImmutableMap.<Class<?>, Object>of();
    }

    /**
     * One class serves all 37 view model bindings. The id chosen in initialize() picks a case, and
     * that case calls the matching constructor with arguments from the singleton and this view
     * model component. Nothing is cached, so each get() returns a new view model.
     */
    @SuppressWarnings("unchecked")
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Set once in the constructor; the cases below handle 0 to 36.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Example: when Hilt asks this component for KeyListViewModel, the name lookup in
        // getHiltViewModelMap returns keyListViewModelProvider. Its id is 21, so case 21 runs and
        // builds the view model with nineteen arguments gathered at that moment.
        switch (id) {
          case 0: // com.prinonex.key.ui.logout.addresses.viewModel.AddressesViewModel 
          // AddressesViewModel takes the shared UserManager plus three new use cases, two over
          // AddresseesRepositoryImpl and one over KeyRepositoryImpl.
          return (T) new AddressesViewModel(singletonCImpl.userManagerProvider.get(), viewModelCImpl.getAddressesUseCase(), viewModelCImpl.getOpportunityUseCase(), viewModelCImpl.checkCriticalUseCase());

          case 1: // com.prinonex.key.ui.videoarchive.viewmodel.ArchiveViewModel 
          // A single use case over the shared BroadcastRepositoryImpl.
          return (T) new ArchiveViewModel(viewModelCImpl.getVideoArchiveRecordUseCase());

          case 2: // com.prinonex.key.ui.awaCall.viewmodel.AwaCallViewModel 
          // Two new use cases, one over the key repository and one over the notification
          // repository.
          return (T) new AwaCallViewModel(viewModelCImpl.getKeyByUidUseCase(), viewModelCImpl.gotNotificationUseCase());

          case 3: // com.prinonex.key.nav.bottomBarNavigations.bottomBarViewModel.BottomBarViewModel 
          // Needs only a use case over the shared BroadcastRepositoryImpl.
          return (T) new BottomBarViewModel(viewModelCImpl.getBroadcastsFromBdUseCase());

          case 4: // com.prinonex.key.ui.broadcast.BroadcastViewModel 
          // BroadcastViewModel receives ten arguments. Only LocalDataSource is a cached singleton;
          // ConnectionManager and the eight use cases are created for this view model.
          return (T) new BroadcastViewModel(viewModelCImpl.getVideoBroadcastUseCase(), viewModelCImpl.getRecordArchivePeriodUseCase(), viewModelCImpl.fixedVideoTranslateUseCase(), singletonCImpl.localDataSourceProvider.get(), viewModelCImpl.connectionManager(), viewModelCImpl.unlockTargetUseCase(), viewModelCImpl.checkIfServerWorkUseCase(), viewModelCImpl.getKeyByCodeMpUseCase(), viewModelCImpl.sendPushParentalControlUseCase(), viewModelCImpl.getBroadcastUseCase());

          case 5: // com.prinonex.key.ui.lists.viewModels.BroadcastsListViewModel 
          // Two new use cases, reading broadcasts and checking criticality.
          return (T) new BroadcastsListViewModel(viewModelCImpl.getBroadcastsFromBdUseCase(), viewModelCImpl.checkCriticalUseCase());

          case 6: // com.prinonex.key.ui.cache.viewmodel.CacheSettingsViewModel 
          // The CacheManager built here is new and separate from those given to cases 21, 25 and
          // 27.
          return (T) new CacheSettingsViewModel(singletonCImpl.userManagerProvider.get(), viewModelCImpl.cacheManager());

          case 7: // com.prinonex.login.ui.consentProcessing.ConsentProcessingViewModel 
          // Needs nothing but the shared UserManager.
          return (T) new ConsentProcessingViewModel(singletonCImpl.userManagerProvider.get());

          case 8: // com.prinonex.key.ui.digitalIntercom.viewmodel.DigitalIntercomViewModel 
          // All three arguments are new: two call use cases, each with its own CallRepositoryImpl,
          // and a BluetoothController.
          return (T) new DigitalIntercomViewModel(viewModelCImpl.letsCallUseCase(), viewModelCImpl.bluetoothController(), viewModelCImpl.getPhonesAndAddressesForDigitalIntercom());

          case 9: // com.prinonex.key.ui.detail.viewmodel.EditingAwaKeyViewModel 
          // countriesHolder() is unscoped, so this view model gets a CountriesHolder separate from
          // the one UserManager was built with. The other arguments are UserManager and seven new
          // use cases.
          return (T) new EditingAwaKeyViewModel(singletonCImpl.countriesHolder(), viewModelCImpl.getLocalOptionsUseCase(), viewModelCImpl.getKeyByCodeUseCase(), singletonCImpl.userManagerProvider.get(), viewModelCImpl.findParentKeyByNumberPhoneUseCase(), viewModelCImpl.editChildKeyAwaUseCase(), viewModelCImpl.delChildKeyAwaUseCase(), viewModelCImpl.delMasterKeyAwaUseCase(), viewModelCImpl.deleteKeyByCodeKeyUseCase());

          case 10: // com.prinonex.login.ui.phone.viewmodel.EnterPhoneViewModel 
          // The RegisterPhoneUseCase here is a different instance from the one
          // EnterPinCodeViewModel gets, though both wrap the same LoginRepositoryImpl.
          return (T) new EnterPhoneViewModel(viewModelCImpl.registerPhoneUseCase(), singletonCImpl.countriesHolder(), singletonCImpl.userManagerProvider.get());

          case 11: // com.prinonex.login.ui.pinCod.viewmodel.EnterPinCodeViewModel 
          // Three new login use cases over the shared LoginRepositoryImpl, plus UserManager.
          return (T) new EnterPinCodeViewModel(singletonCImpl.userManagerProvider.get(), viewModelCImpl.verifyPasswordUseCase(), viewModelCImpl.addTokenForVoipPushUseCase(), viewModelCImpl.registerPhoneUseCase());

          case 12: // com.prinonex.key.ui.loadingUpdateKey.failedLoadingKey.FailedLoadingKeyViewModel 
          // InternetExceptionRepositoryImpl comes from a DoubleCheck provider, so this view model
          // sees the same instance that Utils, KeyRepositoryImpl and LoadingKeysViewModel hold.
          return (T) new FailedLoadingKeyViewModel(viewModelCImpl.getCodeKeyWithErrorUseCase(), singletonCImpl.internetExceptionRepositoryImplProvider.get(), viewModelCImpl.setErrorDuringUpdateKeys(), viewModelCImpl.setErrorDuringUpdateBroadcast());

          case 13: // com.prinonex.key.ui.logout.issue.viewModel.GetMasterKeyByQrInfoViewModel 
          // The shared UserManager plus one new key-activation use case.
          return (T) new GetMasterKeyByQrInfoViewModel(singletonCImpl.userManagerProvider.get(), viewModelCImpl.regKeyActivation14CodeUseCase());

          case 14: // com.prinonex.key.ui.logout.issue.viewModel.GetMasterKeyByQrViewModel 
          // Built with no arguments; it depends on nothing in this graph.
          return (T) new GetMasterKeyByQrViewModel();

          case 15: // com.prinonex.key.ui.history.viewmodel.HistoryViewModel 
          // The only case that reads savedStateHandle, so it gets the handle supplied through
          // ViewModelCBuilder for this request.
          return (T) new HistoryViewModel(singletonCImpl.userManagerProvider.get(), viewModelCImpl.savedStateHandle);

          case 16: // com.prinonex.key.call.IncomingCallViewModel 
          // FixedLogCallUseCase comes from singletonCImpl, which also hands it to
          // IncomingCallReceiver and CallNotificationWorker. It is unscoped, so this instance and
          // its CallRepositoryImpl are new.
          return (T) new IncomingCallViewModel(singletonCImpl.fixedLogCallUseCase(), viewModelCImpl.getKeyByCodeMpUseCase(), viewModelCImpl.unlockTargetUseCase());

          case 17: // com.prinonex.key.ui.detail.viewmodel.IssuingChildAwaKeyViewModel 
          // Eight arguments: the shared UserManager, a new CountriesHolder and six new use cases.
          return (T) new IssuingChildAwaKeyViewModel(singletonCImpl.userManagerProvider.get(), singletonCImpl.countriesHolder(), viewModelCImpl.getKeyByCodeUseCase(), viewModelCImpl.findMobileInDbUseCase(), viewModelCImpl.addChildKeyAwaUseCase(), viewModelCImpl.getLocalOptionsUseCase(), viewModelCImpl.getParentKeyByCodeUseCase(), viewModelCImpl.findParentKeyByNumberPhoneUseCase());

          case 18: // com.prinonex.key.ui.lists.viewModels.KeyAndBroadcastViewModel 
          // Seven arguments. Only UserManager is shared; the other six are new use cases.
          return (T) new KeyAndBroadcastViewModel(singletonCImpl.userManagerProvider.get(), viewModelCImpl.getLocalKeysUseCase(), viewModelCImpl.saveKeyOrderUseCase(), viewModelCImpl.checkCriticalUseCase(), viewModelCImpl.getLocalOptionsUseCase(), viewModelCImpl.saveBroadcastOrderUseCase(), viewModelCImpl.getBroadcastsFromBdUseCase());

          case 19: // com.prinonex.key.ui.detail.viewmodel.KeyDetailViewModel 
          // Fourteen arguments, of which UserManager is the only shared one. logoutUseCase() adds
          // another new use case that also holds UserManager.
          return (T) new KeyDetailViewModel(viewModelCImpl.updateKeyParamsUseCase(), viewModelCImpl.updateBroadcastParamsUseCase(), viewModelCImpl.getParentKeysUseCase(), viewModelCImpl.logoutUseCase(), viewModelCImpl.deleteKeysUseCase(), viewModelCImpl.getParamsByKeyUseCase(), singletonCImpl.userManagerProvider.get(), viewModelCImpl.getLocalOptionsUseCase(), viewModelCImpl.getDayCountVideoArchiveUseCase(), viewModelCImpl.getPossibilityUseCase(), viewModelCImpl.getKeyByCodeUseCase(), viewModelCImpl.getBroadcastUseCase(), viewModelCImpl.updateAwaKeyParamsUseCase(), viewModelCImpl.itWorkAwaDeviceUseCase());

          case 20: // com.prinonex.key.ui.keyIssue.KeyIssueViewModel 
          // Sixteen arguments, the longest list after KeyListViewModel's: the shared UserManager,
          // a new CountriesHolder and fourteen new use cases spread over the parent-key, key,
          // broadcast, AWA key and options repositories.
          return (T) new KeyIssueViewModel(viewModelCImpl.findMobileInDbUseCase(), viewModelCImpl.addChildKeysUseCase(), singletonCImpl.userManagerProvider.get(), viewModelCImpl.editChildKeyUseCase(), viewModelCImpl.getParentKeysByCode(), viewModelCImpl.delChildKeyUseCase(), viewModelCImpl.findParentKeyByNumberPhoneUseCase(), viewModelCImpl.getLocalParentKeysUseCase(), viewModelCImpl.delVideoTranslateUseCase(), viewModelCImpl.deleteBroadcastByCodeKeyUseCase(), viewModelCImpl.deleteKeyByCodeKeyUseCase(), viewModelCImpl.getLocalOptionsUseCase(), viewModelCImpl.getKeyByCodeUseCase(), singletonCImpl.countriesHolder(), viewModelCImpl.delMasterKeyUseCase(), viewModelCImpl.delChildKeyAwaUseCase());

          case 21: // com.prinonex.key.ui.lists.viewModels.KeyListViewModel 
          // Nineteen arguments. UserManager and LocalDataSource are the cached singletons; the
          // other seventeen are new. Counting nested objects (two inside CacheManager, eleven
          // inside UpdatingKeys plus one OptionsRepositoryImpl, one GetIconUseCase inside
          // PictureLoader, and the OptionsRepositoryImpl of getLocalOptionsUseCase), one get()
          // here creates 33 objects besides the view model, none shared with other view models.
          return (T) new KeyListViewModel(singletonCImpl.userManagerProvider.get(), viewModelCImpl.cacheManager(), viewModelCImpl.updatingKeys(), viewModelCImpl.sendLogsUseCase(), singletonCImpl.localDataSourceProvider.get(), viewModelCImpl.deleteLogsUseCase(), viewModelCImpl.autoOpenAddUseCase(), viewModelCImpl.getLocalKeysUseCase(), viewModelCImpl.unlockTargetUseCase(), viewModelCImpl.getKeyByCodeUseCase(), viewModelCImpl.bluetoothController(), viewModelCImpl.checkCriticalUseCase(), viewModelCImpl.getKeyByCodeMpUseCase(), viewModelCImpl.getLocalOptionsUseCase(), viewModelCImpl.checkIfServerWorkUseCase(), viewModelCImpl.notifieAutoOpenAWAUseCase(), viewModelCImpl.sendPushParentalControlUseCase(), viewModelCImpl.getKeyByUidUseCase(), viewModelCImpl.pictureLoader());

          case 22: // com.prinonex.key.nav.elementsNavigations.viewModels.KeysAndBroadcastTopBarViewModel 
          // Needs only the shared LocalDataSource.
          return (T) new KeysAndBroadcastTopBarViewModel(singletonCImpl.localDataSourceProvider.get());

          case 23: // com.prinonex.key.ui.loadingUpdateKey.loadingKeys.LoadingKeysViewModel 
          // Six arguments. UpdatingKeys and PictureLoader are new; UserManager and
          // InternetExceptionRepositoryImpl are shared.
          return (T) new LoadingKeysViewModel(singletonCImpl.userManagerProvider.get(), viewModelCImpl.updatingKeys(), viewModelCImpl.pictureLoader(), viewModelCImpl.sendLogsUseCase(), viewModelCImpl.deleteLogsUseCase(), singletonCImpl.internetExceptionRepositoryImplProvider.get());

          case 24: // com.prinonex.key.ui.logout.viewmodel.LogoutViewModel 
          // Fifteen arguments. UserManager and LocalDataSource are shared and the other thirteen
          // are new use cases; sendLanguageUseCase and deleteAllOptionsUseCase each bring a new
          // repository of their own.
          return (T) new LogoutViewModel(singletonCImpl.userManagerProvider.get(), viewModelCImpl.deleteAccountUseCase(), viewModelCImpl.getInfoByPinCodeUseCase(), viewModelCImpl.regKeyByPinCodeUseCase(), viewModelCImpl.verificationForReceiptUseCase(), viewModelCImpl.sendLanguageUseCase(), viewModelCImpl.regDeviceAWAUseCase(), singletonCImpl.localDataSourceProvider.get(), viewModelCImpl.sendLogsUseCase(), viewModelCImpl.deleteLogsUseCase(), viewModelCImpl.logoutUseCase(), viewModelCImpl.deleteKeysUseCase(), viewModelCImpl.deleteAllOptionsUseCase(), viewModelCImpl.checkCriticalUseCase(), viewModelCImpl.deleteBroadcastsUseCase());

          case 25: // com.prinonex.ip_smd.viewModel.MainActivityViewModel 
          // Fifteen arguments. UserManager, CriticalityHandling and LocalDataSource are shared
          // singletons, and the CacheManager and eleven use cases are new. CriticalityHandling is
          // the same object RemoteDataSourceMDE holds.
          return (T) new MainActivityViewModel(singletonCImpl.userManagerProvider.get(), viewModelCImpl.cacheManager(), singletonCImpl.criticalityHandlingProvider.get(), viewModelCImpl.logoutUseCase(), singletonCImpl.localDataSourceProvider.get(), viewModelCImpl.sendLogsUseCase(), viewModelCImpl.deleteLogsUseCase(), viewModelCImpl.deleteKeysUseCase(), viewModelCImpl.deleteAllOptionsUseCase(), viewModelCImpl.gotNotificationUseCase(), viewModelCImpl.deleteBroadcastsUseCase(), viewModelCImpl.insertNotificationUseCase(), viewModelCImpl.getUnreadNotificationUseCase(), viewModelCImpl.getAllNotificationIdsUseCase(), viewModelCImpl.deleteAllNotificationsUseCase());

          case 26: // com.prinonex.key.ui.logout.issue.viewModel.MasterKeySubscriptionViewModel 
          // The same use case type LogoutViewModel takes, but a separate instance.
          return (T) new MasterKeySubscriptionViewModel(viewModelCImpl.regDeviceAWAUseCase());

          case 27: // com.prinonex.key.ui.notifications.viewmodel.NotificationCenterViewModel 
          // Fifteen arguments. LocalDataSource and UserManager are shared, and twelve use cases
          // plus a CacheManager are new. The CacheManager carries its own GetNotificationsUseCase
          // and SetDownloadedNotificationUseCase, separate from the two passed directly.
          return (T) new NotificationCenterViewModel(singletonCImpl.localDataSourceProvider.get(), viewModelCImpl.getNotificationsUseCase(), viewModelCImpl.getNonViewedNotificationsUseCase(), viewModelCImpl.updateViewNotificationUseCase(), viewModelCImpl.setDownloadedNotificationUseCase(), singletonCImpl.userManagerProvider.get(), viewModelCImpl.getVideoFileUseCase(), viewModelCImpl.getAllNotificationsUseCase(), viewModelCImpl.insertNotificationUseCase(), viewModelCImpl.gotNotificationUseCase(), viewModelCImpl.getKeyByCodeMpUseCase(), viewModelCImpl.getPhotoFileUseCase(), viewModelCImpl.getPdfFileUseCase(), viewModelCImpl.deleteNotificationByIdUseCase(), viewModelCImpl.cacheManager());

          case 28: // com.prinonex.widget.ui.OpenDoorWidgetViewModel 
          // A use case for all local keys plus the shared UserManager.
          return (T) new OpenDoorWidgetViewModel(viewModelCImpl.getAllLocalKeysUseCase(), singletonCImpl.userManagerProvider.get());

          case 29: // com.prinonex.key.ui.photo.viewmodel.PhotoViewModel 
          // Four new use cases: a key lookup, a photo download, and two over the notification
          // repository.
          return (T) new PhotoViewModel(viewModelCImpl.getKeyByCodeMpUseCase(), viewModelCImpl.getPhotoFileUseCase(), viewModelCImpl.gotNotificationUseCase(), viewModelCImpl.fixedPhotoCallUseCase());

          case 30: // com.prinonex.key.ui.possibilities.viewmodel.PossibilitiesViewModel 
          // Gets a new CountriesHolder, as cases 9, 10, 17 and 20 do, besides UserManager and five
          // new use cases.
          return (T) new PossibilitiesViewModel(viewModelCImpl.addOpenLinkUseCase(), viewModelCImpl.delOpenLinkUseCase(), viewModelCImpl.addOpenCallUseCase(), viewModelCImpl.delOpenCallUseCase(), viewModelCImpl.getKeyByCodeUseCase(), singletonCImpl.userManagerProvider.get(), singletonCImpl.countriesHolder());

          case 31: // com.prinonex.key.ui.scanner.viewmodel.ScannerViewModel 
          // Three new use cases, all over KeyRepositoryImpl.
          return (T) new ScannerViewModel(viewModelCImpl.getKeysUseCase(), viewModelCImpl.checkCriticalUseCase(), viewModelCImpl.isDigitalIntercomUseCase());

          case 32: // com.prinonex.key.ui.detail.fragment.elements.screens.settingDevice.viewModels.SettingDeviceViewModel 
          // Three new device-settings use cases.
          return (T) new SettingDeviceViewModel(viewModelCImpl.getParamUseCase(), viewModelCImpl.setParamUseCase(), viewModelCImpl.setWiFiUseCase());

          case 33: // com.prinonex.key.ui.detail.fragment.elements.screens.settingDevice.viewModels.SettingWiFiViewModel 
          // A single new device-settings use case.
          return (T) new SettingWiFiViewModel(viewModelCImpl.sendWiFiInfoUseCase());

          case 34: // com.prinonex.key.ui.loadingUpdateKey.successfulLoadingKey.SuccessfulLoadingKeysViewModel 
          // UserManager plus one new notification use case.
          return (T) new SuccessfulLoadingKeysViewModel(singletonCImpl.userManagerProvider.get(), viewModelCImpl.insertNotificationUseCase());

          case 35: // com.prinonex.key.ui.lists.viewModels.SuccessfulOpenDoorViewModel 
          // A new key lookup plus the shared LocalDataSource.
          return (T) new SuccessfulOpenDoorViewModel(viewModelCImpl.getKeyByCodeUseCase(), singletonCImpl.localDataSourceProvider.get());

          case 36: // com.prinonex.login.ui.help.viewModel.TechnicalSupportViewModel 
          // A single login use case over the shared LoginRepositoryImpl.
          return (T) new TechnicalSupportViewModel(viewModelCImpl.authorizeMessengerUseCase());

          // Reached only for an id outside 0 to 36; the AssertionError carries the id as its
          // message.
          default: throw new AssertionError(id);
        }
      }
    }

    /**
     * Same string constants and typed fields as the class inside ActivityCImpl, but this one
     * serves getHiltViewModelMap. Both must list the same 37 names, or a class would be known to
     * one map and not the other.
     */
    @SuppressWarnings("unchecked")
    private static final class LazyClassKeyProvider {
      /**
       * As in the activity component's class, each string must spell its class name exactly for
       * the Class lookup to find it.
       */
      static String com_prinonex_key_ui_photo_viewmodel_PhotoViewModel = "com.prinonex.key.ui.photo.viewmodel.PhotoViewModel";

      static String com_prinonex_key_nav_bottomBarNavigations_bottomBarViewModel_BottomBarViewModel = "com.prinonex.key.nav.bottomBarNavigations.bottomBarViewModel.BottomBarViewModel";

      static String com_prinonex_key_ui_detail_viewmodel_EditingAwaKeyViewModel = "com.prinonex.key.ui.detail.viewmodel.EditingAwaKeyViewModel";

      static String com_prinonex_key_ui_loadingUpdateKey_failedLoadingKey_FailedLoadingKeyViewModel = "com.prinonex.key.ui.loadingUpdateKey.failedLoadingKey.FailedLoadingKeyViewModel";

      static String com_prinonex_key_ui_digitalIntercom_viewmodel_DigitalIntercomViewModel = "com.prinonex.key.ui.digitalIntercom.viewmodel.DigitalIntercomViewModel";

      static String com_prinonex_key_call_IncomingCallViewModel = "com.prinonex.key.call.IncomingCallViewModel";

      static String com_prinonex_key_ui_history_viewmodel_HistoryViewModel = "com.prinonex.key.ui.history.viewmodel.HistoryViewModel";

      static String com_prinonex_key_ui_lists_viewModels_BroadcastsListViewModel = "com.prinonex.key.ui.lists.viewModels.BroadcastsListViewModel";

      static String com_prinonex_login_ui_help_viewModel_TechnicalSupportViewModel = "com.prinonex.login.ui.help.viewModel.TechnicalSupportViewModel";

      static String com_prinonex_key_ui_keyIssue_KeyIssueViewModel = "com.prinonex.key.ui.keyIssue.KeyIssueViewModel";

      static String com_prinonex_key_ui_detail_fragment_elements_screens_settingDevice_viewModels_SettingDeviceViewModel = "com.prinonex.key.ui.detail.fragment.elements.screens.settingDevice.viewModels.SettingDeviceViewModel";

      static String com_prinonex_key_ui_logout_issue_viewModel_GetMasterKeyByQrInfoViewModel = "com.prinonex.key.ui.logout.issue.viewModel.GetMasterKeyByQrInfoViewModel";

      static String com_prinonex_key_ui_detail_fragment_elements_screens_settingDevice_viewModels_SettingWiFiViewModel = "com.prinonex.key.ui.detail.fragment.elements.screens.settingDevice.viewModels.SettingWiFiViewModel";

      static String com_prinonex_key_ui_logout_issue_viewModel_MasterKeySubscriptionViewModel = "com.prinonex.key.ui.logout.issue.viewModel.MasterKeySubscriptionViewModel";

      static String com_prinonex_key_ui_videoarchive_viewmodel_ArchiveViewModel = "com.prinonex.key.ui.videoarchive.viewmodel.ArchiveViewModel";

      static String com_prinonex_key_ui_possibilities_viewmodel_PossibilitiesViewModel = "com.prinonex.key.ui.possibilities.viewmodel.PossibilitiesViewModel";

      static String com_prinonex_key_ui_awaCall_viewmodel_AwaCallViewModel = "com.prinonex.key.ui.awaCall.viewmodel.AwaCallViewModel";

      static String com_prinonex_key_ui_lists_viewModels_KeyAndBroadcastViewModel = "com.prinonex.key.ui.lists.viewModels.KeyAndBroadcastViewModel";

      static String com_prinonex_key_ui_loadingUpdateKey_loadingKeys_LoadingKeysViewModel = "com.prinonex.key.ui.loadingUpdateKey.loadingKeys.LoadingKeysViewModel";

      static String com_prinonex_key_ui_scanner_viewmodel_ScannerViewModel = "com.prinonex.key.ui.scanner.viewmodel.ScannerViewModel";

      static String com_prinonex_key_ui_detail_viewmodel_IssuingChildAwaKeyViewModel = "com.prinonex.key.ui.detail.viewmodel.IssuingChildAwaKeyViewModel";

      static String com_prinonex_key_ui_cache_viewmodel_CacheSettingsViewModel = "com.prinonex.key.ui.cache.viewmodel.CacheSettingsViewModel";

      static String com_prinonex_key_ui_logout_viewmodel_LogoutViewModel = "com.prinonex.key.ui.logout.viewmodel.LogoutViewModel";

      static String com_prinonex_ip_smd_viewModel_MainActivityViewModel = "com.prinonex.ip_smd.viewModel.MainActivityViewModel";

      static String com_prinonex_key_nav_elementsNavigations_viewModels_KeysAndBroadcastTopBarViewModel = "com.prinonex.key.nav.elementsNavigations.viewModels.KeysAndBroadcastTopBarViewModel";

      static String com_prinonex_key_ui_lists_viewModels_SuccessfulOpenDoorViewModel = "com.prinonex.key.ui.lists.viewModels.SuccessfulOpenDoorViewModel";

      static String com_prinonex_key_ui_logout_issue_viewModel_GetMasterKeyByQrViewModel = "com.prinonex.key.ui.logout.issue.viewModel.GetMasterKeyByQrViewModel";

      static String com_prinonex_login_ui_consentProcessing_ConsentProcessingViewModel = "com.prinonex.login.ui.consentProcessing.ConsentProcessingViewModel";

      static String com_prinonex_key_ui_lists_viewModels_KeyListViewModel = "com.prinonex.key.ui.lists.viewModels.KeyListViewModel";

      static String com_prinonex_widget_ui_OpenDoorWidgetViewModel = "com.prinonex.widget.ui.OpenDoorWidgetViewModel";

      static String com_prinonex_key_ui_notifications_viewmodel_NotificationCenterViewModel = "com.prinonex.key.ui.notifications.viewmodel.NotificationCenterViewModel";

      static String com_prinonex_login_ui_pinCod_viewmodel_EnterPinCodeViewModel = "com.prinonex.login.ui.pinCod.viewmodel.EnterPinCodeViewModel";

      static String com_prinonex_key_ui_detail_viewmodel_KeyDetailViewModel = "com.prinonex.key.ui.detail.viewmodel.KeyDetailViewModel";

      static String com_prinonex_key_ui_logout_addresses_viewModel_AddressesViewModel = "com.prinonex.key.ui.logout.addresses.viewModel.AddressesViewModel";

      static String com_prinonex_login_ui_phone_viewmodel_EnterPhoneViewModel = "com.prinonex.login.ui.phone.viewmodel.EnterPhoneViewModel";

      static String com_prinonex_key_ui_broadcast_BroadcastViewModel = "com.prinonex.key.ui.broadcast.BroadcastViewModel";

      static String com_prinonex_key_ui_loadingUpdateKey_successfulLoadingKey_SuccessfulLoadingKeysViewModel = "com.prinonex.key.ui.loadingUpdateKey.successfulLoadingKey.SuccessfulLoadingKeysViewModel";

      /**
       * Holds no value at run time; its declared type ties PhotoViewModel to its string key, and
       * the fields below do the same for their classes.
       */
      @KeepFieldType
      PhotoViewModel com_prinonex_key_ui_photo_viewmodel_PhotoViewModel2;

      @KeepFieldType
      BottomBarViewModel com_prinonex_key_nav_bottomBarNavigations_bottomBarViewModel_BottomBarViewModel2;

      @KeepFieldType
      EditingAwaKeyViewModel com_prinonex_key_ui_detail_viewmodel_EditingAwaKeyViewModel2;

      @KeepFieldType
      FailedLoadingKeyViewModel com_prinonex_key_ui_loadingUpdateKey_failedLoadingKey_FailedLoadingKeyViewModel2;

      @KeepFieldType
      DigitalIntercomViewModel com_prinonex_key_ui_digitalIntercom_viewmodel_DigitalIntercomViewModel2;

      @KeepFieldType
      IncomingCallViewModel com_prinonex_key_call_IncomingCallViewModel2;

      @KeepFieldType
      HistoryViewModel com_prinonex_key_ui_history_viewmodel_HistoryViewModel2;

      @KeepFieldType
      BroadcastsListViewModel com_prinonex_key_ui_lists_viewModels_BroadcastsListViewModel2;

      @KeepFieldType
      TechnicalSupportViewModel com_prinonex_login_ui_help_viewModel_TechnicalSupportViewModel2;

      @KeepFieldType
      KeyIssueViewModel com_prinonex_key_ui_keyIssue_KeyIssueViewModel2;

      @KeepFieldType
      SettingDeviceViewModel com_prinonex_key_ui_detail_fragment_elements_screens_settingDevice_viewModels_SettingDeviceViewModel2;

      @KeepFieldType
      GetMasterKeyByQrInfoViewModel com_prinonex_key_ui_logout_issue_viewModel_GetMasterKeyByQrInfoViewModel2;

      @KeepFieldType
      SettingWiFiViewModel com_prinonex_key_ui_detail_fragment_elements_screens_settingDevice_viewModels_SettingWiFiViewModel2;

      @KeepFieldType
      MasterKeySubscriptionViewModel com_prinonex_key_ui_logout_issue_viewModel_MasterKeySubscriptionViewModel2;

      @KeepFieldType
      ArchiveViewModel com_prinonex_key_ui_videoarchive_viewmodel_ArchiveViewModel2;

      @KeepFieldType
      PossibilitiesViewModel com_prinonex_key_ui_possibilities_viewmodel_PossibilitiesViewModel2;

      @KeepFieldType
      AwaCallViewModel com_prinonex_key_ui_awaCall_viewmodel_AwaCallViewModel2;

      @KeepFieldType
      KeyAndBroadcastViewModel com_prinonex_key_ui_lists_viewModels_KeyAndBroadcastViewModel2;

      @KeepFieldType
      LoadingKeysViewModel com_prinonex_key_ui_loadingUpdateKey_loadingKeys_LoadingKeysViewModel2;

      @KeepFieldType
      ScannerViewModel com_prinonex_key_ui_scanner_viewmodel_ScannerViewModel2;

      @KeepFieldType
      IssuingChildAwaKeyViewModel com_prinonex_key_ui_detail_viewmodel_IssuingChildAwaKeyViewModel2;

      @KeepFieldType
      CacheSettingsViewModel com_prinonex_key_ui_cache_viewmodel_CacheSettingsViewModel2;

      @KeepFieldType
      LogoutViewModel com_prinonex_key_ui_logout_viewmodel_LogoutViewModel2;

      @KeepFieldType
      MainActivityViewModel com_prinonex_ip_smd_viewModel_MainActivityViewModel2;

      @KeepFieldType
      KeysAndBroadcastTopBarViewModel com_prinonex_key_nav_elementsNavigations_viewModels_KeysAndBroadcastTopBarViewModel2;

      @KeepFieldType
      SuccessfulOpenDoorViewModel com_prinonex_key_ui_lists_viewModels_SuccessfulOpenDoorViewModel2;

      @KeepFieldType
      GetMasterKeyByQrViewModel com_prinonex_key_ui_logout_issue_viewModel_GetMasterKeyByQrViewModel2;

      @KeepFieldType
      ConsentProcessingViewModel com_prinonex_login_ui_consentProcessing_ConsentProcessingViewModel2;

      @KeepFieldType
      KeyListViewModel com_prinonex_key_ui_lists_viewModels_KeyListViewModel2;

      @KeepFieldType
      OpenDoorWidgetViewModel com_prinonex_widget_ui_OpenDoorWidgetViewModel2;

      @KeepFieldType
      NotificationCenterViewModel com_prinonex_key_ui_notifications_viewmodel_NotificationCenterViewModel2;

      @KeepFieldType
      EnterPinCodeViewModel com_prinonex_login_ui_pinCod_viewmodel_EnterPinCodeViewModel2;

      @KeepFieldType
      KeyDetailViewModel com_prinonex_key_ui_detail_viewmodel_KeyDetailViewModel2;

      @KeepFieldType
      AddressesViewModel com_prinonex_key_ui_logout_addresses_viewModel_AddressesViewModel2;

      @KeepFieldType
      EnterPhoneViewModel com_prinonex_login_ui_phone_viewmodel_EnterPhoneViewModel2;

      @KeepFieldType
      BroadcastViewModel com_prinonex_key_ui_broadcast_BroadcastViewModel2;

      @KeepFieldType
      SuccessfulLoadingKeysViewModel com_prinonex_key_ui_loadingUpdateKey_successfulLoadingKey_SuccessfulLoadingKeysViewModel2;
    }
  }

  /**
   * Creates one ServiceCImpl per Service. The singleton is its only parent, so a service component
   * cannot reach activity or view model objects.
   */
  private static final class ServiceCBuilder implements MainApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // A null service is refused with a NullPointerException.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public MainApplication_HiltComponents.ServiceC build() {
      // Throws IllegalStateException if service(...) was never called.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Service-level component used to fill a PushService's fields. Like ViewModelCImpl, it builds
   * new use cases on every call over the singleton's cached repositories, but it has its own
   * helper methods, including getKeysNewPushUseCase and getBroadcastNew, which no other component
   * here builds.
   */
  private static final class ServiceCImpl extends MainApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    /**
     * The Service argument is not stored, and no member of this component reads it.
     */
    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }

    /**
     * Fills the service's fields through injectPushService2; the returned value is the argument
     * itself and is not needed here.
     */
    @Override
    public void injectPushService(PushService arg0) {
      injectPushService2(arg0);
    }

    /**
     * Sets all fifteen members before returning the instance. Each use case is new for this
     * PushService, while UserManager, LocalDataSource and the repositories are the shared
     * singletons.
     */
    private PushService injectPushService2(PushService instance) {
      // No member's value depends on another, so the order of these calls does not change which
      // objects the service ends up with.
      PushService_MembersInjector.injectRequestUpdateUseCase(instance, requestUpdateUseCase());
      PushService_MembersInjector.injectGotNotificationUseCase(instance, gotNotificationUseCase());
      // LocalDataSource and, below, UserManager are the app-wide instances, so the service reads
      // and writes through the same objects as the view models.
      PushService_MembersInjector.injectLocalDataSource(instance, singletonCImpl.localDataSourceProvider.get());
      PushService_MembersInjector.injectGetKeysUseCase(instance, getKeysUseCase());
      // GetKeysNewPushUseCase and GetBroadcastNew are built only in this component.
      PushService_MembersInjector.injectGetKeysNewPush(instance, getKeysNewPushUseCase());
      PushService_MembersInjector.injectGetBroadcastsUseCase(instance, getBroadcastsUseCase());
      PushService_MembersInjector.injectGetBroadcastNew(instance, getBroadcastNew());
      PushService_MembersInjector.injectGetServersUseCase(instance, getServersUseCase());
      PushService_MembersInjector.injectGetAllOptionsUseCase(instance, getAllOptionsUseCase());
      PushService_MembersInjector.injectGetCountNotificationsUseCase(instance, getCountNotificationsUseCase());
      PushService_MembersInjector.injectDeleteKeyByCodeKeyUseCase(instance, deleteKeyByCodeKeyUseCase());
      PushService_MembersInjector.injectUserManager(instance, singletonCImpl.userManagerProvider.get());
      PushService_MembersInjector.injectGotUpdateUseCase(instance, gotUpdateUseCase());
      PushService_MembersInjector.injectDeleteBroadcastByCodeKeyUseCase(instance, deleteBroadcastByCodeKeyUseCase());
      PushService_MembersInjector.injectInsertBroadcastUseCase(instance, insertBroadcastUseCase());
      return instance;
    }

    /**
     * The helpers from here mirror the same-named ones in ViewModelCImpl: each returns a new use
     * case over the shared repository, and nothing is kept between injections.
     */
    private RequestUpdateUseCase requestUpdateUseCase() {
      return new RequestUpdateUseCase(singletonCImpl.keyRepositoryImplProvider.get());
    }

    private GotNotificationUseCase gotNotificationUseCase() {
      return new GotNotificationUseCase(singletonCImpl.notificationRepositoryImplProvider.get());
    }

    private GetKeysUseCase getKeysUseCase() {
      return new GetKeysUseCase(singletonCImpl.keyRepositoryImplProvider.get());
    }

    /**
     * The only place GetKeysNewPushUseCase is built; it wraps the shared KeyRepositoryImpl.
     */
    private GetKeysNewPushUseCase getKeysNewPushUseCase() {
      return new GetKeysNewPushUseCase(singletonCImpl.keyRepositoryImplProvider.get());
    }

    private GetBroadcastsUseCase getBroadcastsUseCase() {
      return new GetBroadcastsUseCase(singletonCImpl.broadcastRepositoryImplProvider.get());
    }

    /**
     * The only place GetBroadcastNew is built; it wraps the shared BroadcastRepositoryImpl.
     */
    private GetBroadcastNew getBroadcastNew() {
      return new GetBroadcastNew(singletonCImpl.broadcastRepositoryImplProvider.get());
    }

    private GetServersUseCase getServersUseCase() {
      return new GetServersUseCase(singletonCImpl.loginRepositoryImplProvider.get());
    }

    /**
     * Brings a new OptionsRepositoryImpl per call, because optionsRepositoryImpl() in the
     * singleton is not cached.
     */
    private GetAllOptionsUseCase getAllOptionsUseCase() {
      return new GetAllOptionsUseCase(singletonCImpl.optionsRepositoryImpl());
    }

    private GetCountNotificationsUseCase getCountNotificationsUseCase() {
      return new GetCountNotificationsUseCase(singletonCImpl.notificationRepositoryImplProvider.get());
    }

    private DeleteKeyByCodeKeyUseCase deleteKeyByCodeKeyUseCase() {
      return new DeleteKeyByCodeKeyUseCase(singletonCImpl.keyRepositoryImplProvider.get());
    }

    private GotUpdateUseCase gotUpdateUseCase() {
      return new GotUpdateUseCase(singletonCImpl.keyRepositoryImplProvider.get());
    }

    private DeleteBroadcastByCodeKeyUseCase deleteBroadcastByCodeKeyUseCase() {
      return new DeleteBroadcastByCodeKeyUseCase(singletonCImpl.broadcastRepositoryImplProvider.get());
    }

    private InsertBroadcastUseCase insertBroadcastUseCase() {
      return new InsertBroadcastUseCase(singletonCImpl.broadcastRepositoryImplProvider.get());
    }
  }

  /**
   * Creates the retained component that sits between the singleton and the activity components;
   * build() needs a SavedStateHandleHolder.
   */
  private static final class ActivityRetainedCBuilder implements MainApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // A null holder is refused with a NullPointerException.
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public MainApplication_HiltComponents.ActivityRetainedC build() {
      // Throws IllegalStateException if savedStateHandleHolder(...) was never called.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Retained component. Its only cached object is the ActivityRetainedLifecycle, and the
   * ActivityCBuilders it hands out keep a reference back to it, so activity components made from
   * the same retained component see the same lifecycle object.
   */
  private static final class ActivityRetainedCImpl extends MainApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Wrapped in DoubleCheck, so the first getActivityRetainedLifecycle() call creates the
     * lifecycle and later calls on this component return the same one.
     */
    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    /**
     * The SavedStateHandleHolder reaches initialize() but is neither stored nor read there.
     */
    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // Id 0 is the only case this component's SwitchingProvider handles.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // A new builder per call; every ActivityCImpl built from it shares this retained component.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Two calls in a row return the same object, because the DoubleCheck wrapper keeps the first
      // result.
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Single-case provider; any id other than 0 throws AssertionError.
     */
    @SuppressWarnings("unchecked")
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // Takes the lifecycle from Hilt's lifecycle module factory. The DoubleCheck wrapper
          // around this provider is what makes the lifecycle one per retained component.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Root component. Of its 24 providers, 23 are wrapped in DoubleCheck, so each of those objects
   * is built once per SingletonCImpl on first use and then shared by every child component; the
   * worker factory provider uses SingleCheck. Types reached through the private helper methods are
   * not cached and are rebuilt on every call: CountriesHolder, the DAOs, CallRepositoryImpl,
   * OptionsRepositoryImpl, LanguageRepositoryImpl, FixedLogCallUseCase and HiltWorkerFactory.
   */
  private static final class SingletonCImpl extends MainApplication_HiltComponents.SingletonC {
    /**
     * Kept because many provider cases and helper methods read the application Context from it
     * when they run.
     */
    private final ApplicationContextModule applicationContextModule;

    private final SingletonCImpl singletonCImpl = this;

    private Provider<SharedPreferencesStorage> sharedPreferencesStorageProvider;

    /**
     * Shared across layers: Utils, both remote data sources, the key and broadcast repositories,
     * and many view models and helpers read this same UserManager.
     */
    private Provider<UserManager> userManagerProvider;

    private Provider<InternetExceptionRepositoryImpl> internetExceptionRepositoryImplProvider;

    /**
     * One AppDatabase per component; every DAO helper below asks this provider, so all nine DAOs
     * come from the same database object.
     */
    private Provider<AppDatabase> provideAppDatabaseProvider;

    private Provider<Utils> utilsProvider;

    /**
     * The single LocalDataSource behind the repositories and the three OkHttpClient providers.
     */
    private Provider<LocalDataSource> localDataSourceProvider;

    /**
     * There are three separate OkHttpClient providers (ids 7, 13 and 15), each built by a
     * different NetworkModule factory, so WebserviceMDE, L2Service and WebserviceLServers each get
     * their own client.
     */
    private Provider<OkHttpClient> provideOkHttpClientProvider;

    private Provider<WebserviceMDE> provideWebserviceProvider;

    /**
     * One CriticalityHandling, shared by RemoteDataSourceMDE and MainActivityViewModel.
     */
    private Provider<CriticalityHandling> criticalityHandlingProvider;

    private Provider<RemoteDataSourceMDE> remoteDataSourceMDEProvider;

    private Provider<OkHttpClient> provideOkHttpClientFromL2Provider;

    private Provider<L2Service> provideL2ApiProvider;

    private Provider<OkHttpClient> provideOkHttpClientFromLServersProvider;

    private Provider<WebserviceLServers> provideLServersProvider;

    private Provider<RemoteDataSourceLServers> remoteDataSourceLServersProvider;

    /**
     * Uses SingleCheck instead of DoubleCheck; see initialize().
     */
    private Provider<CallNotificationWorker_AssistedFactory> callNotificationWorker_AssistedFactoryProvider;

    /**
     * Repository providers from here on are all DoubleCheck-wrapped, so every use case of one kind
     * wraps the same repository object.
     */
    private Provider<AddresseesRepositoryImpl> addresseesRepositoryImplProvider;

    private Provider<KeyRepositoryImpl> keyRepositoryImplProvider;

    private Provider<BroadcastRepositoryImpl> broadcastRepositoryImplProvider;

    private Provider<NotificationRepositoryImpl> notificationRepositoryImplProvider;

    private Provider<ParentKeyRepositoryImpl> parentKeyRepositoryImplProvider;

    private Provider<KeyAwaRepositoryImpl> keyAwaRepositoryImplProvider;

    private Provider<LoginRepositoryImpl> loginRepositoryImplProvider;

    private Provider<DeviceSettingsRepositoryImpl> deviceSettingsRepositoryImplProvider;

    /**
     * The module is stored before initialize(), so providers can read it whenever they first run.
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);

    }

    /**
     * Not cached: UserManager and several view models each receive a different CountriesHolder
     * built from the application Context.
     */
    private CountriesHolder countriesHolder() {
      return new CountriesHolder(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Each DAO helper fetches the one AppDatabase from its DoubleCheck provider and asks the
     * DatabaseModule factory for a DAO. LocalDataSource is their only caller here and is cached,
     * so each helper runs once per component.
     */
    private KeyDao keyDao() {
      return DatabaseModule_ProvideKeyDaoFactory.provideKeyDao(provideAppDatabaseProvider.get());
    }

    private LogDao logDao() {
      return DatabaseModule_ProvideLogDaoFactory.provideLogDao(provideAppDatabaseProvider.get());
    }

    private PartnerDao partnerDao() {
      return DatabaseModule_ProvidePartnerDaoFactory.providePartnerDao(provideAppDatabaseProvider.get());
    }

    private BluetoothDao bluetoothDao() {
      return DatabaseModule_ProvideBluetoothDaoFactory.provideBluetoothDao(provideAppDatabaseProvider.get());
    }

    private AccessDao accessDao() {
      return DatabaseModule_ProvideAccessDaoFactory.provideAccessDao(provideAppDatabaseProvider.get());
    }

    private BroadcastDao broadcastDao() {
      return DatabaseModule_ProvideBroadcastDaoFactory.provideBroadcastDao(provideAppDatabaseProvider.get());
    }

    private NotificationDao notificationDao() {
      return DatabaseModule_ProvideNotificationDaoFactory.provideNotificationDao(provideAppDatabaseProvider.get());
    }

    private ParentKeyDao parentKeyDao() {
      return DatabaseModule_ProvideParentKeysDaoFactory.provideParentKeysDao(provideAppDatabaseProvider.get());
    }

    private OptionDao optionDao() {
      return DatabaseModule_ProvideOptionsDaoFactory.provideOptionsDao(provideAppDatabaseProvider.get());
    }

    /**
     * Not cached: every call builds a new CallRepositoryImpl around the shared RemoteDataSourceMDE
     * and RemoteDataSourceLServers, so letsCallUseCase, getPhonesAndAddressesForDigitalIntercom
     * and fixedLogCallUseCase each hold a separate repository object.
     */
    private CallRepositoryImpl callRepositoryImpl() {
      return new CallRepositoryImpl(remoteDataSourceMDEProvider.get(), remoteDataSourceLServersProvider.get());
    }

    /**
     * Called for IncomingCallViewModel, for IncomingCallReceiver injection and for each
     * CallNotificationWorker the worker factory creates. Every call makes a new use case and a new
     * repository.
     */
    private FixedLogCallUseCase fixedLogCallUseCase() {
      return new FixedLogCallUseCase(callRepositoryImpl());
    }

    /**
     * Keys are worker class names as strings. The single entry maps CallNotificationWorker to its
     * assisted factory provider, so a worker class without an entry has no factory in this map.
     */
    private Map<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>> mapOfStringAndProviderOfWorkerAssistedFactoryOf(
        ) {
      return ImmutableMap.<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>>of("com.prinonex.key.service.CallNotificationWorker", (javax.inject.Provider) callNotificationWorker_AssistedFactoryProvider);
    }

    /**
     * A new HiltWorkerFactory per call over a new one-entry map; injectMainApplication2 is its
     * only caller.
     */
    private HiltWorkerFactory hiltWorkerFactory() {
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(mapOfStringAndProviderOfWorkerAssistedFactoryOf());
    }

    /**
     * Not cached: each options use case gets its own OptionsRepositoryImpl over the shared
     * LocalDataSource and RemoteDataSourceMDE.
     */
    private OptionsRepositoryImpl optionsRepositoryImpl() {
      return new OptionsRepositoryImpl(localDataSourceProvider.get(), remoteDataSourceMDEProvider.get());
    }

    /**
     * Not cached; sendLanguageUseCase is its only user.
     */
    private LanguageRepositoryImpl languageRepositoryImpl() {
      return new LanguageRepositoryImpl(remoteDataSourceMDEProvider.get());
    }

    /**
     * Wraps each SwitchingProvider without building anything. The ids here are not in order, and
     * need not be, because nothing is constructed until a get() call. What matters is that every
     * id matches the case producing the field's type, since get() casts without checking; for
     * example, userManagerProvider uses id 3, and case 3 builds a UserManager.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      // A first request for KeyRepositoryImpl (id 17) runs as follows. localDataSourceProvider (8)
      // asks the database (9) for nine DAOs. RemoteDataSourceMDE (1) then pulls in Utils (2),
      // UserManager (3), SharedPreferencesStorage (4), InternetExceptionRepositoryImpl (5),
      // WebserviceMDE (6) with its OkHttpClient (7), and CriticalityHandling (10).
      // RemoteDataSourceLServers (11) adds ids 12 to 15. Later requests reuse every cached result.
      this.sharedPreferencesStorageProvider = DoubleCheck.provider(new SwitchingProvider<SharedPreferencesStorage>(singletonCImpl, 4));
      this.userManagerProvider = DoubleCheck.provider(new SwitchingProvider<UserManager>(singletonCImpl, 3));
      this.internetExceptionRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<InternetExceptionRepositoryImpl>(singletonCImpl, 5));
      this.utilsProvider = DoubleCheck.provider(new SwitchingProvider<Utils>(singletonCImpl, 2));
      this.provideAppDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(singletonCImpl, 9));
      this.localDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<LocalDataSource>(singletonCImpl, 8));
      this.provideOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 7));
      this.provideWebserviceProvider = DoubleCheck.provider(new SwitchingProvider<WebserviceMDE>(singletonCImpl, 6));
      this.criticalityHandlingProvider = DoubleCheck.provider(new SwitchingProvider<CriticalityHandling>(singletonCImpl, 10));
      this.remoteDataSourceMDEProvider = DoubleCheck.provider(new SwitchingProvider<RemoteDataSourceMDE>(singletonCImpl, 1));
      this.provideOkHttpClientFromL2Provider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 13));
      this.provideL2ApiProvider = DoubleCheck.provider(new SwitchingProvider<L2Service>(singletonCImpl, 12));
      this.provideOkHttpClientFromLServersProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 15));
      this.provideLServersProvider = DoubleCheck.provider(new SwitchingProvider<WebserviceLServers>(singletonCImpl, 14));
      this.remoteDataSourceLServersProvider = DoubleCheck.provider(new SwitchingProvider<RemoteDataSourceLServers>(singletonCImpl, 11));
      // SingleCheck caches the first result without taking a lock, so two threads racing on the
      // first get() may each build a factory. The factory keeps nothing but singletonCImpl, so the
      // two would behave the same.
      this.callNotificationWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<CallNotificationWorker_AssistedFactory>(singletonCImpl, 0));
      this.addresseesRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<AddresseesRepositoryImpl>(singletonCImpl, 16));
      this.keyRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<KeyRepositoryImpl>(singletonCImpl, 17));
      this.broadcastRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<BroadcastRepositoryImpl>(singletonCImpl, 18));
      this.notificationRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<NotificationRepositoryImpl>(singletonCImpl, 19));
      this.parentKeyRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<ParentKeyRepositoryImpl>(singletonCImpl, 20));
      this.keyAwaRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<KeyAwaRepositoryImpl>(singletonCImpl, 21));
      this.loginRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<LoginRepositoryImpl>(singletonCImpl, 22));
      this.deviceSettingsRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<DeviceSettingsRepositoryImpl>(singletonCImpl, 23));
    }

    /**
     * Fills MainApplication's worker factory; see injectMainApplication2.
     */
    @Override
    public void injectMainApplication(MainApplication arg0) {
      injectMainApplication2(arg0);
    }

    /**
     * IncomingCallReceiver is injected from the singleton component, and each injection gives it a
     * new FixedLogCallUseCase.
     */
    @Override
    public void injectIncomingCallReceiver(IncomingCallReceiver arg0) {
      injectIncomingCallReceiver2(arg0);
    }

    /**
     * An empty set: this graph contributes no Boolean to it.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.<Boolean>of();
    }

    /**
     * A new retained-component builder per call; each one builds a separate ActivityRetainedCImpl
     * with its own lifecycle.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * A new service-component builder per call, tied only to this singleton.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    private MainApplication injectMainApplication2(MainApplication instance) {
      // The factory is built at injection time. A second injection would give the application a
      // different HiltWorkerFactory object backed by the same cached assisted factory.
      MainApplication_MembersInjector.injectWorkerFactory(instance, hiltWorkerFactory());
      return instance;
    }

    private IncomingCallReceiver injectIncomingCallReceiver2(IncomingCallReceiver instance) {
      // The use case and its CallRepositoryImpl are new for each receiver instance injected.
      IncomingCallReceiver_MembersInjector.injectFixedLogCallUseCase(instance, fixedLogCallUseCase());
      return instance;
    }

    /**
     * Builds the 24 root bindings by id. The cases cache nothing themselves; caching comes from
     * the DoubleCheck or SingleCheck wrapper chosen in initialize(), so running a case outside
     * those wrappers would build duplicates.
     */
    @SuppressWarnings("unchecked")
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.prinonex.key.service.CallNotificationWorker_AssistedFactory 
          // Returns an anonymous factory. Each create(...) call makes a new CallNotificationWorker
          // from the Context and WorkerParameters that WorkManager supplies, plus a new
          // FixedLogCallUseCase.
          return (T) new CallNotificationWorker_AssistedFactory() {
            @Override
            public CallNotificationWorker create(Context context, WorkerParameters workerParams) {
              return new CallNotificationWorker(context, workerParams, singletonCImpl.fixedLogCallUseCase());
            }
          };

          case 1: // com.prinonex.core.data.remote.source.RemoteDataSourceMDE 
          // RemoteDataSourceMDE needs Utils, the MDE web service, UserManager and
          // CriticalityHandling, all of them cached.
          return (T) new RemoteDataSourceMDE(singletonCImpl.utilsProvider.get(), singletonCImpl.provideWebserviceProvider.get(), singletonCImpl.userManagerProvider.get(), singletonCImpl.criticalityHandlingProvider.get());

          case 2: // com.prinonex.core.data.remote.Utils 
          // Utils reads UserManager and InternetExceptionRepositoryImpl, so both are built before
          // it on first use.
          return (T) new Utils(singletonCImpl.userManagerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.internetExceptionRepositoryImplProvider.get());

          case 3: // com.prinonex.core.device.manager.UserManager 
          // UserManager gets a new CountriesHolder from the unscoped helper. Because UserManager
          // is cached, this one CountriesHolder lives as long as the component.
          return (T) new UserManager(singletonCImpl.sharedPreferencesStorageProvider.get(), singletonCImpl.countriesHolder(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 4: // com.prinonex.core.data.local.SharedPreferencesStorage 
          // Built only from the application Context; UserManager is its one consumer here.
          return (T) new SharedPreferencesStorage(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 5: // com.prinonex.core.util.InternetExceptionRepositoryImpl 
          // Has no dependencies.
          return (T) new InternetExceptionRepositoryImpl();

          case 6: // com.prinonex.core.data.remote.api.WebserviceMDE 
          // The web service is made from the OkHttpClient of id 7, not from the L2 or LServers
          // clients.
          return (T) NetworkModule_ProvideWebserviceFactory.provideWebservice(singletonCImpl.provideOkHttpClientProvider.get());

          case 7: // okhttp3.OkHttpClient 
          // This client depends on LocalDataSource, so the AppDatabase and LocalDataSource are
          // created before it on first use.
          return (T) NetworkModule_ProvideOkHttpClientFactory.provideOkHttpClient(singletonCImpl.localDataSourceProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 8: // com.prinonex.core.data.local.source.LocalDataSource 
          // Nine DAO arguments, each from a helper that reuses the single AppDatabase.
          return (T) new LocalDataSource(singletonCImpl.keyDao(), singletonCImpl.logDao(), singletonCImpl.partnerDao(), singletonCImpl.bluetoothDao(), singletonCImpl.accessDao(), singletonCImpl.broadcastDao(), singletonCImpl.notificationDao(), singletonCImpl.parentKeyDao(), singletonCImpl.optionDao());

          case 9: // com.prinonex.core.data.local.db.AppDatabase 
          // The DatabaseModule factory receives only the application Context; the DoubleCheck
          // wrapper keeps one database per component.
          return (T) DatabaseModule_ProvideAppDatabaseFactory.provideAppDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 10: // com.prinonex.core.util.CriticalityHandling 
          // Has no dependencies; the cached instance is shared by RemoteDataSourceMDE and
          // MainActivityViewModel.
          return (T) new CriticalityHandling();

          case 11: // com.prinonex.core.data.remote.source.RemoteDataSourceLServers 
          // Six dependencies: Utils, the L2 API, UserManager, the LServers web service,
          // LocalDataSource and the application Context. The L2 and LServers services each come
          // with their own OkHttpClient.
          return (T) new RemoteDataSourceLServers(singletonCImpl.utilsProvider.get(), singletonCImpl.provideL2ApiProvider.get(), singletonCImpl.userManagerProvider.get(), singletonCImpl.provideLServersProvider.get(), singletonCImpl.localDataSourceProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 12: // com.prinonex.core.data.remote.api.L2Service 
          // Built over the OkHttpClient of id 13.
          return (T) NetworkModule_ProvideL2ApiFactory.provideL2Api(singletonCImpl.provideOkHttpClientFromL2Provider.get());

          case 13: // okhttp3.OkHttpClient 
          // Like the client of id 7, this one is built from LocalDataSource and the Context, but
          // by a different factory.
          return (T) NetworkModule_ProvideOkHttpClientFromL2Factory.provideOkHttpClientFromL2(singletonCImpl.localDataSourceProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 14: // com.prinonex.core.data.remote.api.WebserviceLServers 
          // Built over the OkHttpClient of id 15.
          return (T) NetworkModule_ProvideLServersFactory.provideLServers(singletonCImpl.provideOkHttpClientFromLServersProvider.get());

          case 15: // okhttp3.OkHttpClient 
          // Third client factory, again from LocalDataSource and the Context.
          return (T) NetworkModule_ProvideOkHttpClientFromLServersFactory.provideOkHttpClientFromLServers(singletonCImpl.localDataSourceProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 16: // com.prinonex.core.data.repository.AddresseesRepositoryImpl 
          // Built only over RemoteDataSourceMDE; it has no LocalDataSource.
          return (T) new AddresseesRepositoryImpl(singletonCImpl.remoteDataSourceMDEProvider.get());

          case 17: // com.prinonex.core.data.repository.KeyRepositoryImpl 
          // Takes both remote data sources plus LocalDataSource, UserManager, the Context and
          // InternetExceptionRepositoryImpl; every key use case in the graph shares this one
          // instance.
          return (T) new KeyRepositoryImpl(singletonCImpl.localDataSourceProvider.get(), singletonCImpl.remoteDataSourceMDEProvider.get(), singletonCImpl.remoteDataSourceLServersProvider.get(), singletonCImpl.userManagerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.internetExceptionRepositoryImplProvider.get());

          case 18: // com.prinonex.core.data.repository.BroadcastRepositoryImpl 
          // Same inputs as KeyRepositoryImpl, minus InternetExceptionRepositoryImpl.
          return (T) new BroadcastRepositoryImpl(singletonCImpl.localDataSourceProvider.get(), singletonCImpl.remoteDataSourceMDEProvider.get(), singletonCImpl.remoteDataSourceLServersProvider.get(), singletonCImpl.userManagerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 19: // com.prinonex.core.data.repository.NotificationRepositoryImpl 
          // Uses LocalDataSource and RemoteDataSourceLServers, but not RemoteDataSourceMDE.
          return (T) new NotificationRepositoryImpl(singletonCImpl.localDataSourceProvider.get(), singletonCImpl.remoteDataSourceLServersProvider.get());

          case 20: // com.prinonex.core.data.repository.ParentKeyRepositoryImpl 
          // Uses LocalDataSource and RemoteDataSourceMDE.
          return (T) new ParentKeyRepositoryImpl(singletonCImpl.localDataSourceProvider.get(), singletonCImpl.remoteDataSourceMDEProvider.get());

          case 21: // com.prinonex.core.data.repository.KeyAwaRepositoryImpl 
          // Remote only, over RemoteDataSourceMDE.
          return (T) new KeyAwaRepositoryImpl(singletonCImpl.remoteDataSourceMDEProvider.get());

          case 22: // com.prinonex.core.data.repository.LoginRepositoryImpl 
          // Remote only, over RemoteDataSourceMDE; all login use cases share it.
          return (T) new LoginRepositoryImpl(singletonCImpl.remoteDataSourceMDEProvider.get());

          case 23: // com.prinonex.core.data.repository.DeviceSettingsRepositoryImpl 
          // Built over both remote data sources, like CallRepositoryImpl, but cached.
          return (T) new DeviceSettingsRepositoryImpl(singletonCImpl.remoteDataSourceMDEProvider.get(), singletonCImpl.remoteDataSourceLServersProvider.get());

          // Reached only for an id outside 0 to 23; the AssertionError carries the id.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}

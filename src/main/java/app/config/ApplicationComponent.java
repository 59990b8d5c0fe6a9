/*
 * Wires the app's object graph by hand, in the shape of Hilt's generated code. Application-wide
 * objects are lazy providers wrapped in DoubleCheck. One HotDealsApi, built on a client with
 * cache, cookies and a certificate pinner, feeds every data source; the data sources feed the
 * repositories; and the repositories and session objects are handed to activities, fragments,
 * services and view models. Components nest as Hilt expects: this class builds ActivityRetainedC,
 * which builds ActivityC and ViewModelC, ActivityC builds FragmentC, and ServiceC is built for
 * services. Injection is plain field assignment: the two injectBase methods set the shared fields
 * first, and view models are constructed on demand from maps keyed by class name.
 */
package app.config;

import android.app.Activity;
import android.app.Service;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.torrorix.hotdeals.core.HotDealsApplication;
import com.torrorix.hotdeals.core.RestartReceiver;
import com.torrorix.hotdeals.core.model.model.CategoryDto;
import com.torrorix.hotdeals.deeplink.UrlSchemaActivity;
import com.torrorix.hotdeals.pushNotification.FcmTokenPeriodicUpdateWorker;
import com.torrorix.hotdeals.pushNotification.FcmTokenUpdateWorker;
import com.torrorix.hotdeals.pushNotification.HotDealsFirebaseMessagingService;
import com.torrorix.hotdeals.pushNotification.PushNotificationButtonClickReceiver;
import com.torrorix.hotdeals.ui.ActivityFieldInjector;
import com.torrorix.hotdeals.ui.ActivityInjector;
import com.torrorix.hotdeals.ui.BaseActivity;
import com.torrorix.hotdeals.ui.BaseFragment;
import com.torrorix.hotdeals.ui.FragmentFieldInjector;
import com.torrorix.hotdeals.ui.FragmentInjector;
import com.torrorix.hotdeals.ui.addDeal.AddDealActivity;
import com.torrorix.hotdeals.ui.addDeal.SelectGeoLocationActivity;
import com.torrorix.hotdeals.ui.addDeal.compose.AddDealViewModel;
import com.torrorix.hotdeals.ui.addDeal.compose.addNewTag.AddNewTagViewModel;
import com.torrorix.hotdeals.ui.changePassword.ChangePasswordActivity;
import com.torrorix.hotdeals.ui.compose.AppActivity;
import com.torrorix.hotdeals.ui.dealDetail.DealDetailActivity;
import com.torrorix.hotdeals.ui.dealDetail.DealDetailViewModel;
import com.torrorix.hotdeals.ui.discover.DiscoverFragment;
import com.torrorix.hotdeals.ui.discover.compose.DiscoverViewModel;
import com.torrorix.hotdeals.ui.favorites.FavoritesActivity;
import com.torrorix.hotdeals.ui.favorites.FavoritesViewModel;
import com.torrorix.hotdeals.ui.feedback.FeedBackActivity;
import com.torrorix.hotdeals.ui.home.HomeActivity;
import com.torrorix.hotdeals.ui.home.HomeFragment;
import com.torrorix.hotdeals.ui.home.HomeViewModel;
import com.torrorix.hotdeals.ui.home.ItemListItemViewModel;
import app.home.deals.HomeDealsPagerFragment;
import com.torrorix.hotdeals.ui.home.deals.HomeDealsPagerViewModel;
import com.torrorix.hotdeals.ui.home.forme.ForMeViewModel;
import com.torrorix.hotdeals.ui.login.LogOutViewModel;
import com.torrorix.hotdeals.ui.login.LoginActivity;
import com.torrorix.hotdeals.ui.login.compose.signIn.SignInScreenVM;
import com.torrorix.hotdeals.ui.lotteryDetail.LotteryDetailActivity;
import com.torrorix.hotdeals.ui.lotteryDetail.LotteryDetailViewModel;
import com.torrorix.hotdeals.ui.lotteryDetail.comment.LotteryDetailCommentViewModel;
import com.torrorix.hotdeals.ui.myFollow.followListItem.FollowListItemViewModel;
import com.torrorix.hotdeals.ui.myFollow.follower.MyFollowerViewModel;
import com.torrorix.hotdeals.ui.myFollow.following.MyFollowingViewModel;
import com.torrorix.hotdeals.ui.myProfile.MyProfileFragment;
import com.torrorix.hotdeals.ui.myProfile.MyProfileViewModel;
import com.torrorix.hotdeals.ui.myProfile.avatar.AvatarSelectViewModel;
import com.torrorix.hotdeals.ui.myProfile.bottom.myComments.MyCommentsViewModel;
import com.torrorix.hotdeals.ui.myProfile.bottom.mySharedDeals.MySharedDealsViewModel;
import com.torrorix.hotdeals.ui.myProfile.edit.ProfileEditActivity;
import com.torrorix.hotdeals.ui.myProfile.edit.ProfileEditViewModel;
import com.torrorix.hotdeals.ui.searchResult.SearchActViewModel;
import com.torrorix.hotdeals.ui.searchResult.SearchActivity;
import com.torrorix.hotdeals.ui.searchResult.deal.SearchDealViewModel;
import com.torrorix.hotdeals.ui.searchResult.user.SearchUserViewModel;
import com.torrorix.hotdeals.ui.settings.SettingsActivity;
import com.torrorix.hotdeals.ui.splash.SplashViewModel;
import com.torrorix.hotdeals.ui.splashsubscriptons.ZennoNixActivity;
import com.torrorix.hotdeals.ui.splashsubscriptons.compose.category.ZennoNixCategoryVM;
import com.torrorix.hotdeals.ui.splashsubscriptons.compose.tag.ZennoNixTagVM;
import com.torrorix.hotdeals.ui.story.StoryViewerActivity;
import com.torrorix.hotdeals.ui.subscriptions.SubscriptionsFragment;
import com.torrorix.hotdeals.ui.subscriptions.category.SubscriptionsCategoriesViewModel;
import com.torrorix.hotdeals.ui.subscriptions.tag.SubscriptionsTagViewModel;
import com.torrorix.hotdeals.ui.userFollow.UserFollowScreenViewModel;
import com.torrorix.hotdeals.ui.userFollow.follower.UserFollowerViewModel;
import com.torrorix.hotdeals.ui.userFollow.following.UserFollowingViewModel;
import com.torrorix.hotdeals.ui.userProfile.UserProfileActivity;
import com.torrorix.hotdeals.ui.userProfile.UserProfileViewModel;
import com.torrorix.hotdeals.ui.userProfile.comments.UserCommentsViewModel;
import com.torrorix.hotdeals.ui.userProfile.shares.UserSharedDealsViewModel;
import com.torrorix.hotdeals.util.DeviceInfoProvider;
import com.torrorix.hotdeals.viewModel.CategoryViewModel;
import com.torrorix.hotdeals.viewModel.CommentViewModel;
import com.torrorix.hotdeals.viewModel.DealViewModel;
import com.torrorix.hotdeals.viewModel.DeepLinkViewModel;
import com.torrorix.hotdeals.viewModel.DeviceViewModel;
import com.torrorix.hotdeals.viewModel.FeedBackViewModel;
import com.torrorix.hotdeals.viewModel.ImageViewModel;
import com.torrorix.hotdeals.viewModel.UserSettingsViewModel;
import com.torrorix.hotdeals.viewModel.UserViewModel;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import adddeal.AddDealComponent;
import adddeal.SelectGeoLocationComponent;
import app.analytics.AnalyticsHub;
import app.analytics.FirebaseAnalyticsTracker;
import app.datasource.RepositoryFactory;
import app.datasource.ServiceDataSourceFactory;
import app.deals.comments.DealDetailActivityInjector;
import app.discover.compose.DiscoverViewModelLookup;
import app.favorites.FavoritesActivityInjector;
import app.home.deals.AddDealFieldType;
import app.home.pager.DealListAssistedFactory;
import app.home.pager.DealListViewModel;
import app.home.pager.HomePagerItemListFragment;
import app.imageupload.ImageUploader;
import app.network.adapter.HotDealsApi;
import app.network.adapter.SecureUrlInterceptor;
import app.network.di.AddDealScreenKt;
import app.network.di.ApiServiceProvider;
import app.network.di.BaseUrlProvider;
import app.network.di.CertificatePinnerProvider;
import app.network.di.CookieJarProvider;
import app.network.di.EnvironmentConfig;
import app.network.di.HttpCacheProvider;
import app.network.di.HttpClientProvider;
import app.network.di.JacksonConverterProvider;
import app.network.di.NetworkComponent;
import app.network.di.ObjectMapperProvider;
import app.network.di.OkHttpClientProvider;
import app.network.di.RetrofitApiProvider;
import app.network.di.RetrofitProvider;
import app.network.di.SyncServiceProvider;
import upload.ImageUploadService;
import app.preferences.AppPreferences;
import app.preferences.DataStorePreferences;
import app.push.BaseClickReceiver;
import app.push.PushNotificationHandler;
import app.remote.CommentRepository;
import app.remote.ConfigRepository;
import app.remote.DeepLinkRepository;
import app.remote.FeedbackRepository;
import app.remote.ForwardingRemoteSource;
import app.remote.ImageRepository;
import app.remote.LocationRepository;
import app.remote.ProfileRepository;
import app.remote.SettingsRepository;
import app.remote.TagRepository;
import app.repository.CategoryRepository;
import app.repository.DataSourceAccess;
import app.repository.DeviceRepository2;
import app.repository.UserProfileRepository;
import app.datasource.service.AppStartRepository;
import app.datasource.service.DealRepositoryImpl;
import app.datasource.service.DeviceRepository;
import app.datasource.service.UserApiClient;
import app.settings.di.SettingsActivityInjector;
import app.settings.di.SettingsActivityMembersInjector;
import app.story.StoryFlowProvider;
import app.ui.compose.AppActivityInjector;
import app.user.UserSession;
import category.CategoryInteractor;
import changepassword.ChangePasswordActivityInjector;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import deeplink.DeepLinkRouter;
import deeplink.UrlSchemaActivityComponent;
import discover.DiscoverFragmentInjector;
import evvotix.EvvoTixFragment;
import app.home.forme.HomeForMeFragment;
import app.home.forme.HomeForMeFragmentInjector;
import feedback.FeedBackActivityInjector;
import feedback.FeedBackFragment;
import home.HomeActivityInjector;
import home.HomeFragmentInjector;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import login.LoginActivityInjector;
import login.LoginRememberMeUseCase;
import navigation.NavigationManager;
import okhttp3.Cache;
import okhttp3.CertificatePinner;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Converter;
import retrofit2.Retrofit;
import usecase.LoginUseCase;
import viewmodel.CategoryViewModelFactory;
import viewmodel.CategoryViewModelInjector;
import viewmodel.CategoryViewModelLookup;
import viewmodel.CommentViewModelLookup;
import viewmodel.DealViewModelLookup;
import viewmodel.DeepLinkViewModelLookup;
import viewmodel.DeviceViewModelFactory;
import viewmodel.DeviceViewModelInjector;
import viewmodel.DeviceViewModelLookup;
import viewmodel.FeedBackViewModelFactory;
import viewmodel.FeedBackViewModelInjector;
import viewmodel.FeedBackViewModelLookup;
import viewmodel.ImageViewModelFactory;
import viewmodel.ImageViewModelInjector;
import viewmodel.ImageViewModelLookup;
import viewmodel.UserSettingsViewModelLookup;
import viewmodel.UserViewModelLookup;

/**
 * The singleton component, written in the form Hilt would generate it. It holds the application-wide
 * objects, builds the activity-retained, activity, fragment, view-model and service components
 * (nested below) and serves every entry point the Hilt runtime and the injection bases cast to.
 */
public final class ApplicationComponent implements GeneratedComponent,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    BaseApplication.Injector, BaseReceiver.Injector, BaseClickReceiver.Injector {

  /**
   * Holds the application context whenever one is available (see the constructor), because the
   * singletons built from it outlive any single activity.
   */
  private final Context context;

  /**
   * Receiver for the static network provider methods below; it is created once with the component
   * and passed to each call.
   */
  private final NetworkComponent networkComponent = new NetworkComponent();

  /**
   * Passed as the first argument when the Retrofit instances are turned into HotDealsApi and
   * ImageUploadService.
   */
  private final AddDealScreenKt addDealScreenKt = new AddDealScreenKt();

  /**
   * These two factories turn the API client into data sources, and the data sources into the
   * repositories served by the providers below; the image repository also takes the upload
   * service.
   */
  private final ServiceDataSourceFactory serviceDataSourceFactory = new ServiceDataSourceFactory();

  private final RepositoryFactory repositoryFactory = new RepositoryFactory();

  /**
   * One IO dispatcher is shared by every repository that takes a dispatcher, including the inner
   * layer of the device repository.
   */
  private final CoroutineDispatcher ioDispatcher = Dispatchers.getIO();

  /**
   * DoubleCheck builds the value on the first get() and returns that same instance afterwards, so
   * each provider field here is a lazy singleton for the component's lifetime. The lambdas run
   * only on first get(), after the constructor has set context, so context() inside them returns
   * the stored context.
   */
  private final Provider<PageConfig> pageConfigProvider = DoubleCheck.provider(() -> new PageConfig());

  /**
   * The hub is built with a Firebase tracker as its backend. This one instance reaches the
   * application, activities, fragments, the messaging service and several view models.
   */
  private final Provider<AnalyticsHub> analyticsHubProvider =
      DoubleCheck.provider(() -> new AnalyticsHub(context(), new FirebaseAnalyticsTracker()));

  /**
   * Preferences are built on the stored context when first used, and the session, splash, home,
   * logout and several activities all read the same instance.
   */
  private final Provider<AppPreferences> appPreferencesProvider =
      DoubleCheck.provider(() -> new AppPreferences(new DataStorePreferences(context())));

  /**
   * The session reads through the shared preferences. The deep-link router, the HTTP client and
   * the secure-URL interceptor all receive this one session.
   */
  private final Provider<UserSession> userSessionProvider =
      DoubleCheck.provider(() -> new UserSession(appPreferences()));

  /**
   * The router depends on the session, so its first get() also creates the session and preferences
   * if they do not exist yet.
   */
  private final Provider<DeepLinkRouter> deepLinkRouterProvider =
      DoubleCheck.provider(() -> new DeepLinkRouter(userSession()));

  /**
   * The deep-link manager, non-login manager and navigation manager take no dependencies but are
   * still single instances per component.
   */
  private final Provider<DeepLinkManager> deepLinkManagerProvider =
      DoubleCheck.provider(() -> new DeepLinkManager());

  private final Provider<NonLoginManager> nonLoginManagerProvider =
      DoubleCheck.provider(() -> new NonLoginManager());

  private final Provider<NavigationManager> navigationManagerProvider =
      DoubleCheck.provider(() -> new NavigationManager());

  /**
   * SystemData is served by a DeviceInfoProvider; DeviceViewModel and SplashViewModel receive it.
   */
  private final Provider<SystemData> systemDataProvider =
      DoubleCheck.provider(() -> new DeviceInfoProvider(context()));

  /**
   * Every repository provider below calls hotDealsApi(), so they all share this one API client and
   * its HTTP stack.
   */
  private final Provider<HotDealsApi> hotDealsApiProvider = DoubleCheck.provider(this::buildHotDealsApi);

  /**
   * A separate client for image uploads; only the image repository is built with it.
   */
  private final Provider<ImageUploadService> imageUploadServiceProvider =
      DoubleCheck.provider(this::buildImageUploadService);

  /**
   * Each of these repositories wraps a service-layer class built over the shared API client, plus
   * the IO dispatcher.
   */
  private final Provider<UserProfileRepository> userProfileRepositoryProvider =
      DoubleCheck.provider(() -> new UserProfileRepository(new UserApiClient(hotDealsApi()), ioDispatcher));

  private final Provider<CategoryRepository> categoryRepositoryProvider =
      DoubleCheck.provider(() -> new CategoryRepository(new app.datasource.service.CategoryRepository(hotDealsApi()), ioDispatcher));

  private final Provider<DataSourceAccess> dataSourceAccessProvider =
      DoubleCheck.provider(() -> new DataSourceAccess(new DealRepositoryImpl(hotDealsApi()), ioDispatcher));

  /**
   * The device repository is built in two layers, both given the IO dispatcher. This instance
   * reaches the token workers, the messaging service, DeviceViewModel and SplashViewModel.
   */
  private final Provider<DeviceRepository2> deviceRepository2Provider =
      DoubleCheck.provider(() -> new DeviceRepository2(new DeviceRepository(hotDealsApi(), ioDispatcher), ioDispatcher));

  /**
   * A different class, also named DeviceRepository, built over the app-start service; only
   * SplashViewModel receives it.
   */
  private final Provider<app.repository.DeviceRepository> appStartDeviceRepositoryProvider = DoubleCheck.provider(
      () -> new app.repository.DeviceRepository(new AppStartRepository(hotDealsApi()), ioDispatcher));

  /**
   * Each factory-built repository from here on takes a single data source made from the API
   * client, except the image repository below.
   */
  private final Provider<CommentRepository> commentRepositoryProvider = DoubleCheck.provider(
      () -> repositoryFactory.createNotificationRepository(serviceDataSourceFactory.createNotificationDataSource(hotDealsApi())));

  private final Provider<ProfileRepository> profileRepositoryProvider = DoubleCheck.provider(
      () -> repositoryFactory.createDealRepository(serviceDataSourceFactory.createUserDataSource(hotDealsApi())));

  private final Provider<LocationRepository> locationRepositoryProvider = DoubleCheck.provider(
      () -> repositoryFactory.createProfileRepository(serviceDataSourceFactory.createProfileDataSource(hotDealsApi())));

  private final Provider<SettingsRepository> settingsRepositoryProvider = DoubleCheck.provider(
      () -> repositoryFactory.createSettingsRepository(serviceDataSourceFactory.createSettingsDataSource(hotDealsApi())));

  private final Provider<TagRepository> tagRepositoryProvider = DoubleCheck.provider(
      () -> repositoryFactory.createFollowRepository(serviceDataSourceFactory.createFollowDataSource(hotDealsApi())));

  private final Provider<ForwardingRemoteSource> forwardingRemoteSourceProvider = DoubleCheck.provider(
      () -> repositoryFactory.createSearchRepository(serviceDataSourceFactory.createDealDataSource(hotDealsApi())));

  /**
   * The image repository combines a data source over the API client with one over the upload
   * service, so its first get() builds both HTTP clients.
   */
  private final Provider<ImageRepository> imageRepositoryProvider = DoubleCheck.provider(
      () -> repositoryFactory.createAwsRepository(serviceDataSourceFactory.createSearchDataSource(hotDealsApi()),
          serviceDataSourceFactory.createAwsDataSource(imageUploadServiceProvider.get())));

  private final Provider<ConfigRepository> configRepositoryProvider = DoubleCheck.provider(
      () -> repositoryFactory.createMessageRepository(serviceDataSourceFactory.createCacheDataSource(hotDealsApi())));

  private final Provider<FeedbackRepository> feedbackRepositoryProvider = DoubleCheck.provider(
      () -> repositoryFactory.createSettingRepository(serviceDataSourceFactory.createSettingDataSource(hotDealsApi())));

  private final Provider<DeepLinkRepository> deepLinkRepositoryProvider = DoubleCheck.provider(
      () -> repositoryFactory.createFeedRepository(serviceDataSourceFactory.createFeedDataSource(hotDealsApi())));

  /**
   * Built once and assigned to the application's workerFactory field during application injection.
   */
  private final Provider<HiltWorkerFactory> workerFactoryProvider = DoubleCheck.provider(this::buildWorkerFactory);

  public ApplicationComponent(Context context) {
    // Prefers the application context so the long-lived singletons hold no activity or service;
    // the given context is kept only when getApplicationContext() returns null.
    this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
  }

  Context context() {
    return context;
  }

  PageConfig pageConfig() {
    return pageConfigProvider.get();
  }

  AnalyticsHub analyticsHub() {
    return analyticsHubProvider.get();
  }

  AppPreferences appPreferences() {
    return appPreferencesProvider.get();
  }

  UserSession userSession() {
    return userSessionProvider.get();
  }

  /**
   * The first call, from whichever repository asks first, builds the base URL, cache, cookies,
   * pinner and session-aware client in one go.
   */
  HotDealsApi hotDealsApi() {
    return hotDealsApiProvider.get();
  }

  /**
   * The API client: the first HTTP client (cache, cookies, pinner, session) behind Retrofit at the
   * configured base URL.
   */
  private HotDealsApi buildHotDealsApi() {
    // The base URL is resolved first because the certificate pinner below is keyed on its host.
    // HttpUrl.get throws IllegalArgumentException if the URL cannot be parsed, which makes the
    // first hotDealsApi() call fail.
    String baseUrl = BaseUrlProvider.provideBaseUrl(networkComponent, new EnvironmentConfig());
    CookieJar cookieJar = CookieJarProvider.provideCookieJar(networkComponent);
    Cache cache = HttpCacheProvider.provideHttpCache(networkComponent, context);
    CertificatePinner pinner = CertificatePinnerProvider.provideCertificatePinner(networkComponent, HttpUrl.get(baseUrl).host());
    // The same UserSession goes both to the client provider and to the SecureUrlInterceptor, so
    // both read one login state.
    OkHttpClient client = HttpClientProvider.provideHttpClient(networkComponent, cache, cookieJar, pinner, context,
        userSession(), new SecureUrlInterceptor(userSession()));
    // Retrofit gets a Jackson converter from its own jacksonConverter() call and the client above,
    // at the same base URL.
    Retrofit retrofit = RetrofitProvider.provideRetrofit(networkComponent, jacksonConverter(), client, baseUrl);
    return SyncServiceProvider.provideSyncService(addDealScreenKt, retrofit);
  }

  /**
   * The upload client: the second HTTP client (cookies only); its calls carry full pre-signed URLs.
   */
  private ImageUploadService buildImageUploadService() {
    // Retrofit refuses to build without a base URL, so the same configured URL is resolved again
    // here even though upload calls carry full URLs.
    String baseUrl = BaseUrlProvider.provideBaseUrl(networkComponent, new EnvironmentConfig());
    // This client gets only a cookie jar and the context, with no cache, pinner or session
    // interceptor.
    OkHttpClient client = OkHttpClientProvider.provideOkHttpClient(networkComponent,
        CookieJarProvider.provideCookieJar(networkComponent), context);
    Retrofit retrofit = RetrofitApiProvider.provideRetrofitApi(networkComponent, jacksonConverter(), client, baseUrl);
    return ApiServiceProvider.provideApiService(addDealScreenKt, retrofit);
  }

  /**
   * Asks the providers for an object mapper and wraps it in a Retrofit converter factory. It is
   * called once per client build, so each Retrofit instance gets the result of its own call.
   */
  private Converter.Factory jacksonConverter() {
    ObjectMapper objectMapper = ObjectMapperProvider.provideObjectMapper(networkComponent);
    return JacksonConverterProvider.provideJacksonConverterFactory(networkComponent, objectMapper);
  }

  /**
   * Builds the two token workers with the device repository; other class names fall back to
   * WorkManager's default factory.
   */
  private HiltWorkerFactory buildWorkerFactory() {
    // Keys are worker class names. HiltWorkerFactory looks up the class name WorkManager asks for
    // and builds the worker with the matching assisted factory.
    Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> factories = new HashMap<>();
    // Each worker receives the context and parameters WorkManager supplies, plus the shared
    // DeviceRepository2. The cast narrows the lambda to the assisted factory type for that worker.
    factories.put(FcmTokenUpdateWorker.class.getName(),
        () -> (WorkerAssistedFactory<FcmTokenUpdateWorker>) (appContext, params) ->
            new FcmTokenUpdateWorker(appContext, params, deviceRepository2Provider.get()));
    factories.put(FcmTokenPeriodicUpdateWorker.class.getName(),
        () -> (WorkerAssistedFactory<FcmTokenPeriodicUpdateWorker>) (appContext, params) ->
            new FcmTokenPeriodicUpdateWorker(appContext, params, deviceRepository2Provider.get()));
    return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(factories);
  }

  /**
   * Not cached: each call makes a new handler, here once per messaging-service injection, but its
   * deep-link router and analytics hub are the shared singletons.
   */
  private PushNotificationHandler pushNotificationHandler() {
    PushNotificationHandler handler = new PushNotificationHandler();
    handler.deepLinkRedirectUtil = deepLinkRouterProvider.get();
    handler.analyticsManager = analyticsHub();
    return handler;
  }

  @Override
  public void injectHotDealsApplication(HotDealsApplication hotDealsApplication) {
    // The application gets the page config as cmsManager, the worker factory and the analytics
    // hub. The worker factory is the same instance on every call because its provider is wrapped
    // in DoubleCheck.
    hotDealsApplication.cmsManager = pageConfig();
    hotDealsApplication.workerFactory = workerFactoryProvider.get();
    hotDealsApplication.analyticsManager = analyticsHub();
  }

  @Override
  public void injectRestartReceiver(RestartReceiver restartReceiver) {
    // Receivers are injected from this application-level component. RestartReceiver gets the
    // preferences and PushNotificationButtonClickReceiver gets the deep-link router.
    restartReceiver.prefs = appPreferences();
  }

  @Override
  public void injectPushNotificationButtonClickReceiver(PushNotificationButtonClickReceiver receiver) {
    receiver.deepLinkRedirectUtil = deepLinkRouterProvider.get();
  }

  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    // An empty set, so this component contributes no value for the fragment context flag.
    return new HashSet<>();
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // Each build() makes a new ActivityRetainedC with its own retained lifecycle. The saved-state
    // holder is only checked for null and is not passed on.
    return new ActivityRetainedComponentBuilder() {
      @Override
      public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
        Preconditions.checkNotNull(holder);
        return this;
      }

      @Override
      public ActivityRetainedComponent build() {
        return new ActivityRetainedC();
      }
    };
  }

  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    // The service is only checked for null. Each build() returns a new ServiceC, which keeps no
    // reference to the service it injects.
    return new ServiceComponentBuilder() {
      @Override
      public ServiceComponentBuilder service(Service service) {
        Preconditions.checkNotNull(service);
        return this;
      }

      @Override
      public dagger.hilt.android.components.ServiceComponent build() {
        return new ServiceC();
      }
    };
  }

  /**
   * Lives as long as an activity across configuration changes; builds the activity and view-model
   * components.
   */
  final class ActivityRetainedC implements ActivityRetainedComponent, GeneratedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {

    /**
     * One retained lifecycle per ActivityRetainedC, handed to the Hilt runtime through
     * getActivityRetainedLifecycle().
     */
    private final ActivityRetainedLifecycle lifecycle =
        ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return lifecycle;
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // The builder stores the activity after a null check, but build() passes only this retained
      // component, so ActivityC holds no reference to its activity.
      return new ActivityComponentBuilder() {
        private Activity activity;

        @Override
        public ActivityComponentBuilder activity(Activity activity) {
          this.activity = Preconditions.checkNotNull(activity);
          return this;
        }

        @Override
        public ActivityComponent build() {
          return new ActivityC(ActivityRetainedC.this);
        }
      };
    }

    ViewModelComponentBuilder viewModelComponentBuilder() {
      // Each call returns a new builder, so the handle set for one view model's component is not
      // shared with the next.
      return new ViewModelComponentBuilder() {
        private SavedStateHandle savedStateHandle;

        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
          // savedStateHandle() has to be called before build(); otherwise ViewModelC is built with
          // null, and the two compose view models receive null.
          this.savedStateHandle = Preconditions.checkNotNull(handle);
          return this;
        }

        @Override
        public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
          // The lifecycle is checked for null and then dropped; ViewModelC takes only the handle.
          Preconditions.checkNotNull(viewModelLifecycle);
          return this;
        }

        @Override
        public ViewModelComponent build() {
          // A new ViewModelC per build(), carrying the handle set on this builder.
          return new ViewModelC(savedStateHandle);
        }
      };
    }
  }

  /**
   * The keys of every view model the Hilt factory builds; true marks the assisted one.
   */
  static Map<Class<?>, Boolean> viewModelKeys() {
    // Names are collected as strings: every name in ViewModelC.PLAIN_VIEW_MODELS maps to false,
    // and DealListViewModel alone maps to true. For example, a request for AddDealViewModel finds
    // false and is served from getHiltViewModelMap, while DealListViewModel finds true and is
    // served from getHiltViewModelAssistedMap.
    Map<String, Boolean> keys = new HashMap<>();
    for (String name : ViewModelC.PLAIN_VIEW_MODELS) {
      keys.put(name, false);
    }
    keys.put(DealListViewModel.class.getName(), true);
    // LazyClassKeyMap matches a Class key by its name, so no view-model class has to be loaded to
    // build the map.
    return LazyClassKeyMap.of(keys);
  }

  /**
   * Sets four fields shared by most activities: the application context, the deep-link manager,
   * the deep-link router and the non-login manager.
   */
  private void injectBaseActivity(BaseActivity activity) {
    ActivityFieldInjector.injectContext(activity, context);
    ActivityFieldInjector.injectDeepLinkManager(activity, deepLinkManagerProvider.get());
    ActivityFieldInjector.injectDeepLinkRedirectUtil(activity, deepLinkRouterProvider.get());
    ActivityFieldInjector.injectNonLoginManager(activity, nonLoginManagerProvider.get());
  }

  /**
   * The fragment counterpart sets only the deep-link router and the non-login manager.
   */
  private void injectBaseFragment(BaseFragment fragment) {
    FragmentFieldInjector.injectDeepLinkRedirectUtil(fragment, deepLinkRouterProvider.get());
    FragmentFieldInjector.injectNonLoginManager(fragment, nonLoginManagerProvider.get());
  }

  /**
   * One activity: injects every activity kind and creates the view-model factory and fragment
   * components.
   */
  final class ActivityC implements ActivityComponent, GeneratedComponent, ActivityInjector, SettingsActivityInjector,
      HomeActivityInjector, AppActivityInjector, DealDetailActivityInjector, ChangePasswordActivityInjector,
      FeedBackActivityInjector, FavoritesActivityInjector, LoginActivityInjector, UrlSchemaActivityComponent,
      AddDealComponent, SelectGeoLocationComponent,
      DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint {

    private final ActivityRetainedC retained;

    ActivityC(ActivityRetainedC retained) {
      this.retained = retained;
    }

    /**
     * Activities without an injector of their own come here; the runtime type picks their fields.
     */
    @Override
    public void inject(BaseActivity activity) {
      // SettingsActivity is sent to its own overload and returns, so it gets the base fields from
      // that overload only.
      if (activity instanceof SettingsActivity) {
        inject((SettingsActivity) activity);
        return;
      }
      injectBaseActivity(activity);
      // The chain stops at the first matching type. An activity matching none of these types gets
      // only the four base fields.
      if (activity instanceof SearchActivity) {
        ((SearchActivity) activity).analyticsManager = analyticsHub();
      } else if (activity instanceof ZennoNixActivity) {
        ((ZennoNixActivity) activity).analyticsManager = analyticsHub();
      } else if (activity instanceof StoryViewerActivity) {
        ((StoryViewerActivity) activity).prefs = appPreferences();
      } else if (activity instanceof LotteryDetailActivity) {
        ((LotteryDetailActivity) activity).userManager = userSession();
      } else if (activity instanceof UserProfileActivity) {
        ((UserProfileActivity) activity).userManager = userSession();
        ((UserProfileActivity) activity).analyticsManager = analyticsHub();
      } else if (activity instanceof ProfileEditActivity) {
        ((ProfileEditActivity) activity).userManager = userSession();
        ((ProfileEditActivity) activity).analyticsManager = analyticsHub();
      }
    }

    @Override
    public void inject(SettingsActivity activity) {
      // Besides the base fields, three members are set through the static helpers of
      // SettingsActivityMembersInjector, with the hub, the page config and the session.
      injectBaseActivity(activity);
      SettingsActivityMembersInjector.injectSettingsRepository(activity, analyticsHub());
      SettingsActivityMembersInjector.injectThemePreferences(activity, pageConfig());
      SettingsActivityMembersInjector.injectAnalyticsPreferences(activity, userSession());
    }

    @Override
    public void injectHomeActivity(HomeActivity activity) {
      injectBaseActivity(activity);
    }

    @Override
    public void injectAppActivity(AppActivity activity) {
      // AppActivity gets only the navigation manager, not the base activity fields.
      activity.navigationManager = navigationManagerProvider.get();
    }

    @Override
    public void injectDealDetailActivity(DealDetailActivity activity) {
      injectBaseActivity(activity);
      activity.analyticsManager = analyticsHub();
      activity.prefs = appPreferences();
    }

    @Override
    public void injectChangePasswordActivity(ChangePasswordActivity activity) {
      injectBaseActivity(activity);
      activity.userManager = userSession();
      activity.analyticsManager = analyticsHub();
    }

    @Override
    public void injectFeedBackActivity(FeedBackActivity activity) {
      injectBaseActivity(activity);
      activity.userManager = userSession();
      activity.analyticsManager = analyticsHub();
    }

    @Override
    public void injectFavoritesActivity(FavoritesActivity activity) {
      injectBaseActivity(activity);
      activity.analyticsManager = analyticsHub();
    }

    @Override
    public void injectLoginActivity(LoginActivity activity) {
      // LoginActivity receives only the analytics hub, not the base activity fields.
      activity.analyticsManager = analyticsHub();
    }

    @Override
    public void inject(UrlSchemaActivity activity) {
      injectBaseActivity(activity);
      activity.analyticsManager = analyticsHub();
    }

    @Override
    public void inject(AddDealActivity activity) {
      // AddDealActivity likewise gets only analyticsManager.
      activity.analyticsManager = analyticsHub();
    }

    @Override
    public void inject(SelectGeoLocationActivity activity) {
      injectBaseActivity(activity);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // A new internal factory is built on each call, from a fresh keys map and a new view-model
      // component builder taken from the retained component.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(),
          retained.viewModelComponentBuilder());
    }

    /**
     * Rebuilt from viewModelKeys() on every call, not cached.
     */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      return viewModelKeys();
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return retained.viewModelComponentBuilder();
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // The fragment is only checked for null. Each build() gives a FragmentC that reaches the
      // view-model factory through this ActivityC.
      return new FragmentComponentBuilder() {
        @Override
        public FragmentComponentBuilder fragment(Fragment fragment) {
          Preconditions.checkNotNull(fragment);
          return this;
        }

        @Override
        public FragmentComponent build() {
          return new FragmentC(ActivityC.this);
        }
      };
    }
  }

  /**
   * One fragment: injects every fragment kind and serves the fragment's view-model factory.
   */
  final class FragmentC implements FragmentComponent, GeneratedComponent, FragmentInjector, HomeFragmentInjector,
      DiscoverFragmentInjector, AddDealFieldType, HomeForMeFragmentInjector, DefaultViewModelFactories.FragmentEntryPoint {

    private final ActivityC activity;

    FragmentC(ActivityC activity) {
      this.activity = activity;
    }

    /**
     * Fragments without an injector of their own come here; the runtime type picks their fields.
     */
    @Override
    public void inject(BaseFragment fragment) {
      // Every fragment arriving here first gets the two base fields; the type chain then adds at
      // most one group, stopping at the first match.
      injectBaseFragment(fragment);
      // HomePagerItemListFragment also receives dealListAssistedFactory(), which builds its
      // DealListViewModel for a given category.
      if (fragment instanceof HomePagerItemListFragment) {
        ((HomePagerItemListFragment) fragment).assistedFactory = dealListAssistedFactory();
        ((HomePagerItemListFragment) fragment).analyticsManager = analyticsHub();
      } else if (fragment instanceof EvvoTixFragment) {
        ((EvvoTixFragment) fragment).analyticsManager = analyticsHub();
      } else if (fragment instanceof FeedBackFragment) {
        ((FeedBackFragment) fragment).userManager = userSession();
      } else if (fragment instanceof SubscriptionsFragment) {
        ((SubscriptionsFragment) fragment).analyticsManager = analyticsHub();
      } else if (fragment instanceof MyProfileFragment) {
        ((MyProfileFragment) fragment).userManager = userSession();
        ((MyProfileFragment) fragment).analyticsManager = analyticsHub();
      }
    }

    @Override
    public void injectHomeFragment(HomeFragment fragment) {
      injectBaseFragment(fragment);
      fragment.analyticsManager = analyticsHub();
      fragment.prefs = appPreferences();
    }

    @Override
    public void injectDiscoverFragment(DiscoverFragment fragment) {
      // DiscoverFragment and HomeForMeFragment receive only the analytics hub, without the base
      // fragment fields.
      fragment.analyticsManager = analyticsHub();
    }

    @Override
    public void injectHomeDealsPagerFragment(HomeDealsPagerFragment fragment) {
      injectBaseFragment(fragment);
    }

    @Override
    public void injectHomeForMeFragment(HomeForMeFragment fragment) {
      fragment.analyticsManager = analyticsHub();
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates to the owning activity, so a fragment's view models are built from the same keys
      // and retained component as the activity's.
      return activity.getHiltInternalFactoryFactory();
    }
  }

  /**
   * Builds the assisted DealListViewModel for one category.
   */
  DealListAssistedFactory dealListAssistedFactory() {
    // Each call returns a new lambda. Each use of that lambda makes a new DealListViewModel with
    // the given category, the shared DataSourceAccess and the page config.
    return categoryDto -> new DealListViewModel(dataSourceAccessProvider.get(), categoryDto, pageConfig());
  }

  /**
   * One view model's component: the providers of every view model the Hilt factory creates.
   */
  final class ViewModelC implements ViewModelComponent, GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    /**
     * Class names of the plain (non-assisted) view models in the map below.
     */
    static final String[] PLAIN_VIEW_MODELS = {
        DeviceViewModelLookup.resolveClassName(), UserViewModelLookup.resolveClassName(),
        DeepLinkViewModelLookup.resolveClassName(), CategoryViewModelLookup.resolveClassName(),
        CommentViewModelLookup.resolveClassName(), DealViewModelLookup.resolveClassName(),
        FeedBackViewModelLookup.resolveClassName(), ImageViewModelLookup.resolveClassName(),
        UserSettingsViewModelLookup.resolveClassName(), DiscoverViewModelLookup.resolveClassName(),
        FollowListItemViewModel.class.getName(), MyCommentsViewModel.class.getName(),
        MySharedDealsViewModel.class.getName(), FavoritesViewModel.class.getName(),
        MyFollowerViewModel.class.getName(), MyFollowingViewModel.class.getName(),
        HomeDealsPagerViewModel.class.getName(), ForMeViewModel.class.getName(),
        ItemListItemViewModel.class.getName(), MyProfileViewModel.class.getName(),
        UserCommentsViewModel.class.getName(), SearchDealViewModel.class.getName(),
        UserFollowScreenViewModel.class.getName(), UserFollowingViewModel.class.getName(),
        UserFollowerViewModel.class.getName(),
        UserProfileViewModel.class.getName(), AvatarSelectViewModel.class.getName(),
        DealDetailViewModel.class.getName(), HomeViewModel.class.getName(),
        SignInScreenVM.class.getName(), LotteryDetailViewModel.class.getName(),
        LotteryDetailCommentViewModel.class.getName(), ProfileEditViewModel.class.getName(),
        SearchActViewModel.class.getName(), LogOutViewModel.class.getName(),
        SubscriptionsCategoriesViewModel.class.getName(), UserSharedDealsViewModel.class.getName(),
        SearchUserViewModel.class.getName(), AddNewTagViewModel.class.getName(),
        SubscriptionsTagViewModel.class.getName(), ZennoNixCategoryVM.class.getName(),
        ZennoNixTagVM.class.getName(), AddDealViewModel.class.getName(), SplashViewModel.class.getName(),
        com.torrorix.hotdeals.ui.compose.HomeViewModel.class.getName(),
        com.torrorix.hotdeals.ui.compose.DealDetailViewModel.class.getName(),
    };

    /**
     * Only the two compose view models at the end of getHiltViewModelMap use this handle.
     */
    private final SavedStateHandle savedStateHandle;

    ViewModelC(SavedStateHandle savedStateHandle) {
      this.savedStateHandle = savedStateHandle;
    }

    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
      // Each call builds a fresh map of providers. A provider constructs a new view model every
      // time it is invoked, while the repositories, session, preferences and hub it passes in are
      // the component's shared instances.
      Map<String, Provider<ViewModel>> map = new HashMap<>();
      // The same expression keys each entry here and in PLAIN_VIEW_MODELS, so the keys map and
      // this map list the same names.
      map.put(DeviceViewModelLookup.resolveClassName(), () -> {
        // For the view models made by a factory class, creation and field injection happen inside
        // one provider call, so the model is returned only after its dependencies are set.
        DeviceViewModel vm = DeviceViewModelFactory.create(systemDataProvider.get());
        DeviceViewModelInjector.injectDependency(vm, deviceRepository2Provider.get());
        return vm;
      });
      map.put(CategoryViewModelLookup.resolveClassName(), () -> {
        CategoryViewModel vm = CategoryViewModelFactory.create();
        CategoryViewModelInjector.injectDependency(vm, categoryRepositoryProvider.get());
        return vm;
      });
      map.put(FeedBackViewModelLookup.resolveClassName(), () -> {
        FeedBackViewModel vm = FeedBackViewModelFactory.create();
        FeedBackViewModelInjector.injectBinder(vm, feedbackRepositoryProvider.get());
        FeedBackViewModelInjector.injectHelper(vm, pageConfig());
        return vm;
      });
      map.put(ImageViewModelLookup.resolveClassName(), () -> {
        ImageViewModel vm = ImageViewModelFactory.create();
        ImageViewModelInjector.injectDependency(vm, imageRepositoryProvider.get());
        return vm;
      });
      map.put(UserViewModelLookup.resolveClassName(),
          () -> new UserViewModel(userProfileRepositoryProvider.get(), userSession(), appPreferences()));
      map.put(DeepLinkViewModelLookup.resolveClassName(), () -> new DeepLinkViewModel(deepLinkRepositoryProvider.get()));
      map.put(CommentViewModelLookup.resolveClassName(), () -> new CommentViewModel(commentRepositoryProvider.get()));
      map.put(DealViewModelLookup.resolveClassName(), () -> new DealViewModel(dataSourceAccessProvider.get()));
      map.put(UserSettingsViewModelLookup.resolveClassName(),
          () -> new UserSettingsViewModel(settingsRepositoryProvider.get()));
      map.put(DiscoverViewModelLookup.resolveClassName(), () -> new DiscoverViewModel(configRepositoryProvider.get(),
          categoryRepositoryProvider.get(), tagRepositoryProvider.get(), userProfileRepositoryProvider.get()));
      map.put(FollowListItemViewModel.class.getName(),
          () -> new FollowListItemViewModel(userProfileRepositoryProvider.get(), userSession()));
      map.put(MyCommentsViewModel.class.getName(), () -> new MyCommentsViewModel(categoryRepositoryProvider.get(),
          commentRepositoryProvider.get(), pageConfig()));
      map.put(MySharedDealsViewModel.class.getName(),
          () -> new MySharedDealsViewModel(dataSourceAccessProvider.get(), pageConfig()));
      map.put(FavoritesViewModel.class.getName(), () -> new FavoritesViewModel(dataSourceAccessProvider.get(), pageConfig()));
      map.put(MyFollowerViewModel.class.getName(), () -> new MyFollowerViewModel(categoryRepositoryProvider.get(),
          userProfileRepositoryProvider.get(), pageConfig()));
      map.put(MyFollowingViewModel.class.getName(), () -> new MyFollowingViewModel(categoryRepositoryProvider.get(),
          userProfileRepositoryProvider.get(), pageConfig(), userSession()));
      map.put(HomeDealsPagerViewModel.class.getName(), () -> new HomeDealsPagerViewModel());
      map.put(ForMeViewModel.class.getName(), () -> new ForMeViewModel(dataSourceAccessProvider.get(), pageConfig()));
      map.put(ItemListItemViewModel.class.getName(), () -> new ItemListItemViewModel(dataSourceAccessProvider.get()));
      map.put(MyProfileViewModel.class.getName(), () -> new MyProfileViewModel(profileRepositoryProvider.get()));
      map.put(UserCommentsViewModel.class.getName(), () -> new UserCommentsViewModel(categoryRepositoryProvider.get(),
          commentRepositoryProvider.get(), pageConfig()));
      map.put(SearchDealViewModel.class.getName(), () -> new SearchDealViewModel(dataSourceAccessProvider.get(), pageConfig()));
      map.put(UserFollowScreenViewModel.class.getName(), () -> new UserFollowScreenViewModel());
      map.put(UserFollowingViewModel.class.getName(), () -> new UserFollowingViewModel(categoryRepositoryProvider.get(),
          userProfileRepositoryProvider.get(), pageConfig()));
      map.put(UserFollowerViewModel.class.getName(), () -> new UserFollowerViewModel(categoryRepositoryProvider.get(),
          userProfileRepositoryProvider.get(), pageConfig()));
      map.put(UserProfileViewModel.class.getName(), () -> new UserProfileViewModel(profileRepositoryProvider.get(),
          userProfileRepositoryProvider.get(), userSession()));
      map.put(AvatarSelectViewModel.class.getName(), () -> new AvatarSelectViewModel(imageRepositoryProvider.get()));
      map.put(DealDetailViewModel.class.getName(), () -> new DealDetailViewModel(categoryRepositoryProvider.get(),
          dataSourceAccessProvider.get(), commentRepositoryProvider.get(), pageConfig()));
      // HomeViewModel gets a new CategoryInteractor over the shared category repository and a new
      // StoryFlowProvider over the location repository each time it is created. SplashViewModel
      // below gets its own CategoryInteractor in the same way.
      map.put(HomeViewModel.class.getName(), () -> new HomeViewModel(new CategoryInteractor(categoryRepositoryProvider.get()),
          new StoryFlowProvider(locationRepositoryProvider.get()), appPreferences()));
      // SignInScreenVM gets a new LoginUseCase over the shared API client per creation;
      // ProfileEditViewModel below likewise gets a new ImageUploader.
      map.put(SignInScreenVM.class.getName(), () -> new SignInScreenVM(userProfileRepositoryProvider.get(), userSession(),
          new LoginUseCase(hotDealsApi()), analyticsHub()));
      map.put(LotteryDetailViewModel.class.getName(),
          () -> new LotteryDetailViewModel(forwardingRemoteSourceProvider.get(), context));
      map.put(LotteryDetailCommentViewModel.class.getName(),
          () -> new LotteryDetailCommentViewModel(forwardingRemoteSourceProvider.get()));
      map.put(ProfileEditViewModel.class.getName(), () -> new ProfileEditViewModel(
          new ImageUploader(imageRepositoryProvider.get()), userProfileRepositoryProvider.get(), imageRepositoryProvider.get()));
      map.put(SearchActViewModel.class.getName(), () -> new SearchActViewModel());
      map.put(LogOutViewModel.class.getName(), () -> new LogOutViewModel(userProfileRepositoryProvider.get(), appPreferences()));
      map.put(SubscriptionsCategoriesViewModel.class.getName(),
          () -> new SubscriptionsCategoriesViewModel(categoryRepositoryProvider.get()));
      map.put(UserSharedDealsViewModel.class.getName(),
          () -> new UserSharedDealsViewModel(dataSourceAccessProvider.get(), pageConfig()));
      map.put(SearchUserViewModel.class.getName(),
          () -> new SearchUserViewModel(userProfileRepositoryProvider.get(), pageConfig()));
      map.put(AddNewTagViewModel.class.getName(), () -> new AddNewTagViewModel(tagRepositoryProvider.get()));
      map.put(SubscriptionsTagViewModel.class.getName(), () -> new SubscriptionsTagViewModel(tagRepositoryProvider.get()));
      map.put(ZennoNixCategoryVM.class.getName(), () -> new ZennoNixCategoryVM(categoryRepositoryProvider.get()));
      map.put(ZennoNixTagVM.class.getName(), () -> new ZennoNixTagVM(tagRepositoryProvider.get()));
      map.put(AddDealViewModel.class.getName(), () -> new AddDealViewModel(categoryRepositoryProvider.get(),
          tagRepositoryProvider.get(), dataSourceAccessProvider.get(), imageRepositoryProvider.get()));
      map.put(SplashViewModel.class.getName(), () -> new SplashViewModel(appPreferences(), userSession(), pageConfig(),
          systemDataProvider.get(), deviceRepository2Provider.get(), new LoginRememberMeUseCase(hotDealsApi()),
          appStartDeviceRepositoryProvider.get(), new CategoryInteractor(categoryRepositoryProvider.get()), analyticsHub(),
          ioDispatcher));
      // These compose view models share simple names with classes above, so they are named with
      // their full package; both take only this component's saved-state handle.
      map.put(com.torrorix.hotdeals.ui.compose.HomeViewModel.class.getName(),
          () -> new com.torrorix.hotdeals.ui.compose.HomeViewModel(savedStateHandle));
      map.put(com.torrorix.hotdeals.ui.compose.DealDetailViewModel.class.getName(),
          () -> new com.torrorix.hotdeals.ui.compose.DealDetailViewModel(savedStateHandle));
      // Returned keyed by name, like the keys map, so lookups by class compare class names.
      return LazyClassKeyMap.of(map);
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      Map<String, Object> map = new HashMap<>();
      // The assisted map holds the factory itself, not a provider; the caller supplies the
      // category when creating the view model.
      map.put(DealListViewModel.class.getName(), dealListAssistedFactory());
      return LazyClassKeyMap.of(map);
    }
  }

  /**
   * One service: injects the push messaging service.
   */
  final class ServiceC implements dagger.hilt.android.components.ServiceComponent, GeneratedComponent, app.push.ServiceComponent {
    @Override
    public void inject(HotDealsFirebaseMessagingService service) {
      // Each injection builds a new PushNotificationHandler, while the other four fields receive
      // the shared singletons.
      service.notificationUtil = pushNotificationHandler();
      service.deepLinkManager = deepLinkManagerProvider.get();
      service.deepLinkRedirectUtil = deepLinkRouterProvider.get();
      service.analyticsManager = analyticsHub();
      service.deviceRepository = deviceRepository2Provider.get();
    }
  }
}

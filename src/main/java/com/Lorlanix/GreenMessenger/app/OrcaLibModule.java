/*
 * Declares the app's Guice bindings and, once the injector exists, acts as the lookup point that
 * the OrcaLibModule$… providers are constructed with. configure registers each type in one of
 * three ways: against a provider instance built with this module, against an object made while
 * configuring, or into a Multibinder set. Scopes.SINGLETON marks the types the injector keeps only
 * one of. requestInjection makes Guice fill the injector field during injector creation, and the
 * getInstance, getProvider and getOptional helpers forward to that field, so they work only after
 * creation. getContext lets a caller follow the context entered in the shared ContextScope,
 * falling back to the context the module was built with.
 */
package com.Lorlanix.GreenMessenger.app;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.location.LocationManager;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;

import com.Lorlanix.GreenMessenger.activity.AuthenticatedActivityHelper;
import com.Lorlanix.GreenMessenger.activity.AuthenticatingActivityHelper;
import com.Lorlanix.GreenMessenger.activity.FbActivityListener;
import com.Lorlanix.GreenMessenger.analytics.AnalyticsLogger$MyActivityListener;
import com.Lorlanix.GreenMessenger.analytics.AnalyticsLogger;
import com.Lorlanix.GreenMessenger.analytics.AnalyticsPeriodicReporter;
import com.Lorlanix.GreenMessenger.analytics.IsAnalyticsEnabledProvider;
import com.Lorlanix.GreenMessenger.annotations.DefaultSharedPreferences;
import com.Lorlanix.GreenMessenger.annotations.DisableBackgroundOperations;
import com.Lorlanix.GreenMessenger.annotations.DisableSmsConfirmationFlow;
import com.Lorlanix.GreenMessenger.annotations.FromApplication;
import com.Lorlanix.GreenMessenger.annotations.InsecureRandom;
import com.Lorlanix.GreenMessenger.annotations.MeUser;
import com.Lorlanix.GreenMessenger.annotations.PhpProfiling;
import com.Lorlanix.GreenMessenger.annotations.ThreadsDb;
import com.Lorlanix.GreenMessenger.annotations.UsersDb;
import com.Lorlanix.GreenMessenger.attachments.AttachmentDataFactory;
import com.Lorlanix.GreenMessenger.attachments.MediaAttachmentFactory;
import com.Lorlanix.GreenMessenger.auth.EnterPhoneNumberActivity$CountryCodeListAdapter;
import com.Lorlanix.GreenMessenger.auth.FacebookCredentials;
import com.Lorlanix.GreenMessenger.cache.AppConfigCache;
import com.Lorlanix.GreenMessenger.cache.ArchiveThreadManager;
import com.Lorlanix.GreenMessenger.cache.CacheServiceHandler;
import com.Lorlanix.GreenMessenger.cache.DataCache;
import com.Lorlanix.GreenMessenger.cache.ReadThreadManager;
import com.Lorlanix.GreenMessenger.cache.SendMessageManager;
import com.Lorlanix.GreenMessenger.cache.ThreadDisplayCache;
import com.Lorlanix.GreenMessenger.cache.ThreadsCache;
import com.Lorlanix.GreenMessenger.common.OrcaWakeLockManager;
import com.Lorlanix.GreenMessenger.common.async.KeyedAsyncTaskExecutor;
import com.Lorlanix.GreenMessenger.common.dialogs.ErrorDialogBuilder;
import com.Lorlanix.GreenMessenger.common.dialogs.ErrorMessageGenerator;
import com.Lorlanix.GreenMessenger.common.http.OrcaCookieStore;
import com.Lorlanix.GreenMessenger.common.http.OrcaHttpClient;
import com.Lorlanix.GreenMessenger.common.http.OrcaHttpRequestProcessor;
import com.Lorlanix.GreenMessenger.common.names.NameSplitter;
import com.Lorlanix.GreenMessenger.common.ui.util.MessageRenderingUtil;
import com.Lorlanix.GreenMessenger.common.ui.widgets.AnchorableToast;
import com.Lorlanix.GreenMessenger.common.ui.widgets.text.ThreadNameViewComputer;
import com.Lorlanix.GreenMessenger.common.util.Clock;
import com.Lorlanix.GreenMessenger.common.util.FileSizeUtil;
import com.Lorlanix.GreenMessenger.common.util.OfflineThreadingIdGenerator;
import com.Lorlanix.GreenMessenger.common.util.SystemClock;
import com.Lorlanix.GreenMessenger.common.util.UniqueIdForDeviceGenerator;
import com.Lorlanix.GreenMessenger.contacts.picker.ContactPickerIdentityChooserActivity;
import com.Lorlanix.GreenMessenger.contacts.picker.ContactPickerNewListFilter;
import com.Lorlanix.GreenMessenger.contacts.picker.ContactPickerPickingLogic;
import com.Lorlanix.GreenMessenger.contacts.picker.ContactPickerViewListAdapter;
import com.Lorlanix.GreenMessenger.contacts.picker.FriendListPickerCache;
import com.Lorlanix.GreenMessenger.presence.IsPresenceEnabledProvider;
import com.Lorlanix.GreenMessenger.presence.PresenceManager$MyActivityListener;
import com.Lorlanix.GreenMessenger.presence.PresenceManager;
import com.Lorlanix.GreenMessenger.push.mqtt.MqttConnectionManager;
import com.Lorlanix.GreenMessenger.users.AddressBookServiceHandler;
import com.Lorlanix.GreenMessenger.users.FacebookUserIterator;
import com.Lorlanix.GreenMessenger.users.MergeAddressBookHandler;
import com.Lorlanix.GreenMessenger.users.PhoneUserIterator;
import com.Lorlanix.GreenMessenger.users.UserClusterFetcher;
import com.Lorlanix.GreenMessenger.config.OrcaHttpConfig;
import com.Lorlanix.GreenMessenger.config.OrcaMqttConfig;
import com.Lorlanix.GreenMessenger.database.AddressBookPeriodicRunner;
import com.Lorlanix.GreenMessenger.database.DbCache;
import com.Lorlanix.GreenMessenger.database.DbClock;
import com.Lorlanix.GreenMessenger.database.DbFetchThreadHandler;
import com.Lorlanix.GreenMessenger.database.DbFetchThreadUsersHandler;
import com.Lorlanix.GreenMessenger.database.DbFetchThreadsHandler;
import com.Lorlanix.GreenMessenger.database.DbInsertFriendUsersHandler$MyNameLookupBuilder;
import com.Lorlanix.GreenMessenger.database.DbInsertFriendUsersHandler;
import com.Lorlanix.GreenMessenger.database.DbInsertThreadUsersHandler;
import com.Lorlanix.GreenMessenger.database.DbInsertThreadsHandler;
import com.Lorlanix.GreenMessenger.database.DbMessageCache;
import com.Lorlanix.GreenMessenger.database.DbServiceHandler;
import com.Lorlanix.GreenMessenger.database.DbThreadsPropertyUtil;
import com.Lorlanix.GreenMessenger.database.DbUsersPropertyUtil;
import com.Lorlanix.GreenMessenger.database.ThreadsDatabaseSupplier;
import com.Lorlanix.GreenMessenger.database.ThreadsDbOpenHelper;
import com.Lorlanix.GreenMessenger.database.UsersDatabaseSupplier;
import com.Lorlanix.GreenMessenger.database.UsersDbOpenHelper;
import com.Lorlanix.GreenMessenger.debug.ErrorReportSender;
import com.Lorlanix.GreenMessenger.debug.LogReportSender;
import com.Lorlanix.GreenMessenger.debug.OrcaErrorReporterImpl;
import com.Lorlanix.GreenMessenger.debug.OrcaLogImpl;
import com.Lorlanix.GreenMessenger.debug.MemoryUsageDumper;
import com.Lorlanix.GreenMessenger.images.FetchImageCoordinator;
import com.Lorlanix.GreenMessenger.images.FetchImageDeferrable;
import com.Lorlanix.GreenMessenger.images.FetchImageTask;
import com.Lorlanix.GreenMessenger.images.ImageCache;
import com.Lorlanix.GreenMessenger.images.ImageScalingUtil;
import com.Lorlanix.GreenMessenger.images.ImageSearchHandler;
import com.Lorlanix.GreenMessenger.images.ImageSearchListAdapter;
import com.Lorlanix.GreenMessenger.inject.ContextScope;
import com.Lorlanix.GreenMessenger.location.LocationAsyncTask;
import com.Lorlanix.GreenMessenger.location.LocationCache;
import com.Lorlanix.GreenMessenger.location.LocationServiceHandler;
import com.Lorlanix.GreenMessenger.member.DeleteThreadCommand;
import com.Lorlanix.GreenMessenger.member.EmailMemberCommand;
import com.Lorlanix.GreenMessenger.member.LeaveThreadCommand;
import com.Lorlanix.GreenMessenger.member.MemberActivity;
import com.Lorlanix.GreenMessenger.member.MemberCommands;
import com.Lorlanix.GreenMessenger.member.RemoveMemberCommand;
import com.Lorlanix.GreenMessenger.mqtt.serialization.MessageDecoder;
import com.Lorlanix.GreenMessenger.net.OrcaNetworkManager;
import com.Lorlanix.GreenMessenger.notify.NotificationSettingsUtil;
import com.Lorlanix.GreenMessenger.notify.OrcaNotificationManager;
import com.Lorlanix.GreenMessenger.ops.OrcaServiceOperation;
import com.Lorlanix.GreenMessenger.photos.picking.OldPhotoCleaner;
import com.Lorlanix.GreenMessenger.photos.sizing.GraphicSizerFactory;
import com.Lorlanix.GreenMessenger.photos.tiles.DefaultTiles;
import com.Lorlanix.GreenMessenger.photos.tiles.DefaultTilesCache;
import com.Lorlanix.GreenMessenger.photos.tiles.UserTileViewLogic;
import com.Lorlanix.GreenMessenger.prefs.GlobalNotificationPrefsSynchronizer;
import com.Lorlanix.GreenMessenger.prefs.OrcaSharedPreferences;
import com.Lorlanix.GreenMessenger.prefs.PrefsDbOpenHelper;
import com.Lorlanix.GreenMessenger.prefs.ThreadNotificationPrefsSynchronizer;
import com.Lorlanix.GreenMessenger.prefs.UiCounters;
import com.Lorlanix.GreenMessenger.protocol.base.RealBatchRunner;
import com.Lorlanix.GreenMessenger.protocol.base.SimulatedBatchRunner;
import com.Lorlanix.GreenMessenger.protocol.base.SingleMethodRunner;
import com.Lorlanix.GreenMessenger.protocol.methods.AddMembersMethod;
import com.Lorlanix.GreenMessenger.protocol.methods.AnalyticsUploadHandler;
import com.Lorlanix.GreenMessenger.protocol.methods.AuthenticateSsoMethod;
import com.Lorlanix.GreenMessenger.protocol.methods.CreateThreadMethod;
import com.Lorlanix.GreenMessenger.protocol.methods.FetchAppConfigMethod;
import com.Lorlanix.GreenMessenger.protocol.methods.FetchMessageMethod;
import com.Lorlanix.GreenMessenger.protocol.methods.FetchMoreMessagesMethod;
import com.Lorlanix.GreenMessenger.protocol.methods.FetchMoreThreadsMethod;
import com.Lorlanix.GreenMessenger.protocol.methods.FetchThreadMethod;
import com.Lorlanix.GreenMessenger.protocol.methods.FetchThreadsFqlHelper;
import com.Lorlanix.GreenMessenger.protocol.methods.FetchThreadsMethod;
import com.Lorlanix.GreenMessenger.protocol.methods.GetFriendsMethod;
import com.Lorlanix.GreenMessenger.protocol.methods.GetMeUserMethod;
import com.Lorlanix.GreenMessenger.protocol.methods.MessageDeserializer;
import com.Lorlanix.GreenMessenger.protocol.methods.RemoveMemberMethod;
import com.Lorlanix.GreenMessenger.protocol.methods.SendMessageMethod;
import com.Lorlanix.GreenMessenger.protocol.methods.SendMessageParameterHelper;
import com.Lorlanix.GreenMessenger.protocol.methods.SendViaChatHandler;
import com.Lorlanix.GreenMessenger.protocol.methods.SetThreadImageMethod;
import com.Lorlanix.GreenMessenger.protocol.methods.ThreadSummaryDeserializer;
import com.Lorlanix.GreenMessenger.protocol.methods.UploadShareMethod;
import com.Lorlanix.GreenMessenger.push.PushManager;
import com.Lorlanix.GreenMessenger.push.c2dm.C2DMReceiver$WakeLockHolder;
import com.Lorlanix.GreenMessenger.push.c2dm.C2DMRegistrar;
import com.Lorlanix.GreenMessenger.push.common.PushDeserialization;
import com.Lorlanix.GreenMessenger.push.mqtt.MqttRegistrar;
import com.Lorlanix.GreenMessenger.push.mqtt.PushHandler;
import com.Lorlanix.GreenMessenger.server.OrcaServiceHandlerHook;
import com.Lorlanix.GreenMessenger.server.OrcaServiceHook;
import com.Lorlanix.GreenMessenger.server.BackgroundRefreshRunner;
import com.Lorlanix.GreenMessenger.server.BackgroundRefreshRunner$QueueHook;
import com.Lorlanix.GreenMessenger.server.OrcaServiceQueueHook;
import com.Lorlanix.GreenMessenger.server.PreProcessingServiceHandler;
import com.Lorlanix.GreenMessenger.threadlist.ThreadChooserDialog;
import com.Lorlanix.GreenMessenger.threadlist.ThreadListAdapter;
import com.Lorlanix.GreenMessenger.threads.ThreadDateUtil;
import com.Lorlanix.GreenMessenger.threads.ThreadSourceUtil;
import com.Lorlanix.GreenMessenger.tabs.TabIndicatorViewFactory;
import com.Lorlanix.GreenMessenger.threads.MessagesUiReorderer;
import com.Lorlanix.GreenMessenger.threadview.MessageListAdapter;
import com.Lorlanix.GreenMessenger.threadview.ThreadMemberListAdapter;
import com.Lorlanix.GreenMessenger.users.User;
import com.Lorlanix.GreenMessenger.users.UserSerialization;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.inject.AbstractModule;
import com.google.inject.Inject;
import com.google.inject.Injector;
import com.google.inject.Key;
import com.google.inject.Provider;
import com.google.inject.Scopes;
import com.google.inject.multibindings.Multibinder;

import java.lang.annotation.Annotation;
import java.util.Random;

/**
 * The app's bindings. Each OrcaLibModule$…Provider builds its type from what this module hands
 * it: the contexts, and lookups answered by the injector built from this module.
 */
public class OrcaLibModule extends AbstractModule {
  /**
   * Package-private, like applicationContext, so the OrcaLibModule$… providers, which sit in this
   * package, can read it directly. It is the fallback getContext answers with when no context has
   * been entered. OrcaApplication passes itself here.
   */
  final Context context;
  /**
   * Resolved once in the constructor. The default preferences, PackageManager, UsersDbOpenHelper
   * and OrcaNotificationManager made in configure all take this one, so they never follow whatever
   * context is entered later.
   */
  final Context applicationContext;
  /**
   * One scope per module. configure binds this very object, so any injected ContextScope is the
   * same instance that getContext reads.
   */
  private final ContextScope contextScope = new ContextScope();
  /**
   * Null until Guice builds the injector from this module, because requestInjection in configure
   * is what asks Guice to set it. Any getInstance, getProvider or getOptional call made before
   * that dereferences null and throws NullPointerException.
   */
  @Inject private Injector injector;

  /**
   * context must be non-null, since getApplicationContext is called on it immediately. Nothing is
   * bound here; configure does that when the injector is created.
   */
  public OrcaLibModule(Context context) {
    this.context = context;
    this.applicationContext = context.getApplicationContext();
  }

  /**
   * Guice runs this once while building the injector. A key, meaning a type plus an optional
   * annotation, may be bound only once, and a second bind of the same key makes injector creation
   * fail; that is why the three Boolean flags each carry their own annotation. Multibinder sets,
   * by contrast, may be declared and added to from several places. Bindings without
   * .in(Scopes.SINGLETON) call their provider again on every injection. toInstance objects are
   * created right here, before any provider runs.
   */
  @Override
  protected void configure() {
    // The module itself is not created by the injector, so without this call the @Inject field
    // would stay null forever.
    requestInjection(this);
    // toInstance hands every injection of ContextScope this one object, with no scope annotation
    // needed.
    bind(ContextScope.class).toInstance(contextScope);
    // Guice merges every newSetBinder call for the same element type into one
    // Set<FbActivityListener>. Declaring it here with no element still binds the set, and the
    // AnalyticsLogger listener added further down joins this same set.
    Multibinder.newSetBinder(binder(), FbActivityListener.class);
    // Fetched during configure, so the default preferences are read when the injector is created
    // and the same object answers every request for this annotated key. An unannotated
    // SharedPreferences is not bound by this module.
    bind(SharedPreferences.class).annotatedWith(DefaultSharedPreferences.class)
        .toInstance(PreferenceManager.getDefaultSharedPreferences(applicationContext));
    // Also a single object captured during configure from the application context.
    bind(PackageManager.class).toInstance(applicationContext.getPackageManager());

    // Unscoped, so Guice calls this provider on every injection of Context. Two objects built at
    // different moments may therefore receive different contexts.
    bind(Context.class).toProvider(new OrcaLibModule$ContextProvider(this));
    bind(ContentResolver.class).toProvider(new OrcaLibModule$ContentResolverProvider(this));
    bind(FragmentManager.class).toProvider(new OrcaLibModule$FragmentManagerProvider(this));
    bind(Handler.class).toProvider(new OrcaLibModule$HandlerProvider(this));
    bind(Resources.class).toProvider(new OrcaLibModule$ResourcesProvider(this));
    bind(PackageInfo.class).toProvider(new OrcaLibModule$PackageInfoProvider(this));
    // SystemClock is also reached through Clock, whose linked binding in the analytics section
    // forwards here. Neither binding is scoped, so each injection of either type goes through this
    // provider.
    bind(SystemClock.class).toProvider(new OrcaLibModule$SystemClockProvider(this));
    bind(PhoneNumberUtil.class).toProvider(new OrcaLibModule$PhoneNumberUtilProvider(this));
    bind(FileSizeUtil.class).toProvider(new OrcaLibModule$FileSizeUtilProvider(this));
    bind(OfflineThreadingIdGenerator.class)
        .toProvider(new OrcaLibModule$OfflineThreadingIdGeneratorProvider(this));
    bind(GraphicSizerFactory.class).toProvider(new OrcaLibModule$GraphicSizerFactoryProvider(this));
    bind(MessageDecoder.class).toProvider(new OrcaLibModule$MessageDecoderProvider(this));
    bind(OrcaActivityBroadcaster.class)
        .toProvider(new OrcaLibModule$OrcaActivityBroadcasterProvider(this));
    // One open helper per injector. By contrast, OrcaSharedPreferences and UiCounters just below
    // are unscoped, so their providers run on every injection.
    bind(PrefsDbOpenHelper.class).toProvider(new OrcaLibModule$PrefsDbOpenHelperProvider(this))
        .in(Scopes.SINGLETON);
    // Each injection of the preferences wrapper reaches its provider again, even though the
    // database helper above it is kept once.
    bind(OrcaSharedPreferences.class)
        .toProvider(new OrcaLibModule$OrcaSharedPreferencesProvider(this));
    bind(UiCounters.class).toProvider(new OrcaLibModule$UiCountersProvider(this));

    // Kept once via its provider, whereas UsersDbOpenHelper on the next line is a toInstance
    // object made right now from applicationContext. Both end up as one helper per injector, but
    // the users helper already exists before anything asks for it.
    bind(ThreadsDbOpenHelper.class)
        .toProvider(new OrcaLibModule$ThreadsDbOpenHelperProvider(this)).in(Scopes.SINGLETON);
    bind(UsersDbOpenHelper.class).toInstance(new UsersDbOpenHelper(applicationContext));
    // Both suppliers are singletons. The plain SQLiteDatabase keys below are unscoped, so each
    // injection of a database goes back through its provider and from there to whatever it reads.
    bind(ThreadsDatabaseSupplier.class)
        .toProvider(new OrcaLibModule$ThreadsDatabaseSupplierProvider(this)).in(Scopes.SINGLETON);
    bind(UsersDatabaseSupplier.class)
        .toProvider(new OrcaLibModule$UsersDatabaseSupplierProvider(this)).in(Scopes.SINGLETON);
    // The only two SQLiteDatabase bindings are told apart by ThreadsDb and UsersDb. An injection
    // point must carry one of those annotations to match either of them.
    bind(SQLiteDatabase.class).annotatedWith(ThreadsDb.class)
        .toProvider(new OrcaLibModule$ThreadsDatabaseProvider(this));
    bind(SQLiteDatabase.class).annotatedWith(UsersDb.class)
        .toProvider(new OrcaLibModule$UsersDatabaseProvider(this));
    // DbClock and DbMessageCache are each kept once per injector, unlike the property utils,
    // DbCache and the fetch and insert handlers that follow.
    bind(DbClock.class).toProvider(new OrcaLibModule$DbClockProvider(this)).in(Scopes.SINGLETON);
    bind(DbMessageCache.class)
        .toProvider(new OrcaLibModule$DbMessageCacheProvider(this)).in(Scopes.SINGLETON);
    bind(DbThreadsPropertyUtil.class)
        .toProvider(new OrcaLibModule$DbThreadsPropertyUtilProvider(this));
    bind(DbUsersPropertyUtil.class).toProvider(new OrcaLibModule$DbUsersPropertyUtilProvider(this));
    bind(DbCache.class).toProvider(new OrcaLibModule$DbCacheProvider(this));
    bind(UserSerialization.class).toProvider(new OrcaLibModule$UserSerializationProvider(this));
    // These database handlers are unscoped, so every class that injects one receives its own fresh
    // product of the provider.
    bind(DbFetchThreadUsersHandler.class)
        .toProvider(new OrcaLibModule$DbFetchThreadUsersHandlerProvider(this));
    bind(DbFetchThreadHandler.class)
        .toProvider(new OrcaLibModule$DbFetchThreadHandlerProvider(this));
    bind(DbFetchThreadsHandler.class)
        .toProvider(new OrcaLibModule$DbFetchThreadsHandlerProvider(this));
    bind(DbInsertThreadsHandler.class)
        .toProvider(new OrcaLibModule$DbInsertThreadsHandlerProvider(this));
    bind(DbInsertThreadUsersHandler.class)
        .toProvider(new OrcaLibModule$DbInsertThreadUsersHandlerProvider(this));
    bind(NameSplitter.class).toProvider(new OrcaLibModule$NameSplitterProvider(this));
    bind(DbInsertFriendUsersHandler$MyNameLookupBuilder.class)
        .toProvider(new OrcaLibModule$DbInsertFriendUsersHandlerMyNameLookupBuilder(this));
    bind(DbInsertFriendUsersHandler.class)
        .toProvider(new OrcaLibModule$DbInsertFriendUsersHandlerProvider(this));
    // One thread cache per injector. OrcaDataManager and anything else injecting ThreadsCache
    // share it, while AppConfigCache and DataCache below are rebuilt on each injection.
    bind(ThreadsCache.class)
        .toProvider(new OrcaLibModule$ThreadsCacheProvider(this)).in(Scopes.SINGLETON);
    // Kept once per injector, like the thread cache.
    bind(LocationCache.class)
        .toProvider(new OrcaLibModule$LocationCacheProvider(this)).in(Scopes.SINGLETON);
    bind(AppConfigCache.class).toProvider(new OrcaLibModule$AppConfigCacheProvider(this));
    bind(DataCache.class).toProvider(new OrcaLibModule$DataCacheProvider(this));
    // The signed-in user under the MeUser key. It is unscoped, so the provider is asked again on
    // each injection rather than its answer being kept.
    bind(User.class).annotatedWith(MeUser.class).toProvider(new OrcaLibModule$MeUserProvider(this));
    bind(ThreadDisplayCache.class).toProvider(new OrcaLibModule$ThreadDisplayCacheProvider(this));
    bind(NotificationSettingsUtil.class)
        .toProvider(new OrcaLibModule$NotificationSettingsUtilProvider(this));
    // toInstance again: one OrcaNotificationManager, created during configure from
    // applicationContext and shared by every injection.
    bind(OrcaNotificationManager.class)
        .toInstance(new OrcaNotificationManager(applicationContext));
    bind(ThreadNotificationPrefsSynchronizer.class)
        .toProvider(new OrcaLibModule$ThreadNotificationPrefsSynchronizerProvider(this));
    bind(GlobalNotificationPrefsSynchronizer.class)
        .toProvider(new OrcaLibModule$GlobalNotificationPrefsSynchronizerProvider(this));
    bind(CacheServiceHandler.class).toProvider(new OrcaLibModule$CacheServiceHandlerProvider(this));
    bind(DbServiceHandler.class).toProvider(new OrcaLibModule$DbServiceHandlerProvider(this));
    bind(ReadThreadManager.class).toProvider(new OrcaLibModule$ReadThreadManagerProvider(this));
    bind(ArchiveThreadManager.class)
        .toProvider(new OrcaLibModule$ArchiveThreadManagerProvider(this));
    // Singleton, unlike the read and archive managers just above it, which are rebuilt on each
    // injection.
    bind(SendMessageManager.class)
        .toProvider(new OrcaLibModule$SendMessageManagerProvider(this)).in(Scopes.SINGLETON);
    // Unscoped, so each injection builds a new OrcaDataManager around whatever its provider
    // supplies.
    bind(OrcaDataManager.class).toProvider(new OrcaLibModule$OrcaDataManagerProvider(this));

    // The thread screen and what it shows.
    bind(LayoutInflater.class).toProvider(
        new OrcaLibModule$SystemServiceProvider<LayoutInflater>(this, Context.LAYOUT_INFLATER_SERVICE));
    // One generic provider class serves all three system-service bindings in this module:
    // LayoutInflater, InputMethodManager and LocationManager. Each is given its Context service
    // name, and the type argument states what that binding's provider returns.
    bind(InputMethodManager.class).toProvider(
        new OrcaLibModule$SystemServiceProvider<InputMethodManager>(this, Context.INPUT_METHOD_SERVICE));
    // A single Random, seeded once when it is created during configure and shared by every
    // injection of the InsecureRandom key. An unannotated Random is not bound here.
    bind(Random.class).annotatedWith(InsecureRandom.class).toInstance(new Random());
    bind(MessagesUiReorderer.class).toProvider(new OrcaLibModule$MessagesUiReordererProvider(this));
    // Unscoped like the rest of the thread-screen helpers here, so each injection gets a new toast
    // object.
    bind(AnchorableToast.class).toProvider(new OrcaLibModule$AnchorableToastProvider(this));
    bind(ErrorMessageGenerator.class)
        .toProvider(new OrcaLibModule$ErrorMessageGeneratorProvider(this));
    bind(ErrorDialogBuilder.class).toProvider(new OrcaLibModule$ErrorDialogBuilderProvider(this));
    bind(TabIndicatorViewFactory.class)
        .toProvider(new OrcaLibModule$TabIndicatorViewFactoryProvider(this));
    bind(ThreadNameViewComputer.class)
        .toProvider(new OrcaLibModule$ThreadNameViewComputerProvider(this));
    bind(MessageRenderingUtil.class)
        .toProvider(new OrcaLibModule$MessageRenderingUtilProvider(this));
    bind(MessageListAdapter.class).toProvider(new OrcaLibModule$MessageListAdapterProvider(this));
    // One image cache per injector, shared by every adapter and task that injects it.
    bind(ImageCache.class)
        .toProvider(new OrcaLibModule$ImageCacheProvider(this)).in(Scopes.SINGLETON);
    bind(ImageScalingUtil.class).toProvider(new OrcaLibModule$ImageScalingUtilProvider(this));
    // The executor, FetchImageCoordinator and FetchImageDeferrable are each kept once per
    // injector.
    bind(KeyedAsyncTaskExecutor.class)
        .toProvider(new OrcaLibModule$KeyedAsyncTaskExecutorProvider(this)).in(Scopes.SINGLETON);
    bind(FetchImageCoordinator.class)
        .toProvider(new OrcaLibModule$FetchImageCoordinatorProvider(this)).in(Scopes.SINGLETON);
    // Unscoped between two singletons, so each injection produces a new fetch task while the
    // coordinator, executor and deferrable stay shared.
    bind(FetchImageTask.class).toProvider(new OrcaLibModule$FetchImageTaskProvider(this));
    bind(FetchImageDeferrable.class)
        .toProvider(new OrcaLibModule$FetchImageDeferrableProvider(this)).in(Scopes.SINGLETON);
    // The tile cache is kept once, while DefaultTiles on the next line is rebuilt on each
    // injection.
    bind(DefaultTilesCache.class)
        .toProvider(new OrcaLibModule$DefaultTilesCacheProvider(this)).in(Scopes.SINGLETON);
    bind(DefaultTiles.class).toProvider(new OrcaLibModule$DefaultTilesProvider(this));
    bind(UserTileViewLogic.class).toProvider(new OrcaLibModule$UserTileViewLogicProvider(this));
    bind(ThreadMemberListAdapter.class)
        .toProvider(new OrcaLibModule$ThreadMemberListAdapterProvider(this));
    // The member commands and MemberCommands are unscoped, so each request gets new command
    // objects from their providers.
    bind(EmailMemberCommand.class).toProvider(new OrcaLibModule$EmailMemberCommandProvider(this));
    bind(RemoveMemberCommand.class)
        .toProvider(new OrcaLibModule$RemoveMemberCommandProvider(this));
    bind(LeaveThreadCommand.class).toProvider(new OrcaLibModule$LeaveThreadCommandProvider(this));
    bind(DeleteThreadCommand.class)
        .toProvider(new OrcaLibModule$DeleteThreadCommandProvider(this));
    bind(MemberCommands.class).toProvider(new OrcaLibModule$MemberCommandsProvider(this));
    // Bound to a provider, so injector.getInstance(MemberActivity.class) returns whatever that
    // provider builds.
    bind(MemberActivity.class).toProvider(new OrcaLibModule$MemberActivityProvider(this));
    bind(MemberActivity.CommandListAdapter.class)
        .toProvider(new OrcaLibModule$MemberActivityCommandListAdapterProvider(this));

    // The service and its operations.
    Multibinder.newSetBinder(binder(), OrcaServiceQueueHook.class).addBinding()
        .to(BackgroundRefreshRunner$QueueHook.class);
    // Kept once per injector. The queue hook below has its own unscoped provider.
    bind(BackgroundRefreshRunner.class)
        .toProvider(new OrcaLibModule$BackgroundRefreshRunnerProvider(this)).in(Scopes.SINGLETON);
    // The OrcaServiceQueueHook set element added above is a linked binding to this type. Each time
    // that set is built, its single element therefore comes from this provider.
    bind(BackgroundRefreshRunner$QueueHook.class)
        .toProvider(new OrcaLibModule$BackgroundRefreshRunnerQueueHookProvider(this));
    // The first of three Boolean constants that differ only by annotation. Each annotated key can
    // be bound once, so this value is set only here.
    bind(Boolean.class).annotatedWith(DisableBackgroundOperations.class).toInstance(false);
    // Declares the OrcaServiceHook set. OrcaServiceHookForApp is added to the same set near the
    // end of configure, so that is its one element.
    Multibinder.newSetBinder(binder(), OrcaServiceHook.class);
    // The address book sync: one runner for the app, whose hook asks for a sync when the
    // service starts its handler hooks.
    Multibinder.newSetBinder(binder(), OrcaServiceHandlerHook.class).addBinding()
        .to(AddressBookPeriodicRunner.Hook.class);
    // One runner per injector. OrcaApplication.onCreate gets this same instance and calls execute
    // on it at start.
    bind(AddressBookPeriodicRunner.class)
        .toProvider(new OrcaLibModule$AddressBookPeriodicRunnerProvider(this)).in(Scopes.SINGLETON);
    // Unscoped and reached through the OrcaServiceHandlerHook set. That set iterates in binding
    // order: this hook first, then OrcaServiceHandlerHookForApp.
    bind(AddressBookPeriodicRunner.Hook.class)
        .toProvider(new OrcaLibModule$AddressBookPeriodicRunnerHookProvider(this));
    // Two separate keys: the plain type and the FromApplication one each have their own provider.
    // Asking with or without the annotation therefore reaches different providers.
    bind(OrcaServiceOperation.class)
        .toProvider(new OrcaLibModule$OrcaServiceOperationProvider(this));
    bind(OrcaServiceOperation.class).annotatedWith(FromApplication.class)
        .toProvider(new OrcaLibModule$OrcaServiceOperationForAppProvider(this));
    bind(PreProcessingServiceHandler.class)
        .toProvider(new OrcaLibModule$PreProcessingServiceHandlerProvider(this));

    // Analytics: one logger and one reporter for the app; the logger hears every activity.
    bind(Clock.class).to(SystemClock.class);
    bind(IsAnalyticsEnabledProvider.class)
        .toProvider(new OrcaLibModule$IsAnalyticsEnabledProviderProvider(this));
    // Singleton, so the reporter that OrcaApplication.onCreate starts is the one every later
    // injection sees.
    bind(AnalyticsPeriodicReporter.class)
        .toProvider(new OrcaLibModule$AnalyticsPeriodicReporterProvider(this))
        .in(Scopes.SINGLETON);
    // Singleton for the same reason: OrcaApplication.onCreate starts the worker thread once, on
    // this instance.
    bind(AnalyticsLogger.class).toProvider(new OrcaLibModule$AnalyticsLoggerProvider(this))
        .in(Scopes.SINGLETON);
    // Unscoped. The linked binding that follows puts this type into the FbActivityListener set, so
    // the set's element is built by this provider.
    bind(AnalyticsLogger$MyActivityListener.class)
        .toProvider(new OrcaLibModule$AnalyticsLoggerActivityListenerProvider(this));
    // The same set as the empty declaration near the top of configure; Guice merges both calls
    // into one Set<FbActivityListener>.
    Multibinder.newSetBinder(binder(), FbActivityListener.class).addBinding()
        .to(AnalyticsLogger$MyActivityListener.class);

    // Contacts: the friends and phone contacts, clustered, for the pickers; presence as built.
    bind(FacebookUserIterator.class).toProvider(new OrcaLibModule$FacebookUserIteratorProvider(this));
    bind(PhoneUserIterator.class).toProvider(new OrcaLibModule$PhoneUserIteratorProvider(this));
    // The user iterators, cluster fetcher and address book handlers are unscoped, so each
    // injection gets a new object.
    bind(UserClusterFetcher.class).toProvider(new OrcaLibModule$UserClusterFetcherProvider(this));
    bind(MergeAddressBookHandler.class)
        .toProvider(new OrcaLibModule$MergeAddressBookHandlerProvider(this));
    bind(AddressBookServiceHandler.class)
        .toProvider(new OrcaLibModule$AddressBookServiceHandlerProvider(this));
    // The picker cache is kept once per injector, while the picking logic, filter and adapters
    // below are rebuilt on each request.
    bind(FriendListPickerCache.class)
        .toProvider(new OrcaLibModule$FriendListPickerCacheProvider(this)).in(Scopes.SINGLETON);
    bind(ContactPickerPickingLogic.class)
        .toProvider(new OrcaLibModule$ContactPickerPickingLogicProvider(this));
    bind(ContactPickerNewListFilter.class)
        .toProvider(new OrcaLibModule$ContactPickerNewListFilterProvider(this));
    bind(ContactPickerViewListAdapter.class)
        .toProvider(new OrcaLibModule$ContactPickerViewListAdapterProvider(this));
    bind(ContactPickerIdentityChooserActivity.MyAdapter.class)
        .toProvider(new OrcaLibModule$ContactPickerIdentityChooserActivityMyAdapterProvider(this));
    bind(UniqueIdForDeviceGenerator.class)
        .toProvider(new OrcaLibModule$UniqueIdForDeviceGeneratorProvider(this));
    // Kept once per injector, as is PresenceManager below.
    bind(MqttConnectionManager.class)
        .toProvider(new OrcaLibModule$MqttConnectionManagerProvider(this)).in(Scopes.SINGLETON);
    bind(IsPresenceEnabledProvider.class)
        .toProvider(new OrcaLibModule$IsPresenceEnabledProviderProvider(this));
    bind(PresenceManager.class)
        .toProvider(new OrcaLibModule$PresenceManagerProvider(this)).in(Scopes.SINGLETON);
    bind(PresenceManager$MyActivityListener.class)
        .toProvider(new OrcaLibModule$PresenceManagerActivityListenerProvider(this));
    // The web link: the server's address and the credentials from the preferences, one HTTP
    // client for the app, and the API methods.
    bind(Boolean.class).annotatedWith(PhpProfiling.class).toInstance(false);
    // Unscoped, so the credentials provider is asked again on each injection rather than its
    // answer being held.
    bind(FacebookCredentials.class).toProvider(new OrcaLibModule$FacebookCredentialsProvider(this));
    bind(OrcaHttpConfig.class).toProvider(new OrcaLibModule$OrcaHttpConfigProvider(this));
    bind(OrcaMqttConfig.class).toProvider(new OrcaLibModule$OrcaMqttConfigProvider(this));
    bind(OrcaCookieStore.class).toProvider(new OrcaLibModule$OrcaCookieStoreProvider(this));
    // One HTTP client per injector. The cookie store above and the request processor, runners and
    // API methods below are unscoped and rebuilt on each injection.
    bind(OrcaHttpClient.class).toProvider(new OrcaLibModule$OrcaHttpClientProvider(this))
        .in(Scopes.SINGLETON);
    bind(OrcaHttpRequestProcessor.class)
        .toProvider(new OrcaLibModule$OrcaHttpRequestProcessorProvider(this));
    bind(SingleMethodRunner.class).toProvider(new OrcaLibModule$SingleMethodRunnerProvider(this));
    bind(RealBatchRunner.class).toProvider(new OrcaLibModule$RealBatchRunnerProvider(this));
    bind(SimulatedBatchRunner.class)
        .toProvider(new OrcaLibModule$SimulatedBatchRunnerProvider(this));
    bind(MediaAttachmentFactory.class)
        .toProvider(new OrcaLibModule$MediaAttachmentFactoryProvider(this));
    bind(AttachmentDataFactory.class)
        .toProvider(new OrcaLibModule$AttachmentDataFactoryProvider(this));
    bind(MessageDeserializer.class).toProvider(new OrcaLibModule$MessageDeserializerProvider(this));
    bind(ThreadSummaryDeserializer.class)
        .toProvider(new OrcaLibModule$ThreadSummaryDeserializerProvider(this));
    bind(FetchThreadsFqlHelper.class)
        .toProvider(new OrcaLibModule$FetchThreadsFqlHelperProvider(this));
    bind(FetchThreadsMethod.class).toProvider(new OrcaLibModule$FetchThreadsMethodProvider(this));
    bind(FetchMoreThreadsMethod.class)
        .toProvider(new OrcaLibModule$FetchMoreThreadsMethodProvider(this));
    bind(FetchThreadMethod.class).toProvider(new OrcaLibModule$FetchThreadMethodProvider(this));
    bind(FetchMoreMessagesMethod.class)
        .toProvider(new OrcaLibModule$FetchMoreMessagesMethodProvider(this));
    bind(FetchMessageMethod.class).toProvider(new OrcaLibModule$FetchMessageMethodProvider(this));
    bind(SendMessageParameterHelper.class)
        .toProvider(new OrcaLibModule$SendMessageParameterHelperProvider(this));
    bind(SendMessageMethod.class).toProvider(new OrcaLibModule$SendMessageMethodProvider(this));
    bind(CreateThreadMethod.class).toProvider(new OrcaLibModule$CreateThreadMethodProvider(this));
    bind(AddMembersMethod.class).toProvider(new OrcaLibModule$AddMembersMethodProvider(this));
    bind(RemoveMemberMethod.class).toProvider(new OrcaLibModule$RemoveMemberMethodProvider(this));
    bind(SetThreadImageMethod.class)
        .toProvider(new OrcaLibModule$SetThreadImageMethodProvider(this));
    bind(UploadShareMethod.class).toProvider(new OrcaLibModule$UploadPhotoMethodProvider(this));
    bind(GetFriendsMethod.class).toProvider(new OrcaLibModule$GetFriendsMethodProvider(this));
    bind(GetMeUserMethod.class).toProvider(new OrcaLibModule$GetMeUserMethodProvider(this));
    bind(FetchAppConfigMethod.class)
        .toProvider(new OrcaLibModule$FetchAppConfigMethodProvider(this));
    bind(AuthenticateSsoMethod.class)
        .toProvider(new OrcaLibModule$AuthenticateSsoMethodProvider(this));
    bind(AnalyticsUploadHandler.class)
        .toProvider(new OrcaLibModule$AnalyticsUploadHandlerProvider(this));

    // What only its provider builds: push, diagnostics, helpers and lists; the handlers of the
    // service's Location and ImageSearches queues; the app's hooks in the hook sets.
    bind(LocationManager.class).toProvider(
        new OrcaLibModule$SystemServiceProvider<LocationManager>(this, Context.LOCATION_SERVICE));
    // Unscoped, so each injection gets a new location task.
    bind(LocationAsyncTask.class).toProvider(new OrcaLibModule$LocationAsyncTaskProvider(this));
    bind(LocationServiceHandler.class)
        .toProvider(new OrcaLibModule$LocationServiceHandlerProvider(this));
    bind(ImageSearchHandler.class).toProvider(new OrcaLibModule$ImageSearchHandlerProvider(this));
    bind(ImageSearchListAdapter.class)
        .toProvider(new OrcaLibModule$ImageSearchListAdapterProvider(this));
    bind(OrcaWakeLockManager.class).toProvider(new OrcaLibModule$OrcaWakeLockManagerProvider(this));
    // The wake lock holder, registrars and push objects below each get a fresh product of their
    // provider per injection.
    bind(C2DMReceiver$WakeLockHolder.class)
        .toProvider(new OrcaLibModule$C2DMReceiverWakeLockHolderProvider(this));
    bind(C2DMRegistrar.class).toProvider(new OrcaLibModule$C2DMRegistrarProvider(this));
    bind(MqttRegistrar.class).toProvider(new OrcaLibModule$MqttRegistrarProvider(this));
    bind(OrcaNetworkManager.class).toProvider(new OrcaLibModule$OrcaNetworkManagerProvider(this));
    bind(PushManager.class).toProvider(new OrcaLibModule$PushManagerProvider(this));
    bind(PushHandler.class).toProvider(new OrcaLibModule$PushHandlerProvider(this));
    bind(PushDeserialization.class).toProvider(new OrcaLibModule$PushDeserializationProvider(this));
    bind(ErrorReportSender.class).toProvider(new OrcaLibModule$ErrorReportSenderProvider(this));
    bind(SendViaChatHandler.class).toProvider(new OrcaLibModule$SendViaChatHandlerProvider(this));
    bind(OrcaLogImpl.class).toProvider(new OrcaLibModule$OrcaLogImplProvider(this));
    bind(LogReportSender.class).toProvider(new OrcaLibModule$LogReportSenderProvider(this));
    bind(MemoryUsageDumper.class).toProvider(new OrcaLibModule$MemoryUsageDumperProvider(this));
    bind(OrcaErrorReporterImpl.class)
        .toProvider(new OrcaLibModule$OrcaErrorReporterImplProvider(this));
    bind(OldPhotoCleaner.class).toProvider(new OrcaLibModule$OldPhotoCleanerProvider(this));
    bind(ThreadDateUtil.class).toProvider(new OrcaLibModule$ThreadDateUtilProvider(this));
    bind(ThreadSourceUtil.class).toProvider(new OrcaLibModule$ThreadSourceUtilProvider(this));
    bind(ThreadListAdapter.class).toProvider(new OrcaLibModule$ThreadListAdapterProvider(this));
    bind(ThreadChooserDialog.class).toProvider(new OrcaLibModule$ThreadChooserDialogProvider(this));
    bind(EnterPhoneNumberActivity$CountryCodeListAdapter.class)
        .toProvider(new OrcaLibModule$CountryCodeListAdapterProvider(this));
    // The third annotated Boolean, also false. Asking for Boolean with the
    // DisableSmsConfirmationFlow key returns this constant.
    bind(Boolean.class).annotatedWith(DisableSmsConfirmationFlow.class).toInstance(false);
    // Both activity helpers are unscoped, so each screen that injects one gets its own.
    bind(AuthenticatingActivityHelper.class)
        .toProvider(new OrcaLibModule$AuthenticatingActivityHelperProvider(this));
    bind(AuthenticatedActivityHelper.class)
        .toProvider(new OrcaLibModule$AuthenticatedActivityHelperProvider(this));
    // Bound to its provider and then added to the OrcaServiceHook set by a linked binding. The set
    // element is therefore whatever that provider builds.
    bind(OrcaServiceHookForApp.class)
        .toProvider(new OrcaLibModule$OrcaServiceHookForAppProvider(this));
    Multibinder.newSetBinder(binder(), OrcaServiceHook.class).addBinding()
        .to(OrcaServiceHookForApp.class);
    // Same pattern for the handler-hook set. Added after AddressBookPeriodicRunner.Hook, so it
    // iterates second.
    bind(OrcaServiceHandlerHookForApp.class)
        .toProvider(new OrcaLibModule$OrcaServiceHandlerHookForAppProvider(this));
    Multibinder.newSetBinder(binder(), OrcaServiceHandlerHook.class).addBinding()
        .to(OrcaServiceHandlerHookForApp.class);
  }

  /**
   * The context entered last on this thread (an activity, the service), else the module's own.
   */
  public Context getContext() {
    // Asks the shared scope first. When the scope answers null, the constructor's context is used;
    // for the module OrcaApplication builds, that is the Application itself.
    Context entered = contextScope.getContext();
    return entered != null ? entered : context;
  }

  /**
   * Null when the current context is not an activity.
   */
  public Activity getActivity() {
    // Example: with the service entered, current is not an Activity, so the result is null. With
    // nothing entered, the fallback is the module's context, which in OrcaApplication is the
    // Application, so the result is also null.
    Context current = getContext();
    return current instanceof Activity ? (Activity) current : null;
  }

  public Context getApplicationContext() {
    // Fixed at construction and unaffected by any context entered in the scope.
    return applicationContext;
  }

  /**
   * The injector that this module fills, for the helpers that look up more on their own.
   */
  public Injector getInjector() {
    // Null until injector creation has carried out the field injection that requestInjection asked
    // for.
    return injector;
  }

  public <T> T getInstance(Class<T> type) {
    // The same as asking the injector directly. It throws whatever Guice throws when the type
    // cannot be provided.
    return injector.getInstance(type);
  }

  public <T> T getInstance(Class<T> type, Class<? extends Annotation> annotation) {
    // Example: getInstance(Boolean.class, PhpProfiling.class) builds Key<Boolean> with that
    // annotation and returns the false bound in configure.
    return injector.getInstance(Key.get(type, annotation));
  }

  public <T> T getInstance(Key<T> key) {
    // For keys that a class and an annotation class cannot express, such as a Key built from a
    // TypeLiteral for one of the Multibinder sets.
    return injector.getInstance(key);
  }

  public <T> Provider<T> getProvider(Class<T> type) {
    // Returns a Provider rather than an instance. For unscoped bindings each get on it runs the
    // bound provider again; for singleton bindings it returns the kept instance.
    return injector.getProvider(type);
  }

  public <T> Provider<T> getProvider(Class<T> type, Class<? extends Annotation> annotation) {
    return injector.getProvider(Key.get(type, annotation));
  }

  /**
   * The bound instance, or null when nothing binds the type.
   */
  public <T> T getOptional(Class<T> type) {
    // Wraps the class in a Key with no annotation, so an annotated binding of the same type is not
    // found here.
    return getOptional(Key.get(type));
  }

  public <T> T getOptional(Class<T> type, Class<? extends Annotation> annotation) {
    return getOptional(Key.get(type, annotation));
  }

  private <T> T getOptional(Key<T> key) {
    // getBindings holds only explicit bindings. A type that Guice could still build just in time
    // from an @Inject constructor, but that configure never binds, yields null here rather than an
    // instance. Example: getOptional(Boolean.class) is null, since every Boolean bound in
    // configure carries an annotation, while getOptional(Boolean.class, PhpProfiling.class) is
    // false.
    return injector.getBindings().containsKey(key) ? injector.getInstance(key) : null;
  }
}

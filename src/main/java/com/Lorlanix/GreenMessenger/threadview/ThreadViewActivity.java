/*
 * Shows one conversation thread: the message list sits in front, and a tabbed panel for settings,
 * people and an optional map slides in over it. loadFromCache reads the thread summary, messages
 * and pending drafts from the caches and shows them at once when both summary and messages are
 * present. It then decides whether to start a fetch. Fetch results come back through
 * OrcaServiceFragment listeners, which replace the shared fields threadSummary, messagesCollection
 * and draftMessages. They may chain a further fetch, and they call refreshViews to push the data
 * to whichever side is in front. The flags forceRefresh and pendingErrorToast carry intent across
 * these asynchronous steps. A broadcast receiver reloads or closes the screen when the thread
 * changes elsewhere.
 */
package com.Lorlanix.GreenMessenger.threadview;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;

import com.Lorlanix.GreenMessenger.R;
import com.Lorlanix.GreenMessenger.activity.FbFragmentActivity;
import com.Lorlanix.GreenMessenger.activity.SafeBroadcastReceiver;
import com.Lorlanix.GreenMessenger.analytics.AnalyticsLogger;
import com.Lorlanix.GreenMessenger.cache.ArchiveThreadManager;
import com.Lorlanix.GreenMessenger.cache.DataCache;
import com.Lorlanix.GreenMessenger.cache.ReadThreadManager;
import com.Lorlanix.GreenMessenger.cache.SendMessageManager;
import com.Lorlanix.GreenMessenger.cache.ThreadDisplayCache;
import com.Lorlanix.GreenMessenger.common.dialogs.ErrorDialogBuilder;
import com.Lorlanix.GreenMessenger.common.dialogs.ErrorMessageGenerator;
import com.Lorlanix.GreenMessenger.common.ui.tabs.FragmentTabHost;
import com.Lorlanix.GreenMessenger.common.ui.tabs.FragmentTabHost$OnTabChangeListener;
import com.Lorlanix.GreenMessenger.common.ui.tabs.FragmentTabHost$TabSpec;
import com.Lorlanix.GreenMessenger.common.ui.titlebar.TitleBar;
import com.Lorlanix.GreenMessenger.common.ui.titlebar.TitleBarButtonSpec;
import com.Lorlanix.GreenMessenger.common.ui.widgets.AnchorableToast;
import com.Lorlanix.GreenMessenger.common.ui.widgets.EmptyListViewItem;
import com.Lorlanix.GreenMessenger.compose.ComposeMode;
import com.Lorlanix.GreenMessenger.compose.LocationDisabledNuxView;
import com.Lorlanix.GreenMessenger.compose.LocationNuxController;
import com.Lorlanix.GreenMessenger.compose.LocationNuxView;
import com.Lorlanix.GreenMessenger.creation.CreateThreadActivity;
import com.Lorlanix.GreenMessenger.inject.FbInjector;
import com.Lorlanix.GreenMessenger.mutators.DeleteThreadActivity;
import com.Lorlanix.GreenMessenger.notify.NotificationSetting;
import com.Lorlanix.GreenMessenger.notify.NotificationSettingsUtil;
import com.Lorlanix.GreenMessenger.notify.OrcaNotificationManager;
import com.Lorlanix.GreenMessenger.ops.DialogBasedProgressIndicator;
import com.Lorlanix.GreenMessenger.ops.OrcaServiceFragment;
import com.Lorlanix.GreenMessenger.ops.OrcaServiceOperation;
import com.Lorlanix.GreenMessenger.ops.ServiceException;
import com.Lorlanix.GreenMessenger.prefs.OrcaSharedPreferences;
import com.Lorlanix.GreenMessenger.prefs.PrefKey;
import com.Lorlanix.GreenMessenger.prefs.PrefKeys;
import com.Lorlanix.GreenMessenger.prefs.UiCounters;
import com.Lorlanix.GreenMessenger.server.DataFreshnessParam;
import com.Lorlanix.GreenMessenger.server.DataFreshnessResult;
import com.Lorlanix.GreenMessenger.server.FetchMoreMessagesParams;
import com.Lorlanix.GreenMessenger.server.FetchMoreMessagesResult;
import com.Lorlanix.GreenMessenger.server.FetchThreadParams;
import com.Lorlanix.GreenMessenger.server.FetchThreadParamsBuilder;
import com.Lorlanix.GreenMessenger.server.FetchThreadResult;
import com.Lorlanix.GreenMessenger.server.ModifyThreadParams;
import com.Lorlanix.GreenMessenger.server.OperationResult;
import com.Lorlanix.GreenMessenger.tabs.TabIndicatorView;
import com.Lorlanix.GreenMessenger.tabs.TabIndicatorViewFactory;
import com.Lorlanix.GreenMessenger.threads.Message;
import com.Lorlanix.GreenMessenger.threads.MessagesCollection;
import com.Lorlanix.GreenMessenger.threads.MessagesCollectionMerger;
import com.Lorlanix.GreenMessenger.threads.MessagesUiReorderer;
import com.Lorlanix.GreenMessenger.threads.ThreadParticipant;
import com.Lorlanix.GreenMessenger.threads.ThreadSummary;
import com.Lorlanix.GreenMessenger.users.User;
import com.Lorlanix.GreenMessenger.users.UserFbidIdentifier;
import com.Lorlanix.GreenMessenger.users.UserWithIdentifier;
import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.Map;

/**
 * Setup is split in two: onCreateBefore sets the layout and registers the receiver, while
 * onCreateAfter fetches collaborators and views. Most other methods depend on the fields that
 * onCreateAfter fills.
 */
public class ThreadViewActivity extends FbFragmentActivity {
    private TitleBar titleBar;
    /**
     * Holds the single button shown while messages are in front, and detailButtonSpecs holds the
     * one shown while the tabs are in front. updateTitleBarButtons picks between them by
     * showingMessages.
     */
    private List<TitleBarButtonSpec> mainButtonSpecs;
    private List<TitleBarButtonSpec> detailButtonSpecs;
    private ThreadTitleView threadTitleView;
    private EmptyListViewItem emptyListView;
    /**
     * The tabs are built lazily by setUpTabs on the first toggleView, so before that the tab host
     * has no tabs.
     */
    FragmentTabHost tabHost;
    /**
     * The panel that slides over the message list. It is made visible for every toggle and set to
     * GONE when the messages end up in front.
     */
    View overlay;
    private LocationNuxView locationNuxView;
    private LocationDisabledNuxView locationDisabledNuxView;
    private ThreadAlertRateLimitView rateLimitView;
    private LocationNuxController locationNuxController;

    private ThreadViewMessageFragmentTab messageTab;
    private ThreadViewDetailsFragmentTab detailsTab;
    private ThreadViewMembersFragmentTab membersTab;
    private ThreadViewMapFragmentTab mapTab;

    private OrcaServiceFragment fetchThreadFragment;
    private OrcaServiceFragment fetchMoreMessagesFragment;
    private OrcaServiceFragment saveDetailsFragment;

    private SafeBroadcastReceiver threadReceiver;

    /**
     * True between onResume and onPause. markThreadRead acts only while it is true and the window
     * has focus.
     */
    private boolean resumed;
    /**
     * Makes showThreadContent run its body only once per activity instance.
     */
    private boolean listShown;
    private boolean tabsInitialized;
    /**
     * Tag of the last non-messages tab, stored per thread and defaulting to "settings". toggleView
     * opens it when the tabs slide in.
     */
    private String lastTab;
    /**
     * True while the message list is in front. refreshViews, onBackPressed and scheduleToggle
     * branch on it.
     */
    boolean showingMessages;
    /**
     * True from toggleView until the overlay animation ends. onTabChanged skips the title bar
     * update meanwhile, because the animation end listener does it.
     */
    boolean animating;
    /**
     * Read from the "thread_id" intent extra in onCreateAfter. It keys every cache lookup,
     * preference and fetch here.
     */
    String threadId;
    /**
     * Requests a server check on the next load. It is set when the screen is opened from a
     * notification, by the menu or key refresh, and after a successful save.
     * onFetchThreadSucceeded keeps refetching while it is set and the result did not come from the
     * server.
     */
    private boolean forceRefresh;
    /**
     * Decides whether the next fetch failure shows a toast. forceRefresh sets it, and
     * fetchMoreMessages sets it to its argument. It is cleared when a toast is shown or a fetch
     * completes without a follow-up.
     */
    private boolean pendingErrorToast;
    /**
     * Stays null until the cache or a fetch supplies it. threadSummary and messagesCollection are
     * set together on every path except onSaveDetailsSucceeded.
     */
    private ThreadSummary threadSummary;
    private MessagesCollection messagesCollection;
    /**
     * Pending outgoing messages from SendMessageManager, passed to the message tab alongside the
     * stored messages.
     */
    private List<Message> draftMessages;
    private ComposeMode composeMode;
    private TabIndicatorView messagesTabIndicator;
    private TabIndicatorView settingsTabIndicator;
    private TabIndicatorView peopleTabIndicator;
    private TabIndicatorView mapTabIndicator;

    /**
     * Collaborators obtained from the injector in onCreateAfter; they are null before that.
     */
    private DataCache dataCache;
    private OrcaNotificationManager notificationManager;
    private TabIndicatorViewFactory tabIndicatorFactory;
    private OrcaSharedPreferences prefs;
    private ThreadDisplayCache displayCache;
    private FragmentManager fragmentManager;
    private AnchorableToast toast;
    private ErrorMessageGenerator errorMessageGenerator;
    private InputMethodManager inputMethodManager;
    private NotificationSettingsUtil notificationSettingsUtil;
    private MessagesCollectionMerger messagesMerger;
    private SendMessageManager sendMessageManager;
    private ArchiveThreadManager archiveManager;
    private ReadThreadManager readThreadManager;
    private MessagesUiReorderer messagesReorderer;
    private AnalyticsLogger analyticsLogger;

    @Override
    public String getName() {
        return "tv";
    }

    @Override
    protected void onCreateBefore(Bundle savedInstanceState) {
        super.onCreateBefore(savedInstanceState);

        setContentView(R.layout.ao);

        // Only these two actions reach the receiver below, and both are filtered again by thread
        // id.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.Lorlanix.GreenMessenger.ACTION_THREAD_UPDATED_FOR_UI");
        filter.addAction("com.Lorlanix.GreenMessenger.ACTION_REMOVED_THREAD_FOR_UI");
        // Registered from here until onDestroy, so that a thread left or deleted from a screen
        // over this one closes it too.
        threadReceiver = new SafeBroadcastReceiver(this, filter) {
            @Override
            public void handleReceive(Context context, Intent intent) {
                String action = intent.getAction();
                String threadId = intent.getStringExtra("threadid");
                // Broadcasts for other threads are ignored. An update reloads from the cache
                // without forcing a server check.
                if (ThreadViewActivity.this.threadId.equals(threadId)) {
                    if ("com.Lorlanix.GreenMessenger.ACTION_THREAD_UPDATED_FOR_UI".equals(action)) {
                        loadFromCache();
                    } else if ("com.Lorlanix.GreenMessenger.ACTION_REMOVED_THREAD_FOR_UI".equals(action)) {
                        finish();
                    }
                }
            }
        };
        threadReceiver.register();
    }

    @Override
    public void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);

        // Every collaborator is fetched before the views and listeners, because later steps in
        // this method and every lifecycle callback use them.
        FbInjector injector = getInjector();
        dataCache = injector.getInstance(DataCache.class);
        notificationManager = injector.getInstance(OrcaNotificationManager.class);
        tabIndicatorFactory = injector.getInstance(TabIndicatorViewFactory.class);
        prefs = injector.getInstance(OrcaSharedPreferences.class);
        displayCache = injector.getInstance(ThreadDisplayCache.class);
        fragmentManager = injector.getInstance(FragmentManager.class);
        toast = injector.getInstance(AnchorableToast.class);
        errorMessageGenerator = injector.getInstance(ErrorMessageGenerator.class);
        inputMethodManager = injector.getInstance(InputMethodManager.class);
        notificationSettingsUtil = injector.getInstance(NotificationSettingsUtil.class);
        messagesMerger = injector.getInstance(MessagesCollectionMerger.class);
        sendMessageManager = injector.getInstance(SendMessageManager.class);
        archiveManager = injector.getInstance(ArchiveThreadManager.class);
        readThreadManager = injector.getInstance(ReadThreadManager.class);
        messagesReorderer = injector.getInstance(MessagesUiReorderer.class);
        analyticsLogger = injector.getInstance(AnalyticsLogger.class);

        tabHost = findView(android.R.id.tabhost);
        titleBar = findView(R.id.cT);
        emptyListView = findView(R.id.dB);
        overlay = findView(R.id.cW);
        locationNuxView = findView(R.id.F);
        locationDisabledNuxView = findView(R.id.E);
        rateLimitView = findView(R.id.dv);

        locationNuxController = new LocationNuxController(injector.getInstance(UiCounters.class));
        locationNuxController.setViews(locationNuxView, locationDisabledNuxView);

        Display display = getWindow().getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        if (width > height) {
        }
        // Must be set before rateLimitView.setThreadId, loadLastTab and saveNotificationSetting
        // below, which all read it.
        threadId = getIntent().getStringExtra("thread_id");

        Resources resources = getResources();
        // Button id 1 is shown while messages are in front and id 2 while the tabs are; either
        // toggles the view, and any other id is ignored.
        TitleBarButtonSpec messagesListButton = TitleBarButtonSpec.newBuilder()
                .setId(1)
                .setIcon(resources.getDrawable(R.drawable.w))
                .setText(resources.getString(R.string.title_bar_details))
                .build();
        TitleBarButtonSpec messageButton = TitleBarButtonSpec.newBuilder()
                .setId(2)
                .setIcon(resources.getDrawable(R.drawable.j))
                .setText(resources.getString(R.string.title_bar_messages))
                .build();
        mainButtonSpecs = ImmutableList.of(messagesListButton);
        detailButtonSpecs = ImmutableList.of(messageButton);
        titleBar.setButtonSpecs(mainButtonSpecs);
        titleBar.setOnToolbarButtonListener(new TitleBar.OnToolbarButtonListener() {
            @Override
            public void onToolbarButtonClicked(TitleBar titleBar, TitleBarButtonSpec buttonSpec) {
                if (buttonSpec.getId() == 1 ||
                        buttonSpec.getId() == 2) {
                    toggleView();
                }
            }
        });
        // The title view starts empty and gets the summary from refreshViews or from loadFromCache
        // on a cache miss.
        threadTitleView = new ThreadTitleView(this);
        titleBar.setCustomTitleView(threadTitleView);

        // Each service fragment runs one operation at a time. Callers start it only when
        // getOperationState() is INIT, so a request made while one is running is dropped rather
        // than queued.
        fetchThreadFragment = OrcaServiceFragment.create(this, "fetchThreadOperation");
        fetchThreadFragment.setOnCompletedListener(new OrcaServiceOperation.OnCompletedListener() {
            @Override
            public void onSuccess(OperationResult data) {
                onFetchThreadSucceeded(data);
            }

            @Override
            public void onFailure(ServiceException exception) {
                onFetchThreadFailed(exception);
            }
        });

        fetchMoreMessagesFragment = OrcaServiceFragment.create(this, "fetchMoreMessagesOperation");
        fetchMoreMessagesFragment.setOnCompletedListener(new OrcaServiceOperation.OnCompletedListener() {
            @Override
            public void onSuccess(OperationResult data) {
                onFetchMoreMessagesSucceeded(data);
            }

            @Override
            public void onFailure(ServiceException exception) {
                onFetchMoreMessagesFailed(exception);
            }
        });

        saveDetailsFragment = OrcaServiceFragment.create(this, "saveDetailsOperation");
        saveDetailsFragment.setOnCompletedListener(new OrcaServiceOperation.OnCompletedListener() {
            @Override
            public void onSuccess(OperationResult data) {
                onSaveDetailsSucceeded(data);
            }

            @Override
            public void onFailure(ServiceException exception) {
                onSaveDetailsFailed(exception);
            }
        });
        // Only the save shows a progress dialog; thread fetches report progress through
        // emptyListView instead.
        saveDetailsFragment.setOperationProgressIndicator(new DialogBasedProgressIndicator(this, R.string.cs));

        // The message tab is looked up once here, while the other tab fragments are looked up
        // lazily in onTabChanged on first selection.
        messageTab = (ThreadViewMessageFragmentTab) fragmentManager.findFragmentById(R.id.dl);
        rateLimitView.setThreadId(threadId);

        composeMode = ComposeMode.SHRUNK;

        // The message list starts in front, and loadLastTab picks the tab to open when the panel
        // first slides in.
        showingMessages = true;
        loadLastTab();

        getWindow().getDecorView().setBackgroundColor(Color.rgb(255, 255, 255));

        saveNotificationSetting();
    }

    /**
     * Writes NotificationSetting.DEFAULT under the thread's preference key only when the current
     * setting reports shouldReset, and commits immediately; otherwise nothing is written.
     */
    private void saveNotificationSetting() {
        NotificationSetting notificationSetting =
                notificationSettingsUtil.getThreadNotificationSetting(threadId);
        if (notificationSetting.shouldReset()) {
            PrefKey notificationPref = PrefKeys.notificationSettingKey(threadId);
            OrcaSharedPreferences.Editor editor = prefs.edit();
            editor.put(notificationPref, NotificationSetting.DEFAULT.toPrefValue());
            editor.commit();
        }
    }

    /**
     * resumed is set before loadFromCache and markThreadRead, because markThreadRead checks it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        Intent intent = getIntent();
        // The extra is removed so that a later resume neither clears notifications again nor
        // forces another server check. For example, the first resume after opening from a
        // notification forces a refresh, and a pause and resume afterwards does a plain cache
        // load.
        if (intent.getBooleanExtra("from_notification", false)) {
            intent.removeExtra("from_notification");
            notificationManager.clearNotifications();
            forceRefresh = true;
        }
        loadFromCache();
        markThreadRead();
    }

    /**
     * Clearing resumed stops markThreadRead while the screen is in the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        toast.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreateBefore.
        threadReceiver.unregister();
        if (toast != null) {
            toast.dismiss();
        }
    }

    /**
     * Both gaining and losing focus call markThreadRead, which acts only when focus is held and
     * the activity is resumed.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        markThreadRead();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.c, menu);
        return true;
    }

    /**
     * Archive and delete do nothing until a summary is loaded. Deletion is carried out by
     * DeleteThreadActivity, which is given the thread id under "threadid".
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        int itemId = item.getItemId();
        if (itemId == R.id.ci) {
            forceRefresh();
        } else if (itemId == R.id.o) {
            if (threadSummary != null) {
                archiveManager.archive(threadSummary);
            }
        } else if (itemId == R.id.al) {
            if (threadSummary != null) {
                Intent deleteIntent = new Intent(this, DeleteThreadActivity.class);
                deleteIntent.putExtra("threadid", threadSummary.getThreadId());
                startActivity(deleteIntent);
            }
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    /**
     * A C key press forces a refresh through refreshMessageList, which acts only once a thread is
     * loaded. Every other key goes to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        boolean handled = false;
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN &&
                keyEvent.getKeyCode() == KeyEvent.KEYCODE_C) {
            refreshMessageList();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, keyEvent);
        }
        return handled;
    }

    /**
     * Any touch or key clears notifications and tries to mark the thread read.
     */
    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        notificationManager.clearNotifications();
        markThreadRead();
    }

    private void loadLastTab() {
        PrefKey lastTabPref = PrefKeys.lastTabKey(threadId);
        // Falls back to "settings" when no tab has been stored for this thread.
        lastTab = prefs.getString(lastTabPref, "settings");
    }

    String getThreadId() {
        return threadId;
    }

    void refreshMessageList() {
        if (threadSummary != null && messageTab != null) {
            forceRefresh();
        }
    }

    /**
     * In a one-to-one thread, adding people opens a new thread addressed to the other participant.
     * It does nothing if that participant or their cached user is missing. Group threads open
     * AddMembersActivity with this thread id instead.
     */
    void onAddPeopleClicked() {
        if (threadSummary != null) {
            if (threadSummary.isOneToOne()) {
                ThreadParticipant candidate = displayCache.getOtherParticipant(threadSummary);
                if (candidate != null) {
                    User user = dataCache.getUser(candidate.getUserKey());
                    if (user != null) {
                        Intent composeIntent = new Intent(this, CreateThreadActivity.class);
                        UserFbidIdentifier identifier = user.getFbidIdentifier();
                        composeIntent.putExtra("to",
                                new UserWithIdentifier(user, identifier));
                        startActivity(composeIntent);
                    }
                }
            } else {
                Intent intent = new Intent(this, AddMembersActivity.class);
                intent.setAction(Intent.ACTION_VIEW);
                intent.putExtra("thread_id", threadId);
                startActivity(intent);
            }
        }
    }

    /**
     * The cached path calls this with false and fetch completions with true, which fades the list
     * in from fully transparent over 400 ms. Because of listShown, only the first call does
     * anything.
     */
    private void showThreadContent(boolean animated) {
        if (!listShown) {
            emptyListView.setVisibility(View.GONE);
            messageTab.getView().setVisibility(View.VISIBLE);
            if (animated) {
                AlphaAnimation animation = new AlphaAnimation(0, 1);
                animation.setDuration(400);
                animation.setFillAfter(true);
                animation.setInterpolator(new AccelerateInterpolator());
                messageTab.getView().setAnimation(animation);
            }
            listShown = true;
            Intent intent = getIntent();
            // Shared content is handed to the composer once, and the extra is removed so that a
            // later call or relaunch does not handle it again.
            if (intent.getBooleanExtra("for_sharing", false)) {
                messageTab.activateComposer();
                messageTab.getComposeFragment().handleIntent(intent);
                intent.removeExtra("for_sharing");
            }
        }
    }

    /**
     * Builds the tabs once, on the first toggleView. Their indexes are messages 0, settings 1,
     * people 2, then map 3 only when it is available. The messages indicator is hidden, so that
     * tab is reached only through the title bar toggle.
     */
    private void setUpTabs() {
        if (!tabsInitialized) {
            tabHost.setup();
            messagesTabIndicator = tabIndicatorFactory.create(R.string.cr);
            messagesTabIndicator.setVisibility(View.GONE);
            FragmentTabHost$TabSpec messagesTab = tabHost.newTabSpec("messages")
                    .setIndicator(messagesTabIndicator)
                    .setContent(R.id.db);
            tabHost.addTab(messagesTab);

            settingsTabIndicator = tabIndicatorFactory.create(R.string.cm);
            FragmentTabHost$TabSpec settingsTab = tabHost.newTabSpec("settings")
                    .setIndicator(settingsTabIndicator)
                    .setContentWithContainer(R.id.dw, R.id.dx);
            tabHost.addTab(settingsTab);
            // The same capability check is repeated in refreshViews for summaries that arrive
            // after the tabs exist.
            if (threadSummary != null && !threadSummary.canEditSettings()) {
                settingsTabIndicator.setVisibility(View.GONE);
            }

            peopleTabIndicator = tabIndicatorFactory.create(R.string.cq);
            FragmentTabHost$TabSpec peopleTab = tabHost.newTabSpec("people")
                    .setIndicator(peopleTabIndicator)
                    .setContentWithContainer(R.id.dj, R.id.dk);
            tabHost.addTab(peopleTab);

            // When the map is unavailable, the map tab, mapTabIndicator and mapTab all stay absent
            // or null.
            if (ThreadViewMapActivityTabShim.isMapActivityAvailable()) {
                mapTabIndicator = tabIndicatorFactory.create(R.string.cn);
                FragmentTabHost$TabSpec mapTab = tabHost.newTabSpec("map")
                        .setIndicator(mapTabIndicator)
                        .setContentWithContainer(R.id.dc, R.id.dd);
                tabHost.addTab(mapTab);
            }

            // The current tab is set before the listener is attached, so this selection does not
            // call onTabChanged. That call is made explicitly once tabsInitialized is true.
            tabHost.setCurrentTab(0);
            updateTitleBarButtons();
            tabHost.setOnTabChangedListener(new FragmentTabHost$OnTabChangeListener() {
                @Override
                public void onTabChanged(String tabId) {
                    ThreadViewActivity.this.onTabChanged();
                }
            });
            tabsInitialized = true;
            onTabChanged();
        }
    }

    /**
     * Stores any tab other than messages as lastTab, both in the field and in the per-thread
     * preference, and binds the current data to the chosen tab's fragment. Each fragment is found
     * on first selection and kept. Binding is skipped while the needed data is still null, but the
     * page view is logged either way.
     */
    final void onTabChanged() {
        String tabId = tabHost.getCurrentTabTag();
        tabHost.getCurrentTabView();
        if (!"messages".equals(tabId)) {
            lastTab = tabId;
            PrefKey lastTabKey = PrefKeys.lastTabKey(threadId);
            OrcaSharedPreferences.Editor editor = prefs.edit();
            editor.put(lastTabKey, tabId);
            editor.commit();
        }
        if ("messages".equals(tabId)) {
            if (threadSummary != null && messagesCollection != null) {
                messageTab.bindMessages(threadSummary, messagesCollection, draftMessages);
            }
            analyticsLogger.logPageView("tl_tab_messages");
        } else if ("settings".equals(tabId)) {
            if (detailsTab == null) {
                detailsTab = (ThreadViewDetailsFragmentTab) fragmentManager.findFragmentById(
                        R.id.dw);
            }
            if (threadSummary != null) {
                detailsTab.bindDetails(threadSummary);
            }
            analyticsLogger.logPageView("tl_tab_settings");
        } else if ("people".equals(tabId)) {
            if (membersTab == null) {
                membersTab = (ThreadViewMembersFragmentTab) fragmentManager.findFragmentById(
                        R.id.dj);
            }
            if (threadSummary != null) {
                membersTab.updateThread(threadSummary);
            }
            analyticsLogger.logPageView("tl_tab_memebers");
        } else if ("map".equals(tabId)) {
            if (mapTab == null) {
                mapTab = (ThreadViewMapFragmentTab) fragmentManager.findFragmentById(
                        R.id.dc);
            }
            if (threadSummary != null && messagesCollection != null) {
                mapTab.setThreadData(threadSummary, messagesCollection.getMessageList());
            }
            analyticsLogger.logPageView("tl_tab_map");
        }

        // messagesCollection may still be null here when the tabs change before any data has
        // loaded.
        rateLimitView.updateMessages(messagesCollection);

        if (!animating) {
            updateTitleBarButtons();
        }
    }

    /**
     * Setting pendingErrorToast as well makes a failure of this user-requested check show a toast.
     */
    void forceRefresh() {
        forceRefresh = true;
        pendingErrorToast = true;
        loadFromCache();
    }

    /**
     * Content is shown only when both summary and messages are cached. If only the summary is, it
     * is handed to the title view, and it may be null. The fetch then uses STALE_DATA_OKAY.
     */
    void loadFromCache() {
        ThreadSummary inMemoryThread = dataCache.getThreadSummary(threadId);
        MessagesCollection inMemoryMessages = dataCache.getMessagesCollection(threadId);
        List<Message> inMemoryDraftMessages = sendMessageManager.getPendingMessages(threadId);
        if (inMemoryThread != null && inMemoryMessages != null) {
            threadSummary = inMemoryThread;
            // The stored collection is reordered for display, and every later path stores the
            // reordered form as well.
            messagesCollection = messagesReorderer.reorder(inMemoryMessages);
            draftMessages = inMemoryDraftMessages;
            showThreadContent(false);
            // forceRefresh is cleared only on this cached path, and only when the server check
            // starts. On the empty-cache path, or while another fetch runs and drops the check, it
            // stays set for onFetchThreadSucceeded to act on.
            if (forceRefresh) {
                forceRefresh = fetchThreadFragment.getOperationState()
                        != OrcaServiceOperation.State.INIT;
                fetchThread(DataFreshnessParam.CHECK_SERVER_FOR_NEW_DATA);
            } else if (!dataCache.hasEnoughMessages(threadId, 50)) {
                fetchThread(DataFreshnessParam.PREFER_CACHE_IF_UP_TO_DATE);
            }
            refreshViews();
        } else {
            threadTitleView.setThreadSummary(inMemoryThread);
            fetchThread(DataFreshnessParam.STALE_DATA_OKAY);
        }
        // A message that could not be sent is told of, and its text goes back to the composer.
        for (Map.Entry<Message, ServiceException> failed
                : sendMessageManager.takeFailedMessages(threadId)) {
            messageTab.getComposeFragment().restoreText(failed.getKey().getText());
            // Passing true anchors the toast to the compose view, next to the restored text.
            showErrorToast(failed.getValue(), true);
        }
    }

    /**
     * Asks for up to 50 messages at the given freshness, but only when the fetch fragment is idle;
     * otherwise the call does nothing. The loading text and spinner appear in emptyListView, which
     * showThreadContent hides once content is shown.
     */
    private void fetchThread(DataFreshnessParam freshness) {
        if (fetchThreadFragment.getOperationState() == OrcaServiceOperation.State.INIT) {
            toast.dismiss();
            FetchThreadParams params = new FetchThreadParamsBuilder()
                    .setThreadId(threadId)
                    .setDataFreshness(freshness)
                    .setMessageLimit(50)
                    .build();
            Bundle operationParams = new Bundle();
            operationParams.putParcelable("fetchThreadParams", params);
            fetchThreadFragment.start("fetch_thread", operationParams);
            emptyListView.setMessage(getResources().getString(R.string.bN));
            emptyListView.showProgress(true);
        }
    }

    /**
     * Replaces the summary and messages with the result and reloads the pending drafts. It then
     * decides on a follow-up fetch, which starts only if fetchThread finds the fragment idle.
     */
    private void onFetchThreadSucceeded(OperationResult data) {
        FetchThreadResult result = (FetchThreadResult) data.getResultData();
        threadSummary = result.getThreadSummary();
        messagesCollection = messagesReorderer.reorder(result.getMessages());
        draftMessages = sendMessageManager.getPendingMessages(threadId);

        emptyListView.showProgress(false);
        emptyListView.setMessage(null);

        showThreadContent(true);
        refreshViews();

        // For example, a STALE_DATA_OKAY fetch on an empty cache that returns FROM_CACHE_STALE
        // with forceRefresh unset leads to a PREFER_CACHE_IF_UP_TO_DATE fetch. When a result needs
        // no follow-up, the pending toast is dropped.
        DataFreshnessResult freshness = result.getDataFreshness();
        if (forceRefresh && freshness != DataFreshnessResult.FROM_SERVER) {
            fetchThread(DataFreshnessParam.CHECK_SERVER_FOR_NEW_DATA);
        } else if (freshness == DataFreshnessResult.FROM_CACHE_STALE) {
            fetchThread(DataFreshnessParam.PREFER_CACHE_IF_UP_TO_DATE);
        } else {
            pendingErrorToast = false;
        }
    }

    /**
     * Data already held from the cache or an earlier fetch is still shown. Otherwise the spinner
     * stops and the empty view stays.
     */
    private void onFetchThreadFailed(ServiceException exception) {
        if (threadSummary != null && messagesCollection != null) {
            showThreadContent(true);
            refreshViews();
        } else {
            emptyListView.showProgress(false);
            emptyListView.setMessage(null);
        }

        // Failures of fetches the user did not request, such as a plain cache-miss load, stay
        // silent.
        if (pendingErrorToast) {
            showErrorToast(exception, true);
            pendingErrorToast = false;
        }
    }

    /**
     * Shows the message for 5 seconds and lets it be cancelled. The atTop argument anchors it to
     * the compose view with TOP gravity, or to the title bar with BOTTOM gravity. Fetch and send
     * failures use the compose view, and load-more failures use the title bar.
     */
    private void showErrorToast(ServiceException exception, boolean atTop) {
        toast.setDuration(5000L);
        toast.setCancelable(true);
        View attachedTo;
        if (atTop) {
            attachedTo = messageTab.getComposeFragment().getView();
            toast.setGravity(Gravity.TOP);
        } else {
            attachedTo = titleBar;
            toast.setGravity(Gravity.BOTTOM);
        }

        CharSequence errorMessage = errorMessageGenerator.generate(exception, true);
        toast.show(attachedTo, errorMessage, AnchorableToast.ToastType.NORMAL);
    }

    /**
     * Starts only when both fetch fragments are idle and a summary is loaded, and stops when the
     * list is empty or the collection reports complete. The bound is the timestamp of the last
     * message in the list. For example, with 50 messages the 50th message's timestamp bounds a
     * request for up to 50 more.
     */
    void fetchMoreMessages(boolean showStatus) {
        if (fetchThreadFragment.getOperationState() == OrcaServiceOperation.State.INIT &&
                fetchMoreMessagesFragment.getOperationState() == OrcaServiceOperation.State.INIT &&
                threadSummary != null) {
            ImmutableList<Message> oldMessages = messagesCollection.getMessageList();
            if (oldMessages.size() == 0 || messagesCollection.isComplete()) {
                return;
            }
            toast.dismiss();
            long earliestMessageTimestamp = oldMessages.get(oldMessages.size() - 1).getTimestamp();
            FetchMoreMessagesParams params = new FetchMoreMessagesParams(
                    threadId, 0L, earliestMessageTimestamp, 50);
            messageTab.onLoadMoreStarted();
            // This overwrites any pending toast set by forceRefresh, so showStatus alone decides
            // whether a failure of this load is reported.
            pendingErrorToast = showStatus;
            Bundle operationParams = new Bundle();
            operationParams.putParcelable("fetchMoreMessagesParams", params);
            fetchMoreMessagesFragment.start("fetch_more_messages", operationParams);
        }
    }

    /**
     * The older messages are merged into the collection already held. The result is ignored if no
     * thread is loaded.
     */
    private void onFetchMoreMessagesSucceeded(OperationResult data) {
        if (threadSummary != null && messagesCollection != null) {
            FetchMoreMessagesResult moreMessages = (FetchMoreMessagesResult) data.getResultData();
            messagesCollection = messagesMerger.merge(messagesCollection,
                    moreMessages.getMessages());
            refreshViews();
            pendingErrorToast = false;
        }
    }

    private void onFetchMoreMessagesFailed(ServiceException exception) {
        // Tells the message tab first, so it can leave its loading state whether or not a toast
        // follows.
        messageTab.onLoadMoreFailed();
        if (pendingErrorToast) {
            showErrorToast(exception, false);
            pendingErrorToast = false;
        }
    }

    /**
     * Expects threadSummary to be non-null, since it calls methods on it. Only the side in front
     * is rebound; the other side is bound by onTabChanged when it is shown.
     */
    private void refreshViews() {
        threadTitleView.setThreadSummary(threadSummary);
        if (settingsTabIndicator != null && !threadSummary.canEditSettings()) {
            settingsTabIndicator.setVisibility(View.GONE);
        }
        if (showingMessages) {
            if (messageTab != null) {
                messageTab.bindMessages(threadSummary, messagesCollection, draftMessages);
            }
        } else {
            if (membersTab != null) {
                membersTab.updateThread(threadSummary);
            }
            if (detailsTab != null) {
                detailsTab.bindDetails(threadSummary);
            }
            if (mapTab != null) {
                mapTab.setThreadData(threadSummary, messagesCollection.getMessageList());
            }
        }
    }

    /**
     * A save requested while another is running is dropped.
     */
    void saveThreadDetails(ModifyThreadParams params) {
        if (saveDetailsFragment.getOperationState() == OrcaServiceOperation.State.INIT) {
            Bundle operationParams = new Bundle();
            operationParams.putParcelable("modifyThreadParams", params);
            saveDetailsFragment.start("modify_thread", operationParams);
        }
    }

    /**
     * The summary is re-read from the cache rather than taken from the result. A server check then
     * follows, and its failure stays silent unless a toast was already pending.
     */
    private void onSaveDetailsSucceeded(OperationResult data) {
        threadSummary = dataCache.getThreadSummary(threadId);
        refreshViews();
        forceRefresh = true;
        loadFromCache();
    }

    /**
     * Save failures are shown as a dialog, not as a toast.
     */
    private void onSaveDetailsFailed(ServiceException exception) {
        ErrorDialogBuilder.create(this)
                .setServiceException(exception)
                .show();
    }

    void goBack() {
        onBackPressed();
    }

    /**
     * With the tabs in front, Back slides the messages back instead of closing the screen.
     */
    @Override
    public void onBackPressed() {
        if (!showingMessages) {
            toggleView();
        } else {
            finish();
        }
    }

    /**
     * Forwards the mode so the location prompts and the rate limit view can follow it.
     */
    void setComposeMode(ComposeMode composeMode) {
        this.composeMode = composeMode;
        locationNuxController.setComposeMode(composeMode);
        rateLimitView.setComposeMode(composeMode);
    }

    ComposeMode getComposeMode() {
        return this.composeMode;
    }

    /**
     * The 300 ms delay matches the slide duration. showingMessages is checked again when the task
     * runs, so it only ever returns to the messages and does nothing if the user already went
     * back.
     */
    void scheduleToggle() {
        messageTab.getView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!showingMessages) {
                    toggleView();
                }
            }
        }, 300);
    }

    LocationNuxController getLocationNuxController() {
        return locationNuxController;
    }

    /**
     * The flag is flipped first so that setUpTabs and onTabChanged see the new side. Both views
     * stay visible while sliding, and the hidden one is set to GONE only when the animation ends.
     */
    final void toggleView() {
        showingMessages = !showingMessages;
        animating = true;
        setUpTabs();
        final View view = messageTab.getView();
        overlay.setVisibility(View.VISIBLE);
        view.setVisibility(View.VISIBLE);
        if (showingMessages) {
            overlay.setAnimation(createSlideOutToRight());
            view.setAnimation(createSlideInFromLeft());
        } else {
            // A rate-limited thread always opens on the settings tab; otherwise the last stored
            // tab is opened.
            if (rateLimitView.isRateLimited()) {
                tabHost.setCurrentTabByTag("settings");
            } else {
                tabHost.setCurrentTabByTag(lastTab);
            }
            overlay.setAnimation(createSlideInFromRight());
            view.setAnimation(createSlideOutToLeft());
            // The keyboard is hidden because the compose field is sliding out of view.
            inputMethodManager.hideSoftInputFromWindow(messageTab.getView().getWindowToken(), 0);
        }
        // Only the overlay animation gets a listener. Both slides last 300 ms, so its end stands
        // for both.
        overlay.getAnimation().setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                updateTitleBarButtons();
                animating = false;
                if (showingMessages) {
                    // The messages tab is selected only here, after the slide, which also rebinds
                    // it through onTabChanged.
                    tabHost.setCurrentTabByTag("messages");
                    overlay.setVisibility(View.GONE);
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                    overlay.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    final void updateTitleBarButtons() {
        titleBar.setButtonSpecs(showingMessages ? mainButtonSpecs : detailButtonSpecs);
    }

    /**
     * Acts only with window focus while resumed, and only when the summary's timestamp is newer
     * than the locally stored last-read time. For example, a timestamp of 1000 against a stored
     * 900 marks the thread read, while 1000 against 1000 does nothing.
     */
    private void markThreadRead() {
        if (hasWindowFocus() && resumed) {
            long localLastRead = dataCache.getLastReadTimestamp(threadId);
            if (threadSummary != null && threadSummary.getTimestamp() > localLastRead) {
                readThreadManager.markRead(threadSummary);
            }
        }
    }

    /**
     * X offsets are fractions of the parent width, so the view starts one full width to the right
     * and ends in place; Y never moves. All four slides last 300 ms with acceleration.
     */
    private Animation createSlideInFromRight() {
        Animation animation  = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        animation.setDuration(300);
        animation.setInterpolator(new AccelerateInterpolator());
        return animation;
    }

    /**
     * Moves from its place to one parent width to the right, used when the panel leaves.
     */
    private Animation createSlideOutToRight() {
        Animation animation  = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        animation.setDuration(300);
        animation.setInterpolator(new AccelerateInterpolator());
        return animation;
    }

    /**
     * Starts one parent width to the left and ends in place, used when the message list returns.
     */
    private Animation createSlideInFromLeft() {
        Animation animation  = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        animation.setDuration(300);
        animation.setInterpolator(new AccelerateInterpolator());
        return animation;
    }

    /**
     * Moves from its place to one parent width to the left, used when the message list leaves.
     */
    private Animation createSlideOutToLeft() {
        Animation animation  = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        animation.setDuration(300);
        animation.setInterpolator(new AccelerateInterpolator());
        return animation;
    }
}

/*
 * Runs one of many deferred tasks, chosen by the integer `kind` and applied to the two stored
 * objects `target` and `subject`. Each constructor only fills those three fields, and `run`
 * switches on `kind`, casts the objects to the types that branch expects, and does the work. Kind
 * 17 performs the whole measurement start-up sequence through `startUp`, and kind 23 goes through
 * `handleConnected`. Other kinds cover future callbacks, one-at-a-time runners, queue draining,
 * loader delivery, billing timeouts, reflective activity stopping, subscriber delivery, work
 * scheduling, and consent and service messages. The caller must pair each kind with objects of the
 * matching types, or the cast in `run` throws `ClassCastException`. Any throwable, checked or not,
 * leaves `run` unwrapped through `sneakyThrow`.
 */
package runner;

import activity.ActivityRecreator;
import activity.ValueHolder;

import app.font.AppHost;
import app.font.AppIdentity;
import app.font.ConnectionState;
import app.font.ConsentHolder;
import app.font.ConsentManager;
import app.font.ConsentSettings;
import app.font.ConsentState;
import app.font.ConsentTask;
import app.font.ConsentType;
import app.font.ConsentValue;
import app.font.DiagnosticLogger;
import app.font.DmaConsentTask;
import analytics.EventManager;
import app.font.EventRecord;
import app.font.FeatureFlags;
import app.font.FirstOpenStore;
import app.font.FlagDefinitions;
import app.font.LocaleInfo;
import app.font.LogParam;
import app.font.MeasurementManager;
import app.font.PackageHelper;
import app.font.PackageNameResolver;
import app.font.PreferencesManager;
import app.font.ReferrerRequest;
import app.font.ScreenInfo;
import app.font.ScreenViewService;
import app.font.ServiceConnectionManager;
import app.font.StorageManager;
import app.font.TaskDispatcher;
import app.font.TcfPrefListener;
import app.font.ThreadGuard;
import analytics.UploadRequest;
import app.font.UploadTask;

import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import base.Component;

import billing.BillingBroadcast;
import billing.BillingResult;
import app.billing.MeasurementTask;

import app.connect.Preconditions;

import com.google.android.gms.internal.measurement.D_2;
import com.google.android.gms.internal.measurement.F_2;
import com.google.android.gms.internal.measurement.I_2;
import com.google.android.gms.internal.measurement.V_2;
import com.google.android.gms.internal.measurement.c0_2;
import com.google.android.gms.internal.measurement.d4;
import com.google.android.gms.internal.play_billing.p0_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.tasks.TaskCompletionSource;

import compat.ReceiverApi33;
import compat.ReceiverCompat;

import concurrent.CancelledFuture;
import concurrent.WorkFuture;

import config.AppInstallInfo;

import constraints.CoroutineFactory;

import core.NotificationTask;
import mlkit.core.StringPreference;

import coroutines.CoroutineExceptions;
import coroutines.DispatcherHandle;
import coroutines.JobHandle;
import coroutines.ResumeTarget;
import coroutines.WorkDispatcher;

import dispatch.DispatchTask;

import events.EventConsumer;

import foreground.ForegroundNotifier;
import foreground.ForegroundTask;

import app.tasks2.ExecutableFuture;

import health.HealthMonitorConfig;

import helpers.ComponentAccess;

import impl.WorkSpec;
import impl.WorkStore;

import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import keys.WorkKey;

import listeners.PurchaseListener;

import loaders.AsyncLoader;

import loadtask.LoadTask;

import logging.LogChannel;

import mlkit.MlKitException;

import model.WorkRequest;

import platform.InstantAppCheck;
import platform.PackageWrapper;

import queue.TaskQueue;

import request.Subscriber;

import schedulers.DefaultScheduler;

import scheduling.Scheduler;

import scope.EmptyContext;

import subscription.SubscriptionException;
import subscription.SubscriptionKey;
import subscription.SubscriptionList;
import subscription.SubscriptionManager;

import tracking.WorkTracker;

import triggers.TriggerReceiver;

import work.ForegroundInfo;
import work.WorkLogger;

public final class Dispatcher implements Runnable {
    /**
     * Selects the branch taken in `run`. Values 0 to 25 have their own case, and any other value
     * falls to the default branch, which resumes `target` with `subject`.
     */
    public final int kind;
    /**
     * First operand of the task. Its type depends on `kind`: for example a callback for kind 0, a
     * completion source for kind 2, and the `AppHost` for kind 17.
     */
    public Object target;
    /**
     * Second operand of the task, also typed by `kind`. Kind 4 overwrites it with each next
     * runnable taken from the queue, so after a re-dispatch it holds the task that is still
     * waiting to run.
     */
    public Object subject;

    /**
     * Fixes the kind at 19 and leaves both operands null. They must be assigned before `run`,
     * because kind 19 casts `subject` to `ConsentManager` and reads its `host`, which throws
     * `NullPointerException` on null.
     */
    public Dispatcher() {
        kind = 19;
    }

    /**
     * The boolean argument is not stored or read, so this constructor behaves like the
     * three-argument form with `target` and `subject` in this order.
     */
    public Dispatcher(int kind, Object target, Object subject, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.subject = subject;
    }

    /**
     * Same fields as the constructor above, but the subject comes first. Callers must keep the
     * argument order straight, because both operands are plain `Object`.
     */
    public Dispatcher(Object subject, int kind, Object target) {
        this.kind = kind;
        this.subject = subject;
        this.target = target;
    }

    /**
     * Always builds a kind 16 task. The third argument is not kept: `target` is the first request
     * and `subject` is the referrer service.
     */
    public Dispatcher(ReferrerRequest request, I_2 referrerService, ReferrerRequest other) {
        this.kind = 16;
        this.subject = referrerService;
        this.target = request;
    }

    // Sets up the measurement components, logs their state and applies the default consent settings.
    private final void startUp() {
        // `target` must be the `AppHost` and `subject` the `AppInstallInfo`. The scheduler is
        // checked to be initialized, and its thread check runs before any component is built.
        AppHost host = (AppHost) target;
        ThreadGuard scheduler = host.scheduler;
        AppHost.checkInitialized(scheduler);
        scheduler.checkOnWorkerThread();
        // Creates, sets up and installs each new component on the host in a fixed order: locale
        // info, app identity, event manager, then service manager. The app identity starts with no
        // cached instance id and with the GMP version taken from the install info.
        LocaleInfo localeInfo = new LocaleInfo(host);
        localeInfo.setUp();
        host.localeInfo = localeInfo;
        AppInstallInfo installInfo = (AppInstallInfo) subject;
        long gmpVersion = installInfo.gmpVersion;
        AppIdentity identity = new AppIdentity(host);
        identity.cachedTimestamp = 0L;
        identity.cachedAppInstanceId = null;
        identity.gmpVersion = gmpVersion;
        identity.initialize();
        host.appIdentity = identity;
        EventManager eventManager = new EventManager(host);
        eventManager.initialize();
        host.eventManager = eventManager;
        ServiceConnectionManager serviceManager = new ServiceConnectionManager(host);
        serviceManager.initialize();
        host.serviceManager = serviceManager;

        // Each of the three initialisations below throws `IllegalStateException` if it has already
        // run, so `startUp` can succeed only once per host.
        PackageHelper packageHelper = host.packageHelper;
        if (packageHelper.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        packageHelper.checkOnWorkerThread();
        // A random id of zero is treated as unusable and drawn once more. If the second draw is
        // also zero, a warning is logged, but zero is still stored as the id.
        Random random = new SecureRandom();
        long nextLong = random.nextLong();
        if (nextLong == 0L) {
            nextLong = random.nextLong();
            if (nextLong == 0L) {
                packageHelper.getLogger().warning.log("Utils falling back to Random for random id");
            }
        }
        packageHelper.randomId.set(nextLong);
        ((AppHost) packageHelper.host).initializedCount.incrementAndGet();
        packageHelper.initialized = true;

        // The preferences component opens the measurement shared-preferences file in private mode
        // and remembers whether it had been opened before. The `has_been_opened` flag is written
        // only on the first start.
        PreferencesManager preferences = host.preferences;
        if (preferences.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        preferences.prefs = ((AppHost) preferences.host).context
                .getSharedPreferences("com.google.android.gms.measurement.prefs", 0);
        preferences.hasBeenOpened = preferences.prefs.getBoolean("has_been_opened", false);
        if (!preferences.hasBeenOpened) {
            SharedPreferences.Editor editor = preferences.prefs.edit();
            editor.putBoolean("has_been_opened", true);
            editor.apply();
        }
        // A negative monitor interval is clamped to 0, but `checkArgument(max > 0)` then rejects
        // 0. The flag must therefore yield a positive interval, or start-up throws here.
        long max = Math.max(0L, ((Long) FlagDefinitions.MONITOR_INTERVAL.get(null)).longValue());
        HealthMonitorConfig healthMonitor = new HealthMonitorConfig();
        healthMonitor.preferences = preferences;
        Preconditions.checkNotEmpty("health_monitor");
        Preconditions.checkArgument(max > 0L);
        // The health monitor stores its start time, count and value under three keys that share
        // the `health_monitor` prefix.
        healthMonitor.startKey = "health_monitor:start";
        healthMonitor.countKey = "health_monitor:count";
        healthMonitor.valueKey = "health_monitor:value";
        healthMonitor.interval = max;
        preferences.healthMonitor = healthMonitor;
        ((AppHost) preferences.host).initializedCount.incrementAndGet();
        preferences.initialized = true;

        // Reads back the identity stored on the host earlier, so the package, installer and
        // version data below are filled into that same object.
        identity = host.appIdentity;
        if (identity.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        AppHost identityHost = (AppHost) identity.host;
        String resourcePackage = identityHost.resourcePackage;
        Context context = identityHost.context;
        String packageName = context.getPackageName();
        PackageManager packageManager = context.getPackageManager();
        // These fallbacks remain when there is no `PackageManager` or when a lookup fails.
        // Example: a `NameNotFoundException` leaves version name "Unknown" and version code
        // `Integer.MIN_VALUE`.
        String installer = "unknown";
        String versionName = "Unknown";
        int versionCode = Integer.MIN_VALUE;
        if (packageManager == null) {
            DiagnosticLogger identityLogger = identity.getLogger();
            LogParam param = DiagnosticLogger.safeParam(packageName);
            identityLogger.error.logArg(param, "PackageManager is null, app identity information might be inaccurate. appId");
        } else {
            try {
                installer = packageManager.getInstallerPackageName(packageName);
            } catch (IllegalArgumentException e) {
                DiagnosticLogger identityLogger = identity.getLogger();
                LogParam param = DiagnosticLogger.safeParam(packageName);
                identityLogger.error.logArg(param, "Error retrieving app installer package name. appId");
            }
            // A null installer is recorded as "manual_install", and the Play Store installer
            // package is recorded as an empty string. Any other installer name is kept as
            // returned.
            if (installer == null) {
                installer = "manual_install";
            } else if ("com.android.vending".equals(installer)) {
                installer = "";
            }
            String appName = "Unknown";
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                if (packageInfo != null) {
                    CharSequence applicationLabel = packageManager.getApplicationLabel(packageInfo.applicationInfo);
                    appName = !TextUtils.isEmpty(applicationLabel) ? applicationLabel.toString() : "Unknown";
                    versionName = packageInfo.versionName;
                    versionCode = packageInfo.versionCode;
                }
            } catch (PackageManager.NameNotFoundException e) {
                DiagnosticLogger identityLogger = identity.getLogger();
                LogParam param = DiagnosticLogger.safeParam(packageName);
                identityLogger.error.logArgs(param, appName, "Error retrieving package info. appId, appName");
            }
        }
        // The package name is always recorded, and the version timestamp is reset to 0 on every
        // start.
        identity.packageName = packageName;
        identity.installerPackage = installer;
        identity.versionName = versionName;
        identity.versionCode = versionCode;
        identity.versionTimestamp = 0L;
        String customAppId = identityHost.customAppId;
        // The custom app id is used only when it is non-empty and the host origin is exactly "am";
        // otherwise it is ignored here.
        boolean useCustomAppId = !TextUtils.isEmpty(customAppId) && "am".equals(identityHost.origin);
        int collectionState = identityHost.getCollectionState();
        // Each collection state only selects the log message and its level. States outside 0 to 8
        // also log an internal error. Only state 0 counts as enabled below.
        switch (collectionState) {
            case 0:
                identity.getLogger().verbose.log("App measurement collection enabled");
                break;
            case 1:
                identity.getLogger().info.log("App measurement deactivated via the manifest");
                break;
            case 2:
                identity.getLogger().verbose.log("App measurement deactivated via the init parameters");
                break;
            case 3:
                identity.getLogger().info.log("App measurement disabled by setAnalyticsCollectionEnabled(false)");
                break;
            case 4:
                identity.getLogger().info.log("App measurement disabled via the manifest");
                break;
            case 5:
                identity.getLogger().verbose.log("App measurement disabled via the init parameters");
                break;
            case 6:
                identity.getLogger().notice
                        .log("App measurement deactivated via resources. This method is being deprecated. Please refer to https://firebase.google.com/support/guides/disable-analytics");
                break;
            case 7:
                identity.getLogger().info.log("App measurement disabled via the global data collection setting");
                break;
            case 8:
                identity.getLogger().info.log("App measurement disabled due to denied storage consent");
                break;
            default:
                identity.getLogger().info.log("App measurement disabled");
                identity.getLogger().internalError.log("Invalid scion state in identity");
                break;
        }
        boolean collectionEnabled = collectionState == 0;
        // Both ids start empty, and a usable custom id seeds `admobAppId`. If a `google_app_id`
        // resource is found later, `admobAppId` is overwritten by the `admob_app_id` resource, or
        // by null when that resource is missing, replacing the custom id.
        identity.gmpAppId = "";
        identity.admobAppId = "";
        if (useCustomAppId) {
            identity.admobAppId = customAppId;
        }
        try {
            Resources resources = context.getResources();
            // Resources are looked up in the host's resource package when one is set, and
            // otherwise in the package returned by `PackageNameResolver`. An identifier of 0 means
            // the resource does not exist.
            int identifier = resources.getIdentifier("google_app_id", "string",
                    !TextUtils.isEmpty(resourcePackage) ? resourcePackage : PackageNameResolver.resolve(context));
            String googleAppId;
            if (identifier != 0) {
                try {
                    googleAppId = resources.getString(identifier);
                } catch (Resources.NotFoundException e) {
                    googleAppId = null;
                }
            } else {
                googleAppId = null;
            }
            // A missing or empty resource leaves `gmpAppId` as the empty string, never null, which
            // is why later checks use `TextUtils.isEmpty`.
            identity.gmpAppId = !TextUtils.isEmpty(googleAppId) ? googleAppId : "";
            if (!TextUtils.isEmpty(googleAppId)) {
                Resources admobResources = context.getResources();
                int admobIdentifier = admobResources.getIdentifier("admob_app_id", "string",
                        TextUtils.isEmpty(resourcePackage) ? PackageNameResolver.resolve(context) : resourcePackage);
                String admobAppId;
                if (admobIdentifier != 0) {
                    try {
                        admobAppId = admobResources.getString(admobIdentifier);
                    } catch (Resources.NotFoundException e) {
                        admobAppId = null;
                    }
                } else {
                    admobAppId = null;
                }
                identity.admobAppId = admobAppId;
            }
            // The enabled message names the GMP app id, or the AdMob id when the GMP id is empty.
            if (collectionEnabled) {
                identity.getLogger().verbose
                        .logArgs(identity.packageName, TextUtils.isEmpty(identity.gmpAppId) ? identity.admobAppId : identity.gmpAppId,
                        "App measurement enabled for app package, google app id");
            }
        } catch (IllegalStateException e) {
            DiagnosticLogger identityLogger = identity.getLogger();
            LogParam param = DiagnosticLogger.safeParam(packageName);
            identityLogger.error.logArgs(param, e, "Fetching Google App Id failed with exception. appId");
        }
        // The safelist is cleared first, so any failure below leaves no safelist rather than a
        // stale one.
        identity.safelistedEvents = null;
        FeatureFlags identityConfig = identityHost.config;
        Preconditions.checkNotEmpty("analytics.safelisted_events");
        // The metadata entry holds the resource id of a string array. A null bundle, a missing key
        // or a missing resource all result in a null list.
        BaseBundle metadata = identityConfig.getMetadata();
        Integer safelistResource;
        if (metadata == null) {
            identityConfig.getLogger().error.log("Failed to load metadata: Metadata bundle is null");
            safelistResource = null;
        } else if (metadata.containsKey("analytics.safelisted_events")) {
            safelistResource = metadata.getInt("analytics.safelisted_events");
        } else {
            safelistResource = null;
        }
        List<String> list;
        if (safelistResource != null) {
            try {
                String[] stringArray = ((AppHost) identityConfig.host).context.getResources().getStringArray(safelistResource);
                if (stringArray != null) {
                    list = Arrays.asList(stringArray);
                } else {
                    list = null;
                }
            } catch (Resources.NotFoundException e) {
                identityConfig.getLogger().error.logArg(e, "Failed to load string array from metadata: resource not found");
                list = null;
            }
        } else {
            list = null;
        }
        // The list is only kept when it is missing or every event name in it is valid.
        boolean validList = true;
        // Example: an empty array gives an empty list, which logs a notice and keeps the safelist
        // null. A list containing one name rejected by `isValidEventName` is dropped as a whole.
        if (list != null) {
            if (list.isEmpty()) {
                identity.getLogger().notice.log("Safelisted event list is empty. Ignoring");
                validList = false;
            } else {
                for (String event : list) {
                    if (!identity.getPackageHelper().isValidEventName("safelisted event", event)) {
                        validList = false;
                        break;
                    }
                }
            }
        }
        if (validList) {
            identity.safelistedEvents = list;
        }
        // Without a `PackageManager` the app is recorded as not instant. Otherwise
        // `InstantAppCheck` decides between 1 and 0.
        if (packageManager != null) {
            identity.instantAppFlag = InstantAppCheck.isInstantApp(context) ? 1 : 0;
        } else {
            identity.instantAppFlag = 0;
        }
        // Completes the third component initialisation and counts it toward the total checked
        // further below.
        identityHost.initializedCount.incrementAndGet();
        identity.initialized = true;

        DiagnosticLogger logger = host.logger;
        AppHost.checkInitialized(logger);
        Long version = 106000L;
        LogChannel info = logger.info;
        info.logArg(version, "App measurement initialized, version");
        AppHost.checkInitialized(logger);
        info.log("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
        String appPackage = identity.getAppPackageName();
        // Debug-mode hints are logged only when there is no custom app id. The message depends on
        // whether the app package already matches the debug-app property.
        boolean noCustomAppId = TextUtils.isEmpty(host.customAppId);
        FeatureFlags flags = host.config;
        if (noCustomAppId) {
            if (packageHelper.matchesDebugApp(appPackage, flags.debugAppProperty)) {
                AppHost.checkInitialized(logger);
                info.log("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
            } else {
                AppHost.checkInitialized(logger);
                info.log("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app "
                        + appPackage);
            }
        }
        AppHost.checkInitialized(logger);
        logger.debug.log("Debug-level message logging enabled");
        // Each component's initialisation increments `initializedCount`. A mismatch with
        // `componentCount` is only logged, and the host is still marked initialized on the next
        // line.
        int componentCount = host.componentCount;
        AtomicInteger initializedCount = host.initializedCount;
        if (componentCount != initializedCount.get()) {
            AppHost.checkInitialized(logger);
            Integer expected = host.componentCount;
            Integer actual = initializedCount.get();
            logger.error.logArgs(expected, actual, "Not all components initialized");
        }
        host.initialized = true;
        c0_2 initParams = (c0_2) installInfo.initParams;
        ThreadGuard workerScheduler = host.scheduler;
        AppHost.checkInitialized(workerScheduler);
        workerScheduler.checkOnWorkerThread();
        d4.a();
        // When the triggers flag is on and trigger support returns 1, a receiver is registered for
        // the triggers-available broadcast. API level 33 and later uses the `ReceiverApi33` path,
        // and older levels use `ReceiverCompat`.
        if (flags.isEnabled(null, FlagDefinitions.ENABLE_TRIGGERS)) {
            AppHost.checkComponent(packageHelper);
            packageHelper.checkOnWorkerThread();
            if (packageHelper.getTriggerSupport() == 1L) {
                packageHelper.checkOnWorkerThread();
                IntentFilter filter = new IntentFilter();
                filter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                AppHost helperHost = (AppHost) packageHelper.host;
                TriggerReceiver receiver = new TriggerReceiver(helperHost);
                Context receiverContext = helperHost.context;
                if (Build.VERSION.SDK_INT >= 33) {
                    ReceiverApi33.register(receiverContext, receiver, filter, null, null, 2);
                } else {
                    ReceiverCompat.register(receiverContext, receiver, filter, null, null, 2);
                }
                packageHelper.getLogger().debug.log("Registered app receiver");
            }
        }

        // Default consent is chosen in this order: manifest defaults for ad and analytics storage
        // at source -10; otherwise an empty source -10 state when a GMP app id exists and the
        // stored source is in the listed set; otherwise, with no GMP app id, the consent from the
        // init parameters' bundle at source 30.
        AppHost.checkComponent(preferences);
        ConsentState storedConsent = preferences.getConsentState();
        ConsentValue adStorage = flags.readConsent("google_analytics_default_allow_ad_storage", false);
        ConsentValue analyticsStorage = flags.readConsent("google_analytics_default_allow_analytics_storage", false);
        ConsentValue uninitialized = ConsentValue.UNINITIALIZED;
        ConsentType analyticsType = ConsentType.ANALYTICS_STORAGE;
        long startTime = host.startTime;
        ConsentManager consentManager = host.consentManager;
        ConsentState defaultConsent;
        // Manifest defaults are used only when at least one of the two values is set and
        // `ConsentState.canOverride` accepts source -10 against the stored `consent_source`, which
        // is read as 100 when absent.
        if ((adStorage != uninitialized || analyticsStorage != uninitialized)
                && ConsentState.canOverride(-10, preferences.getPrefs().getInt("consent_source", 100))) {
            EnumMap<ConsentType, ConsentValue> map = new EnumMap<>(ConsentType.class);
            map.put(ConsentType.AD_STORAGE, adStorage);
            map.put(analyticsType, analyticsStorage);
            defaultConsent = new ConsentState(map, -10);
        } else {
            // In this branch `defaultConsent` remains null unless the bundle path sets it. The
            // empty -10 state is applied directly with the last argument false.
            defaultConsent = null;
            int source = storedConsent.source;
            if (!TextUtils.isEmpty(host.getAppIdentity().getGmpAppId())
                    && (source == 0 || source == 30 || source == 10 || source == 30 || source == 30 || source == 40)) {
                AppHost.checkActive(consentManager);
                consentManager.applyConsent(new ConsentState(-10), startTime, false);
            } else if (TextUtils.isEmpty(host.getAppIdentity().getGmpAppId()) && initParams != null) {
                Bundle paramsBundle = initParams.L3;
                if (paramsBundle != null && ConsentState.canOverride(30, preferences.getPrefs().getInt("consent_source", 100))) {
                    ConsentState bundleConsent = ConsentState.fromBundle(30, paramsBundle);
                    // Only used when the bundle sets at least one value.
                    for (Object value : bundleConsent.settings.values()) {
                        if ((ConsentValue) value != uninitialized) {
                            defaultConsent = bundleConsent;
                            break;
                        }
                    }
                }
            }
        }
        // A chosen default is applied and replaces the stored state, so `updateConsent` below
        // receives the new default. When no default is chosen, the stored state is passed through
        // unchanged.
        if (defaultConsent != null) {
            AppHost.checkActive(consentManager);
            consentManager.applyConsent(defaultConsent, startTime, true);
            storedConsent = defaultConsent;
        }
        AppHost.checkActive(consentManager);
        consentManager.updateConsent(storedConsent);
        preferences.checkOnWorkerThread();
        // The source of the stored DMA settings decides whether manifest or bundle values may
        // replace them. A missing preference string is handed to `ConsentSettings.parse` as null.
        int dmaSource = ConsentSettings.parse(preferences.getPrefs().getString("dma_consent_settings", null)).source;
        ConsentValue adPersonalization = flags.readConsent("google_analytics_default_allow_ad_personalization_signals", true);
        if (adPersonalization != uninitialized) {
            AppHost.checkInitialized(logger);
            logger.verbose.logArg(adPersonalization, "Default ad personalization consent from Manifest");
        }
        // DMA defaults follow the same precedence pattern: the manifest ad-user-data value at
        // source -10; else an empty -10 setting when a GMP app id exists and the stored source is
        // 0 or 30; else, without a GMP app id, the bundle at source 30.
        ConsentValue adUserData = flags.readConsent("google_analytics_default_allow_ad_user_data", true);
        AppHost consentHost = (AppHost) consentManager.host;
        if (adUserData != uninitialized && ConsentState.canOverride(-10, dmaSource)) {
            AppHost.checkActive(consentManager);
            EnumMap<ConsentType, ConsentValue> map = new EnumMap<>(ConsentType.class);
            map.put(ConsentType.AD_USER_DATA, adUserData);
            consentManager.applyDmaConsent(new ConsentSettings(map, -10, null, null), true);
        } else if (!TextUtils.isEmpty(host.getAppIdentity().getGmpAppId()) && (dmaSource == 0 || dmaSource == 30)) {
            AppHost.checkActive(consentManager);
            consentManager.applyDmaConsent(new ConsentSettings((Boolean) null, -10, (Boolean) null, (String) null), true);
        } else {
            if (TextUtils.isEmpty(host.getAppIdentity().getGmpAppId()) && initParams != null) {
                Bundle paramsBundle = initParams.L3;
                if (paramsBundle != null && ConsentState.canOverride(30, dmaSource)) {
                    ConsentSettings bundleSettings = ConsentSettings.fromBundle(30, paramsBundle);
                    // The bundle settings are applied only when at least one of their values is
                    // set, so a bundle with no consent keys changes nothing.
                    for (Object value : bundleSettings.settings.values()) {
                        if ((ConsentValue) value != uninitialized) {
                            AppHost.checkActive(consentManager);
                            consentManager.applyDmaConsent(bundleSettings, true);
                            break;
                        }
                    }
                }
            }
            // The personalized-ads user property comes from the init bundle only when none has
            // been stored yet. It is written as the string form of the Boolean, with the current
            // wall-clock time.
            if (TextUtils.isEmpty(host.getAppIdentity().getGmpAppId()) && initParams != null) {
                Bundle paramsBundle = initParams.L3;
                if (paramsBundle != null && preferences.personalizedAdsPref.get() == null) {
                    Boolean personalizedAds = ConsentSettings.readPersonalizedAds(paramsBundle);
                    if (personalizedAds != null) {
                        AppHost.checkActive(consentManager);
                        String value = personalizedAds.toString();
                        long currentTimeMillis = System.currentTimeMillis();
                        consentManager.setUserProperty(initParams.J3, "allow_personalized_ads", value, false, currentTimeMillis);
                    }
                }
            }
        }
        // TCF support is on unless the manifest flag is explicitly false; a missing flag counts as
        // enabled.
        Boolean tcfEnabled = flags.readBoolean("google_analytics_tcf_data_enabled");
        if (tcfEnabled == null ? true : tcfEnabled.booleanValue()) {
            AppHost.checkInitialized(logger);
            logger.debug.log("TCF client enabled.");
            AppHost.checkActive(consentManager);
            consentManager.checkOnWorkerThread();
            consentManager.getLogger().debug.log("Register tcfPrefChangeListener.");
            // The preference listener and its task are created only once per consent manager. Each
            // start registers the same listener object on the default shared preferences and then
            // refreshes the TCF data.
            if (consentManager.tcfListener == null) {
                consentManager.tcfTask = new ConsentTask(consentManager, consentHost, 1);
                TcfPrefListener listener = new TcfPrefListener();
                listener.manager = consentManager;
                consentManager.tcfListener = listener;
            }
            consentManager.getPreferences().getDefaultPreferences().registerOnSharedPreferenceChangeListener(consentManager.tcfListener);
            AppHost.checkActive(consentManager);
            consentManager.updateTcfData();
        }
        // A stored first-open time of 0 means none has been recorded yet, so the first start
        // persists the host's start time and later starts keep it.
        FirstOpenStore firstOpen = preferences.firstOpen;
        if (firstOpen.get() == 0L) {
            AppHost.checkInitialized(logger);
            Long firstOpenTime = startTime;
            logger.verbose.logArg(firstOpenTime, "Persisting first open");
            firstOpen.set(startTime);
        }
        // When the referrer holder reports both available and connected, the stored
        // install-referrer preference is cleared.
        AppHost.checkActive(consentManager);
        ConsentHolder referrer = consentManager.referrer;
        if (referrer.isAvailable() && referrer.isConnected()) {
            PreferencesManager referrerPreferences = referrer.host.preferences;
            AppHost.checkComponent(referrerPreferences);
            referrerPreferences.installReferrerPref.set(null);
        }

        // When uploading is not possible, diagnostics run only if measurement is enabled. They log
        // each missing network permission and, outside instant apps and unless the manifest check
        // is skipped, each receiver or service that is not enabled.
        if (!host.canUpload()) {
            if (host.isEnabled()) {
                AppHost.checkComponent(packageHelper);
                if (!packageHelper.hasPermission("android.permission.INTERNET")) {
                    AppHost.checkInitialized(logger);
                    logger.error.log("App is missing INTERNET permission");
                }
                if (!packageHelper.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                    AppHost.checkInitialized(logger);
                    logger.error.log("App is missing ACCESS_NETWORK_STATE permission");
                }
                Context hostContext = host.context;
                if (!PackageWrapper.of(hostContext).isInstant() && !flags.skipsManifestCheck()) {
                    if (!PackageHelper.isReceiverEnabled(hostContext)) {
                        AppHost.checkInitialized(logger);
                        logger.error.log("AppMeasurementReceiver not registered/enabled");
                    }
                    if (!PackageHelper.isServiceEnabled(hostContext)) {
                        AppHost.checkInitialized(logger);
                        logger.error.log("AppMeasurementService not registered/enabled");
                    }
                }
                AppHost.checkInitialized(logger);
                logger.error.log("Uploading is not possible. App measurement disabled");
            }
        } else {
            // Upload path. At least one of the GMP app id or the AdMob id must be non-empty before
            // stored ids are compared and rewritten.
            StringPreference instanceIdPref = preferences.cachedInstanceId;
            boolean hasAppIds = true;
            if (TextUtils.isEmpty(host.getAppIdentity().getGmpAppId())) {
                AppIdentity current = host.getAppIdentity();
                current.ensureInitialized();
                hasAppIds = !TextUtils.isEmpty(current.admobAppId);
            }
            if (hasAppIds) {
                host.validate();
                String gmpAppId = host.getAppIdentity().getGmpAppId();
                preferences.checkOnWorkerThread();
                String storedGmpAppId = preferences.getPrefs().getString("gmp_app_id", null);
                AppIdentity current = host.getAppIdentity();
                current.ensureInitialized();
                String admobAppId = current.admobAppId;
                preferences.checkOnWorkerThread();
                // When the app ids differ from those stored last time, all measurement preferences
                // are cleared except `measurement_enabled`. That value is read before `clear()`,
                // because it would be lost afterwards.
                if (PackageHelper.appIdChanged(gmpAppId, storedGmpAppId, admobAppId, preferences.getPrefs().getString("admob_app_id", null))) {
                    AppHost.checkInitialized(logger);
                    logger.info.log("Rechecking which service to use due to a GMP App Id change");
                    preferences.checkOnWorkerThread();
                    preferences.checkOnWorkerThread();
                    Boolean measurementEnabled;
                    if (preferences.getPrefs().contains("measurement_enabled")) {
                        measurementEnabled = preferences.getPrefs().getBoolean("measurement_enabled", true);
                    } else {
                        measurementEnabled = null;
                    }
                    SharedPreferences.Editor editor = preferences.getPrefs().edit();
                    editor.clear();
                    editor.apply();
                    if (measurementEnabled != null) {
                        preferences.checkOnWorkerThread();
                        SharedPreferences.Editor editor2 = preferences.getPrefs().edit();
                        editor2.putBoolean("measurement_enabled", measurementEnabled);
                        editor2.apply();
                    }
                    // After an id change, stored event data is reset, the service is disconnected
                    // and reconnected, first open restarts at this start time, and the cached
                    // instance id is dropped.
                    host.getEventStore().resetData();
                    host.serviceManager.disconnect();
                    host.serviceManager.reconnect();
                    firstOpen.set(startTime);
                    instanceIdPref.set(null);
                }
                // The current ids are saved on every start that reaches this point, so the next
                // start compares against them.
                String newGmpAppId = host.getAppIdentity().getGmpAppId();
                preferences.checkOnWorkerThread();
                SharedPreferences.Editor editor = preferences.getPrefs().edit();
                editor.putString("gmp_app_id", newGmpAppId);
                editor.apply();
                AppIdentity latest = host.getAppIdentity();
                latest.ensureInitialized();
                String newAdmobAppId = latest.admobAppId;
                preferences.checkOnWorkerThread();
                SharedPreferences.Editor editor2 = preferences.getPrefs().edit();
                editor2.putString("admob_app_id", newAdmobAppId);
                editor2.apply();
            }
            // Without analytics storage consent, the cached app instance id is cleared before it
            // is handed to the consent manager, so the manager receives null.
            if (!preferences.getConsentState().isGranted(analyticsType)) {
                instanceIdPref.set(null);
            }
            AppHost.checkActive(consentManager);
            consentManager.setAppInstanceId(instanceIdPref.get());
            AppHost.checkComponent(packageHelper);
            // Presence of the remote-config class is tested by loading it. When the class is
            // absent, any stored feature-rollout state is cleared, with a warning.
            boolean hasRemoteConfig = false;
            try {
                ((AppHost) packageHelper.host).context.getClassLoader().loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                hasRemoteConfig = true;
            } catch (ClassNotFoundException e) {}
            if (!hasRemoteConfig) {
                StringPreference featureRollouts = preferences.featureRollouts;
                if (!TextUtils.isEmpty(featureRollouts.get())) {
                    AppHost.checkInitialized(logger);
                    logger.warning.log("Remote config removed with active feature rollouts");
                    featureRollouts.set(null);
                }
            }
            // Collection is started only when at least one app id is present, using the same test
            // as the block above.
            boolean canStart = true;
            if (TextUtils.isEmpty(host.getAppIdentity().getGmpAppId())) {
                AppIdentity current = host.getAppIdentity();
                current.ensureInitialized();
                canStart = !TextUtils.isEmpty(current.admobAppId);
            }
            if (canStart) {
                boolean enabled = host.isEnabled();
                SharedPreferences sharedPreferences = preferences.prefs;
                // The deferred-collection preference is written only when it has never been stored
                // and the deactivated flag is not true. It stores the inverse of `enabled`: a
                // disabled host stores true.
                if (sharedPreferences == null ? true : !sharedPreferences.contains("deferred_analytics_collection")) {
                    Boolean deactivated = flags.readBoolean("firebase_analytics_collection_deactivated");
                    if (!(deactivated != null && deactivated.booleanValue())) {
                        preferences.setDeferredCollection(!enabled);
                    }
                }
                if (enabled) {
                    AppHost.checkActive(consentManager);
                    consentManager.startCollection();
                }
                // Resets the session timer, asks the service for the app instance id, then builds
                // a request with the stored default event parameters and queues a measurement task
                // on the service connection.
                StorageManager storageManager = host.storageManager;
                AppHost.checkActive(storageManager);
                storageManager.sessionTimer.reset();
                host.getServiceManager().requestAppInstanceId(new AtomicReference<>());
                ServiceConnectionManager connection = host.getServiceManager();
                Bundle defaultParams = preferences.defaultParams.getBundle();
                connection.checkOnWorkerThread();
                connection.ensureInitialized();
                EventRecord record = connection.buildRequest(false);
                connection.execute(new MeasurementTask(14, connection, record, defaultParams, false));
            }
        }
        d4.a();
        // With triggers on and trigger support equal to 1, an `UploadTask` bound to the consent
        // manager runs on a new background thread, so `startUp` does not wait for it.
        if (flags.isEnabled(null, FlagDefinitions.ENABLE_TRIGGERS)) {
            AppHost.checkComponent(packageHelper);
            packageHelper.checkOnWorkerThread();
            if (packageHelper.getTriggerSupport() == 1L) {
                AppHost.checkActive(consentManager);
                UploadTask uploadTask = new UploadTask(0);
                uploadTask.manager = consentManager;
                new Thread(uploadTask).start();
            }
        }
        // Marked only after every step above has finished. An exception anywhere earlier leaves
        // this flag unset.
        preferences.startupComplete.set(true);
    }

    /**
     * `target` must be the `ConnectionState` and `subject` the `ScreenViewService` that was bound.
     */
    private final void handleConnected() {
        // The state object is the lock, so clearing `connecting` and the check-and-store of the
        // service happen as one step with respect to other code that synchronizes on it.
        synchronized ((ConnectionState) target) {
            ((ConnectionState) target).connecting = false;
            // When the manager does not report a connection, the new service is stored, the idle
            // timer is restarted, and queued work is flushed through the service.
            if (!((ConnectionState) target).manager.isConnected()) {
                ((ConnectionState) target).manager.getLogger().verbose.log("Connected to service");
                ServiceConnectionManager manager = ((ConnectionState) target).manager;
                ScreenViewService service = (ScreenViewService) subject;
                manager.checkOnWorkerThread();
                manager.service = service;
                manager.resetIdleTimer();
                manager.flushQueue();
            }
        }
    }

    @Override
    public final void run() {
        // Every case either returns or throws. Throwables escape through the outer catch without
        // being wrapped.
        try {
            // Each kind runs a different deferred task on the stored objects.
            switch (kind) {
                case 0:
                    {
                        // Passes the outcome of a finished future to the callback. An
                        // `ExecutionException` is unwrapped to its cause, or passed whole when the
                        // cause is null; runtime exceptions and errors go to `onFailure` as they
                        // are. `onSuccess` is reached only when the value was read without
                        // throwing.
                        ResultCallback callback = (ResultCallback) target;
                        Object result;
                        try {
                            result = FutureUtils.getDone((ExecutableFuture) subject);
                        } catch (ExecutionException e) {
                            Throwable cause = e.getCause();
                            if (cause == null) {
                                callback.onFailure(e);
                                return;
                            }
                            callback.onFailure(cause);
                            return;
                        } catch (RuntimeException | Error e) {
                            callback.onFailure(e);
                            return;
                        }
                        callback.onSuccess(result);
                        return;
                    }
                // Resumes the `ResumeTarget` held in `subject` with the `DispatchTask` in
                // `target`. This is the reverse of the default branch, where `target` is resumed
                // with `subject`.
                case 1:
                    ((ResumeTarget) subject).resume((DispatchTask) target);
                    return;
                case 2:
                    {
                        // Completes the task source from the callable. An `MlKitException` is
                        // passed on unchanged, and any other `Exception` is wrapped in an
                        // internal-error `MlKitException`. Errors are not caught here and leave
                        // through the outer catch.
                        Callable callable = (Callable) subject;
                        TaskCompletionSource source = (TaskCompletionSource) target;
                        Object result;
                        try {
                            result = callable.call();
                        } catch (MlKitException e) {
                            source.setException(e);
                            return;
                        } catch (Exception e) {
                            source.setException(new MlKitException("Internal error has occurred when executing ML Kit tasks",
                                    e));
                            return;
                        }
                        source.setResult(result);
                        return;
                    }
                case 3:
                    {
                        // The runner allows one thread at a time: `getAndSet` records this thread,
                        // and `checkState` fails if another thread was already recorded. After the
                        // runnable, the slot is cleared and the next task is started, on success
                        // or on failure.
                        StringPreference runner = (StringPreference) subject;
                        Preconditions.checkState((Thread) ((AtomicReference) runner.runningThread).getAndSet(Thread.currentThread()) == null);
                        Runnable runnable = (Runnable) target;
                        try {
                            runnable.run();
                        } catch (Throwable e) {
                            try {
                                ((AtomicReference) runner.runningThread).set(null);
                                runner.runNext();
                            } catch (Throwable e2) {
                                e.addSuppressed(e2);
                            }
                            throw e;
                        }
                        ((AtomicReference) runner.runningThread).set(null);
                        runner.runNext();
                        return;
                    }
                case 4:
                    {
                        // Runs the current task and then keeps taking tasks from the queue, so one
                        // dispatch can drain many tasks. A task's exception goes to the coroutine
                        // handler, and the loop goes on with the next task.
                        int count = 0;
                        TaskQueue queue;
                        WorkDispatcher dispatcher;
                        while (true) {
                            try {
                                ((Runnable) subject).run();
                            } catch (Throwable e) {
                                CoroutineExceptions.handle(EmptyContext.INSTANCE, e);
                            }
                            queue = (TaskQueue) target;
                            Runnable next = queue.takeNext();
                            // An empty queue ends the loop, and the last task taken becomes the
                            // final one run.
                            if (next == null) {
                                return;
                            }
                            subject = next;
                            // Example: with 20 queued tasks, after the 16th has run the 17th is
                            // already in `subject`. If the dispatcher asks for dispatch, this same
                            // runnable is re-dispatched and the 17th runs there. Otherwise the
                            // count keeps rising and the check repeats after each later task.
                            if (++count < 16) {
                                continue;
                            }
                            // After 16 tasks in a row, give the dispatcher a chance to run other work.
                            dispatcher = queue.dispatcher;
                            if (dispatcher.isDispatchNeeded()) {
                                break;
                            }
                        }
                        dispatcher.dispatch(queue, this);
                        return;
                    }
                case 5:
                    {
                        // Delivers a loader result or finishes a cancellation. A cancelled task,
                        // or one that is no longer the loader's current task, only clears
                        // `cancellingTask` when it is that task and then starts the pending task;
                        // its data is dropped.
                        LoadTask task = (LoadTask) target;
                        Object data = subject;
                        if (task.cancelled.get()) {
                            AsyncLoader loader = task.loader;
                            if (loader.cancellingTask == task) {
                                SystemClock.uptimeMillis();
                                loader.cancellingTask = null;
                                loader.executePendingTask();
                            }
                        } else {
                            AsyncLoader loader = task.loader;
                            if (loader.task != task) {
                                if (loader.cancellingTask == task) {
                                    SystemClock.uptimeMillis();
                                    loader.cancellingTask = null;
                                    loader.executePendingTask();
                                }
                            } else if (!loader.abandoned) {
                                SystemClock.uptimeMillis();
                                loader.task = null;
                                androidx.lifecycle.G_2 observer = loader.observer;
                                if (observer != null) {
                                    if (Looper.myLooper() == Looper.getMainLooper()) {
                                        observer.j(data);
                                    } else {
                                        observer.k(data);
                                    }
                                }
                            }
                        }
                        // The task status is set on every path through this case, whether the data
                        // was delivered or dropped.
                        task.status = 3;
                        return;
                    }
                case 6:
                    {
                        // Timeout check for a billing task. It acts only when the future is
                        // neither done nor cancelled: the future is cancelled with interruption, a
                        // message is logged, and the optional runnable in `target` runs.
                        Future future = (Future) subject;
                        if (!future.isDone() && !future.isCancelled()) {
                            future.cancel(true);
                            p0_2.f("BillingClient", "Async task is taking too long, cancel it!");
                            Runnable runnable = (Runnable) target;
                            if (runnable != null) {
                                runnable.run();
                            }
                        }
                        return;
                    }
                case 7:
                    {
                        // Passes the billing result to the broadcast manager's listener with a
                        // null second argument. When no listener is set, only a log line is
                        // written.
                        BillingBroadcast broadcast = (BillingBroadcast) subject;
                        BillingResult result = (BillingResult) target;
                        if ((PurchaseListener) broadcast.manager.listener != null) {
                            ((PurchaseListener) broadcast.manager.listener).onUpdate(result, null);
                        } else {
                            p0_2.f("BillingClient", "No valid listener is set in BroadcastManager");
                        }
                        return;
                    }
                case 8:
                    ((ValueHolder) subject).value = target;
                    return;
                case 9:
                    {
                        // Stops an activity through reflection, using the three-parameter method
                        // when it was found and the two-parameter form otherwise. `target` is the
                        // activity token and `subject` the activity thread.
                        RuntimeException failure;
                        try {
                            Method stopMethod = ActivityRecreator.performStopActivity3Params;
                            Object token = target;
                            Object activityThread = subject;
                            if (stopMethod != null) {
                                stopMethod.invoke(activityThread, token, Boolean.FALSE, "AppCompat recreation");
                                return;
                            }
                            ActivityRecreator.performStopActivity2Params.invoke(activityThread, token, Boolean.FALSE);
                            return;
                        } catch (RuntimeException e) {
                            failure = e;
                        } catch (Throwable e) {
                            Log.e("ActivityRecreator", "Exception while invoking performStopActivity", e);
                            return;
                        }
                        if (failure.getClass() == RuntimeException.class && failure.getMessage() != null
                                && failure.getMessage().startsWith("Unable to stop")) {
                            throw failure;
                        }
                        return;
                    }
                case 10:
                    {
                        // The subscriber lock is taken before the manager lock, so any other code
                        // that takes both locks must use the same order. The verifier runs before
                        // either lock is taken.
                        Subscriber subscriber = (Subscriber) subject;
                        subscriber.verifier.verify();
                        synchronized (subscriber.lock) {
                            synchronized ((SubscriptionManager) target) {
                                SubscriptionList subscribers = ((SubscriptionManager) target).subscribers;
                                Subscriber current = (Subscriber) subject;
                                SubscriptionKey key = new SubscriptionKey(current, DefaultScheduler.DIRECT);
                                // Delivery happens only if the subscriber is still registered,
                                // matched by a key with the direct scheduler. The resource is
                                // acquired before delivery, and the subscriber is removed after a
                                // successful delivery.
                                if (((ArrayList) subscribers.entries).contains(key)) {
                                    ((SubscriptionManager) target).resource.acquire();
                                    SubscriptionManager manager = (SubscriptionManager) target;
                                    Subscriber receiver = (Subscriber) subject;
                                    try {
                                        receiver.deliver(manager.resource, manager.source, manager.loadedFromCache);
                                    } catch (Throwable e) {
                                        // A delivery failure is wrapped in
                                        // `SubscriptionException`, and the throw leaves the case
                                        // before `remove` and `release` below run.
                                        throw new SubscriptionException(e);
                                    }
                                    ((SubscriptionManager) target).remove((Subscriber) subject);
                                }
                                ((SubscriptionManager) target).release();
                            }
                        }
                        return;
                    }
                case 11:
                    ((EventConsumer) subject).accept(target);
                    return;
                case 12:
                    // Does nothing once the result future holds a cancellation. Otherwise it
                    // blocks on `subject` until that future finishes, then starts the worker and
                    // chains its future into the result. Any failure, including one from `get`, is
                    // put into the result future.
                    if (!(((WorkSpec) target).resultFuture.value instanceof CancelledFuture)) {
                        try {
                            ((WorkFuture) subject).get();
                            WorkLogger.get().debug(WorkSpec.TAG, "Starting work for " + ((WorkSpec) target).spec.workerClassName);
                            WorkSpec spec = (WorkSpec) target;
                            spec.resultFuture.setFuture(spec.worker.startWork());
                        } catch (Throwable e) {
                            ((WorkSpec) target).resultFuture.setException(e);
                        }
                    }
                    return;
                case 13:
                    {
                        // Logs the request id and passes the request to the scheduler's backend.
                        WorkLogger workLogger = WorkLogger.get();
                        String tag = Scheduler.TAG;
                        WorkRequest request = (WorkRequest) subject;
                        workLogger.debug(tag, "Scheduling work " + request.id);
                        ((Scheduler) target).backend.schedule(request);
                        return;
                    }
                case 14:
                    {
                        // The spec is looked up under the store's lock and then used outside it.
                        // Only specs that have constraints are tracked, and a missing id changes
                        // nothing.
                        WorkStore store = ((WorkTracker) target).workManager.workStore;
                        String workId = (String) subject;
                        Object lock = store.lock;
                        WorkRequest request;
                        synchronized (lock) {
                            WorkSpec wrapper = store.getWorker(workId);
                            if (wrapper != null) {
                                request = wrapper.spec;
                            } else {
                                request = null;
                            }
                        }
                        if (request != null && request.hasConstraints()) {
                            // The spec and its constraint-listening job are stored under the same
                            // key while the tracker lock is held, so the two maps change together.
                            Object trackerLock = ((WorkTracker) target).lock;
                            synchronized (trackerLock) {
                                ((WorkTracker) target).specs.put(WorkKey.of(request), request);
                                WorkTracker tracker = (WorkTracker) target;
                                JobHandle job = CoroutineFactory.listen(tracker.constraints, request,
                                        (DispatcherHandle) tracker.taskExecutor.dispatcher, tracker);
                                ((WorkTracker) target).jobs.put(WorkKey.of(request), job);
                            }
                        }
                        return;
                    }
                case 15:
                    // Skips the work when the future is already cancelled. A worker marked
                    // important must supply `ForegroundInfo`; when it returns null, the
                    // `IllegalStateException` is caught and put into the future.
                    if (!(((ForegroundTask) target).future.value instanceof CancelledFuture)) {
                        try {
                            ForegroundInfo foregroundInfo = (ForegroundInfo) ((WorkFuture) subject).get();
                            if (foregroundInfo == null) {
                                String message = "Worker was marked important (" + ((ForegroundTask) target).spec.workerClassName
                                        + ") but did not provide ForegroundInfo";
                                throw new IllegalStateException(message);
                            }
                            WorkLogger.get().debug(ForegroundTask.TAG, "Updating notification for " + ((ForegroundTask) target).spec.workerClassName);
                            // The notification update runs on the notifier's executor. The task's
                            // future is chained to a fresh future that the notification task is
                            // given, so the task's outcome follows that future.
                            ForegroundTask task = (ForegroundTask) target;
                            WorkFuture future = task.future;
                            ForegroundNotifier notifier = task.notifier;
                            Context context = task.context;
                            UUID id = task.worker.parameters.id;
                            WorkFuture result = new WorkFuture();
                            NotificationTask notification = new NotificationTask(notifier, result, id, foregroundInfo, context, 1);
                            notifier.taskExecutor.execute(notification);
                            future.setFuture(result);
                        } catch (Throwable e) {
                            ((ForegroundTask) target).future.setException(e);
                        }
                    }
                    return;
                case 16:
                    {
                        // Must run on the client host's worker thread. The request bundle carries
                        // only the package name.
                        ReferrerRequest request = (ReferrerRequest) target;
                        ConsentHolder client = request.client;
                        AppHost host = client.host;
                        ThreadGuard scheduler = host.scheduler;
                        AppHost.checkInitialized(scheduler);
                        scheduler.checkOnWorkerThread();
                        I_2 referrerService = (I_2) subject;
                        DiagnosticLogger logger = host.logger;
                        Bundle bundle = new Bundle();
                        bundle.putString("package_name", request.packageName);
                        try {
                            D_2 proxy = (com.google.android.gms.internal.measurement.K_2) referrerService;
                            Parcel data = proxy.C();
                            F_2.c(data, bundle);
                            Parcel reply = proxy.H(1, data);
                            Bundle response = (Bundle) F_2.a(reply, Bundle.CREATOR);
                            reply.recycle();
                            // A null reply bundle is only logged, and any exception during the
                            // call is logged with its message rather than passed on.
                            if (response == null) {
                                AppHost.checkInitialized(logger);
                                logger.error.log("Install Referrer Service returned a null response");
                            }
                        } catch (Exception e) {
                            AppHost.checkInitialized(logger);
                            String message = e.getMessage();
                            logger.error.logArg(message, "Exception occurred while retrieving the Install Referrer");
                        }
                        ThreadGuard clientScheduler = client.host.scheduler;
                        AppHost.checkInitialized(clientScheduler);
                        clientScheduler.checkOnWorkerThread();
                        throw new IllegalStateException("Unexpected call on client side");
                    }
                case 17:
                    // Runs the full start-up sequence; `target` must be the `AppHost` and
                    // `subject` the `AppInstallInfo`.
                    startUp();
                    return;
                case 18:
                    {
                        // Applies a user-property change for one app. A null value deletes the
                        // property and a non-null value saves it. Both paths require a non-empty
                        // app id and do nothing when no record exists for that app.
                        TaskDispatcher dispatcher = (TaskDispatcher) target;
                        dispatcher.service.prepare();
                        UploadRequest request = (UploadRequest) subject;
                        Object value = request.value.get();
                        MeasurementManager manager = dispatcher.service;
                        if (value == null) {
                            String appId = request.appId;
                            Preconditions.checkNotNullOrEmpty(appId);
                            EventRecord record = manager.findApp(appId);
                            if (record != null) {
                                manager.deleteProperty(request, record);
                            }
                        } else {
                            String appId = request.appId;
                            Preconditions.checkNotNullOrEmpty(appId);
                            EventRecord record = manager.findApp(appId);
                            if (record != null) {
                                manager.saveProperty(request, record);
                            }
                        }
                        return;
                    }
                case 19:
                    {
                        // Caches the new app instance id and resets the identity's instance id
                        // only when a previous id existed and differs. Example: cached "a", new
                        // "b" resets; cached null, new "b" does not; cached "a", new null also
                        // resets.
                        AppHost host = (AppHost) ((ConsentManager) subject).host;
                        AppIdentity identity = host.getAppIdentity();
                        String cached = identity.cachedAppInstanceId;
                        String instanceId = (String) target;
                        boolean changed = cached != null && !cached.equals(instanceId);
                        identity.cachedAppInstanceId = instanceId;
                        if (changed) {
                            host.getAppIdentity().resetInstanceId();
                        }
                        return;
                    }
                case 20:
                    ((ConsentManager) target).setMeasurementEnabled((Boolean) subject, true);
                    return;
                case 21:
                    {
                        // Saves proposed DMA consent only when `ConsentState.canOverride` accepts
                        // its source against the stored one. Example: a rejected proposal leaves
                        // the stored string untouched and logs the proposed source.
                        Component component = (ConsentManager) target;
                        PreferencesManager preferences = component.getPreferences();
                        preferences.checkOnWorkerThread();
                        preferences.checkOnWorkerThread();
                        ConsentSettings stored = ConsentSettings.parse(preferences.getPrefs().getString("dma_consent_settings", null));
                        ConsentSettings proposed = (ConsentSettings) subject;
                        int storedSource = stored.source;
                        int proposedSource = proposed.source;
                        if (ConsentState.canOverride(proposedSource, storedSource)) {
                            SharedPreferences.Editor editor = preferences.getPrefs().edit();
                            editor.putString("dma_consent_settings", proposed.serialized);
                            editor.apply();
                            component.getLogger().verbose.logArg(proposed, "Setting DMA consent(FE)");
                            AppHost host = (AppHost) component.host;
                            ServiceConnectionManager manager = ComponentAccess.serviceManager(host);
                            // A local service, or a remote service at version 241200 or later,
                            // receives the new settings through a queued `DmaConsentTask`. An
                            // older remote service is refreshed instead.
                            if (!manager.isRemoteService() || manager.getPackageHelper().getServiceVersion() >= 241200) {
                                ServiceConnectionManager connection = ComponentAccess.serviceManager(host);
                                DmaConsentTask task = new DmaConsentTask(1);
                                task.manager = connection;
                                connection.execute(task);
                            } else {
                                host.getServiceManager().refresh(false);
                            }
                        } else {
                            DiagnosticLogger logger = component.getLogger();
                            Integer source = proposedSource;
                            logger.info.logArg(source, "Lower precedence consent source ignored, proposed source");
                        }
                        return;
                    }
                case 22:
                    {
                        // Sends the current screen to the bound service. A null screen sends id 0
                        // and null names, with the app package in both cases.
                        ServiceConnectionManager manager = (ServiceConnectionManager) target;
                        ScreenViewService service = manager.service;
                        if (service == null) {
                            manager.getLogger().error.log("Failed to send current screen to service");
                        } else {
                            try {
                                ScreenInfo screen = (ScreenInfo) subject;
                                if (screen == null) {
                                    service.sendScreen(0L, null, null, ((AppHost) manager.host).context.getPackageName());
                                } else {
                                    service.sendScreen(screen.id, screen.name, screen.className, ((AppHost) manager.host).context.getPackageName());
                                }
                                // The idle timer is restarted only after a successful send. A
                                // `RemoteException` is logged, and no service at all logs a
                                // separate error.
                                manager.resetIdleTimer();
                            } catch (RemoteException e) {
                                manager.getLogger().error.logArg(e, "Failed to send current screen to the service");
                            }
                        }
                        return;
                    }
                case 23:
                    // `target` must be the `ConnectionState` and `subject` the
                    // `ScreenViewService`.
                    handleConnected();
                    return;
                case 24:
                    {
                        // Handles a service disconnect. Only a manager that still holds a service
                        // clears it, logs the component name from `subject`, and reconnects, so a
                        // repeated disconnect changes nothing.
                        ServiceConnectionManager manager = ((ConnectionState) target).manager;
                        manager.checkOnWorkerThread();
                        if (manager.service != null) {
                            manager.service = null;
                            manager.getLogger().verbose.logArg((ComponentName) subject, "Disconnected from device MeasurementService");
                            manager.checkOnWorkerThread();
                            manager.reconnect();
                        }
                        return;
                    }
                case 25:
                    {
                        // Reads the host's enabled override, with null counted as false, and sends
                        // that Boolean through the package helper to the object in `subject`.
                        AppMeasurementDynamiteService service = (AppMeasurementDynamiteService) target;
                        PackageHelper packageHelper = service.c.packageHelper;
                        AppHost.checkComponent(packageHelper);
                        AppHost host = service.c;
                        boolean enabled = host.enabledOverride != null && host.enabledOverride;
                        packageHelper.sendBoolean((V_2) subject, enabled);
                        return;
                    }
                default:
                    ((ResumeTarget) target).resume((DispatcherHandle) subject);
                    return;
            }
        } catch (Throwable thrown) {
            // `sneakyThrow` never returns, and the `throw` keyword only satisfies the compiler;
            // checked exceptions leave `run` even though `Runnable` declares none.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public String toString() {
        // Only kind 0 has its own text, which names the callback. All other kinds use
        // `Object.toString`.
        switch (kind) {
            case 0:
                return Dispatcher.class.getSimpleName() + "," + (ResultCallback) target;
            default:
                return super.toString();
        }
    }

    // Rethrows any throwable from run() without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to `T` is unchecked and erased at run time, so it never throws
        // `ClassCastException`. The declared return type exists only so that a caller can write
        // `throw sneakyThrow(t)`.
        throw (T) thrown;
    }
}

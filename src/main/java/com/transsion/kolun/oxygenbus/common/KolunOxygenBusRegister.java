/*
 * Registers the current process with a system-side bus service, either as a client or as a
 * provider of API services, and keeps the local routing tables in step with that service. Service
 * setup scans router-map classes into ApiRouterManager and builds a channel from the router keys
 * when none exists. It then waits for the bus process through OxygenBusProcess and pushes each
 * channel's component, subscribe stub, remote IPC proxy and global subscribe listener to the
 * server. Client setup pushes one channel and installs the same proxy and listener. Both paths
 * attach state listeners so that registration runs again when the bus reports state 2. The static
 * fields below carry that shared state between calls.
 */
package com.transsion.kolun.oxygenbus.common;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.RemoteException;
import android.text.TextUtils;

import com.transsion.apiinvoke.IApiService;
import com.transsion.apiinvoke.channel.ApiChannel;
import com.transsion.apiinvoke.channel.LocalChannel;
import com.transsion.apiinvoke.common.ApiInvokeLog;
import com.transsion.apiinvoke.common.router.ApiRouterManager;
import com.transsion.apiinvoke.common.router.ChannelEntity;
import com.transsion.apiinvoke.common.router.ProcessInfo;
import com.transsion.apiinvoke.invoke.api.InvokeChannel;
import com.transsion.apiinvoke.ipc.APISubscribeCenter;
import com.transsion.apiinvoke.ipc.ApiServiceConnect;
import com.transsion.apiinvoke.ipc.ParcelPublisher;
import com.transsion.apiinvoke.subscribe.Publisher;
import com.transsion.apiinvoke.subscribe.SubscribeManager;
import com.transsion.kolun.oxygenbus.ApiPublisherConnection;
import com.transsion.kolun.oxygenbus.IOxygenBusServer;
import com.transsion.kolun.oxygenbus.ISubscribeBusServer;
import com.transsion.kolun.oxygenbus.KolunIPCChannel;
import com.transsion.kolun.oxygenbus.OxygenBusService;
import com.transsion.kolun.oxygenbus.OxygenBusStateChangeListener;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class KolunOxygenBusRegister {
    private static final String TAG = "ApiInvokeRegister";
    /**
     * Starts true and is overwritten by the private initClient and initService with the result of
     * isOxygenBusSupport; most remote helpers return early or report false while it is false.
     */
    private static boolean SUPPORT_OXYGENBUS = true;
    private static final String MANAGER_PACKAGE = "com.transsion.apiinvoke.routermap";
    /**
     * Created at most once by the private initClient and reused for every later client
     * registration, so the channel captured on the first call is the one it keeps.
     */
    private static OxygenBusStateChangeListener sClientStateChangeListener = null;
    /**
     * Created at most once by initServiceRemote with the channelName of the first service init.
     */
    private static OxygenBusStateChangeListener sServiceStateChangeListener = null;
    /**
     * Shared remote channel creator; registerRemoteIpcProxy creates it once and afterwards only
     * clears its cache and re-adds it to ApiChannel.
     */
    private static RemoteIPCChannelProxy sRemoteChannelProxy = null;
    /**
     * Lazily built by initProcessInfo from the pid, process name and package name;
     * registerSubscribeChannel adds channels to this shared instance directly.
     */
    private static ProcessInfo sProcessInfo = null;

    /**
     * 自动扫描注册 AppService 所在的 包名的 Router Service
     *
     * @param context       Application Context
     * @param commonChannel 当前进程的 commonChannel
     */
    public static void autoScanLocalApiServices(Context context, ChannelEntity commonChannel) {
        // Class names come from the scan-module metadata or, failing that, from a package scan;
        // each is loaded by reflection and registered before the channel itself is added to the
        // router.
        try {
            Set<String> packageClassSet = findServiceClass(context);
            for (String packageClass : packageClassSet) {
                registerApiServiceByChannel(packageClass, commonChannel);
            }
            ApiInvokeLog.logWarning(TAG, "autoScanLocalApiServices found packageClass ==> " + Arrays.toString(packageClassSet.toArray()));
            // register Channel
            ApiRouterManager.addNewChannel(commonChannel);
        } catch (Exception e) {
            // Any failure is only printed, so the channel may be left unregistered when scanning
            // throws.
            e.printStackTrace();
        }
    }

    /**
     * @param context Application Context
     * @return 当前扫描到的所有 包名
     */
    private static Set<String> findServiceClass(Context context) {
        Set<String> packageClass = new HashSet<>();
        try {
            String packageName = context.getPackageName();
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            // Reads the comma-separated scan-module value; the split does not trim, but the array
            // overload trims each part, so "apiModuleA, profileModuleB" still yields clean names.
            String scanModules = appInfo.metaData != null ? appInfo.metaData.getString("scan-module") : null;
            if (!TextUtils.isEmpty(scanModules)) {
                String[] moduleParts = scanModules.split(",");
                packageClass.addAll(findServiceClass(moduleParts));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Falls back to scanning MANAGER_PACKAGE when the metadata is absent, blank, unreadable or
        // produced nothing.
        if (packageClass.isEmpty()) {
            packageClass.addAll(autoScanLocalServiceClass(context));
        }
        return packageClass;
    }

    /**
     * @param context application Context
     */
    public static void initClient(Context context) {
        // Without a process name no channel can be named, so the call is dropped after a warning.
        String processName = OxygenBusUtils.getCurProcessName(context);
        if (TextUtils.isEmpty(processName)) {
            ApiInvokeLog.logWarning(TAG, "serviceRegister processName == NULL");
            return;
        }
        final ChannelEntity commonChannel = ChannelEntity.createLocalChannel(processName);
        initClient(context, commonChannel);
    }

    /**
     * @param context application Context
     * <p>
     * Like Call This  Api Scan , You can Add below Config in AppService AndroidManifest.xml
     * <pre>
     * {@code
     *  <meta-data
     *   android:name="scan-module"
     *   android:value="apiModuleA,profileModuleB" />
     * }
     * </pre>
     */
    @Deprecated
    public static void initService(Context context) {
        // An empty channelName makes the private initService name the common channel from the
        // package name alone.
        initService(context, "");
    }

    /**
     * @param context     Application context
     * @param channelName 当前 AppService 进程的 channelName
     */
    public static void initServiceAsync(Context context, String channelName) {
        // Passes true for asyncInit; in the shown code that flag changes only log text, so this
        // runs the same steps as initService.
        initService(context, channelName, null, true, null);
    }

    /**
     * @param context
     * @param channelEntity
     */
    public static void registerChannel(Context context, ChannelEntity channelEntity) {
        registerChannel(context, channelEntity, null);
    }

    /**
     * 连接 oxygenBus 的 serviceRegister service
     *
     * @param context
     */
    public static void serviceRegister(Context context) {
        // Works on a copy of the router's channel map so that registering while iterating cannot
        // disturb the live map.
        final Map<String, ChannelEntity> entityMap = new HashMap<>(ApiRouterManager.getChannelMap());
        ApiInvokeLog.logWarning(TAG, "serviceRegister entityMap size " + entityMap.size());
        // Each known channel is pushed to the server; the process-name fallback is used only when
        // the router has no channels.
        if (entityMap.size() > 0) {
            for (Map.Entry<String, ChannelEntity> channelEntry : entityMap.entrySet()) {
                final ChannelEntity channelEntity = channelEntry.getValue();
                registerServiceComponent(context, channelEntity);
            }
            return;
        }
        String processName = OxygenBusUtils.getCurProcessName(context);
        if (TextUtils.isEmpty(processName)) {
            ApiInvokeLog.logWarning(TAG, "serviceRegister processName == NULL");
            return;
        }
        // The fallback channel is created with an empty service array, so the server learns the
        // channel and component but no API names.
        final ChannelEntity commonChannel = ChannelEntity.createLocalChannel(processName, new String[0]);
        registerServiceComponent(context, commonChannel);
    }

    public static void unRegisterSubscribe(Context context) {
        if (!SUPPORT_OXYGENBUS) {
            return;
        }
        // A null subscribe server means the bus is not reachable, and nothing is unregistered.
        ISubscribeBusServer mSubscribeBusServer = OxygenBusService.getSubscribeServer(context);
        if (null == mSubscribeBusServer) {
            return;
        }
        // Clears the global subscribe notifier first, so local subscribe changes stop reaching the
        // remote center while the stubs are removed.
        SubscribeManager.setGlobalSubscribeNotify(null);
        final Map<String, ChannelEntity> entityMap = new HashMap<>(ApiRouterManager.getChannelMap());
        try {
            if (entityMap.size() == 0) {
                // With no channels, the stub is removed under an empty channel name using the
                // shared ProcessInfo without cloning it.
                ApiPublisherConnection.getInstance().unRegisterRemoteSubscribeStub(context, getProcessInfo(context), "");
                return;
            }
            for (Map.Entry<String, ChannelEntity> channelEntry : entityMap.entrySet()) {
                final ChannelEntity channelEntity = channelEntry.getValue();
                // Each channel works on a clone of the shared ProcessInfo, so putChannel here does
                // not add channels to sProcessInfo.
                ProcessInfo processInfo = getProcessInfo(context).clone();
                processInfo.putChannel(channelEntity.channelName);
                ApiPublisherConnection.getInstance().unRegisterRemoteSubscribeStub(context, processInfo, channelEntity.channelName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 自动扫描注册 AppService 所在的 注解 或者 包名的 Router Service
     * 如果 `scan-module` 注册结果异常。降级自动扫描
     *
     * @param context application Context
     */
    public static void autoScanLocalApiServices(Context context, String[] channelModuleNames) {
        try {
            Set<String> packageClassSet;
            // Explicit module names are tried first; if any resulting class fails to register, or
            // the set is empty, the code falls back to metadata or package scanning and registers
            // that set instead.
            if (channelModuleNames != null && channelModuleNames.length > 0) {
                packageClassSet = findServiceClass(channelModuleNames);
                if (!allServiceRegistered(packageClassSet)) {
                    ApiInvokeLog.logWarning(TAG, "autoScanLocalApiServices, with error, auto scan and register....");
                    packageClassSet = findServiceClass(context);
                    // The result of this second attempt is ignored; whatever registered is kept
                    // and the rest is only logged.
                    allServiceRegistered(packageClassSet);
                }
            } else {
                ApiInvokeLog.logWarning(TAG, "autoScanLocalApiServices, with error, auto scan and register....");
                packageClassSet = findServiceClass(context);
                allServiceRegistered(packageClassSet);
            }
            // Logs or lists the final router contents after either path.
            ApiRouterManager.listRegisterServer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @Desc 根据 scan-module 的模块名拼接 RouterMap 类名
     */
    private static Set<String> findServiceClass(String[] moduleNames) {
        Set<String> packageClass = new HashSet<>();
        for (String moduleName : moduleNames) {
            // Builds MANAGER_PACKAGE + "." + trimmed module + "ApiRouterMap"; for example "
            // apiModuleA " becomes MANAGER_PACKAGE.apiModuleAApiRouterMap. Duplicate module names
            // collapse in the set.
            packageClass.add(MANAGER_PACKAGE + "." + moduleName.trim() + "ApiRouterMap");
        }
        ApiInvokeLog.logInfo(TAG, "findServiceClass form scan-module " + Arrays.toString(moduleNames));
        return packageClass;
    }

    /**
     * 1. 注册 AppClient Service exit 监听 并连接 AppService 的 Binder 服务端
     * 2. 向服务端注册 各个 ApiInvokeChannel (通道) 以及 远程订阅服务
     *
     * @param context       Application Context
     * @param commonChannel 当前 AppClient 进程 的 commonChannel
     */
    public static void initClient(final Context context, final ChannelEntity commonChannel) {
        // 初始化 Oxygen Service Connection
        OxygenBusService.initInstance(context);
        // Registration is deferred until OxygenBusProcess reports that the bus process has
        // started; a fault is only logged and no retry is scheduled here.
        OxygenBusProcess.postClient(context, new OxygenBusProcess.Callback() {
            @Override
            public void onOxygenProcessStart() {
                // Passes true for syncOxygenBusConfig, so the already-connected early return in
                // the private initClient is not taken from this path.
                initClient(context, commonChannel, true);
            }

            @Override
            public void onOxygenProcessFault() {
                ApiInvokeLog.logInfo(TAG, "onOxygenProcessFault" + commonChannel.channelName);
            }
        }, 0L);
    }

    /**
     * @param context     Application context
     * @param channelName 当前 AppService 进程的 channelName
     */
    @Deprecated
    public static void initService(final Context context, final String channelName) {
        // Synchronous variant with no module names, so autoScanLocalApiServices goes straight to
        // metadata or package scanning.
        initService(context, channelName, null, false, null);
    }

    /**
     * @param context     Application context
     * @param channelName 当前 AppService 进程的 channelName
     */
    public static void initServiceAsync(final Context context, final String channelName, InitOxygenBusCallback oxygenBusCallback) {
        initService(context, channelName, null, true, oxygenBusCallback);
    }

    /**
     * 1. 向自身注册本地 channelEntity
     * 2. 向服务端注册 订阅 channel
     * 3. 向服务端注册 commonChannel
     * 4. 注册 Api service
     * 5. 注册 RemoteIPCChannel 及 远程订阅
     *
     * @param context       Application Context
     * @param commonChannel 当前 AppService 进程的 commonChannel
     */
    public static void registerChannel(Context context, ChannelEntity commonChannel, Class<IApiService>[] apis) {
        // The order matters: the local channel creator and router entry must exist before the
        // channel is pushed to the server and its APIs are registered locally.
        ApiChannel.getInstance().addLocalChannelCreator(new ApiChannel.LocalChannelCreator(commonChannel));
        ApiRouterManager.addNewChannel(commonChannel);
        registerSubscribeChannel(context, commonChannel.channelName);
        registerServiceComponent(context, commonChannel);
        // Explicit API classes replace scanning; with none, the scanning path also adds the
        // channel to the router a second time.
        if (null != apis && apis.length > 0) {
            registerApis(apis);
        } else {
            autoScanLocalApiServices(context, commonChannel);
        }
        ApiRouterManager.listRegisterServer();
        // The remote proxy and the global subscribe listener are installed last, after the local
        // channel is fully routable.
        registerRemoteIpcProxy(context);
        registerRemoteSubscribe(context);
    }

    /**
     * 连接 oxygenBus 的 serviceRegister service
     *
     * @param context
     */
    private static void serviceRegister(Context context, Map<String, ChannelEntity> entityMap) {
        // Resets the shared remote proxy before any channel is re-registered, so stale IPC
        // channels are dropped.
        registerRemoteIpcProxy(context);
        Set<Map.Entry<String, ChannelEntity>> entrySet = entityMap.entrySet();
        for (Map.Entry<String, ChannelEntity> channelEntry : entrySet) {
            ChannelEntity channelEntity = channelEntry.getValue();
            // The component and subscribe registrations here are repeated inside registerChannel,
            // which also rescans APIs and reinstalls the proxy for each channel.
            registerServiceComponent(context, channelEntity);
            registerSubscribeChannel(context, channelEntity.channelName);
            registerChannel(context, channelEntity, null);
        }
        // Installs the global subscribe listener only when no listener is present yet.
        registerRemoteSubscribe(context);
    }

    public static void unRegisterSubscribe(Context context, String channelName) {
        if (!SUPPORT_OXYGENBUS) {
            return;
        }
        ISubscribeBusServer mSubscribeBusServer = OxygenBusService.getSubscribeServer(context);
        if (null == mSubscribeBusServer) {
            return;
        }
        try {
            // Cloning keeps the shared ProcessInfo free of this channel name.
            ProcessInfo processInfo = getProcessInfo(context).clone();
            processInfo.putChannel(channelName);
            ApiPublisherConnection.getInstance().unRegisterRemoteSubscribeStub(context, processInfo, channelName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void initClient(final Context context, final ChannelEntity commonChannel, boolean syncOxygenBusConfig) {
        // Assigns and tests the support flag in one step; on a device without the provider, every
        // later guarded call becomes a no-op.
        if (!(SUPPORT_OXYGENBUS = isOxygenBusSupport(context))) {
            ApiInvokeLog.logWarning(TAG, "initClient not support oxygenBus");
            return;
        }
        ApiInvokeLog.logInfo(TAG, "initClient start ==>>" + commonChannel.channelName);
        // 如果监听没有初始化，则初始化...
        if (null == sClientStateChangeListener) {
            // Built once from the first channel; later calls with another channel reuse this
            // listener.
            sClientStateChangeListener = new BaseAuthActivity(context, commonChannel);
        }
        addStateListenerAndCheck(context, sClientStateChangeListener);
        registerRemoteIpcProxy(context);
        // Skips re-registration only when the channel is already connected, a global notifier
        // exists and no config sync was requested.
        if (ApiServiceConnect.getInstance().isConnect(commonChannel.channelName) && SubscribeManager.hasGlobalSubscribeNotify() && !syncOxygenBusConfig) {
            ApiInvokeLog.logWarning(TAG, "initClient already connected, skip !!! " + commonChannel.channelName);
            return;
        }
        // Pushes the channel map entry before the subscribe stub so the server knows the channel
        // when the stub arrives.
        registerServiceComponent(context, commonChannel);
        registerSubscribeChannel(context, commonChannel.channelName);
        registerRemoteSubscribe(context);
        ApiInvokeLog.logInfo(TAG, "initClient end ==>>" + commonChannel.channelName);
    }

    /**
     * @param context     Application context
     * @param channelName 当前 AppService 进程的 channelName
     */
    @Deprecated
    public static void initService(final Context context, final String channelName, final String[] channelModuleNames) {
        // Synchronous variant that tries the given module names before falling back to scanning.
        initService(context, channelName, channelModuleNames, false, null);
    }

    /**
     * @param context     Application context
     * @param channelName 当前 AppService 进程的 channelName
     */
    public static void initServiceAsync(final Context context, final String channelName, final String[] channelModuleNames) {
        initService(context, channelName, channelModuleNames, true, null);
    }

    private static void initService(final Context context, final String channelName, final String[] channelModuleNames, boolean asyncInit, InitOxygenBusCallback oxygenBusCallback) {
        // The service connection is initialised before the support check so that it exists even
        // when the flag ends up false.
        OxygenBusService.initInstance(context);
        if (!(SUPPORT_OXYGENBUS = isOxygenBusSupport(context))) {
            ApiInvokeLog.logWarning(TAG, "initService not support oxygenBus");
            return;
        }
        ApiInvokeLog.logWarning(TAG, "initService " + asyncInit + " start >>>  channelName " + channelName);
        // Local APIs are registered before the map snapshots below, so the router keys reflect
        // what was just scanned.
        autoScanLocalApiServices(context, channelModuleNames);
        Map<String, ChannelEntity> channelEntityMap = new HashMap<>(ApiRouterManager.getChannelMap());
        final Map<?, ?> routerMap = new HashMap<>(ApiRouterManager.getRouterMap());
        String message = "initServiceChannelMap, empty Services ";
        // A common channel is synthesised only when no channel was registered yet; its service
        // list is every router key, for example two keys giving a two-element routers array.
        if (channelEntityMap.isEmpty()) {
            String[] routers = new String[routerMap.size()];
            routerMap.keySet().toArray(routers);
            String packageName = context.getPackageName();
            int pid = android.os.Process.myPid();
            final CommonApiChannel commonApiChannel;
            // A non-null, non-empty channelName is used as given; otherwise the CommonApiChannel
            // constructor names it from the package name.
            if (channelName != null && !"".equals(channelName)) {
                commonApiChannel = new CommonApiChannel(channelName, packageName, pid, routers);
            } else {
                commonApiChannel = new CommonApiChannel(packageName, pid, routers);
            }
            ApiRouterManager.addNewChannel(commonApiChannel.toChannelEntity());
            message = "initServiceChannelMap, add commonChannel " + commonApiChannel.channelName();
        }
        ApiInvokeLog.logWarning(TAG, message);
        // All remote work waits for the bus process; the fault callback is empty, so a failure
        // leaves only the local registration in place.
        OxygenBusProcess.postServer(context, new OxygenBusProcess.Callback() {

            @Override
            public void onOxygenProcessStart() {
                // Runs on the OxygenBusProcess callback; the callback result, if any, is delivered
                // from here.
                initServiceRemote(context, channelName, asyncInit, oxygenBusCallback);
            }

            @Override
            public void onOxygenProcessFault() {

            }
        }, 0L);
    }

    /**
     * @param context     Application context
     * @param channelName 当前 AppService 进程的 channelName
     */
    public static void initServiceAsync(final Context context, final String channelName, final String[] channelModuleNames, InitOxygenBusCallback oxygenBusCallback) {
        // Same as the other async overloads but with module names and a completion callback.
        initService(context, channelName, channelModuleNames, true, oxygenBusCallback);
    }

    public static void onServiceBusStateChanged(final Context context, int oxygenBusState, final String channelName) {
        // Entry point used by the service-side state listener; see handleServiceBusState for the
        // state rule.
        handleServiceBusState(context, channelName, oxygenBusState);
    }

    public static void onClientBusStateChanged(final ChannelEntity commonChannel, final Context context, int oxygenBusState) {
        // Entry point used by the client-side state listener; only state 2 triggers a reconnect.
        handleClientBusListenerState(commonChannel, context, oxygenBusState);
    }

    /**
     * 1. 注册 AppClient Service exit 监听 并连接 AppService 的 Binder 服务端
     * 2. 向服务端注册 各个 ApiInvokeChannel (通道) 以及 远程订阅服务
     *
     * @param context       Application Context
     * @param commonChannel 当前 AppClient 进程 的 commonChannel
     */
    @Deprecated
    private static void connectOxygenBusClient(final Context context, final ChannelEntity commonChannel) {
        // Delegates to the public initClient, which defers work until the bus process starts.
        initClient(context, commonChannel);
    }

    public static void onClientStateChanged(final ChannelEntity commonChannel, final Context context, int oxygenBusState) {
        // Same rule as onClientBusStateChanged: any state other than 2 is ignored.
        handleClientBusState(commonChannel, context, oxygenBusState);
    }

    public static void runInitClient(Context context) {
        // Despite the name, this calls initClient directly on the current thread; initClientAsync
        // is what posts it to a worker.
        runInitClientAsync(context);
    }

    public static void disconnectChannel(Context context, String channel) {
        if (!SUPPORT_OXYGENBUS) {
            return;
        }
        try {
            // RemoteException is caught and logged; a null server or a disabled bus makes this a
            // silent no-op.
            IOxygenBusServer mOxygenBusServer = OxygenBusService.getOxygenBusServer(context);
            if (null == mOxygenBusServer) {
                return;
            }
            mOxygenBusServer.disconnectChannel(channel);
        } catch (RemoteException e) {
            ApiInvokeLog.logWarning(TAG, "disconnectChannel error channelName " + channel + " " + e.getMessage());
        }
    }

    /**
     * 通过 OxygenBusServer 查询 api 服务地址
     *
     * @param context    Application Context
     * @param apiService api 服务接口的 id
     * @return api 服务地址
     */
    public static String findAPIChannel(Context context, String apiService) {
        // Returns null in four cases: no bus support, no server, an empty apiService, or a
        // RemoteException.
        if (!SUPPORT_OXYGENBUS) {
            return null;
        }
        IOxygenBusServer mOxygenBusServer = OxygenBusService.getOxygenBusServer(context);
        if (null == mOxygenBusServer || TextUtils.isEmpty(apiService)) {
            return null;
        }
        try {
            return mOxygenBusServer.findChannel(apiService);
        } catch (RemoteException e) {
            ApiInvokeLog.logWarning(TAG, "findAPIChannel error apiService " + apiService + " " + e.getMessage());
            return null;
        }
    }

    /**
     * Synchronized so that resetting the proxy and looking up a channel happen as one step for
     * concurrent callers.
     */
    public static synchronized InvokeChannel getChannelRealTime(Context context, String api) {
        // Each call resets the proxy's cache, so getChannel below builds a new KolunIPCChannel
        // rather than reusing one.
        registerRemoteIpcProxy(context);
        InvokeChannel invokeChannel  = null;
        if (sRemoteChannelProxy != null) {
            // Null is returned when the server does not report api as registered or the proxy is
            // missing.
            if (sRemoteChannelProxy.shouldHandle(api)) {
                invokeChannel = sRemoteChannelProxy.getChannel(api);
            }
        }
        return invokeChannel;
    }

    public static String getOxygenBusVersion(Context context) {
        // "0" is returned when the bus is unsupported, the server is null or the call throws.
        String version = "0";
        try {
            if (SUPPORT_OXYGENBUS) {
                IOxygenBusServer mOxygenBusServer = OxygenBusService.getOxygenBusServer(context);
                if (null == mOxygenBusServer) {
                    return version;
                }
                version = mOxygenBusServer.getOxygenBusVersion();
            }

        } catch (RemoteException e) {
            ApiInvokeLog.logWarning(TAG, "getOxygenBusVersion error " + e.getMessage());
        }
        return version;

    }

    public static boolean isChannelConnected(Context context, String channel) {
        // Defaults to false for an unsupported bus, a null server or a RemoteException.
        boolean isConnected = false;
        try {
            if (SUPPORT_OXYGENBUS) {
                IOxygenBusServer mOxygenBusServer = OxygenBusService.getOxygenBusServer(context);
                if (null == mOxygenBusServer) {
                    return isConnected;
                }
                isConnected = mOxygenBusServer.isChannelConnected(channel);
            }

        } catch (RemoteException e) {
            ApiInvokeLog.logWarning(TAG, "isChannelConnected error channelName " + channel + " " + e.getMessage());
        }
        return isConnected;
    }

    public static boolean isChannelRegistered(Context context, String channel) {
        if (!SUPPORT_OXYGENBUS) {
            return false;
        }
        try {
            IOxygenBusServer mOxygenBusServer = OxygenBusService.getOxygenBusServer(context);
            // Short-circuits on a null server, so a missing server gives false without a remote
            // call.
            return null != mOxygenBusServer && mOxygenBusServer.isChannelRegistered(channel);
        } catch (RemoteException e) {
            ApiInvokeLog.logWarning(TAG, "isChannelRegistered error channelName " + channel + " " + e.getMessage());
            return false;
        }
    }

    public static boolean isOxygenBusConnected(Context context) {
        if (!SUPPORT_OXYGENBUS) {
            return false;
        }
        // Reports only whether a server binder is currently obtainable, not whether any channel is
        // registered.
        return null != OxygenBusService.getOxygenBusServer(context);
    }

    /**
     * @Desc 当前设备是否支持 OxygenBus 功能 (系统服务)
     */
    private static boolean isOxygenBusSupport(Context context) {
        // Support is judged solely by whether a fixed provider component is installed and enabled
        // on the device.
        ComponentName componentName = new ComponentName("com.transsion.kolun.aiservice", "com.transsion.kolun.oxygenbus.OxygenBusProvider");
        try {
            ProviderInfo providerInfo = context.getPackageManager().getProviderInfo(componentName, 0);
            // A provider that exists but is disabled also counts as unsupported.
            return null != providerInfo && providerInfo.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static void handleClientBusState(ChannelEntity commonChannel, Context context, int oxygenBusState) {
        // Only state 2 leads to initClient; every other state is logged and dropped.
        ApiInvokeLog.logWarning(TAG, "initClientBusListener AppService started ==>>" + commonChannel);
        // 2: 已连接
        if (oxygenBusState != 2) {
            ApiInvokeLog.logWarning(TAG, "initServiceBusListener state not connect " + oxygenBusState);
            return;
        }
        initClient(context, commonChannel);
    }

    /**
     * 在工作线程中执行的 initClient
     *
     * @param context
     */
    private static void runInitClientAsync(final Context context) {
        // Derives the channel from the current process name; see the one-argument initClient.
        initClient(context);
    }

    /**
     * 注册 client 状态监听 ,当检测到 AppService 所在的进程被启动时，自动连接 AppService
     *
     * @param context
     */
    @Deprecated
    private static void initClientBusListener(final Context context, final ChannelEntity commonChannel) {
        // 如果监听没有初始化，则初始化...
        if (null == sClientStateChangeListener) {
            // Shares sClientStateChangeListener with the private initClient, so whichever runs
            // first decides the listener instance.
            sClientStateChangeListener = new AppContextHolder(context, commonChannel);
        }
        addStateListenerAndCheck(context, sClientStateChangeListener);
    }

    private static void handleClientBusListenerState(ChannelEntity commonChannel, Context context, int oxygenBusState) {
        ApiInvokeLog.logWarning(TAG, "initClientBusListener AppService started ==>>" + commonChannel);
        // 2: 已连接
        if (oxygenBusState != 2) {
            ApiInvokeLog.logWarning(TAG, "initServiceBusListener state not connect " + oxygenBusState);
            return;
        }
        // Reuses the channel passed by the listener, so the reconnect targets the same channel
        // that was first registered.
        initClient(context, commonChannel);
    }

    private static void handleServiceBusState(Context context, String channelName, int oxygenBusState) {
        // 2: 已连接
        if (oxygenBusState != 2) {
            // Ignores every state except 2.
            ApiInvokeLog.logWarning(TAG, "initServiceBusListener state not connect " + oxygenBusState);
            return;
        }
        OxygenBusUtils.isAppServiceProcessStarted(context);
        // Snapshot of the router's channels at the moment the bus reports it is connected.
        Map<String, ChannelEntity> channelEntityMap = new HashMap<>(ApiRouterManager.getChannelMap());
        ApiInvokeLog.logWarning(TAG, "initServiceBusListener channelName " + channelName + " channel map " + channelEntityMap);
        // With no local channels, only the subscribe stub is re-registered, using the process name
        // when channelName is empty, and failures are logged rather than thrown.
        if (channelEntityMap.isEmpty()) {
            ApiInvokeLog.logError(TAG, "initServiceBusListener empty channelName, please register with client");
            try {
                registerSubscribeChannel(context, channelName);
            } catch (Exception ee) {
                ApiInvokeLog.logError(TAG, "initServiceBusListener registerSubscribeChannel error ");
            }
            return;
        }
        // Detaches the old proxy from ApiChannel before serviceRegister resets it and adds it
        // back.
        if (null != sRemoteChannelProxy) {
            // 移除远程 channel 代理...
            ApiChannel.getInstance().removeChannelCreator(sRemoteChannelProxy);
        }
        serviceRegister(context, channelEntityMap);
    }

    public static void init(Context context) {
        // Routes to the deprecated initService, which uses an empty channel name.
        initService(context);
    }

    @Deprecated
    public static void initClientAsync(Context context) {
        // Posts the client init to a worker so the caller's thread does not block on process-name
        // lookup or binder calls.
        OxygenBusUtils.postWorkRunnable(() -> runInitClient(context));
    }

    /**
     * register the packageClass service
     *
     * @param packageClass 组件包名
     * @param commonChannel    当前进程 commonChannel
     */
    private static void registerApiServiceByChannel(String packageClass, ChannelEntity commonChannel) {
        try {
            // Loads the router-map class by name; a missing class is printed and skipped, and the
            // other classes still register.
            Class<?> call = Class.forName(packageClass);
            ApiRouterManager.register(call);
            ApiInvokeLog.logWarning(TAG, "registerApi packageClass ==> " + packageClass);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册 OxygenBus 状态监听，AppService 进程未启动时开始监听
     *
     * @param context
     */
    private static void addStateListenerAndCheck(Context context,OxygenBusStateChangeListener listener) {
        // The listener is added on every call; starting to listen is needed only while the
        // AppService process is down, since a running process needs no start notification.
        OxygenBusService.BusServiceLifecycle lifecycle = OxygenBusService.getLifeCycle(context);
        lifecycle.addOxygenBusStateChangeListener(listener);
        boolean isAppServiceStart = OxygenBusUtils.isAppServiceProcessStarted(context);
        ApiInvokeLog.logWarning(TAG, "addStateListenerAndCheck startListen  isAppServiceStart " + isAppServiceStart);
        if (!isAppServiceStart) {
            lifecycle.startListen();
        }
    }
    /**
     * 校验注册的结果
     *
     * @param packageClassSet
     */
    private static boolean allServiceRegistered(Set<String> packageClassSet) {
        // An empty or null set counts as failure, which makes the caller fall back to scanning.
        if (null == packageClassSet || packageClassSet.isEmpty()) {
            return false;
        }
        boolean isRegisterSuccess = true;
        for (String packageClass : packageClassSet) {
            // Registers every class even after one fails, so a partial set still ends up in the
            // router.
            if (!ApiRouterManager.register(packageClass)) {
                isRegisterSuccess = false;
                ApiInvokeLog.logWarning(TAG, "autoScanLocalApiServices, register " + packageClass + " fail ... ");
            }
        }
        return isRegisterSuccess;
    }

    private static Set<String> autoScanLocalServiceClass(Context context) {
        Set<String> packageClass = new HashSet<>();
        if (packageClass.isEmpty()) {
            try {
                // Takes every class name under MANAGER_PACKAGE found by OxygenBusUtils; errors
                // leave the set empty.
                packageClass.addAll(OxygenBusUtils.getFileNameByPackageName(context, MANAGER_PACKAGE));
            } catch (PackageManager.NameNotFoundException | IOException | InterruptedException e) {
                e.printStackTrace();
            }
            ApiInvokeLog.logInfo(TAG, "findServiceClass form package scan");
        }
        return packageClass;
    }

    public synchronized static void registerRemoteIpcProxy(Context context) {
        ApiInvokeLog.logWarning(TAG, "registerRemoteIpcProxy ");
        // First call creates and registers the proxy; later calls keep the same instance but drop
        // its cached IPC channels and add it to ApiChannel again.
        if (sRemoteChannelProxy == null) {
            sRemoteChannelProxy = new RemoteIPCChannelProxy(context);
            ApiChannel.getInstance().addChannelCreator(sRemoteChannelProxy);
        } else {
            sRemoteChannelProxy.clearConnection();
            ApiChannel.getInstance().addChannelCreator(sRemoteChannelProxy);
        }
    }

    public static void registerRemoteSubscribe(Context context) {
        // Installed at most once; unRegisterSubscribe clears it, after which the next call
        // installs a new listener.
        if (!SubscribeManager.hasGlobalSubscribeNotify()) {
            ApiInvokeLog.logWarning(TAG, "registerRemoteSubscribe");
            SubscribeManager.setGlobalSubscribeNotify(new DataCenterSubscribeChangeListener(context));
        }
    }

    /**
     * 向服务端注册 channel-map
     *
     * @param context    Application Context
     * @param commonChannel Provides the current cross-process channel-service map mapping file
     */
    private static void registerServiceComponent(final Context context, final ChannelEntity commonChannel) {
        // A missing server is logged and the channel stays unregistered remotely until a later
        // state change triggers another attempt.
        IOxygenBusServer server = OxygenBusService.getOxygenBusServer(context);
        if (null == server) {
            ApiInvokeLog.logWarning(TAG, "registerServiceComponent oxygenBusServer == null " + commonChannel);
            return;
        }
        try {
            ApiInvokeLog.logWarning(TAG, "registerServiceComponent \n " + commonChannel);
            // Sends the channel name, its API service list and the component built from the
            // channel's package and class name; a RemoteException is only printed.
            server.registerService(commonChannel.channelName, commonChannel.channelService, new ComponentName(commonChannel.packageName, commonChannel.className));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private static void registerSubscribeChannel(Context context, String channel) {
        ISubscribeBusServer mSubscribeBusServer = OxygenBusService.getSubscribeServer(context);
        if (null == mSubscribeBusServer) {
            return;
        }
        ProcessInfo processInfo = getProcessInfo(context);
        // An empty channel name falls back to the process name from ProcessInfo.
        if (TextUtils.isEmpty(channel)) {
            channel = processInfo.process();
        }
        // Adds the channel to the shared sProcessInfo, so it collects every channel registered
        // through this path.
        processInfo.putChannel(channel);
        ApiPublisherConnection.getInstance().registerRemoteSubscribeStub(context, processInfo, channel);
    }

    public static void registerSubscribe(Context context) {
        // Snapshot of the channels; with none, the process-name channel is used through the
        // empty-string fallback.
        final Map<String, ChannelEntity> entityMap = new HashMap<>(ApiRouterManager.getChannelMap());
        try {
            // The global listener is installed before any stub is registered, so subscribe counts
            // can be forwarded as soon as stubs exist.
            registerRemoteSubscribe(context);
            if (entityMap.size() == 0) {
               registerSubscribeChannel(context, "");
                return;
            }
            for (Map.Entry<String, ChannelEntity> channelEntry : entityMap.entrySet()) {
                final ChannelEntity channelEntity = channelEntry.getValue();
                registerSubscribeChannel(context, channelEntity.channelName);
            }
        } catch (Exception e) {
            ApiInvokeLog.logWarning(TAG, "registerSubscribe error " + e);
        }
    }

    private static ProcessInfo getProcessInfo(Context context) {
        // Double-checked creation: the unsynchronized check avoids the lock once the value exists,
        // and initProcessInfo checks again under its own lock.
        if (null == sProcessInfo) {
            synchronized (KolunOxygenBusRegister.class) {
                if (null == sProcessInfo) {
                    initProcessInfo(context);
                }
            }
        }
        return sProcessInfo;
    }

    private static synchronized void initProcessInfo(Context context) {
        if (null != sProcessInfo) {
            return;
        }
        int pid = android.os.Process.myPid();
        String mProcessName = OxygenBusUtils.getCurProcessName(context);
        String packageName = context.getPackageName();
        // The pid is stored as a decimal string, for example 4321 becomes "4321".
        sProcessInfo = new ProcessInfo(mProcessName, pid + "", packageName, "1.5.136");
    }

    public static void initServiceChannel(Context context, ChannelEntity connectChannel) {
        // Unlike registerRemoteIpcProxy callers elsewhere, this only creates the proxy when
        // missing and does not clear an existing cache.
        if (sRemoteChannelProxy == null) {
            registerRemoteIpcProxy(context);
        }
        // The local creator is added before scanning so the channel can route calls to the APIs
        // registered next.
        ApiChannel.getInstance().addLocalChannelCreator(new ApiChannel.LocalChannelCreator(connectChannel));
        autoScanLocalApiServices(context,connectChannel);
        registerServiceComponent(context, connectChannel);
        registerSubscribeChannel(context, connectChannel.channelName);
    }

    private static void initServiceRemote(final Context context, final String channelName, boolean asyncInit, InitOxygenBusCallback oxygenBusCallback) {
        ApiInvokeLog.logWarning(TAG, "initService " + asyncInit + " sync start >>>  channelName " + channelName);
        // Works on a copy of the channel map, which initService filled before posting this work.
        Map<String, ChannelEntity> channelMap = new HashMap<>(ApiRouterManager.getChannelMap());
        serviceRegister(context, channelMap);
        // The service state listener is made once, from the first channelName, and reused on every
        // later init.
        if (null == sServiceStateChangeListener) {
            sServiceStateChangeListener = new ClientThread(context, channelName);
        }
        addStateListenerAndCheck(context, sServiceStateChangeListener);
        ApiInvokeLog.logWarning(TAG, (asyncInit ? "initService syncServiceRegister done >>>  channelName " : "initService done >>>  channelName ") + channelName);
        // Success is reported once remote registration calls have been issued; the shown code
        // never calls onOxygenBusFault.
        if (null != oxygenBusCallback) {
            oxygenBusCallback.onOxygenBusSuccess();
        }
    }

    /**
     * Completion hook for initServiceAsync; onOxygenBusSuccess fires after remote registration and
     * listener setup.
     */
    public interface InitOxygenBusCallback {
        void onOxygenBusSuccess();

        void onOxygenBusFault(int faultCode, String message);
    }

    public static void removeServiceChannel(Context context, ChannelEntity channelEntity) {
        try {
            // Unregisters the server-side channel before removing the subscribe stub; any
            // exception stops the sequence and is logged.
            unRegisterChannel(context, channelEntity.channelName);
            unRegisterSubscribe(context,channelEntity.channelName);
        } catch (Exception e) {
            ApiInvokeLog.logWarning(TAG, "removeServiceChannel error " + e);
        }
    }

    public static void registerApis(Class<IApiService>[] clazz) {
        // Null or empty input is a no-op.
        if (clazz == null || clazz.length == 0) {
            return;
        }
        for (Class<IApiService> iApiServiceClass : clazz) {
            ApiRouterManager.registerApi(iApiServiceClass);
            ApiInvokeLog.logWarning(TAG, "addDynamicChannel, registerApi " + iApiServiceClass);
        }
    }

    public static void unRegisterApiService(String channel, String api) {
        // Only a LocalChannel has a service manager to remove from; remote or missing channels are
        // logged and left as they are.
        InvokeChannel invokeChannel = ApiChannel.getInstance().getChannel(channel);
        if (invokeChannel instanceof LocalChannel) {
            ((LocalChannel) invokeChannel).getServiceManager().unRegisterService(api);
        } else {
            ApiInvokeLog.logWarning(TAG, "cannot register, not a local channel " + channel + " apiName " + api);
        }
    }

    /**
     * 通过 OxygenBusServer 将 自身的 api 服务注册到 派单中心
     *
     * @param context
     * @param apiService
     * @param channelService
     * @return
     */
    public static boolean registerRemoteChannel(Context context, String apiService, String[] channelService, ComponentName componentName) {
        // Returns the server's own result; false also covers no support, no server and a
        // RemoteException.
        if (!SUPPORT_OXYGENBUS) {
            return false;
        }
        try {
            IOxygenBusServer mOxygenBusServer = OxygenBusService.getOxygenBusServer(context);
            if (null == mOxygenBusServer) {
                return false;
            }
            return mOxygenBusServer.registerService(apiService, channelService, componentName);
        } catch (RemoteException e) {
            ApiInvokeLog.logWarning(TAG, "registerRemoteChannel error channelName " + apiService + " " + e.getMessage());
            return false;
        }
    }

    public static void registerDynamicApiService(String channel, String api, IApiService service) {
        // Registers the service instance directly into the named channel's local service manager;
        // the call succeeds only when that channel is a LocalChannel.
        InvokeChannel invokeChannel = ApiChannel.getInstance().getChannel(channel);
        if (invokeChannel instanceof LocalChannel) {
            LocalChannel localChannel = (LocalChannel) invokeChannel;
            localChannel.getServiceManager().registerService(api, service);
        } else {
            ApiInvokeLog.logWarning(TAG, "cannot register, not a local channel " + channel + " apiName " + api);
        }
    }

    /**
     * @param context
     * @param channel
     * @Desc 从 代理中心 注销 channel
     */
    public static void unRegisterChannel(Context context, String channel) {
        // A RemoteException is logged and not rethrown.
        if (!SUPPORT_OXYGENBUS) {
            return;
        }
        try {
            IOxygenBusServer mOxygenBusServer = OxygenBusService.getOxygenBusServer(context);
            if (null == mOxygenBusServer) {
                return;
            }
            mOxygenBusServer.unRegisterService(channel);
        } catch (RemoteException e) {
            ApiInvokeLog.logWarning(TAG, "unRegisterChannel error channelName " + channel + " " + e.getMessage());
        }
    }

    /**
     * @Desc : Invoke.Channel 的 remote 实现
     */
    public static class RemoteIPCChannelProxy implements ApiChannel.ChannelCreator {
        /**
         * One IPC channel per channel name, created on demand and dropped all together by
         * clearConnection.
         */
        private final Map<String, KolunIPCChannel> remoteChannelMap = new ConcurrentHashMap<>();
        private final Context mContext;

        public RemoteIPCChannelProxy(Context context) {
            mContext = context;
        }

        public void clearConnection() {
            remoteChannelMap.clear();
        }

        @Override
        public String findServiceChannel(String apiService) {
            // Returns "" rather than null whenever the server is missing, has no channel for the
            // service or throws.
            IOxygenBusServer mOxygenBusServer = OxygenBusService.getOxygenBusServer(mContext);
            if (null == mOxygenBusServer) {
                return "";
            }
            try {
                String channel = mOxygenBusServer.findChannel(apiService);
                return null == channel ? "" : channel;
            } catch (RemoteException e) {
                e.printStackTrace();
                return "";
            }
        }

        @Override
        public synchronized InvokeChannel getChannel(String channelName) {
            // Synchronized check-then-put, so two threads asking for the same name get one shared
            // instance.
            KolunIPCChannel remoteChannel = remoteChannelMap.get(channelName);
            if (null == remoteChannel) {
                remoteChannel = new KolunIPCChannel(mContext, channelName);
                remoteChannelMap.put(channelName, remoteChannel);
            }
            ApiInvokeLog.logInfo(TAG, "RemoteIPCChannelProxy, getChannel connectChannel " + channelName + " current connected " + (null == remoteChannel.getApiInterface()));
            return remoteChannel;
        }

        @Override
        public boolean shouldHandle(String apiService) {
            // Reads the outer support flag, so the proxy declines every API once the bus is found
            // unsupported.
            if (!SUPPORT_OXYGENBUS) {
                ApiInvokeLog.logWarning(TAG, "shouldHandle not support oxygenBus " + apiService);
                return false;
            }
            IOxygenBusServer mOxygenBusServer = OxygenBusService.getOxygenBusServer(mContext);
            if (null == mOxygenBusServer) {
                return false;
            }
            try {
                // The API service name is passed to isChannelRegistered; the proxy handles it only
                // when the server answers true.
                return mOxygenBusServer.isChannelRegistered(apiService);
            } catch (RemoteException e) {
                e.printStackTrace();
                return false;
            }
        }

    }

    /**
     * Forwards local subscription count changes to the remote subscribe center under a per-process
     * name.
     */
    public static class DataCenterSubscribeChangeListener implements SubscribeManager.SubscribeCenterCountChangeListener {

        private final Context mContext;
        private final String subscribeName;

        private DataCenterSubscribeChangeListener(Context context) {
            mContext = context;
            // Concatenates the package name and the creating thread's id, for example "app.pkg"
            // and thread 1 give "app.pkg1".
            subscribeName = mContext.getPackageName() + Thread.currentThread().getId();
        }

        private APISubscribeCenter getSubscribeCenter() {
            ISubscribeBusServer mSubscribeBusServer = OxygenBusService.getSubscribeServer(mContext);
            // Returns null when the subscribe server is missing or the call throws; callers treat
            // null as "skip".
            if (null == mSubscribeBusServer) {
                return null;
            }
            try {
                return mSubscribeBusServer.getSubscribeCenter();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onSubscribe(Publisher publisher, int subscribeCount) {
            try {
                APISubscribeCenter subscribeCenter = getSubscribeCenter();
                if (null == subscribeCenter) {
                    ApiInvokeLog.logWarning(TAG, "DataCenterSubscribeChangeListener APISubscribeCenter is Null");
                    return;
                }
                ApiInvokeLog.logWarning(TAG, "DataCenterSubscribeChangeListener onSubscribe publisher " + publisher + " subscribeName " + subscribeName + " subscribeCount " + subscribeCount);
                // The publisher is wrapped in ParcelPublisher before being sent to the remote
                // center, then ApiPublisherConnection is told a subscribe was added.
                subscribeCenter.onSubscribe(new ParcelPublisher(publisher), subscribeName, subscribeCount);
                ApiPublisherConnection.getInstance().onSubscribeChange(true);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onUnSubscribe(Publisher publisher, int subscribeCount) {
            try {
                APISubscribeCenter subscribeCenter = getSubscribeCenter();
                if (null == subscribeCenter) {
                    ApiInvokeLog.logWarning(TAG, "DataCenterSubscribeChangeListener APISubscribeCenter is Null");
                    return;
                }
                ApiInvokeLog.logInfo(TAG, "DataCenterSubscribeChangeListener onUnSubscribe publisher " + publisher + " subscribeName " + subscribeName + " subscribeCount " + subscribeCount);
                // Mirrors onSubscribe, passing false to ApiPublisherConnection after the remote
                // center is updated.
                subscribeCenter.onUnSubscribe(new ParcelPublisher(publisher), subscribeName, subscribeCount);
                ApiPublisherConnection.getInstance().onSubscribeChange(false);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void refreshSubscribeCenter(Publisher.Host host, String field) {
            ISubscribeBusServer mSubscribeBusServer = OxygenBusService.getSubscribeServer(mContext);
            if (null == mSubscribeBusServer) {
                return;
            }
            try {
                // Asks the server how many subscribers match this host and field; for example 3
                // leads to onSubscribe with a new publisher and count 3, while 0 sends nothing.
                int typeCount = mSubscribeBusServer.findSubscribeTypeCount(host.channel, host.apiName, field);
                ApiInvokeLog.logInfo(TAG, "DataCenterSubscribeChangeListener refreshSubscribeCenter , channel" + host.channel + " apiName " + host.apiName + " matcher " + field + " typeCount " + typeCount);
                if (typeCount > 0) {
                    onSubscribe(Publisher.create(host, field), typeCount);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}

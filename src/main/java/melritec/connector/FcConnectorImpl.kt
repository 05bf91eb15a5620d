/*
 * Builds a device connector on top of BaseConnectorImpl. Construction configures the base
 * connector, creates the settings, device and lazily built message and data abilities, adds
 * optional handlers from the options, registers the command processors and, when time sync is on,
 * a receiver for clock changes. connect() resets the auth state, closes an active link when that
 * state changed, re-registers the time receiver, pushes changed user info through an Rx chain
 * while connected, and finally resolves the address to a BLE device. close() undoes the receiver,
 * marks an active close, clears the device and disposes the pending user-info push. The receiver
 * flag is guarded by synchronized methods, and applyUserInfoObserver is shared between connect()
 * and close().
 */
package melritec.connector

import timber.log.Timber
import abilities.ConnectorOptions
import abilities.DataAbility
import abilities.DeviceManager
import abilities.MessageAbility
import abilities.NotificationAbility
import abilities.SettingsAbility
import android.bluetooth.BluetoothDevice
import android.content.IntentFilter
import android.os.Environment
import base.BaseConnectorImpl
import base.ConnectError
import base.ConnectorConfig
import com.caltenex.predicates.ConnectorStateFilters
import com.pritezo.melritec.sdk.connector.FcConnectorState
import com.pritezo.melritec.sdk.connector.FcDisconnectedReason
import com.pritezo.melritec.sdk.core.FcCore
import com.pritezo.melritec.sdk.v2.FcConnectorLazies
import com.pritezo.melritec.sdk.v2.dfu.FcDfuManager
import com.pritezo.melritec.sdk.v2.features.FeatureResponder
import coreservices.BluetoothProvider
import coreservices.SdkSettings
import errors.ProcessorErrorHandler
import handlers.BondHandler
import handlers.ConnectionHandler
import handlers.MediaMusicHandler
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver
import io.reactivex.rxjava3.internal.operators.observable.m_2
import io.reactivex.rxjava3.internal.operators.observable.p_2
import io.reactivex.rxjava3.internal.operators.observable.v_2
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable
import java.io.File
import java.util.concurrent.TimeUnit
import app.operation.AuthOperation
import operations.TimeSyncOperation
import operations.UserInfoOperation
import packets.Command
import processors.CommandProcessor
import sync.AutoSyncHandler
import util.SdkHelper

/**
 * A null opt turns time sync on, sets device type 0 and adds none of the optional handlers.
 */
class FcConnectorImpl(core: FcCore, opt: ConnectorOptions?, protectMutexes: Boolean) : DeviceConnector {

    /**
     * This holds the subscription of the latest user-info push; connect() disposes and replaces
     * it, and close() disposes it.
     */
    var applyUserInfoObserver: CallbackCompletableObserver? = null
    val core: FcCore
    val baseConnector: BaseConnectorImpl
    val settingsAbility: SettingsAbility
    val deviceManager: DeviceManager
    val messageAbilityLazy: Lazy<MessageAbility>
    val dataAbilityLazy: Lazy<DataAbility>
    val authOperation: AuthOperation
    val userInfoOperation: UserInfoOperation
    var mediaMusicHandler: MediaMusicHandler? = null
    /**
     * The receiver and filter are set only when time sync is enabled, and the flag below keeps
     * registration and unregistration from being repeated.
     */
    private var timeChangedReceiver: TimeChangedReceiver? = null
    private var timeChangedFilter: IntentFilter? = null
    private var timeReceiverRegistered = false

    init {
        this.core = core
        val options = ConnectorConfig.Builder(core)
        options.mtu = 188
        options.protectMutexes = protectMutexes
        options.interceptor = null
        options.featureResponder = FeatureResponder()
        options.autoReconnect = true
        baseConnector = BaseConnectorImpl(options)
        settingsAbility = SettingsAbility(baseConnector, core.sdkSettings.value as SdkSettings, if (opt != null) opt.deviceType else 0)
        deviceManager = DeviceManager(
            baseConnector,
            settingsAbility,
            core.application,
            (core.bluetoothProvider.value as BluetoothProvider).getAdapter(),
            core.sdkSettings.value as SdkSettings
        )
        // NONE means the lazies have no locking, so if two threads touch one for the first time at
        // once, its initializer can run twice.
        val mode = LazyThreadSafetyMode.NONE
        messageAbilityLazy = lazy(mode, FcConnectorLazies.MessageAbilityInitializer(this))
        dataAbilityLazy = lazy(mode, FcConnectorLazies.DataAbilityInitializer(this, opt))
        lazy(mode, FcConnectorLazies.ExtraFeatureInitializer(this))
        lazy(mode, FcConnectorLazies.OptionalFeatureInitializer(this))
        lazy(mode, FcConnectorLazies.DeferredFeatureInitializer(this))
        authOperation = AuthOperation()
        userInfoOperation = UserInfoOperation()
        val context = core.application
        if (opt != null) {
            if (opt.bondEnabled) {
                BondHandler(context, baseConnector, deviceManager)
            }
            if (opt.musicEnabled || opt.silentModeEnabled) {
                // Reading messageAbilityLazy.value here builds the message ability during
                // construction whenever music or silent mode is enabled.
                mediaMusicHandler = MediaMusicHandler(core.application, baseConnector, messageAbilityLazy.value, opt.musicEnabled, opt.silentModeEnabled)
            }
            if (opt.connectionWatchEnabled) {
                ConnectionHandler(context, this)
            }
            val notificationPackage = opt.notificationPackage
            if (!notificationPackage.isNullOrEmpty()) {
                NotificationAbility(context, notificationPackage, deviceManager)
            }
            if (opt.autoSyncEnabled) {
                AutoSyncHandler(context, baseConnector, settingsAbility)
            }
        }
        val errorHandler = ProcessorErrorHandler()
        // The auth, command, user-info and settings processors are added in that order and share
        // one ProcessorErrorHandler, while the time-sync processor below is added with null.
        baseConnector.addProcessor(authOperation, errorHandler)
        val network = Command(2.toByte(), 80.toByte(), ByteArray(4).also { SdkHelper.putInt(3, 0, true, it) })
        baseConnector.addProcessor(CommandProcessor(network), errorHandler)
        baseConnector.addProcessor(userInfoOperation, errorHandler)
        baseConnector.addProcessor(settingsAbility, errorHandler)
        // Time sync is on when there are no options or when the options enable it, and the
        // receiver then listens for TIME_SET, DATE_CHANGED and TIMEZONE_CHANGED broadcasts.
        if (opt == null || opt.timeSyncEnabled) {
            baseConnector.addProcessor(TimeSyncOperation(), null)
            val timeChangedBroadcastReceiver = TimeChangedReceiver(this)
            val intentFilter = IntentFilter("android.intent.action.TIME_SET")
            intentFilter.addAction("android.intent.action.DATE_CHANGED")
            intentFilter.addAction("android.intent.action.TIMEZONE_CHANGED")
            timeChangedReceiver = timeChangedBroadcastReceiver
            timeChangedFilter = intentFilter
            registerTimeReceiver()
        }
    }

    /**
     * Returns at once when time sync is off, and the flag stops a second registration. This runs
     * from init and from each connect(), so a connect after close() registers the receiver again.
     */
    @Synchronized
    private fun registerTimeReceiver() {
        val receiver = timeChangedReceiver ?: return
        if (!timeReceiverRegistered) {
            core.application.registerReceiver(receiver, timeChangedFilter)
            timeReceiverRegistered = true
        }
    }

    /**
     * The flag skips unregistering a receiver that is not registered, a call for which
     * Context.unregisterReceiver throws IllegalArgumentException.
     */
    @Synchronized
    private fun unregisterTimeReceiver() {
        val receiver = timeChangedReceiver ?: return
        if (timeReceiverRegistered) {
            core.application.unregisterReceiver(receiver)
            timeReceiverRegistered = false
        }
    }

    override fun connectorState(): FcConnectorState {
        return this.baseConnector.getState()
    }

    override fun stateSubject(): io.reactivex.rxjava3.subjects.c_2<FcConnectorState> {
        return this.baseConnector.stateSubject
    }

    override fun dataAbility(): DataAbility {
        return dataAbilityLazy.value
    }

    /**
     * The reason is set before setDevice(null), so it already reads ACTIVE_CLOSE when the device
     * is cleared. The observer field is disposed but not set to null.
     */
    override fun close() {
        val connector = this.baseConnector
        val logger = Timber.Forest
        logger.tag("Fc#BaseConnectorImpl")
        logger.d("close")
        unregisterTimeReceiver()
        connector.disconnectedReason = FcDisconnectedReason.ACTIVE_CLOSE
        connector.setDevice(null)
        this.applyUserInfoObserver?.dispose()
    }

    override fun disconnectedReason(): FcDisconnectedReason {
        return this.baseConnector.disconnectedReason
    }

    override fun messageAbility(): MessageAbility {
        return messageAbilityLazy.value
    }

    override fun deviceManager(): DeviceManager {
        return this.deviceManager
    }

    protected fun finalize() {
        Timber.Forest.tag("Fc#Connector")
        Timber.Forest.d("finalize %d", hashCode())
    }

    override fun bluetoothDevice(): BluetoothDevice? {
        return this.baseConnector.getDevice()
    }

    /**
     * Nothing happens when there is no music handler, no silent-mode state or no saved ringer
     * mode.
     */
    override fun exitSilentMode() {
        val handler = this.mediaMusicHandler
        if (handler != null) {
            val logger = Timber.Forest
            logger.tag("Fc#MediaMusic")
            logger.d("exit silent_mode")
            val silentMode = handler.silentMode
            if (silentMode != null) {
                val ringerMode = silentMode.ringerMode
                logger.tag("Fc#Media")
                logger.d("exitSilentMode:" + ringerMode + " ringIsMute:" + silentMode.ringIsMute + " musicIsMute:" + silentMode.musicIsMute)
                if (ringerMode != null) {
                    val ringIsMute = silentMode.ringIsMute
                    val audioManager = silentMode.audioManager
                    // Unmute the ring (2) and music (3) streams unless they were muted before
                    if (!ringIsMute) {
                        audioManager.adjustStreamVolume(2, 100, 0)
                    }
                    if (!silentMode.musicIsMute) {
                        audioManager.adjustStreamVolume(3, 100, 0)
                    }
                    // The saved ringer mode is restored and then cleared, so a second call finds
                    // null and changes nothing.
                    audioManager.ringerMode = ringerMode
                    silentMode.ringerMode = null
                }
            }
        }
    }

    override fun settingsAbility(): SettingsAbility {
        return this.settingsAbility
    }

    /**
     * Unlike connect(), this runs the operation even when update() reports no change, and it
     * neither waits for a state nor retries.
     */
    override fun applyUserInfo(height: Float, weight: Float, age: Int, sex: Boolean): v_2<Any> {
        this.userInfoOperation.update(height, weight, age, sex)
        return v_2(this.baseConnector.execute(this.userInfoOperation))
    }

    override fun createDfuManager(file: File?, onlyOnOtaMode: Boolean): FcDfuManager {
        // With no file given, the app's external Downloads directory is used; getExternalFilesDir
        // returns null when shared storage is unavailable.
        val file2: File? = file ?: this.core.application.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        return FcDfuManager(this.core, this, onlyOnOtaMode, file2)
    }

    override fun connect(address: String, sex: Boolean, age: Int, height: Float, weight: Float) {
        val logger = Timber.Forest
        logger.tag("Fc#Connector")
        logger.d("connect address:%s userId:%s bindOrLogin:%b sex:%b age:%d height:%f weight:%f", address, "9223372036854775807", false, sex, age, height, weight)
        val auth = this.authOperation
        // The check and the update run while holding the auth operation's lock, so other code that
        // also locks it sees either the old values or all three new ones.
        val isAuthChanged = synchronized(auth) {
            logger.tag("Fc#AuthOperation")
            logger.d("apply firstAuth:%b userId:%s bindOrLogin:%b", auth.firstAuth, "9223372036854775807", false)
            // With userId already set to this value and bindOrLogin false, changed is false. With
            // the same userId but bindOrLogin and firstAuth both true, or with any other userId,
            // changed is true. After the update, bindOrLogin is false, so a repeated connect
            // yields false.
            val changed = !(auth.userId == "9223372036854775807" && !(auth.bindOrLogin && auth.firstAuth))
            if (changed) {
                auth.userId = "9223372036854775807"
                auth.bindOrLogin = false
                auth.firstAuth = true
            }
            changed
        }
        logger.tag("Fc#Connector")
        logger.d("authChanged:%b", isAuthChanged)
        // Enum compareTo follows declaration order, so the link is closed only at PRE_CONNECTED or
        // a later state.
        if (isAuthChanged && this.baseConnector.getState().compareTo(FcConnectorState.PRE_CONNECTED) >= 0) {
            this.close()
        }
        // The receiver is registered again because close(), whether called here or earlier,
        // unregisters it.
        registerTimeReceiver()
        val isUserInfoChanged = this.userInfoOperation.update(height, weight, age, sex)
        val currState = this.baseConnector.getState()
        logger.tag("Fc#Connector")
        logger.d("userInfoChanged:%b state:%s", isUserInfoChanged, currState)
        // User info is pushed only when update() reported new values and the link is at
        // PRE_CONNECTED or beyond, and any earlier pending push is disposed first so only the
        // latest one runs.
        if (isUserInfoChanged && currState.compareTo(FcConnectorState.PRE_CONNECTED) >= 0) {
            this.applyUserInfoObserver?.dispose()
            // Wait for a matching state (30 s timeout), then push the user info
            val applyUserInfo = SingleFlatMapCompletable(
                m_2(p_2(this.baseConnector.stateSubject.m(currState), ConnectorStateFilters.READY)).i(30L, TimeUnit.SECONDS, js.a_2.b, null),
                RetryOnReconnect(this)
            ).e(
                ApplyUserInfoStartLogger, es.a_2.d, es.a_2.c, es.a_2.c
            ).e(
                es.a_2.d, es.a_2.d, es.a_2.c, ApplyUserInfoTerminateAction
            )
            // Errors go to ApplyUserInfoErrorLogger, and the observer is subscribed before the
            // device is set at the end of connect().
            val observer = CallbackCompletableObserver(ApplyUserInfoErrorLogger, ApplyUserInfoCompleteAction)
            applyUserInfo.b(observer)
            this.applyUserInfoObserver = observer
        }
        val connector = this.baseConnector
        // Any exception from getBleDevice is caught here rather than thrown to the caller.
        val result = runCatching { connector.bleClient.getBleDevice(address) }
        result.onSuccess { device ->
            val log = Timber.Forest
            log.o("Fc#BaseConnectorImpl")
            log.e("connect address{%s}", address)
            // activeClosed is cleared before the device is set.
            connector.activeClosed = false
            connector.setDevice(device)
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            val log = Timber.Forest
            log.o("Fc#BaseConnectorImpl")
            log.n(error, "connect address{%s} error", address)
            // On failure the reason becomes ERROR_UNKNOWN, the device is cleared and a
            // ConnectError with code 0 is emitted on errorSubject.
            connector.disconnectedReason = FcDisconnectedReason.ERROR_UNKNOWN
            connector.setDevice(null)
            connector.errorSubject.onNext(ConnectError(error, 0))
        }
    }
}

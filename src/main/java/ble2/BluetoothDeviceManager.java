/*
 * Routes callbacks from scanning, adapter state, pairing and profiles, and GATT traffic into
 * events posted on one EventBus, and tracks which devices are connecting, connected and active.
 * The constructor builds four callback objects, then the device cache, ConnectManager, PairManager
 * and DeviceController in that order, because each later component takes an earlier one.
 * updateConnection is the one path that filters status reports to devices this manager knows,
 * keeps connectedDevices and activeDevice current and posts ConnectStateEvent. A main-looper
 * handler acts on messages 4112 and 4113, and connect starts bonding or profile setup through
 * PairManager with a 40-second timeout message.
 */
package ble2;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelUuid;

import bluetooth.callback.DeviceStateCallback;
import bluetooth.callback.GattCallback;
import bluetooth.callback.ProfileCallback;
import bluetooth.callback.BleScanCallback;

import com.jieli.jl_bt_ota.model.BleScanMessage;
import com.evmero.protocol.VPOperateManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import event.AclStateEvent;
import event.AdapterStateEvent;
import event.BondStateEvent;
import event.ConnectStateEvent;
import event.CurrentDeviceEvent;
import event.DataReceivedEvent;
import event.DeviceCache;
import event.DeviceStatusEvent;
import event.ErrorEvent;
import event.EventBus;
import event.ProfileStateEvent;
import event.ScanResultEvent;
import event.ScanStateEvent;
import event.ServiceDiscoveredEvent;
import event.ServiceStateEvent;

import connect.ConnectManager;
import connect.DeviceController;
import connect.PairManager;

public final class BluetoothDeviceManager {
    public final EventBus eventBus;
    public BleSettings settings;
    public final PairManager pairManager;
    /**
     * Device whose connect attempt is pending. When null it is copied from
     * deviceController.connectingDevice, and it is cleared by handler message 4112 or when a non-1
     * status arrives for it.
     */
    public volatile BluetoothDevice connectingDevice;
    /**
     * Replaced only through setActiveDevice; it falls back to the most recently added connected
     * device when the active one disconnects.
     */
    public volatile BluetoothDevice activeDevice;
    /**
     * Synchronized list kept in connection order with no duplicates; its last element is the
     * fallback active device.
     */
    public final List<BluetoothDevice> connectedDevices;
    public final Context context;
    public final Handler handler;
    public final DeviceController deviceController;
    public final DeviceCache deviceCache;
    public final ConnectManager bondManager;
    public BluetoothDeviceManager() {
        this.eventBus = new EventBus();
        this.connectedDevices = Collections.synchronizedList(new ArrayList<>());
        // Bound to the main looper, so both cases run on the UI thread no matter which thread sent
        // the message.
        this.handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    // Connect give-up: if the device still is not connected, status 0 is reported
                    // through updateConnection, and connectingDevice is cleared either way.
                    case 4112: {
                        BluetoothDevice device = (BluetoothDevice) msg.obj;
                        if (device != null) {
                            if (!deviceController.isConnected(device)) {
                                DeviceUtils.describe(device);
                                updateConnection(device, 0);
                            }

                            connectingDevice = null;
                        }

                        return true;
                    }
                    // Reposts the connected state (2) only while the controller still reports the
                    // device as connected, so a stale message posts nothing.
                    case 4113: {
                        BluetoothDevice device = (BluetoothDevice) msg.obj;
                        if (device != null && deviceController.isConnected(device)) {
                            eventBus.post(new ConnectStateEvent(device, 2));
                        }

                        return true;
                    }
                    // Every message is consumed by returning true, so Handler.handleMessage never
                    // runs for this handler.
                    default:
                        return true;
                }
            }
        });

        // Handed to DeviceCache, which drives scanning; each hit becomes a ScanResultEvent.
        final BleScanCallback scanCallback = new BleScanCallback() {
            @Override
            public void onScanMessage(BluetoothDevice device, BleScanMessage message) {
                eventBus.post(new ScanResultEvent(device, message));
            }

            @Override
            public void onScanResult(ErrorInfo error) {
                Objects.toString(error);
                // On a scan error, a stopped BLE-scan state is posted so listeners leave the
                // scanning state.
                eventBus.post(new ScanStateEvent(true, false));
            }

            @Override
            public void onScanStateChanged(boolean isBleScan, boolean isScanning) {
                eventBus.post(new ScanStateEvent(isBleScan, isScanning));
                // When a scan starts, devices that are already linked to the system are gathered
                // and posted as connectable results next to the real scan hits.
                if (isScanning) {
                    List<BluetoothDevice> connected = null;
                    if (isBleScan) {
                        if (context != null) {
                            BluetoothManager manager = (BluetoothManager) context.getSystemService("bluetooth");
                            if (manager != null) {
                                // 7 为 GATT 配置
                                connected = manager.getConnectedDevices(7);
                            }
                        }
                    } else {
                        // Classic-scan path: merges bonded devices that report connected with
                        // devices the system lists as GATT-connected.
                        List<BluetoothDevice> found = new ArrayList<>();
                        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                        try {
                            // Stays -1 when the adapter is null or the reflective call fails,
                            // which skips the bonded loop and so keeps a null adapter from being
                            // dereferenced.
                            int state = -1;
                            if (adapter != null) {
                                // 通过反射读取适配器的连接状态
                                try {
                                    Method getConnectionState = adapter.getClass().getDeclaredMethod("getConnectionState");
                                    getConnectionState.setAccessible(true);
                                    Object result = getConnectionState.invoke(adapter);
                                    if (result instanceof Integer) {
                                        state = (Integer) result;
                                    }
                                } catch (Exception ignored) {
                                }
                            }
                            // Only adapter states 0 and 2 trigger the bonded walk; any other
                            // value, including the -1 default, skips it.
                            if (state == 2 || state == 0) {
                                for (BluetoothDevice device : adapter.getBondedDevices()) {
                                    boolean isConnected = false;
                                    if (device != null) {
                                        try {
                                            // isConnected is looked up by reflection, so any
                                            // lookup or invoke failure leaves the device counted
                                            // as not connected.
                                            Object result = device.getClass().getDeclaredMethod("isConnected")
                                                    .invoke(device);
                                            if (result instanceof Boolean) {
                                                isConnected = (Boolean) result;
                                            }
                                        } catch (Exception ignored) {
                                        }
                                    }
                                    if (isConnected) {
                                        found.add(device);
                                    }
                                }
                            }
                            if (context != null) {
                                BluetoothManager manager = (BluetoothManager) context.getSystemService("bluetooth");
                                List<BluetoothDevice> gattDevices = manager != null ? manager.getConnectedDevices(7) : null;
                                if (gattDevices != null) {
                                    for (BluetoothDevice device : gattDevices) {
                                        // The contains check de-duplicates, so a bonded device
                                        // that is also GATT-connected appears once.
                                        if (!found.contains(device)) {
                                            found.add(device);
                                        }
                                    }
                                }
                            }
                        } catch (Exception ignored) {
                        }
                        // An empty result leaves connected null, so the posting loop below is
                        // skipped entirely.
                        if (found.size() > 0) {
                            connected = found;
                        }
                    }

                    if (connected != null) {
                        // Read once per scan start; a null prefix turns off the name-match branch.
                        String prefix = settings.namePrefix;
                        for (BluetoothDevice device : connected) {
                            // A device is posted only if the controller does not already hold it,
                            // it is not in a copy of the cache, and it either is an LE (2) or
                            // dual-mode (3) device during a BLE scan or has a name starting with
                            // the prefix. For example, in a classic scan with prefix "ABC", an
                            // uncached, unconnected device named "ABC1" is posted.
                            if (!deviceController.isConnected(device)) {
                                // 类型 2 为 BLE，3 为双模
                                if (!new ArrayList<>(deviceCache.devices).contains(device) && (isBleScan
                                        && (device.getType() == 2 || device.getType() == 3)
                                        || device.getName() != null && prefix != null && device.getName().startsWith(prefix))) {
                                    // A synthetic scan message flagged as connectable, since these
                                    // devices came from system lists and not from an
                                    // advertisement.
                                    BleScanMessage scanMessage = new BleScanMessage();
                                    scanMessage.setEnableConnect(true);
                                    eventBus.post(new ScanResultEvent(device, scanMessage));
                                }
                            }
                        }
                    }
                }
            }
        };

        // Handed to ConnectManager; adapter, error and connect status changes are relayed
        // unchanged as events.
        final DeviceStateCallback deviceStateCallback = new DeviceStateCallback() {
            @Override
            public void onStatusChanged(boolean isSupport, boolean isEnable) {
                eventBus.post(new AdapterStateEvent(isSupport, isEnable));
            }

            @Override
            public void onDeviceUpdate(BluetoothDevice device, ErrorInfo info) {
                // Attaches the device to the error before posting; a null info still posts an
                // ErrorEvent carrying null.
                if (info != null) {
                    info.device = device;
                }
                eventBus.post(new ErrorEvent(info));
            }

            @Override
            public void onConnect(BluetoothDevice device, int status) {
                eventBus.post(new DeviceStatusEvent(device, status));
            }
        };

        // Handed to PairManager; profile, bond, ACL and service-discovery changes become events,
        // and proxy callbacks are ignored.
        final ProfileCallback profileCallback = new ProfileCallback() {
            @Override
            public void onProfileProxy(boolean isConnected, int profileId, BluetoothProfile proxy) {

            }

            @Override
            public void onConnectionState(BluetoothDevice device, int state) {
                eventBus.post(new ProfileStateEvent(device, state));
            }

            @Override
            public void onBondState(BluetoothDevice device, int state) {
                eventBus.post(new BondStateEvent(device, state));

            }

            @Override
            public void onAclState(BluetoothDevice device, int state) {
                eventBus.post(new AclStateEvent(device, state));

            }

            @Override
            public void onServicesDiscovered(BluetoothDevice device, ParcelUuid[] uuids) {
                eventBus.post(new ServiceDiscoveredEvent(device, uuids));

            }
        };

        // Handed to DeviceController; characteristic read status feeds the connection bookkeeping,
        // and notifications become DataReceivedEvent.
        final GattCallback gattCallback = new GattCallback() {
            @Override
            public void onCharacteristicRead(BluetoothDevice device, UUID uuid, int status) {
                eventBus.post(new ServiceStateEvent(device, status));
                DeviceUtils.describe(device);
                Objects.toString(uuid);
                // Status 1 posts only the ServiceStateEvent; every other status also goes through
                // updateConnection.
                if (status != 1) {
                    updateConnection(device, status);
                }
            }

            @Override
            public void onDisconnected(BluetoothDevice device) {

            }

            @Override
            public void onCharacteristicChanged(BluetoothDevice device, UUID uuid, byte[] data) {
                eventBus.post(new DataReceivedEvent(device, uuid, data));
            }
        };

        // Read once at construction; if it is still null, the scan callback's context checks skip
        // the system-service lookups.
        this.context = VPOperateManager.mContext;
        // No initializer sets settings, so this branch always runs and the defaults are always
        // used.
        if (this.settings == null) {
            this.settings = BleSettings.getDefault();
        }
        // Order matters: PairManager needs bondManager, and DeviceController needs pairManager and
        // settings.
        this.deviceCache = new DeviceCache(this.context, this.settings, scanCallback);
        this.bondManager = new ConnectManager(this.context, deviceStateCallback);
        this.pairManager = new PairManager(this.context, bondManager, profileCallback);
        this.deviceController = new DeviceController(this.context, pairManager, settings, gattCallback);


    }

    /**
     * A report is accepted only for a non-null device that matches connectingDevice or the pairing
     * device, is connected per the controller, or is in connectedDevices. Rejected reports change
     * nothing and post nothing. For accepted reports, status 0 removes the device, 2 adds it, and
     * 1 skips the bookkeeping; a ConnectStateEvent is posted in every accepted case.
     */
    public final void updateConnection(BluetoothDevice device, int status) {
        boolean isStatusWorked = true;
        if (device == null){
            isStatusWorked = false;
        } else {
            // Adopts the controller's pending device lazily, so a connect started there is still
            // recognised here.
            if (this.connectingDevice == null) {
                this.connectingDevice = this.deviceController.connectingDevice;
            }
            if (!DeviceUtils.isSame(device, this.connectingDevice)) {
                if (!DeviceUtils.isSame(device, this.pairManager.pairingDevice) && !deviceController.isConnected(device) && !this.connectedDevices.contains(device)) {
                    isStatusWorked = false;
                } else {
                    isStatusWorked = true;
                }
            } else {
                isStatusWorked = true;
            }
        }

        DeviceUtils.describe(device);
        if (isStatusWorked) {
            if (status != 1) {
                if (this.connectingDevice == null) {
                    this.connectingDevice = this.deviceController.connectingDevice;
                }
                // A definite status for the pending device ends the attempt, so its queued 4112
                // give-up message is cancelled and cannot later report a false disconnect.
                if (DeviceUtils.isSame(device, this.connectingDevice)) {
                    this.connectingDevice = null;
                    this.handler.removeMessages(4112);
                }
                switch (status) {
                    case 0:
                        // Disconnect: if the lost device was active and others remain, the
                        // last-added one becomes active. For example, with [A, B, C] and B active,
                        // losing B leaves [A, C] with C active; if A had been active, it stays
                        // active. An empty list clears the active device.
                        if (device != null) {
                            this.connectedDevices.remove(device);
                            if (!(new ArrayList<>(connectedDevices)).isEmpty()) {
                                if (DeviceUtils.isSame(this.activeDevice, device)) {
                                    setActiveDevice(this.connectedDevices.get(this.connectedDevices.size() - 1));
                                }
                            } else {
                                // 动态设置为当前不存在设备
                                setActiveDevice(null);
                            }
                        }
                        break;
                    // Connect: the device is added once and becomes active only when none is
                    // active yet, so an existing selection is never taken over.
                    case 2:
                        if (!this.connectedDevices.contains(device)) {
                            this.connectedDevices.add(device);
                        }

                        if (this.activeDevice == null) {
                            setActiveDevice(device);
                        }
                }
            }

            DeviceUtils.describe(device);
            this.eventBus.post(new ConnectStateEvent(device, status));
        }
    }

    /**
     * Does nothing when the device is unchanged. The controller is switched and a
     * CurrentDeviceEvent is posted only when a previous device existed and the new one is
     * connected, so the first assignment from null posts no event.
     */
    public final void setActiveDevice(BluetoothDevice device) {
        if (!DeviceUtils.isSame(this.activeDevice, device)) {
            BluetoothDevice previous = this.activeDevice;
            this.activeDevice = device;
            if (previous != null && this.deviceController.isConnected(device)) {
                if (this.deviceController.isConnected(device)) {
                    this.deviceController.select(device);
                }

                this.eventBus.post(new CurrentDeviceEvent(device));
            }

            DeviceUtils.describe(this.activeDevice);
        }
    }

    /**
     * A null device is ignored. An LE-only device (type 2) without the flagged service needs no
     * pairing and is only logged. Otherwise, if no pairing is in progress, the device becomes the
     * pairing device: an unbonded device is queued for bonding, a bonded device advertising the
     * audio-sink UUID gets A2DP, and any other bonded device gets an SDP UUID fetch.
     */
    public final void connect(BluetoothDevice device) {
        PairManager pairManager = this.pairManager;
        if (device != null) {
            BluetoothDevice target;
            if (device.getType() == 2 && !VPOperateManager.isFindJLService()) {
                target = device;
            } else {
                if (pairManager.pairingDevice == null) {
                    pairManager.pairingDevice = device;
                    // 12 为已配对状态
                    if (device.getBondState() != 12) {
                        ConnectManager connectManager = pairManager.connectManager;
                        // If the bond request is refused, pair state 0 is set and the method stops
                        // without arming the timeout.
                        if (!connectManager.addRequest(new ConnectManager.ConnectRequest(device, 0))) {
                            pairManager.setPairState(device, 0);
                            return;
                        }
                    } else if ((device.getUuids() != null && DeviceUtils.hasUuid(device, BleUuids.audioSinkUuid))
                            ? !pairManager.connectA2dp(device) : !device.fetchUuidsWithSdp()) {
                        pairManager.setPairState(device, 0);
                        return;
                    }

                    pairManager.setPairState(device, 1);
                    // Removing the old message first keeps exactly one 40-second pairing timeout
                    // pending.
                    pairManager.handler.removeMessages(26145);
                    pairManager.handler.sendEmptyMessageDelayed(26145, 40000L);
                    return;
                }

                // A pairing is already running, so the new request is dropped and the existing
                // pairing device stays the target.
                target = pairManager.pairingDevice;
            }

            DeviceUtils.describe(target);
        }
    }

    /**
     * The JVM initializes this holder class once, on first access, so the manager is built lazily,
     * and concurrent first calls still produce one instance.
     */
    public static final class InstanceHolder {
        public static final BluetoothDeviceManager instance = new BluetoothDeviceManager();

    }
}

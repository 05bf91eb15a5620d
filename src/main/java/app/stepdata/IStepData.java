/*
 * Server side of a binder interface that lets other processes read today's step count and the step
 * goal, check the health permission, and register or unregister step-update listeners. Each
 * transaction in onTransact reads its data from the KolunLiving source held by StepDataImpl, so
 * the stub works only when that subclass is the concrete object. Registering a client also
 * subscribes StepDataImpl's StepChangeListener to Kolun, and that listener then pushes changes to
 * each live client through the shared proxies list. Unregistering the last client unsubscribes
 * from Kolun. The proxies list is guarded by locking the list itself, and each entry's service by
 * locking that entry.
 */
package app.stepdata;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import com.transsion.kolun.living.KolunLiving;
import com.transsion.kolun.living.StepCountInfo;
import com.transsion.kolun.util.KolunLog;

import java.util.List;
import java.util.stream.Collectors;

public interface IStepData extends IInterface {
    abstract class Stub extends Binder implements IStepData {
        public Stub() {
            // Attaching the descriptor makes queryLocalInterface in the same process return this
            // object instead of a proxy.
            this.attachInterface(this, "com.transsion.health.stepaidl.IStepData");
        }

        @Override
        public final IBinder asBinder() {
            return this;
        }

        /**
         * Dispatches by transaction code. Codes 1 to 7 check the interface token before reading
         * any data, so a caller using another descriptor fails early. Each of them writes
         * writeNoException before its result so the client's readException succeeds.
         */
        @Override
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Descriptor query from the binder framework, answered without a token check.
                case INTERFACE_TRANSACTION -> {
                    reply.writeString("com.transsion.health.stepaidl.IStepData");
                    return true;
                }
                case 1 -> {
                    data.enforceInterface("com.transsion.health.stepaidl.IStepData");
                    // Stays 0 when there is no Kolun source or no count for today.
                    int result = 0;
                    StepDataImpl impl = (StepDataImpl) this;
                    KolunLiving living = impl.living;
                    if (living != null) {
                        StepCountInfo todayStepCount = living.getTodayStepCount(impl.context);
                        if (todayStepCount != null) {
                            // The long step count is narrowed to int, so values above
                            // Integer.MAX_VALUE wrap.
                            result = Long.valueOf(todayStepCount.getStepCount()).intValue();
                        }
                    }
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case 2 -> {
                    data.enforceInterface("com.transsion.health.stepaidl.IStepData");
                    reply.writeNoException();
                    // Code 2 reads no arguments and always answers an empty string.
                    reply.writeString("");
                    return true;
                }
                case 3 -> {
                    data.enforceInterface("com.transsion.health.stepaidl.IStepData");
                    // A null binder leaves updateUI null.
                    IBinder binder = data.readStrongBinder();
                    IStepUpdateUI updateUI;
                    if (binder == null) {
                        updateUI = null;
                    } else {
                        // A caller in the same process gets its local object back; a remote caller
                        // is wrapped in Proxy2 so that calls go through transact.
                        IInterface local = binder.queryLocalInterface("com.transsion.health.stepaidl.IStepUpdateUIInter");
                        if (local instanceof IStepUpdateUI) {
                            updateUI = (IStepUpdateUI) local;
                        } else {
                            updateUI = new IStepUpdateUI.Stub.Proxy2(binder);
                        }
                    }
                    StepDataImpl impl = (StepDataImpl) this;
                    // Register the step callback with Kolun only once
                    if (impl.living != null && impl.stepListener == null) {
                        StepDataImpl.StepChangeListener listener = impl.stepListener = impl.new StepChangeListener();
                        if (impl.living.registerKolunStepCountChangeCallback(impl.context, listener)) {
                            impl.stepListener = null;
                        }
                    }
                    boolean registered = false;
                    synchronized (impl.proxies) {
                        // Duplicates are found by binder identity, so a client that registers
                        // twice keeps a single entry.
                        for (Object item : impl.proxies) {
                            BinderProxy proxy = (BinderProxy) item;
                            if (proxy.service != null) {
                                IInterface service;
                                // The copy is taken under the entry lock, which pairs with
                                // DeathListener clearing the field.
                                synchronized (proxy) {
                                    service = proxy.service;
                                }
                                if (service != null && updateUI != null
                                        && service.asBinder() == updateUI.asBinder()) {
                                    registered = true;
                                    break;
                                }
                            }
                        }
                        if (!registered) {
                            impl.proxies.add(new BinderProxy(updateUI));
                        }
                    }
                    if (!registered) {
                        // Drop proxies whose remote side has died
                        synchronized (impl.proxies) {
                            // After an add, ModePredicate(0) keeps only entries whose service is
                            // still set, which prunes clients that have died.
                            List alive = (List) impl.proxies.stream().filter(new ModePredicate(0)).collect(Collectors.toList());
                            // Contents are replaced in place because the list object is final and
                            // shared with StepChangeListener.
                            impl.proxies.clear();
                            impl.proxies.addAll(alive);
                        }
                    }

                    reply.writeNoException();
                    return true;
                }
                case 4 -> {
                    data.enforceInterface("com.transsion.health.stepaidl.IStepData");
                    IBinder binder = data.readStrongBinder();
                    IStepUpdateUI updateUI;
                    if (binder == null) {
                        updateUI = null;
                    } else {
                        IInterface local = binder.queryLocalInterface("com.transsion.health.stepaidl.IStepUpdateUIInter");
                        if (local instanceof IStepUpdateUI) {
                            updateUI = (IStepUpdateUI) local;
                        } else {
                            updateUI = new IStepUpdateUI.Stub.Proxy2(binder);
                        }
                    }
                    StepDataImpl impl = (StepDataImpl) this;
                    synchronized (impl.proxies) {
                        if (updateUI != null) {
                            // Removes each entry whose live binder is the caller's; entries that
                            // are already dead do not match here.
                            impl.proxies.removeIf(new TargetPredicate(updateUI));
                        }
                    }
                    // Stop listening to Kolun once no client is left
                    if (impl.living != null && impl.proxies.size() == 0) {
                        impl.living.unregisterKolunCallback(impl.context);
                        // Clearing the listener lets the next code 3 subscribe to Kolun again.
                        impl.stepListener = null;
                    }

                    reply.writeNoException();
                    return true;
                }
                case 5 -> {
                    data.enforceInterface("com.transsion.health.stepaidl.IStepData");
                    // Code 5 consumes its string argument and does nothing else.
                    data.readString();

                    reply.writeNoException();
                    return true;
                }
                case 6 -> {
                    data.enforceInterface("com.transsion.health.stepaidl.IStepData");
                    // Stays 0 when the goal is missing, empty, not all digits or unparsable.
                    int goalStep = 0;
                    KolunLiving living = ((StepDataImpl) this).living;
                    if (living != null) {
                        try {
                            String goalStepText = living.getGoalStep();
                            boolean isNum = false;
                            // Only all-digit text is parsed: "8000" gives 8000, while "8,000" or
                            // "-5" gives 0. An all-digit value beyond int range makes parseInt
                            // throw NumberFormatException, which is caught below and leaves 0.
                            if (!TextUtils.isEmpty(goalStepText)) {
                                isNum = true;
                                for (int i = 0; i < goalStepText.length(); i++) {
                                    if (!Character.isDigit(goalStepText.charAt(i))) {
                                        isNum = false;
                                        break;
                                    }
                                }
                            }
                            if (isNum) {
                                goalStep = Integer.parseInt(goalStepText);
                            }
                        } catch (Exception e) {
                            KolunLog.w("IStepDataProxy", "getGoalStep,err:" + e.toString());
                        }
                    }
                    reply.writeNoException();
                    reply.writeInt(goalStep);
                    return true;
                }
                case 7 -> {
                    data.enforceInterface("com.transsion.health.stepaidl.IStepData");
                    boolean isPermit = false;
                    KolunLiving living = ((StepDataImpl) this).living;
                    if (living != null) {
                        try {
                            // Only the text "true", in any letter case, grants; null or any other
                            // text denies.
                            isPermit = "true".equalsIgnoreCase(living.isUserPermitHealthPermission());
                        } catch (Exception e) {
                            KolunLog.w("IStepDataProxy", "getGoalStep,err:" + e.toString());
                        }
                    }
                    reply.writeNoException();
                    // The reply is 1 when permitted and -1 otherwise, never 0.
                    reply.writeInt(isPermit ? 1 : -1);
                    return true;
                }
                default -> {
                    // Unknown codes fall through to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }

        }
    }
}

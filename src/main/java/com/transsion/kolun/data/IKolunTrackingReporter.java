/*
 * Defines a Binder interface with a single call that hands a KolunTrackingEvent to the other side,
 * with the usual Stub and Proxy. Proxy.reporter writes the descriptor token, then a 1 or 0 marking
 * whether an event follows, then the event's own parcel form. Stub.onTransact reads the same
 * fields in that order, rebuilds the event through its CREATOR or uses null, and calls reporter.
 * When transact reports the code as unhandled, Proxy reroutes the call to a process-wide default
 * registered once through setDefaultImpl.
 */
package com.transsion.kolun.data;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IKolunTrackingReporter extends IInterface
{
    void reporter(KolunTrackingEvent event)
            throws RemoteException;

    abstract class Stub extends Binder
            implements IKolunTrackingReporter
    {
        private static final String DESCRIPTOR = "com.transsion.kolun.data.IKolunTrackingReporter";
        static final int TRANSACTION_reporter = 1;

        public Stub()
        {
            // Registers under DESCRIPTOR so asInterface hands same-process callers this object
            // instead of a Proxy, and their calls skip parceling.
            attachInterface(this, DESCRIPTOR);
        }

        public static IKolunTrackingReporter asInterface(IBinder paramIBinder)
        {
            if (paramIBinder == null)
                return null;
            IInterface localIInterface = paramIBinder.queryLocalInterface(DESCRIPTOR);
            if ((localIInterface != null) && ((localIInterface instanceof IKolunTrackingReporter)))
                return (IKolunTrackingReporter)localIInterface;
            return new IKolunTrackingReporter.Stub.Proxy(paramIBinder);
        }

        public IBinder asBinder()
        {
            return this;
        }

        public boolean onTransact(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2)
                throws RemoteException
        {
            switch (paramInt1)
            {
                // This code is answered with the descriptor string alone, without checking an
                // interface token.
                case 1598968902:

                    paramParcel2.writeString(DESCRIPTOR);
                    return true;
                case 1:
                    paramParcel1.enforceInterface(DESCRIPTOR);
                    KolunTrackingEvent localKolunEvent;
                    // The presence flag written by Proxy is read before the event; dropping it on
                    // either side would shift every later read.
                    if (paramParcel1.readInt() != 0)
                        localKolunEvent = KolunTrackingEvent.CREATOR.createFromParcel(paramParcel1);
                    else
                        localKolunEvent = null;
                    reporter(localKolunEvent);
                    paramParcel2.writeNoException();
                    return true;
            }
            // Codes not matched above fall through to Binder's default handling.
            return super.onTransact(paramInt1, paramParcel1, paramParcel2, paramInt2);
        }

        public static boolean setDefaultImpl(IKolunTrackingReporter sDefaultImpl) {
            // A second call throws even when passed null; a null argument on the first call leaves
            // the default unset and returns false.
            if (IKolunTrackingReporter.Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (sDefaultImpl != null) {
                IKolunTrackingReporter.Stub.Proxy.sDefaultImpl = sDefaultImpl;
                return true;
            }
            return false;
        }

        public static IKolunTrackingReporter getDefaultImpl() {
            return IKolunTrackingReporter.Stub.Proxy.sDefaultImpl;
        }

        public static class Proxy
                implements IKolunTrackingReporter
        {
            private IBinder mRemote;

            /**
             * Shared by every Proxy and read only through Stub.getDefaultImpl.
             */
            public static IKolunTrackingReporter sDefaultImpl;

            public Proxy(IBinder paramIBinder)
            {
                this.mRemote = paramIBinder;
            }

            public IBinder asBinder()
            {
                return this.mRemote;
            }

            public String getInterfaceDescriptor()
            {
                return DESCRIPTOR;
            }

            public void reporter(KolunTrackingEvent event)
                    throws RemoteException
            {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                try
                {
                    localParcel1.writeInterfaceToken(DESCRIPTOR);
                    if (event != null)
                    {
                        localParcel1.writeInt(1);
                        event.writeToParcel(localParcel1, 0);
                    }
                    else
                    {
                        localParcel1.writeInt(0);
                    }
                    // The literal 1 must equal TRANSACTION_reporter. If the remote side leaves the
                    // code unhandled and a default exists, the event goes to the default instead.
                    // Otherwise readException rethrows any exception the remote side recorded in
                    // the reply.
                    if ((!this.mRemote.transact(1, localParcel1, localParcel2, 0)) &&
                            (Stub.getDefaultImpl() != null))
                    {
                        Stub.getDefaultImpl().reporter(event);
                        return;
                    }
                    localParcel2.readException();
                    return;
                }
                finally
                {
                    localParcel2.recycle();
                    localParcel1.recycle();
                }
            }
        }
    }

    /**
     * No-op implementation with a null binder, e.g. as an argument to setDefaultImpl.
     */
    class Default implements IKolunTrackingReporter {
        public void reporter(KolunTrackingEvent event) throws RemoteException {
        }

        public IBinder asBinder() {
            return null;
        }
    }
}

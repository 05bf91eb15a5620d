/*
 * Defines a Binder callback contract with three notifications about user context, persona and
 * scene state, plus the Stub and Proxy pair that carries them between processes. Callers get an
 * instance through Stub.asInterface. In the same process that returns the Stub itself; otherwise
 * it returns a Proxy. The Proxy packs each call into a Parcel headed by the descriptor token,
 * sends it with a transaction code and reads the reply for a thrown exception. Stub.onTransact
 * checks the token, unpacks the arguments in the same order, calls the abstract method and writes
 * an empty-exception reply.
 */
package com.transsion.kolun.content;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IKolunEventListener extends IInterface
{
  void onUserContextChanged() throws RemoteException;
  void onPersonaChanged() throws RemoteException;
  void onSceneStateChanged(int state, boolean active) throws RemoteException;

  public static abstract class Stub extends Binder implements IKolunEventListener
  {
    /**
     * Every Proxy call writes this token first and onTransact checks it with enforceInterface, so
     * the literal copies inside Proxy must stay identical to it.
     */
    private static final String DESCRIPTOR = "com.transsion.kolun.content.IKolunEventListener";
    /**
     * Both sides share these transaction codes, but Proxy passes the literals 1, 2 and 3 to
     * transact, so renumbering them here without changing those literals breaks dispatch.
     */
    static final int TRANSACTION_onUserContextChanged = 1;
    static final int TRANSACTION_onPersonaChanged = 2;
    static final int TRANSACTION_onSceneStateChanged = 3;

    public Stub()
    {
      // Registers this object under DESCRIPTOR, so queryLocalInterface in asInterface returns it
      // directly for same-process callers.
      attachInterface(this, DESCRIPTOR);
    }

    public static class Proxy implements IKolunEventListener
    {
      private IBinder mRemote;
      /**
       * Fallback target shared by every Proxy instance, set at most once through
       * Stub.setDefaultImpl.
       */
      public static IKolunEventListener sDefaultImpl;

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
        return "com.transsion.kolun.content.IKolunEventListener";
      }

      public void onUserContextChanged()
              throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.transsion.kolun.content.IKolunEventListener");
          // transact returns false when the other side did not handle the code; only then, and
          // only if a default is set, is the call rerouted locally. Otherwise readException
          // rethrows any exception the remote side recorded in the reply.
          if ((!this.mRemote.transact(1, localParcel1, localParcel2, 0)) &&
                  (Stub.getDefaultImpl() != null))
          {
            Stub.getDefaultImpl().onUserContextChanged();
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

      public void onPersonaChanged()
              throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.transsion.kolun.content.IKolunEventListener");
          if ((!this.mRemote.transact(2, localParcel1, localParcel2, 0)) &&
                  (Stub.getDefaultImpl() != null))
          {
            Stub.getDefaultImpl().onPersonaChanged();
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

      public void onSceneStateChanged(int state, boolean active) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.transsion.kolun.content.IKolunEventListener");
          // Write order must match the reads in onTransact: state first, then the boolean as an
          // int, 1 for true and 0 for false.
          data.writeInt(state);
          data.writeInt(active ? 1 : 0);
          if (!this.mRemote.transact(3, data, reply, 0) && Stub.getDefaultImpl() != null) {
            Stub.getDefaultImpl().onSceneStateChanged(state, active);
            return;
          }
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }
    }

    public static IKolunEventListener asInterface(IBinder paramIBinder)
    {
      if (paramIBinder == null)
        return null;
      IInterface localIInterface = paramIBinder.queryLocalInterface(DESCRIPTOR);
      if ((localIInterface != null) && ((localIInterface instanceof IKolunEventListener)))
        return (IKolunEventListener)localIInterface;
      return new IKolunEventListener.Stub.Proxy(paramIBinder);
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
      default:
        return super.onTransact(paramInt1, paramParcel1, paramParcel2, paramInt2);
      case TRANSACTION_onUserContextChanged:
        paramParcel1.enforceInterface(DESCRIPTOR);
        onUserContextChanged();
        paramParcel2.writeNoException();
        return true;
      case TRANSACTION_onPersonaChanged:
        paramParcel1.enforceInterface(DESCRIPTOR);
        onPersonaChanged();
        paramParcel2.writeNoException();
        return true;

        // Descriptor queries are answered with the descriptor string alone, without reading an
        // interface token.
        case INTERFACE_TRANSACTION: {
          paramParcel2.writeString(DESCRIPTOR);
          return true;
        }

        case TRANSACTION_onSceneStateChanged: {
          paramParcel1.enforceInterface(DESCRIPTOR);
          int state = paramParcel1.readInt();
          // Any nonzero int decodes as true, so a sender writing 2 still means active.
          boolean active = paramParcel1.readInt() != 0;
          onSceneStateChanged(state, active);
          paramParcel2.writeNoException();
          return true;
        }
      }
    }

    public static boolean setDefaultImpl(IKolunEventListener sDefaultImpl) {
      // A second call throws even when passed null; a null argument on the first call leaves the
      // default unset and returns false.
      if (Proxy.sDefaultImpl != null) {
        throw new IllegalStateException("setDefaultImpl() called twice");
      }
      if (sDefaultImpl != null) {
        Proxy.sDefaultImpl = sDefaultImpl;
        return true;
      }
      return false;
    }

    public static IKolunEventListener getDefaultImpl() {
      return Proxy.sDefaultImpl;
    }
  }

  /**
   * No-op implementation whose asBinder returns null, e.g. as an argument to setDefaultImpl.
   */
  class Default implements IKolunEventListener {
    public void onUserContextChanged() throws RemoteException {
    }

    public void onPersonaChanged() throws RemoteException {
    }

    public void onSceneStateChanged(int state, boolean active) throws RemoteException {
    }

    public IBinder asBinder() {
      return null;
    }
  }
}

/*
 * Receiving side of a callback channel: a concrete subclass of Stub implements playStart, playEnd
 * and onNLUResult, and onTransact unpacks incoming transactions into those calls. asInterface
 * turns an IBinder into this interface, returning the local object when the binder carries one and
 * wrapping it in Proxy otherwise. One default implementation can be stored in Proxy.sDefaultImpl
 * through setDefaultImpl and read back with getDefaultImpl.
 */
package com.transsion.external;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IExternalCallback extends IInterface {
    void onNLUResult(int type, String jsonResult) throws RemoteException;
    void playEnd(int reason) throws RemoteException;
    void playStart() throws RemoteException;

   public abstract static class Stub extends Binder implements IExternalCallback {
       private static final String DESCRIPTOR = "com.transsion.external.IExternalCallback";
       static final int TRANSACTION_onNLUResult = 3;
       static final int TRANSACTION_playEnd = 2;
       static final int TRANSACTION_playStart = 1;


       public Stub() {
           // Registering under DESCRIPTOR lets queryLocalInterface on this binder return the
           // object itself, which is how asInterface avoids a Proxy inside the same process.
           attachInterface(this, DESCRIPTOR);
       }

        public static IExternalCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A binder from another process has no local interface, so it is wrapped in a Proxy
            // that forwards through the IBinder.
            if (iin == null || !(iin instanceof IExternalCallback)) {
                return new Proxy(obj);
            }
            return (IExternalCallback) iin;
        }

       public static IExternalCallback getDefaultImpl() {
           return Proxy.sDefaultImpl;
       }

       public static boolean setDefaultImpl(IExternalCallback impl) {
           // Checked before the null test, so once a default is set any further call throws; a
           // first call with null returns false and leaves the slot open.
           if (Proxy.sDefaultImpl != null) {
               throw new IllegalStateException("setDefaultImpl() called twice");
           }
           if (impl != null) {
               Proxy.sDefaultImpl = impl;
               return true;
           }
           return false;
       }

       public IBinder asBinder() {
           return this;
       }

       @Override
       public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
           switch (code) {
               case TRANSACTION_playStart /*1*/:
                   // Throws if the caller's interface token differs from DESCRIPTOR, so playStart
                   // never runs for a mismatched caller.
                   data.enforceInterface(DESCRIPTOR);
                   playStart();
                   reply.writeNoException();
                   return true;
               case TRANSACTION_playEnd /*2*/:
                   data.enforceInterface(DESCRIPTOR);
                   playEnd(data.readInt());
                   reply.writeNoException();
                   return true;
               case TRANSACTION_onNLUResult /*3*/:
                   data.enforceInterface(DESCRIPTOR);
                   // Arguments are read in the order the sender wrote them: the int type first,
                   // then the string.
                   onNLUResult(data.readInt(), data.readString());
                   reply.writeNoException();
                   return true;
               // For this code the reply holds only the descriptor string, with no token check and
               // no status header.
               case 1598968902:
                   reply.writeString(DESCRIPTOR);
                   return true;
               default:
                   // Codes 1 to 3 and the descriptor query are handled above; anything else goes
                   // to Binder's own handling.
                   return super.onTransact(code, data, reply, flags);
           }
       }

       public static final class Proxy implements IExternalCallback {
           public static IExternalCallback sDefaultImpl;
           public final IBinder mRemote;

           public Proxy(IBinder remote) {
               this.mRemote = remote;
           }

           @Override
           public final IBinder asBinder() {
               return this.mRemote;
           }

           @Override
           public void playStart() throws RemoteException {

           }

           @Override
           public void playEnd(int reason) throws RemoteException {

           }

           @Override
           public void onNLUResult(int type, String nluResult) throws RemoteException {

           }
       }
   }

}

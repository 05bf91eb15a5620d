/*
 * Client side of a two-call Binder interface, where Proxy wraps a remote IBinder and sends
 * isActive and reset as synchronous transactions with codes 1 and 2. Each call obtains a request
 * and a reply Parcel, writes the interface token, transacts, lets readException rethrow any remote
 * failure, reads the result if there is one, and recycles both parcels in a finally block. Stub
 * holds only the shared constant and the nested Proxy.
 */
package com.transsion.external;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AIVAToHeathInterface extends IInterface {
    boolean isActive() throws RemoteException;
    void reset() throws RemoteException;

   public abstract static class Stub extends Binder implements AIVAToHeathInterface {
       public static final int TRANSACT_FALLBACK;

       static {
           TRANSACT_FALLBACK = 0;
       }

       public static final class Proxy implements  AIVAToHeathInterface{
           /**
            * Target of every transaction and the value asBinder hands out.
            */
           public final IBinder mRemote;

           public Proxy(IBinder remote) {
               this.mRemote = remote;
           }

           @Override
           public final boolean isActive() throws RemoteException {
               Parcel data = Parcel.obtain();
               Parcel reply = Parcel.obtain();
               try {
                   // The token goes first so the receiving side can check that the call is meant
                   // for this interface before reading arguments.
                   data.writeInterfaceToken("com.transsion.external.IAIVAToHeathInterface");
                   if (!this.mRemote.transact(1, data, reply, 0)) {
                       int fallback = Stub.TRANSACT_FALLBACK;
                   }
                   // Consumes the status header the remote wrote and throws if it reported an
                   // exception, so it must run before the result is read.
                   reply.readException();
                   // The boolean travels as an int: 1 gives true, 0 gives false, and any other
                   // nonzero value also counts as true.
                   if (reply.readInt()!=0) {
                       return true;
                   }
                   return false;
               } finally {
                   // Runs even when transact or readException throws, so both pooled parcels are
                   // always released.
                   reply.recycle();
                   data.recycle();
               }
           }

           @Override
           public final void reset() throws RemoteException {
               Parcel data = Parcel.obtain();
               Parcel reply = Parcel.obtain();
               try {
                   data.writeInterfaceToken("com.transsion.external.IAIVAToHeathInterface");
                   if (!this.mRemote.transact(2, data, reply, 0)) {
                       int fallback = Stub.TRANSACT_FALLBACK;
                   }
                   reply.readException();
               } finally {
                   reply.recycle();
                   data.recycle();
               }
           }

           @Override
           public final IBinder asBinder() {
               return this.mRemote;
           }
       }

   }

}

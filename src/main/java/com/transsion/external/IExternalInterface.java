/*
 * Client side of a Binder interface for driving a remote service: Proxy wraps the remote IBinder
 * and turns sendText, open, registerCallback, close and getState into synchronous transactions
 * with codes 1, 2, 3, 4 and 5. Each call writes the interface token, then its arguments,
 * transacts, lets readException rethrow any remote failure, and recycles both parcels in finally.
 * registerCallback passes a local IExternalCallback.Stub as a binder object, so the remote side
 * can call back into this process through that Stub's onTransact. getState is the only call that
 * reads a value back, an int taken from the reply after the status header.
 */
package com.transsion.external;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IExternalInterface extends IInterface {
    void close() throws RemoteException;
    int getState() throws RemoteException;
    void open() throws RemoteException;
    void registerCallback(IExternalCallback.Stub callback) throws RemoteException;
    void sendText(String text) throws RemoteException;

   public abstract static class Stub extends Binder implements IExternalInterface {
       public static final int TRANSACT_FALLBACK;

       static {
           TRANSACT_FALLBACK = 0;
       }

       public static final class Proxy implements IExternalInterface {
           /**
            * Target of every transaction and the value asBinder hands out.
            */
           public final IBinder mRemote;

           public Proxy(IBinder remote) {
               this.mRemote = remote;
           }

           @Override
           public final void sendText(String text) throws RemoteException {
               Parcel data = Parcel.obtain();
               Parcel reply = Parcel.obtain();
               try {
                   data.writeInterfaceToken("com.transsion.external.IExternalInterface");
                   // The text is written after the token, so the remote must read the token first
                   // and then the string; a null text is written as a null string.
                   data.writeString(text);
                   // Code 1 is sendText; codes follow the remote's numbering rather than the order
                   // the methods are declared, so close uses 4 and registerCallback uses 3.
                   if (!this.mRemote.transact(1, data, reply, 0)) {
                       int fallback = Stub.TRANSACT_FALLBACK;
                   }
                   // Consumes the status header and throws if the remote reported an exception.
                   reply.readException();
               } finally {
                   // Runs even when transact or readException throws, so both pooled parcels are
                   // always released.
                   reply.recycle();
                   data.recycle();
               }
           }

           @Override
           public final void open() throws RemoteException {
               Parcel data = Parcel.obtain();
               Parcel reply = Parcel.obtain();
               try {
                   data.writeInterfaceToken("com.transsion.external.IExternalInterface");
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
           public final void close() throws RemoteException {
               Parcel data = Parcel.obtain();
               Parcel reply = Parcel.obtain();
               try {
                   data.writeInterfaceToken("com.transsion.external.IExternalInterface");
                   if (!this.mRemote.transact(4, data, reply, 0)) {
                       int fallback = Stub.TRANSACT_FALLBACK;
                   }
                   reply.readException();
               } finally {
                   reply.recycle();
                   data.recycle();
               }
           }

           @Override
           public final void registerCallback(IExternalCallback.Stub callback) throws RemoteException {
               Parcel data = Parcel.obtain();
               Parcel reply = Parcel.obtain();
               try {
                   data.writeInterfaceToken("com.transsion.external.IExternalInterface");
                   // Writes the Stub object itself as a binder reference rather than copying data,
                   // so the remote gets something it can transact on later; a null callback is
                   // sent as a null binder.
                   data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                   if (!this.mRemote.transact(3, data, reply, 0)) {
                       int fallback = Stub.TRANSACT_FALLBACK;
                   }
                   reply.readException();
               } finally {
                   reply.recycle();
                   data.recycle();
               }
           }

           @Override
           public final int getState() throws RemoteException {
               Parcel data = Parcel.obtain();
               Parcel reply = Parcel.obtain();
               try {
                   data.writeInterfaceToken("com.transsion.external.IExternalInterface");
                   if (!this.mRemote.transact(5, data, reply, 0)) {
                       int fallback = Stub.TRANSACT_FALLBACK;
                   }
                   // Must come before readInt, because the status header precedes the returned
                   // value in the reply.
                   reply.readException();
                   // The state is passed through as the raw int the remote wrote, with no range
                   // check here.
                   return reply.readInt();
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

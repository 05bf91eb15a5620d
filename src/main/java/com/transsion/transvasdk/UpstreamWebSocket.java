/*
 * Keeps one OkHttp WebSocket to mServerUrl alive from a background thread that waits on this
 * object's monitor and tries to connect each time it wakes. Session calls and the enable/disable
 * calls change the wait timeout, the reconnect counter and the connect flag, then notify the
 * thread. Subclasses supply the three *Internal session hooks. The inner listener records socket
 * state in mWebSocketState, passes received data and error codes to the downstream observer, and
 * wakes the thread after abnormal closes or failures. init must run first to start the thread, and
 * deInit ends it.
 */
package com.transsion.transvasdk;

import android.os.SystemClock;
import android.util.Log;

import com.transsion.transvasdk.utils.AuthUtil;
import com.transsion.transvasdk.utils.DebugMode;
import com.transsion.transvasdk.utils.NetworkStateObserver;
import com.transsion.transvasdk.utils.TransTimeStamp;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public abstract class UpstreamWebSocket extends Thread {
   public static final String TAG = "VASports-UpstreamWebSocket";
   /**
    * One minute in milliseconds. While connecting is enabled, the thread wakes at least this often
    * to retry.
    */
   public static final int THREAD_WAIT_TIME_IN_MILLS = 60000;
   /**
    * Five minutes in milliseconds. After destroySession, run closes a still-present socket once
    * this much time has passed since connectionTimeout.
    */
   public static final int TIMEOUT_CONNECT_AFTER_DESTROY = 300000;
   /**
    * setupConnection allows attempts while reconnectTimes is 0 to 3, which is four attempts. On
    * the next wake it sees 4, resets the counter to 0 and skips that wake, so the cycle repeats.
    */
   public static final int CONNECT_RECONNECT_TIMES = 3;
   public static final int PING_INTERVAL = 25;
   /**
    * Sending needs a non-null socket in one of the two states that are not CLOSED, CLOSING or
    * FAILURE, which means OPEN or MSG.
    */
   public static final int WEB_SOCKET_STATE_OPEN = 0;
   public static final int WEB_SOCKET_STATE_MSG = 1;
   public static final int WEB_SOCKET_STATE_FAILURE = 2;
   public static final int WEB_SOCKET_STATE_CLOSING = 3;
   public static final int WEB_SOCKET_STATE_CLOSED = 4;
   /**
    * threadExit needs WAIT to know a notify is needed, and threadStart needs CREATE to start the
    * thread only once.
    */
   private static final int THREAD_STATE_CREATE = 0;
   private static final int THREAD_STATE_START = 1;
   private static final int THREAD_STATE_WAIT = 2;
   private static final int THREAD_STATE_RUN = 3;
   private static final int THREAD_STATE_EXIT = 4;
   /**
    * Only DESTROY, the initial value, lets the five-minute idle release in run fire.
    */
   private static final int SESSION_STATE_START = 0;
   private static final int SESSION_STATE_STOP = 1;
   private static final int SESSION_STATE_DESTROY = 2;
   protected int mWebSocketState = WEB_SOCKET_STATE_CLOSED;
   protected OkHttpClient mOkHttpClient = null;
   protected String mServerUrl = null;
   protected DownstreamWebSocketObserver mDownstreamWebSocketObserver = null;
   protected WebSocket mWebSocket = null;
   protected int reconnectTimes = 0;
   protected ResultWebSocketListener mWebSocketListener = null;
   /**
    * elapsedRealtime timestamp set by resets and destroySession. run measures idle time from it.
    */
   private long connectionTimeout = 0L;
   /**
    * Milliseconds passed to wait(). Integer.MAX_VALUE means the thread sleeps until notified and
    * does not reconnect.
    */
   private int threadWaitTimeout = 0;
   private boolean threadLoop = false;
   private int mThreadState = THREAD_STATE_CREATE;
   private boolean isConnectEnable;
   private int sessionState;
   /**
    * Set through setError. The value 36 makes destroySession disable networking instead of
    * resetting the retry state.
    */
   private int error = 0;

   /**
    * Does not start the thread, which is left to init. The session starts as DESTROY and the
    * socket state starts as CLOSED.
    */
   public UpstreamWebSocket(DownstreamWebSocketObserver observer, OkHttpClient client) {
      this.mDownstreamWebSocketObserver = observer;
      this.threadLoop = true;
      this.isConnectEnable = true;
      this.threadWaitTimeout = THREAD_WAIT_TIME_IN_MILLS;
      this.mThreadState = THREAD_STATE_CREATE;
      this.mOkHttpClient = client;
      this.sessionState = SESSION_STATE_DESTROY;
      this.setName(this.getClass().getName());
   }

   public boolean sendToServer(String data) {
      // Fields are copied to locals so that a concurrent closeConnection nulling mWebSocket cannot
      // cause an NPE between the check and send. The method returns whatever OkHttp's send
      // reports.
      WebSocket webSocket = this.mWebSocket;
      int state = this.mWebSocketState;
      if (webSocket != null &&
              WEB_SOCKET_STATE_CLOSED != state &&
              WEB_SOCKET_STATE_CLOSING != state &&
              WEB_SOCKET_STATE_FAILURE != state)
         return webSocket.send(data);

      Log.e(TAG, "failed to send String data, web socket state: " + this.mWebSocketState);
      return false;
   }

   public boolean sendToServer(ByteString data) {
      // The same snapshot is taken as in the String overload, for binary frames.
      WebSocket webSocket = this.mWebSocket;
      int state = this.mWebSocketState;
      if (webSocket != null &&
              WEB_SOCKET_STATE_CLOSED != state &&
              WEB_SOCKET_STATE_CLOSING != state &&
              WEB_SOCKET_STATE_FAILURE != state)
         return webSocket.send(data);

      Log.e(TAG, "failed to send byte[] data, web socket state: " + this.mWebSocketState);
      return false;
   }

   private void closeConnection(String reason) {
      // State is marked CLOSED first. The listener is released so this socket's later callbacks,
      // including those caused by this close, are ignored.
      this.mWebSocketState = WEB_SOCKET_STATE_CLOSED;

      if (this.mWebSocketListener != null) {
         this.mWebSocketListener.release();
         this.mWebSocketListener = null;
      }

      if (this.mWebSocket == null) {
         if (DebugMode.DEBUG)
            Log.d(TAG, "has no websocket connection");
         return;
      }

      Log.d(TAG, "close WebSocket: " + this.mWebSocket + " reason:" + reason);
      // 1000 is the normal-closure code. Listener callbacks treat any other code as abnormal.
      this.mWebSocket.close(1000, reason);
      this.mWebSocket = null;
   }

   /**
    * Restores one-minute polling, clears the attempt counter and restarts the idle timer.
    */
   private void resetConnectionCount() {
      this.threadWaitTimeout = THREAD_WAIT_TIME_IN_MILLS;
      this.reconnectTimes = 0;
      this.connectionTimeout = SystemClock.elapsedRealtime();
   }

   /**
    * Called only from run while the monitor is held. Each guard returns early without counting an
    * attempt.
    */
   private void setupConnection() {
      if (DebugMode.DEBUG)
         Log.d(TAG, "ws state:" + this.mWebSocketState + " recon times:" + this.reconnectTimes + " connection: " + this.mServerUrl);

      if (this.mServerUrl == null) {
         Log.e(TAG, "fatal error: remote url is null");
         return;
      }
      if (!NetworkStateObserver.getInstance().getNetworkState()) {
         Log.d(TAG, "no network, ignore connection");
         return;
      }
      // An existing socket that is not in FAILURE or CLOSED is kept as is, including one still
      // opening.
      if (this.mWebSocket != null &&
              this.mWebSocketState != WEB_SOCKET_STATE_FAILURE &&
              WEB_SOCKET_STATE_CLOSED != this.mWebSocketState)
         return;
      if (!this.isConnectEnable)
         return;

      if (this.reconnectTimes > CONNECT_RECONNECT_TIMES) {
         this.reconnectTimes = 0;
         Log.e(TAG, "reset, reconnect so many times: " + this.mServerUrl);
         return;
      }

      Log.d(TAG, "web socket connect to url:" + this.mServerUrl);
      AuthUtil.Auth auth = AuthUtil.getAuthMsg(TransVASDK.DEVICE_ID);
      Request.Builder builder = new Request.Builder();
      builder.addHeader("tr_origin", auth.tr_origin);
      builder.addHeader("tr_signature", auth.tr_signature);
      builder.addHeader("tr_version", auth.tr_version);
      builder.url(this.mServerUrl);
      // Auth headers come from AuthUtil for TransVASDK.DEVICE_ID and are added before the URL is
      // set.
      Request request = builder.build();

      // The old socket is closed with reason "reconnect" before the replacement is created, so
      // only one listener is ever live. The state becomes CLOSED until onOpen sets OPEN.
      this.closeConnection("reconnect");
      if (DebugMode.DEBUG_TIME_STAMP) 
         TransTimeStamp.getInstance().recordVbTimeStamp("connect_establish_time_start");

      this.mWebSocketListener = new ResultWebSocketListener(this);
      // newWebSocket connects asynchronously, and its outcome arrives through the listener
      // callbacks.
      this.mWebSocket = this.mOkHttpClient.newWebSocket(request, this.mWebSocketListener);
      Log.d(TAG, "newWebSocket:" + this.mWebSocket);
      this.reconnectTimes++;
   }

   /**
    * A notify is needed only if the thread is waiting. Otherwise the loop sees threadLoop false at
    * its next check.
    */
   private void threadExit() {
      synchronized (this) {
         this.threadLoop = false;

         if (this.mThreadState == THREAD_STATE_WAIT) 
            this.notify();
      }
   }

   private void threadStart() {
      synchronized (this) {
         this.threadLoop = true;

         // Thread.start may be called only once, and a second call would throw
         // IllegalThreadStateException.
         if (this.mThreadState == THREAD_STATE_CREATE) 
            this.start();
      }
   }

   public abstract int startSessionInternal();

   public abstract int stopSessionInternal();

   public abstract int destroySessionInternal();

   /**
    * Holds the lock so closing and stopping the loop happen together. run's final closeConnection
    * then returns early because mWebSocket is already null.
    */
   public void deInit() {
      synchronized (this) {
         this.reconnectTimes = 0;
         this.closeConnection("threadExit close");
         this.threadExit();
      }
   }

   public int destroySession() {
      Log.d(TAG, "destroySession, error=" + this.error);

      // Error 36 switches to indefinite sleep with no reconnect. Any other value returns to
      // one-minute polling.
      if (this.error == 36) {
         this.disableNetConnection();
      } else {
         this.resetConnectionCount();
      }

      // Starts the five-minute idle countdown. For example, the thread then wakes every 60000 ms,
      // and on the first wake where elapsed time exceeds 300000 ms and a socket exists, it closes
      // the socket and waits indefinitely.
      this.connectionTimeout = SystemClock.elapsedRealtime();
      this.sessionState = SESSION_STATE_DESTROY;
      return this.destroySessionInternal();
   }

   /**
    * Pushes the counter past CONNECT_RECONNECT_TIMES and sets an indefinite wait, then notifies.
    * The woken thread closes any socket and sleeps until notified again.
    */
   public void disableNetConnection() {
      this.isConnectEnable = false;
      this.threadWaitTimeout = Integer.MAX_VALUE;
      this.reconnectTimes = CONNECT_RECONNECT_TIMES + 1;

      synchronized (this) {
         this.notify();
      }
   }

   /**
    * Does not wake the thread. startSession notifies it when a connection is needed.
    */
   public void enableNetConnection() {
      this.isConnectEnable = true;
      this.resetConnectionCount();
   }

   /**
    * Starts the thread in the disabled state, so it sleeps without connecting until startSession
    * enables it.
    */
   public void init() {
      this.reconnectTimes = 0;
      this.disableNetConnection();
      this.threadStart();
   }

   public boolean isWebSocketOpen() {
      // MSG also counts as open because every received message sets it.
      return this.mWebSocketState == WEB_SOCKET_STATE_OPEN ||
              this.mWebSocketState == WEB_SOCKET_STATE_MSG;
   }

   @Override
   public void run() {
      // Each pass holds the monitor: it checks for exit, may release an idle socket, waits, and
      // then attempts a connection. wait() releases the monitor so that notifiers can enter.
      this.mThreadState = THREAD_STATE_START;
      do {
         synchronized (this) {
            try {
               if (!this.threadLoop) {
                  if (DebugMode.DEBUG)
                     Log.d(TAG, "UpstreamWebSocket, thread exit before wait.");
                  break;
               }

               if (DebugMode.DEBUG)
                  Log.d(TAG, "UpstreamWebSocket thread wait, timeout:" + this.threadWaitTimeout + "," + "sessionState:" + this.sessionState);

               this.mThreadState = THREAD_STATE_WAIT;

               if (this.mWebSocket != null) {
                  // Despite its name, this value is the elapsed milliseconds since
                  // connectionTimeout.
                  long timeout = SystemClock.elapsedRealtime() - this.connectionTimeout;
                  // The socket is released when connecting is disabled, the wait is indefinite, or
                  // the session has been destroyed for more than five minutes. All three paths
                  // leave the thread sleeping until notified.
                  if (!this.isConnectEnable || this.threadWaitTimeout == Integer.MAX_VALUE ||
                          (timeout > TIMEOUT_CONNECT_AFTER_DESTROY && this.sessionState == SESSION_STATE_DESTROY)) {
                     Log.d(TAG, "release WebSocket and go to sleep");
                     this.threadWaitTimeout = Integer.MAX_VALUE;
                     this.isConnectEnable = false;
                     this.closeConnection("sleep close");
                  }
               }

               this.wait(this.threadWaitTimeout);
               // The thread gets here on either a timeout or a notify, and both lead to a
               // connection attempt.
               this.mThreadState = THREAD_STATE_RUN;

               if (this.threadLoop && this.isConnectEnable) 
                  this.setupConnection();
            } catch (InterruptedException e) {
               // An interrupt does not end the loop. Only a false threadLoop does.
               e.printStackTrace();
            }
         }

      } while (this.threadLoop);

      this.closeConnection("threadExit close");
      this.mThreadState = THREAD_STATE_EXIT;
      Log.d(TAG, "UpstreamWebSocket thread exit.");
   }

   public void setError(int err) {
      this.error = err;
   }

   public int startSession() {
      Log.d(TAG, "startSession");
      // Clears any earlier error, so a later destroySession resets the retry state instead of
      // disabling connections.
      this.error = 0;

      this.enableNetConnection();

      // The thread is woken only when no open socket exists. It then runs setupConnection
      // immediately instead of waiting up to a minute.
      if (this.mWebSocket == null ||
              this.mWebSocketState != WEB_SOCKET_STATE_OPEN && this.mWebSocketState != WEB_SOCKET_STATE_MSG) {
         Log.e(TAG, "startSession, connection error, ws state:" + this.mWebSocketState + ", connect once.");
         synchronized (this) {
            this.notify();
         }
      }

      // START keeps the idle release in run from closing the socket during the session.
      this.sessionState = SESSION_STATE_START;
      return this.startSessionInternal();
   }

   public int stopSession() {
      Log.d(TAG, "stopSession");
      // STOP also disables the idle release. Only destroySession re-enables it.
      this.resetConnectionCount();
      this.sessionState = SESSION_STATE_STOP;
      return this.stopSessionInternal();
   }

   /**
    * Each instance serves one socket. Once release is called, every callback for that socket
    * returns immediately.
    */
   public class ResultWebSocketListener extends WebSocketListener {
      private final UpstreamWebSocket upstreamWebSocket;
      private boolean released = false;

      public ResultWebSocketListener(UpstreamWebSocket websocket) {
         this.upstreamWebSocket = websocket;
      }

      // The caller must already hold the monitor of upstreamWebSocket.
      public void notifyThreadWithoutLocked() {
         // With no network the notify is skipped, so the thread retries only on its own timeout.
         if (!NetworkStateObserver.getInstance().getNetworkState()) {
            Log.e(TAG, "notifyThreadWithoutLocked, network error, give up.");
            return;
         }

         this.upstreamWebSocket.notify();
      }

      @Override
      public void onClosed(WebSocket webSocket, int code, String reason) {
         if (this.released) {
            Log.w(TAG, "released, ignore callback 'onClosed' of WebSocket: " + webSocket);
            return;
         }
         // Any code other than 1000 is reported to the observer as error 23.
         super.onClosed(webSocket, code, reason);

         Log.w(TAG, "onClosed, code: " + code + " reason: " + reason + " WebSocket=" + webSocket);
         synchronized (this.upstreamWebSocket) {
            UpstreamWebSocket.this.mWebSocketState = WEB_SOCKET_STATE_CLOSED;
            // An abnormal close wakes the thread to reconnect now that the socket is closed.
            if (code != 1000)
               this.notifyThreadWithoutLocked();
         }

         if (code != 1000) {
            UpstreamWebSocket.this.mDownstreamWebSocketObserver.onError(23);
         }
      }

      @Override
      public void onClosing(WebSocket webSocket, int code, String reason) {
         if (this.released) {
            Log.w(TAG, "released, ignore callback 'onClosing' of WebSocket: " + webSocket);
            return;
         }

         super.onClosing(webSocket, code, reason);
         Log.w(TAG, "onClosing, code: " + code + " reason: " + reason + " WebSocket=" + webSocket);

         // With normal code 1000, reason "reconnect" does nothing. Any other normal close from the
         // peer disables further connecting.
         synchronized (this.upstreamWebSocket) {
            UpstreamWebSocket.this.mWebSocketState = WEB_SOCKET_STATE_CLOSING;

            if (code != 1000) {
               this.notifyThreadWithoutLocked();
            } else if (code == 1000 && "reconnect".equals(reason)) {
               // ignore
               return;
            }
         }

         // An abnormal closing is reported as error 23 after the thread has been woken.
         if (code == 1000) 
            UpstreamWebSocket.this.disableNetConnection();
         else 
            UpstreamWebSocket.this.mDownstreamWebSocketObserver.onError(23);
      }

      @Override
      public void onFailure(WebSocket webSocket, Throwable throwable, Response response) {
         if (this.released) {
            Log.w(TAG, "released, ignore callback 'onFailure' of WebSocket: " + webSocket);
            return;
         }
         super.onFailure(webSocket, throwable, response);

         // resCode stays 0 when there is no HTTP response, as with a network-level failure.
         int resCode = 0;
         if (response != null) {
            Log.e(TAG, "response message: " + response.message());
            resCode = response.code();
            // The response is closed after its code is read.
            response.close();
         }

         if (throwable != null) 
            Log.e(TAG, "onFailure, throwable: " + throwable + " WebSocket=" + webSocket);
         
         // HTTP 503 marks the socket FAILURE and reports error 35 without waking the thread, so
         // the retry waits for the next timed wake.
         if (503 == resCode) {
            synchronized (this.upstreamWebSocket) {
               if (!this.released)
                  UpstreamWebSocket.this.mWebSocketState = WEB_SOCKET_STATE_FAILURE;
            }
            if (webSocket != null) 
               webSocket.cancel();
            UpstreamWebSocket.this.mDownstreamWebSocketObserver.onError(35);
            return;
         }

         if (DebugMode.DEBUG) 
            Log.d(TAG, "onFailure response, isConnectEnable:" + UpstreamWebSocket.this.isConnectEnable);
         
         synchronized (this.upstreamWebSocket) {
            // released is checked again under the lock because closeConnection may have released
            // this listener after the first check.
            if (this.released) {
               Log.w(TAG, "released, ignore callback 'onFailure' of WebSocket: " + webSocket);
               return;
            }
            UpstreamWebSocket.this.mWebSocketState = WEB_SOCKET_STATE_FAILURE;

            // The thread is woken to reconnect only while connecting is enabled. Otherwise the
            // failed socket is left for run to close.
            if (UpstreamWebSocket.this.isConnectEnable) {
               Log.e(TAG, "websocket failure, reconnecting");
               this.notifyThreadWithoutLocked();
            }
         }

         // cancel drops the socket at once. Error 22 is then reported whether or not a reconnect
         // was triggered.
         if (webSocket != null) 
            webSocket.cancel();
         
         UpstreamWebSocket.this.mDownstreamWebSocketObserver.onError(22);
      }

      @Override
      public void onMessage(WebSocket webSocket, String text) {
         if (this.released) {
            Log.w(TAG, "released, ignore callback 'onMessage(String)' of WebSocket: " + webSocket);
            return;
         }
         super.onMessage(webSocket, text);

         synchronized (this.upstreamWebSocket) {
            // MSG is set on every received frame, and isWebSocketOpen and the send methods still
            // treat it as open.
            UpstreamWebSocket.this.mWebSocketState = WEB_SOCKET_STATE_MSG;
         }
         if (DebugMode.DEBUG) 
            Log.i(TAG, "onMessage String text: " + text);
         
         // Text frames are forwarded unchanged to the observer.
         UpstreamWebSocket.this.mDownstreamWebSocketObserver.onData(text);
      }

      @Override
      public void onMessage(WebSocket webSocket, ByteString bytes) {
         if (this.released) {
            Log.w(TAG, "released, ignore callback 'onMessage(ByteString)' of WebSocket: " + webSocket);
            return;
         }
         super.onMessage(webSocket, bytes);

         synchronized (this.upstreamWebSocket) {
            UpstreamWebSocket.this.mWebSocketState = WEB_SOCKET_STATE_MSG;
         }
         if (DebugMode.DEBUG) 
            Log.i(TAG, "onMessage bytes size: " + bytes.size());
         
         // Binary frames are forwarded to the observer as the ByteString.
         UpstreamWebSocket.this.mDownstreamWebSocketObserver.onData(bytes);
      }

      @Override
      public void onOpen(WebSocket webSocket, Response response) {
         if (this.released) {
            Log.w(TAG, "released, ignore callback 'onOpen' of WebSocket: " + webSocket);
            return;
         }

         super.onOpen(webSocket, response);
         // code stays 0 without a response, which is handled the same as a non-101 response.
         int code = 0;
         if (response != null) {
            code = response.code();
            Log.d(TAG, "onOpen, code:" + code + " msg:" + response.message() + " WebSocket=" + webSocket);
            response.close();
         }

         // A WebSocket upgrade answers 101 Switching Protocols. Any other code leaves the state
         // CLOSED, so the woken setupConnection replaces this socket, and error 21 is reported.
         if (101 != code) {
            Log.e(TAG, "websocket open response code is not 101, reconnecting");
            synchronized (this.upstreamWebSocket) {
               this.notifyThreadWithoutLocked();
            }
            UpstreamWebSocket.this.mDownstreamWebSocketObserver.onError(21);
            return;
         }

         if (DebugMode.DEBUG_TIME_STAMP) 
            TransTimeStamp.getInstance().recordVbTimeStamp("connect_establish_time_finish");
         
         synchronized (this.upstreamWebSocket) {
            // OPEN is set only after a 101 response. From this point sendToServer accepts data.
            UpstreamWebSocket.this.mWebSocketState = WEB_SOCKET_STATE_OPEN;
         }
      }

      /**
       * Called by closeConnection while it holds the monitor. From then on every callback of this
       * listener is ignored.
       */
      public void release() {
         Log.d(TAG, "release ResultWebSocketListener");
         this.released = true;
      }
   }
}

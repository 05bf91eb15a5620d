package app.device5;

import app.device.AppHelpers;

import com.evmero.protocol.model.datas.BreathData;
import com.evmero.protocol.model.datas.Spo2hData;
import com.evmero.protocol.model.datas.SportData;

import io.grpc.internal.GrpcUtil;
import io.grpc.internal.KeepAliveManager;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

/**
 * Runs one queued callback chosen by type. The target and payload must be the classes that type
 * expects, or the casts throw ClassCastException.
 */
public final class DataDispatchTask implements Runnable {
    public final int type;
    public final Object target;
    public final Object payload;

    public DataDispatchTask(Object target, int type, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                BreathCommand thisTarget = (BreathCommand) this.target;
                BreathData localBreathData = (BreathData) this.payload;
                thisTarget.breathDataListener.onDataChange(localBreathData);
                return;
            case 1:
                ResponseReader thisTarget2 = (ResponseReader) this.target;
                byte[] localData = (byte[]) this.payload;
                // Only byte 2 is passed on, so the response must be at least 3 bytes long.
                thisTarget2.responseListener.response(localData[2]);
                return;
            case 2:
                Spo2hHandler thisTarget6 = (Spo2hHandler) this.target;
                Spo2hData localSpo2hData = (Spo2hData) this.payload;
                thisTarget6.listener.onSpO2HADataChange(localSpo2hData);
                return;
            case 3:
                SportCommand thisTarget3 = (SportCommand) this.target;
                SportData localSportData = (SportData) this.payload;
                thisTarget3.sportDataListener.onSportDataChange(localSportData);
                return;
            case 4:
                // Sets up the socket in order: handshake, writer, settings, keepalive and timers,
                // then the reader last.
                final io.grpc.okhttp.i_2 thisTarget4 = (io.grpc.okhttp.i_2) this.target;
                final jr.b1_2 sinkExecutor = (jr.b1_2) this.payload;

                try {
                    // Field e is read and replaced only while holding n, because other threads see
                    // it through the same lock.
                    synchronized (thisTarget4.n) {
                        thisTarget4.e.setTcpNoDelay(true);
                    }
                    // The handshake runs outside the lock. The socket it returns replaces e, and
                    // everything after this uses that socket.
                    io.grpc.okhttp.c_2.a_2 handshakeResult = thisTarget4.a.e.a(thisTarget4.e, io.grpc.a_2.b);
                    synchronized (thisTarget4.n) {
                        thisTarget4.e = handshakeResult.a;
                    }

                    thisTarget4.i = handshakeResult.b;

                    io.grpc.okhttp.a_2 koalaFrameHandler = new io.grpc.okhttp.a_2(sinkExecutor, thisTarget4);
                    koalaFrameHandler.a(au.o_2.c(thisTarget4.e), thisTarget4.e);

                    au.t bufferedSink = au.o_2.a(koalaFrameHandler);

                    lr.e_2.d_2 rawWriter = new lr.e_2.d_2(bufferedSink, false);

                    io.grpc.okhttp.a_2.d_2 limitedWriter = koalaFrameHandler.new d_2(rawWriter);

                    kr.j_2 wrappedWriter = new kr.j_2(thisTarget4, limitedWriter);
                    synchronized (thisTarget4.n) {
                        thisTarget4.r = new io.grpc.okhttp.b_2(thisTarget4, wrappedWriter);
                        thisTarget4.s = new io.grpc.okhttp.j_2(thisTarget4, thisTarget4.r);

                        // The writer is created, primed and given its settings under n, so no
                        // other frame can get in before the settings.
                        thisTarget4.r.Z();
                        lr.g_2 settings = new lr.g_2();
                        settings.b(7, thisTarget4.a.h);
                        settings.b(6, thisTarget4.a.j);

                        thisTarget4.r.i(settings);
                        // 65535 is the HTTP/2 initial connection window, so only the excess is
                        // added. For example, h = 1048576 adds 983041.
                        if (thisTarget4.a.h > 65535) {
                            thisTarget4.r.d(0, thisTarget4.a.h - 65535);
                        }
                        thisTarget4.r.flush();
                    }

                    // Long.MAX_VALUE turns off this feature. The same applies to k and m below.
                    if (thisTarget4.a.f != Long.MAX_VALUE) {
                        io.grpc.okhttp.i_2.a_2 config = thisTarget4.a;
                        KeepAliveManager manager = new KeepAliveManager(thisTarget4.new d_2(), thisTarget4.h, config.f, config.g, true);
                        thisTarget4.j = manager;
                        synchronized (manager) {
                            if (manager.d)
                                manager.b();
                        }
                    }

                    final long timeoutNanos = thisTarget4.a.k;
                    if (timeoutNanos != Long.MAX_VALUE) {
                        thisTarget4.k = new jr.l0_2(timeoutNanos);
                        thisTarget4.k.b(new uq.d_2(thisTarget4, 1), thisTarget4.h);
                    }

                    if (thisTarget4.a.m != Long.MAX_VALUE) {
                        // random spread of 0.9 to 1.1 times the configured delay
                        final long delayNanos = (long) ((Math.random() * 0.2 + 0.9) * thisTarget4.a.m);

                        thisTarget4.l = thisTarget4.h.schedule(
                                new jr.e0_2(new kr.i_2(thisTarget4, 1)),
                                delayNanos,
                                TimeUnit.NANOSECONDS);
                    }

                    Executor executor = thisTarget4.g;
                    au.c_2 socketSource = au.o_2.d(thisTarget4.e);
                    au.u_2 bufferedSource = new au.u_2(socketSource);
                    // The reader starts only after the writer exists, so replies can always be
                    // answered.
                    executor.execute(
                            thisTarget4.new b_2(
                                    new lr.e_2.c_2(bufferedSource, false)));
                    return;
                } catch (Error | IOException | RuntimeException failure) {
                    synchronized (thisTarget4.n) {
                        if (!thisTarget4.q) {
                            io.grpc.okhttp.i_2.A.log(Level.INFO, "Socket failed to handshake", failure);
                        }
                    }
                    GrpcUtil.c(thisTarget4.e);
                    thisTarget4.n();
                    return;
                }
            default:
                AppHelpers.failIfNotNull(this.target);
                // Types other than 0 to 4 always end in an exception.
                throw null;
        }
    }
}

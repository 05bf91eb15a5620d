package app.evrevan.coroutines;

import com.transsion.devices.evrevan.CoroutineSupport;

import functions.Function2;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import kotlin.Unit;

import util.ByteUtil;

public final class ResumeHelper {

    /**
     * Creates a coroutine from the given block, intercepts it and resumes it cancellably with Unit.
     * If that fails, the continuation is resumed with the failure and the exception is rethrown.
     */
    public static void runSuspended(Function2 f, Object receiver, Continuation continuation) {
        try {
            ByteUtil.resumeCancellableWith(CoroutineSupport.intercepted(CoroutineSupport.createCoroutineUnintercepted(f, receiver, continuation)),
                    Result.constructor_impl(Unit.INSTANCE), null);
        } catch (Throwable e) {
            // The continuation is completed with the failure, so whoever awaits it is not left
            // hanging.
            continuation.resumeWith(Result.constructor_impl(CoroutineSupport.createFailure(e)));
            // Rethrown so the starting caller also sees the failure, not only the continuation.
            throw e;
        }
    }
}

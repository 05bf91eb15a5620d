package app.ssl;

import android.os.RemoteException;

import com.google.android.gms.common.internal.l_2;
import com.google.android.gms.internal.measurement.v0_2;
import com.google.android.gms.measurement.internal.zzah;
import com.google.android.gms.measurement.internal.zzaw;
import com.google.android.gms.measurement.internal.zzq;
import com.transsion.landator.exception.PalmServerException;

import measurement.AppIdentity;
import measurement.MeasurementBinder;
import measurement.MeasurementLogger;
import measurement.MeasurementPrefs;
import measurement.MeasurementService;
import measurement.MeasurementServiceClient;
import measurement.MeasurementUtils;
import measurement.RemoteMeasurementService;

import java.util.Map;

/**
 * The meaning of owner, input and output depends on kind, and each branch casts them to the types
 * it expects.
 */
public final class MultiTask implements Runnable {

    public final int kind;
    public final Object owner;
    public final Object input;
    public final Object output;

    public MultiTask(Object owner, int kind, Object input, Object output) {
        this.kind = kind;
        this.owner = owner;
        this.input = input;
        this.output = output;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                try {
                    // kind 0: owner is the client, input holds the query parameters and output is
                    // the callback; no extra headers are sent.
                    String data = AccountHttpClient.doGet((AccountHttpClient) owner, ((AccountHttpClient) owner).getBaseUrl() + "/client/token", null, (Map) input);
                    ((ResultCallback) output).onSuccess(data);
                } catch (Exception e) {
                    int error_code;
                    String error_msg;
                    if (e instanceof PalmServerException) {
                        error_code = ((PalmServerException) e).errorCode;
                        error_msg = ((PalmServerException) e).errorMessage;
                    } else {
                        error_code = 40103;
                        error_msg = e.getMessage();
                    }
                    ((ResultCallback) output).onError(error_code, error_msg);
                }
                break;
            // kind 1: ensureReady must run before the event is handled.
            case 1:
                ((MeasurementBinder)owner).processor.ensureReady();
                ((MeasurementBinder)owner).processor.handleEvent((zzaw)input, (String)output);
                break;
            default:
                String result = null;
                try {
                    MeasurementPrefs prefs = ((MeasurementService)((MeasurementServiceClient)owner).service).prefs;
                    MeasurementService.checkInitialized(prefs);
                    // Without analytics storage consent, both the in-memory id and the cached id
                    // are cleared and the result stays null.
                    if (!prefs.getConsent().isGranted(zzah.ANALYTICS_STORAGE)) {
                        MeasurementLogger logger = ((MeasurementService)((MeasurementServiceClient)owner).service).logger;
                        MeasurementService.checkLogger(logger);
                        logger.info.log("Analytics storage consent denied; will not get app instance id");
                        AppIdentity identity = ((MeasurementService)((MeasurementServiceClient)owner).service).identity;
                        MeasurementService.checkActive(identity);
                        identity.appInstanceId.set(null);
                        MeasurementPrefs prefs1 = ((MeasurementService)((MeasurementServiceClient)owner).service).prefs;
                        MeasurementService.checkInitialized(prefs1);
                        prefs1.cachedAppInstanceId.store(null);
                    } else {
                        MeasurementServiceClient client = (MeasurementServiceClient)owner;
                        RemoteMeasurementService remoteService = client.remoteService;
                        // With no bound remote service, the failure is only logged and a null
                        // result is sent.
                        if (remoteService == null) {
                            MeasurementLogger logger = ((MeasurementService)client.service).logger;
                            MeasurementService.checkLogger(logger);
                            logger.error.log("Failed to get app instance id");
                        } else {
                            l_2.i((zzq)input);
                            result = remoteService.getAppInstanceId((zzq)input);
                            // A null id from the service leaves the stored and cached values as
                            // they were.
                            if (result != null) {
                                AppIdentity identity = ((MeasurementService)((MeasurementServiceClient)owner).service).identity;
                                MeasurementService.checkActive(identity);
                                identity.appInstanceId.set(result);
                                MeasurementPrefs prefs1 = ((MeasurementService)((MeasurementServiceClient)owner).service).prefs;
                                MeasurementService.checkInitialized(prefs1);
                                prefs1.cachedAppInstanceId.store(result);
                            }
                            ((MeasurementServiceClient)owner).onCallComplete();
                        }
                    }
                } catch (RemoteException e) {
                    // onCallComplete is not called when the remote call throws.
                    MeasurementLogger logger = ((MeasurementService)((MeasurementServiceClient)owner).service).logger;
                    MeasurementService.checkLogger(logger);
                    logger.error.logWith(e, "Failed to get app instance id");
                } finally {
                    // Runs on every path, so the caller always gets a reply, which is null when no
                    // id was obtained.
                    MeasurementUtils utils = ((MeasurementService)((MeasurementServiceClient)owner).service).utils;
                    MeasurementService.checkInitialized(utils);
                    utils.sendString(result, (v0_2)output);
                }
                break;
        }
    }
}

/*
 * Reports scene enter and exit events from the host app to the "DataCenter" channel through
 * ApiRequest. init has to succeed once first: it stores the application context and package name
 * and starts the OxygenBus client, and later calls to it are skipped. sceneUpdate then checks the
 * feature and state, packs them into an AlgTransmissionSceneBean serialized as JSON, and invokes
 * SERVICE_ADVANCE_SAVE with METHOD_SAVE_WITH_INDEX, logging the result. One instance from
 * getInstance holds this state.
 */
package com.transsion.secondaryhome.traffic.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.transsion.apiinvoke.invoke.ApiRequest;
import com.transsion.apiinvoke.invoke.ApiResponse;
import com.transsion.kolun.oxygenbus.OxygenBusService;
import com.transsion.kolun.oxygenbus.common.KolunOxygenBusRegister;
import com.transsion.secondaryhome.common.KolunKeep;
import com.transsion.secondaryhome.traffic.client.bean.AlgTransmissionSceneBean;

/**
 * secondary link
 */
@KolunKeep
public class SecondaryHomeLink {

    /**
     * The only two state values that sceneUpdate accepts; any other int is logged and dropped.
     */
    public static final int STATE_IN = 0;
    public static final int STATE_OUT = 1;

    // max event feature length
    public static final int MAX_LENGTH = 50;
    /**
     * Prepended to the feature to build the bean's reason, so the feature "music" becomes
     * "scene_music".
     */
    public static final String PRE_FIX = "scene_";

    public static final String ALG_TRANS_SCENE_EVENT = "alg_trans_scene_event";

    public static final String SERVICE_ADVANCE_SAVE = "AdvancedDataSaveService";

    public static final String METHOD_SAVE_WITH_INDEX = "saveAdvanceDataWithIndex";

    private static final String TAG = "SecondaryHomeLink";

    /**
     * A synchronized lazy singleton; the lock is taken on every call.
     */
    public static synchronized SecondaryHomeLink getInstance() {
        if (instance == null) {
            instance = new SecondaryHomeLink();
        }
        return instance;
    }

    private static SecondaryHomeLink instance;

    private Context context;
    private String pkgName;

    /**
     * isInit is set only after the null-context and empty-package checks pass, so a call that
     * fails those checks can be retried. A disconnected bus still counts as initialized.
     */
    public synchronized void init(Context context) {
        if (isInit) {
            Log.i(TAG, "multiple call init" + ",skip");
            return;
        }

        if (context == null) {
            Log.e(TAG, "init failed ,context can not be null! ");
            return;
        }
        // pkgName stays null until this line runs, and sceneUpdate sends it as-is as "from" and as
        // the last request parameter.
        pkgName = context.getApplicationContext().getPackageName();
        if (TextUtils.isEmpty(pkgName)) {
            Log.e(TAG, "init failed , context is invalid");
            return;
        }

        // init oxygenbus
        Context applicationContext = context.getApplicationContext();
        this.context = applicationContext;
        KolunOxygenBusRegister.initClient(applicationContext.getApplicationContext());

        if (!OxygenBusService.isOxygenBusConnected(applicationContext)) {
            Log.e(TAG,
                    "onCreate OxyGenBus init OxygenBus failed ");
            // Schedules initRunnable to run on the main thread after 30000 ms (30 s). It only
            // re-checks and logs the connection; it does not call initClient again.
            new Handler(Looper.getMainLooper()).postDelayed(
                    initRunnable, 30000);
        } else {
            Log.d(TAG,
                    "onCreate OxyGenBus init OxygenBus done  ");
        }
        isInit = true;
    }

    private boolean isInit = false;

    /**
     * Reads the context stored by init, so it depends on init having assigned the field before
     * posting.
     */
    private final Runnable initRunnable = new Runnable() {
        @Override
        public void run() {
            Log.e(TAG,
                    OxygenBusService
                            .isOxygenBusConnected(SecondaryHomeLink.this.context) ? "initRunnable OxyGenBus init OxygenBus done "
                            : "initRunnable OxygenBus failed !");
        }
    };

    /**
     * bus api
     *
     * @param feature sceneName,max length is 50
     * @param state   sceneState, 0 In, 1 out,see {@link #STATE_IN}{@link #STATE_OUT}
     */
    public void sceneUpdate(String feature, int state) {
        if (state != STATE_OUT && state != STATE_IN) {
            Log.e(TAG, "sceneUpdate invalid param state " + state);
            return;
        }
        // The feature must be 1 to 50 characters long: a 50-character name passes, and 51
        // characters or an empty or null feature is rejected.
        if (TextUtils.isEmpty(feature) || feature.length() > MAX_LENGTH) {
            Log.e(TAG, "sceneUpdate invalid param feature " + feature);
            return;
        }

        String umengField = PRE_FIX + feature;

        AlgTransmissionSceneBean bean = new AlgTransmissionSceneBean();
        bean.setState(state);
        bean.setFrom(this.pkgName);
        bean.setReason(umengField);
        // The size is fixed at -1 for scene events.
        bean.setSize(-1);

        // The parameter order is the event name, the bean JSON, the raw feature without the
        // prefix, the constant 1, and the package name. The returned response is read immediately
        // below.
        ApiResponse response = new ApiRequest.Builder().channel("DataCenter")
                .apiName(SERVICE_ADVANCE_SAVE)
                .apiMethod(METHOD_SAVE_WITH_INDEX)
                .addParameter(ALG_TRANS_SCENE_EVENT)
                .addParameter(bean.toString())
                .addParameter(feature)
                .addParameter(1)
                .addParameter(this.pkgName).build().invoke();
        Log.i(TAG, "sceneUpdate, success " + response.isSuccess() + " resultCode " + response.resultCode);
    }
}

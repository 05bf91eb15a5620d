/*
 * Represents one authorization request: its parameters, SDK flag, result callback and silent/host
 * mode flags, tagged with a fresh id from AppLogger. Each of the three completion paths,
 * setResult, setException and onCancel, first delivers to the callback and then calls
 * finishRequest. finishRequest drops the id from the attached AuthManager's requests map. The
 * request can cross processes as a Parcelable, with the callback carried as a binder.
 */
package com.transsion.landator.data;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Log;

import auth.AuthManager;

import com.transsion.landator.VelbeLorParam;
import com.transsion.landator.auth.VelbeLorResponse;

import logging.AppLogger;

public class VelbeLorRequest implements Parcelable {

    private final String authRequestId;
    private final VelbeLorParam velbeLorParam;
    private final boolean isFullSDK;
    private final VelbeLorResponse response;
    private boolean isSilentMode = false;
    private boolean isHostMode = false;
    private AuthManager authManager;

    public VelbeLorRequest(VelbeLorParam velbeLorParam, boolean isFullSDK, VelbeLorResponse response) {
        this.velbeLorParam = velbeLorParam;
        this.isFullSDK = isFullSDK;
        this.response = response;
        // The id is generated once per construction; a copy read from a parcel keeps the sender's
        // id, so both sides refer to the same entry.
        this.authRequestId = AppLogger.newRequestId();
    }

    /**
     * Nothing is removed or logged unless setAuthManager was called first, so an unparcelled
     * request must have its manager set before completion for cleanup to happen.
     */
    private void finishRequest() {
        AuthManager manager = authManager;
        if (manager != null) {
            String authRequestId = this.authRequestId;
            manager.requests.remove(authRequestId);
            AppLogger.INSTANCE.info("end request id = " + authRequestId);
        }
    }

    public VelbeLorParam getAuthParam() {
        return velbeLorParam;
    }

    public String getAuthRequestId() {
        return authRequestId;
    }

    public boolean isFullSDK() {
        return isFullSDK;
    }

    public boolean isHostMode() {
        return isHostMode;
    }

    public boolean isSilentMode() {
        return isSilentMode;
    }

    /**
     * Callback failures are caught and logged so that finishRequest still runs.
     */
    public void onCancel() {
        try {
            if (response != null)
                response.onCancel();
        } catch (Exception e) {
            AppLogger.INSTANCE.error(Log.getStackTraceString(e));
        }
        finishRequest();
    }

    public void setAuthManager(AuthManager authManager) {
        this.authManager = authManager;
    }

    /**
     * Only RemoteException is caught here, so any other exception thrown by onResult propagates
     * before finishRequest runs.
     */
    public void setException(int errorCode, String errorMsg) {
        try {
            // host mode always reports a fixed error code
            if (isHostMode) errorCode = 49999;
            // Without a callback the error is not reported anywhere, but the request is still
            // finished.
            if (response != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("error_code", errorCode);
                bundle.putString("error_message", errorMsg);
                response.onResult(bundle);
            }
        } catch (RemoteException e) {
            AppLogger.INSTANCE.error(Log.getStackTraceString(e));
        }
        finishRequest();
    }

    public void setHostMode(boolean hostMode) {
        isHostMode = hostMode;
    }

    /**
     * The result bundle is passed to the callback unchanged.
     */
    public void setResult(Bundle result) {
        try {
            if (response != null)
                response.onResult(result);
        } catch (Exception e) {
            AppLogger.INSTANCE.error(Log.getStackTraceString(e));
        }
        finishRequest();
    }

    public void setSilentMode(boolean silentMode) {
        isSilentMode = silentMode;
    }

    /**
     * Host mode suppresses the previous-login display regardless of the parameter; velbeLorParam
     * must be non-null when host mode is off.
     */
    public boolean showPrevLogin() {
        return !isHostMode && velbeLorParam.isShowPrevLogin();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must match VelbeLorRequest(Parcel). response must be non-null because asBinder
     * is called on it directly. authManager is not written, so a copy read from a parcel has none
     * until setAuthManager is called.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.authRequestId);
        dest.writeInt(this.isFullSDK ? 1 : 0);
        dest.writeInt(this.isSilentMode ? 1 : 0);
        dest.writeParcelable(this.velbeLorParam, flags);
        dest.writeStrongBinder(this.response.asBinder());
        dest.writeInt(this.isHostMode ? 1 : 0);
    }

    /**
     * Booleans come back as ints compared with 1; authManager is left null here.
     */
    public VelbeLorRequest(Parcel in) {
        this.authRequestId = in.readString();
        this.isFullSDK = in.readInt() == 1;
        this.isSilentMode = in.readInt() == 1;
        // VelbeLorParam's class loader is passed so the nested Parcelable can be instantiated on
        // the reading side.
        this.velbeLorParam = in.readParcelable(VelbeLorParam.class.getClassLoader());
        // asInterface wraps the received binder as a VelbeLorResponse, so callbacks made here
        // reach the callback object that was written on the sending side.
        this.response = VelbeLorResponse.VelbeLorResponseStub.asInterface(in.readStrongBinder());
        this.isHostMode = in.readInt() == 1;
    }


    public static final Creator<VelbeLorRequest> CREATOR = new Creator<VelbeLorRequest>() {
        @Override
        public VelbeLorRequest createFromParcel(Parcel source) {
            return new VelbeLorRequest(source);
        }

        @Override
        public VelbeLorRequest[] newArray(int size) {
            return new VelbeLorRequest[size];
        }
    };
}

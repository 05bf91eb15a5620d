/*
 * Describes a third-party login: a numeric type, a token and an auth ticket, plus two static
 * checks on device and locale that decide whether two of the login options are supported.
 */
package com.transsion.xuanniao.account.model.data;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import com.transsion.xuanniao.account.R;

import java.io.Serializable;

public class LoginThird implements Serializable {

    /**
     * Codes 1 to 8 identify the login provider and are what thirdType holds.
     */
    public static final int FACEBOOK_TYPE = 1;
    public static final int GOOGLE_TYPE = 2;
    public static final int TWITTER_TYPE = 3;
    public static final int TECNO_TYPE = 4;
    public static final int INFINIX_TYPE = 5;
    public static final int ITEL_TYPE = 6;
    public static final int LINE_TYPE = 7;
    public static final int VK_TYPE = 8;

    public String clientId;
    private int thirdType;
    private String thirdToken;

    public String authTicket;

    /**
     * The same token is stored as both authTicket and thirdToken. Later setThirdToken calls change
     * only thirdToken.
     */
    public LoginThird(int type, String authToken) {
        this.thirdType = type;
        this.authTicket = authToken;
        this.thirdToken = authToken;
    }

    /**
     * Returns false only when the device reports the "com.google.android.feature.RU" system
     * feature. It returns true otherwise, including when the check throws.
     */
    public static boolean isFbSupport(Context context){
        try {
            PackageManager pm = context.getPackageManager();
            return !pm.hasSystemFeature("com.google.android.feature.RU");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
    /**
     * Decided by the app's xn_language string, which follows the resource qualifiers in effect.
     * Only "ru", "kk-rKZ" or "uk-rUA" give true, compared ignoring case.
     */
    public static boolean isVKSupport(Context context){
        String language ="";
        Resources resources=  context.getResources();
        if(null != resources){
            language = resources.getString(R.string.xn_language);
        }
        return "ru".equalsIgnoreCase(language) || "kk-rKZ".equalsIgnoreCase(language) || "uk-rUA".equalsIgnoreCase(language);
    }

    public String getThirdToken() {
        return thirdToken;
    }

    public int getThirdType() {
        return thirdType;
    }

    public void setThirdToken(String thirdToken) {
        this.thirdToken = thirdToken;
    }

    public void setThirdType(int thirdType) {
        this.thirdType = thirdType;
    }
}

/*
 * Decides which brand the app presents, then rewrites brand text and legal-agreement URLs to
 * match. The choice is layered. When clientIdMissing is set, a fixed name is used. Otherwise the
 * brand linked in AccountStore wins, then the brand derived from a system property together with
 * Build.BRAND, then a string resource read through appContext. Both static fields are shared
 * state: checkClientIdMissing writes clientIdMissing, and appContext must be assigned before the
 * lookups that read it, since while it is null the resource fallback is skipped.
 */
package app.device;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import app.account.AccountStore;
import app.ui.base.ThemedActivity;

import com.transsion.xuanniao.account.R;

import props.SystemPropertyReader;

public final class SeltaLioBrand {

    /**
     * Stays false until checkClientIdMissing runs, so before that the branded lookups are used.
     */
    public static boolean clientIdMissing;
    public static Context appContext;

    /**
     * Builds an intent for this app's details page in system settings, keyed by the package of the
     * activity passed in.
     */
    public static Intent createAppDetailsIntent(Activity activity) {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        localIntent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        return localIntent;
    }

    public static String getBrandName() {
        String brand = "";
        String host = SystemPropertyReader.get("ro.tranos.type");
        String curBrand = Build.BRAND;
        // With the property empty, Build.BRAND alone decides, matched case-insensitively against
        // four names. With the property set, a brand counts only when it pairs with that property
        // value, so any other pairing leaves "".
        if (TextUtils.isEmpty(host)) {
            if ("Infinix".equalsIgnoreCase(curBrand)) {
                brand = "Infinix";
            } else if ("itel".equalsIgnoreCase(curBrand)) {
                brand = "itel";
            } else if ("TECNO".equalsIgnoreCase(curBrand)) {
                brand = "TECNO";
            } else if ("VIMOQ".equalsIgnoreCase(curBrand)) {
                brand = "VIMOQ";
            }
        } else {
            if ("xos".equalsIgnoreCase(host) && "Infinix".equalsIgnoreCase(curBrand)) {
                brand = "Infinix";
            } else if ("itel".equalsIgnoreCase(host)) {
                if ("VIMOQ".equalsIgnoreCase(curBrand)) {
                    brand = "VIMOQ";
                } else if ("itel".equalsIgnoreCase(curBrand)) {
                    brand = "itel";
                }
            } else if ("hios".equalsIgnoreCase(host)) {
                if ("TECNO".equalsIgnoreCase(curBrand)) {
                    brand = "TECNO";
                }
            }
        }

        return brand;
    }

    public static String replaceBrand(String source) {
        String brand;
        // When the flag is set, the fixed name is used without consulting AccountStore.
        if (clientIdMissing) {
            brand = "Palm";
        } else {
            AccountStore accountStore = AccountStore.Holder.INSTANCE;
            String lbd = accountStore.getLinkedBd();
            Log.d("com.palm.id.log", "lbd = " + lbd);
            if (TextUtils.isEmpty(lbd)) {
                brand = getBrandName();
                if (TextUtils.isEmpty(brand)) {
                    if (appContext != null) {
                        brand = appContext.getString(R.string.sdk_config_brand_id);
                    }
                }

                // With no linked brand, the device brand or the resource value replaces the
                // default literal; if both are empty, the text comes back unchanged.
                return !TextUtils.isEmpty(brand) ? source.replace("TECNO", brand) : source;
            }
            // A linked value such as "X ID" loses its " ID" suffix, becoming "X" before
            // replacement.
            brand = lbd.replace(" ID", "");
        }

        // String.replace swaps every occurrence of the literal, not only the first.
        return source.replace("TECNO", brand);
    }

    /**
     * Matches devices exactly as getBrandName does, but returns the name with " ID" appended.
     */
    public static String getBrandIdLabel() {
        String label = "TECNO ID";
        String json = SystemPropertyReader.get("ro.tranos.type");
        String brand = Build.BRAND;
        if (TextUtils.isEmpty(json)) {
            if ("Infinix".equalsIgnoreCase(brand)) {
                return "Infinix ID";
            } else if ("itel".equalsIgnoreCase(brand)) {
                return "itel ID";
            } else if ("VIMOQ".equalsIgnoreCase(brand)) {
                return "VIMOQ ID";
            } else if ("TECNO".equalsIgnoreCase(brand)) {
                return "TECNO ID";
            }
        } else {
            if ("xos".equalsIgnoreCase(json) && "Infinix".equalsIgnoreCase(brand)) {
                return "Infinix ID";
            } else if ("itel".equalsIgnoreCase(json)) {
                if ("VIMOQ".equalsIgnoreCase(brand)) {
                    return "VIMOQ ID";
                } else if ("itel".equalsIgnoreCase(brand)) {
                    return "itel ID";
                }
            } else if ("hios".equalsIgnoreCase(json)) {
                if ("TECNO".equalsIgnoreCase(brand)) {
                    return "TECNO ID";
                }
            }
        }

        // With no device match, the label is the resource value plus " ID" when appContext is set,
        // and the default label otherwise.
        if (appContext != null) {
            json = appContext.getString(R.string.sdk_config_brand_id) + " ID";
        } else {
            json = null;
        }
        return !TextUtils.isEmpty(json) ? json : label;
    }

    public static String replaceLegalAgreementUrl(String source) {
        String idDomain = getIdDomain();
        // Inserts the domain as a path segment before every "legal-agreement", so
        // ".../legal-agreement" becomes ".../<domain>/legal-agreement". When clientIdMissing is
        // set, the domain is empty and the URL is returned unchanged.
        return !TextUtils.isEmpty(idDomain) ? source.replace("legal-agreement", idDomain + "/legal-agreement") : source;
    }

    public static String getIdDomain() {
        String domain = "";
        // Returns "" only when clientIdMissing is set; otherwise it is always one of four
        // lowercase slugs, with the default slug for an empty or unknown brand.
        if (!clientIdMissing) {
            AccountStore accountStore = AccountStore.Holder.INSTANCE;
            String lbd = accountStore.getLinkedBd();
            Log.d("com.palm.id.log", "lbd = " + lbd);
            if (TextUtils.isEmpty(lbd)) {
                String brand = getBrandName();
                if (TextUtils.isEmpty(brand)) {
                    return "tecno-id";
                }

                if (!"itel".equalsIgnoreCase(brand)) {
                    if ("Infinix".equalsIgnoreCase(brand)) {
                        return "infinix-id";
                    }

                    return "VIMOQ".equalsIgnoreCase(brand) ? "vimoq-id" : "tecno-id";
                }
                return "itel-id";
            } else if (("itel ID".equalsIgnoreCase(lbd))) {
                return "itel-id";
            } else if ("Infinix ID".equalsIgnoreCase(lbd)) {
                return "infinix-id";
            } else if ("VIMOQ ID".equalsIgnoreCase(lbd)) {
                return "vimoq-id";
            } else {
                return "tecno-id";
            }
        }
        return domain;
    }

    public static boolean checkClientIdMissing(Context context) {
        try {
            ApplicationInfo info =
                    context
                            .getPackageManager()
                            .getApplicationInfo("tech.palm.id", PackageManager.GET_META_DATA);
            String id = info.metaData != null ? info.metaData.getString("com.palm.id.clientId") : null;
            // Missing meta-data or an empty value marks the client id as missing.
            clientIdMissing = id == null || id.length() == 0;
        } catch (Exception ignore) {
            // If the package named in the code is not installed, the lookup throws and the flag is
            // reset to false, so the branded paths stay in use.
            clientIdMissing = false;
            return false;
        }

        return clientIdMissing;
    }

    public static boolean hasFilesDir(ThemedActivity activity) {
        return activity.getFilesDir() != null;
    }
}

package com.transsion.hubsdk.api.content.pm;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.transsion.hubsdk.aosp.content.pm.TranAospPackageManager;
import com.transsion.hubsdk.common.annotation.TranLevel;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.content.pm.TranThubPackageManager;
import com.transsion.hubsdk.interfaces.content.pm.ITranPackageManagerAdapter;

import java.util.List;

import app.pm.PackageDeleteObserverAdapter;

/**
 * Facade over the package manager adapters. Each method names its own version constant, so
 * neighbouring methods may reach different adapters. Adapters live per instance. The flag
 * constants below are forwarded unchanged by the methods that take flags, because no flag argument
 * is checked here. Permission flags are single bits and can be combined; for example, 1 << 2 | 1
 * << 4 gives 20.
 */
public class TranPackageManager {

    private static final String TAG = TranPackageManager.class.getSimpleName();
    private ITranPackageManagerAdapter mThubService;
    private ITranPackageManagerAdapter mAospService;
    /**
     * Also used when setComponentEnabledSetting receives a null ComponentName, even though no
     * package name is involved there.
     */
    public static final String PACKAGE_NAME_ARGUMENT_EXCEPTION = "package name should not be null";
    /**
     * Delete flag for system apps.
     */
    public static final int DELETE_SYSTEM_APP = 0x00000004;


    /**
     * Query flag for components of packages hidden until installed.
     */

    public static final int MATCH_HIDDEN_UNTIL_INSTALLED_COMPONENTS = 0x20000000;


    /**
     * Install result code for success.
     */
    public static final int INSTALL_SUCCEEDED = 1;


    /**
     * Permission flag: fixed by policy.
     */
    public static final int FLAG_PERMISSION_POLICY_FIXED = 1 << 2;

    /**
     * Permission flag: fixed by the system.
     */
    public static final int FLAG_PERMISSION_SYSTEM_FIXED = 1 << 4;

    /**
     * Permission flag: granted by default.
     */
    public static final int FLAG_PERMISSION_GRANTED_BY_DEFAULT = 1 << 5;
    /**
     * Permission flag: review required.
     */
    public static final int FLAG_PERMISSION_REVIEW_REQUIRED = 1 << 6;

    /**
     * Permission flag: user sensitive when granted.
     */
    public static final int FLAG_PERMISSION_USER_SENSITIVE_WHEN_GRANTED = 1 << 8;
    /**
     * Permission flag: user sensitive when denied.
     */
    public static final int FLAG_PERMISSION_USER_SENSITIVE_WHEN_DENIED = 1 << 9;

    /**
     * Query flag for packages of any user.
     */
    public static final int MATCH_ANY_USER = 0x00400000;
    /**
     * Permission flag: restriction exempt by the installer.
     */
    public static final int FLAG_PERMISSION_RESTRICTION_INSTALLER_EXEMPT = 1 << 11;
    /**
     * Permission flag: restriction exempt by the system.
     */
    public static final int FLAG_PERMISSION_RESTRICTION_SYSTEM_EXEMPT = 1 << 12;
    /**
     * Permission flag: restriction exempt on upgrade.
     */
    public static final int FLAG_PERMISSION_RESTRICTION_UPGRADE_EXEMPT = 1 << 13;

    /**
     * Thrown when a user id is out of range. The accepted range differs by method: some reject
     * every negative id, others reject only Integer.MIN_VALUE and Integer.MAX_VALUE.
     */
    public static final String USERID_ARGUMENT_EXCEPTION = "userId is wrong";

    /**
     * You can implement this interface if you want to be notified when delete action in
     * {@link #deletePackageAsOOBE(String, ITranPackageDeleteObserver, int)} finishes.
     */
    public interface ITranPackageDeleteObserver {
        /**
         * Notify the delete result.
         *
         * @param packageName  the deleted package name
         * @param deletePkgRes package deleted result code
         */
        void packageDeleted(String packageName, int deletePkgRes);
    }

    /**
     * A null observer is allowed, and the result is then dropped.
     */
    private static void notifyOobePackageDeleted(ITranPackageDeleteObserver observer,
                                                 String basePackageName, int returnCode) {
        if (observer != null) {
            observer.packageDeleted(basePackageName, returnCode);
        }
    }


    /**
     * Behaves the same as notifyOobePackageDeleted and does nothing when the observer is null.
     */
    private static void notifyUserPackageDeleted(ITranPackageDeleteObserver observer,
                                                 String basePackageName, int returnCode) {
        if (observer != null) {
            observer.packageDeleted(basePackageName, returnCode);
        }
    }

    /**
     * Delete application during OOBE.
     *
     * @param packageName  delete package name
     * @param observer     callback of delete
     * @param deleteFlages delete flags
     */
    @TranLevel(level = 2)
    public void deletePackageAsOOBE(String packageName, ITranPackageDeleteObserver observer, int deleteFlages) {
        // The observer is wrapped in a new PackageDeleteObserverAdapter on every call, even when
        // it is null. The package name and flags are not checked here.
        getService(TranVersion.Core.VERSION_33181).deletePackageAsOOBE(packageName, new PackageDeleteObserverAdapter(observer), deleteFlages);
    }


    /**
     * Delete application for certain user.
     *
     * @param packageName  delete package name
     * @param observer     callback of delete
     * @param deleteFlags  delete flags
     * @param callingUserId calling user id
     */
    @TranLevel(level = 1)
    public void deletePackageAsUser(String packageName, ITranPackageDeleteObserver observer, int deleteFlags, int callingUserId) {
        // The checks run before getService, so a rejected call neither creates an adapter nor
        // logs.
        if (packageName == null)
            throw new IllegalArgumentException(PACKAGE_NAME_ARGUMENT_EXCEPTION);
        // Only Integer.MIN_VALUE and Integer.MAX_VALUE are rejected. Other negative ids such as -1
        // pass here, unlike in getInstalledApplicationsAsUser.
        if (callingUserId <= Integer.MIN_VALUE || callingUserId >= Integer.MAX_VALUE)
            throw new IllegalArgumentException(USERID_ARGUMENT_EXCEPTION);
        getService(TranVersion.Core.VERSION_33161).deletePackageAsUser(packageName, new PackageDeleteObserverAdapter(observer), deleteFlags, callingUserId);
    }


    /**
     * Return hidden app package name.
     *
     * @return hidden app package name
     */
    @TranLevel(level = 2)
    public String[] getAllHiddenApps() {
        return getService(TranVersion.Core.VERSION_33121).getAllHiddenApps();
    }


    /**
     * Get application enabled setting for specific package.
     *
     * @param packageName The complete name for package.
     * @return One of the following values:
     * {@link PackageManager#COMPONENT_ENABLED_STATE_DEFAULT}
     * {@link PackageManager#COMPONENT_ENABLED_STATE_ENABLED}
     * {@link PackageManager#COMPONENT_ENABLED_STATE_DISABLED}
     * {@link PackageManager#COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED}.
     * {@link PackageManager#COMPONENT_ENABLED_STATE_DISABLED_USER}.
     */
    public int getApplicationEnabledSetting(String packageName) {
        if (packageName == null)
            throw new IllegalArgumentException(PACKAGE_NAME_ARGUMENT_EXCEPTION);

        return getService(TranVersion.Core.VERSION_33161).getApplicationEnabledSetting(packageName);
    }

    /**
     * Retrieve all of the information we know about a particular
     * package/application, for a specific user.
     * <p>
     *
     * @param packageName The fully qualified name of a package/application that
     *                    you want the information about.
     * @param flags       Additional option flags. Use any combination of
     *                    {@link PackageManager#GET_META_DATA}, {@link PackageManager#GET_SHARED_LIBRARY_FILES}, to
     *                    modify the data returned.
     * @param callingUserId     The calling userId of target user
     * @return An {@link ApplicationInfo} containing information about the
     * package.
     * @throws PackageManager.NameNotFoundException if a package with the given name cannot be
     *                               found on the system.
     */
    public ApplicationInfo getApplicationInfoAsUser(String packageName, int flags, int callingUserId) throws PackageManager.NameNotFoundException {
        // Only the package name is checked. The flags and user id reach the adapter as given.
        if (packageName == null)
            throw new IllegalArgumentException(PACKAGE_NAME_ARGUMENT_EXCEPTION);
        return getService(TranVersion.Core.VERSION_33161).getApplicationInfoAsUser(packageName, flags, callingUserId);
    }


    /**
     * Get default gallery package name.
     *
     * @param userId The user id
     * @return the name of gallery package name
     */
    @TranLevel(level = 2)
    public String getDefaultGallerPackageNameAsUser(int userId) {
        return getService(TranVersion.Core.VERSION_33181).getDefaultGallerPackageNameAsUser(userId);
    }

    /**
     * Return the currently configured default home activity.
     *
     * @return The component name of the default home package.
     */
    public ComponentName getHomeActivities(List<ResolveInfo> outHomeApps) {
        return getService(TranVersion.Core.VERSION_33111).getHomeActivities(outHomeApps);
    }


    /**
     * Get list of all of the installed applications for certain user.
     *
     * @param flags      Additional option flags. Use any combination of
     *                   {@link PackageManager#GET_META_DATA}, {@link PackageManager#GET_SHARED_LIBRARY_FILES}, to
     *                   modify the data returned.
     * @param callingUserId calling userId
     * @return A {@link List} of {@link ApplicationInfo} containing information about each
     * package.
     */
    @TranLevel(level = 1)
    public List<ApplicationInfo> getInstalledApplicationsAsUser(int flags, int callingUserId) {
        // Accepted ids are 0 to Integer.MAX_VALUE - 1. For example, -1 throws here, although
        // deletePackageAsUser would accept it.
        if (callingUserId < 0 || callingUserId >= Integer.MAX_VALUE)
            throw new IllegalArgumentException(USERID_ARGUMENT_EXCEPTION);
        return getService(TranVersion.Core.VERSION_33211).getInstalledApplicationsAsUser(flags, callingUserId);
    }

    /**
     * Get list of packages for certain user.
     *
     * @param flags  flags
     * @param userId userId
     * @return list of packages
     */
    public List<PackageInfo> getInstalledPackagesAsUser(int flags, int userId) {
        // There is no user-id check here, unlike getInstalledApplicationsAsUser.
        return getService(TranVersion.Core.VERSION_33182).getInstalledPackagesAsUser(flags, userId);
    }
    /**
     * Return the package information by packageName.
     *
     * @param packageName package name
     * @param flags flags
     * @param userId userId
     * @return the package information
     */
    @TranLevel(level = 1)
    public PackageInfo getPackageInfo(String packageName, int flags, int userId) {
        // Nothing is checked here, so a null package name reaches the adapter.
        return getService(TranVersion.Core.VERSION_33111).getPackageInfo(packageName,flags, userId);
    }

    public String getPermissionControllerPackageName() {
        return getService(TranVersion.Core.VERSION_33171).getPermissionControllerPackageName();
    }


    /**
     * This method is public, so callers can fetch an adapter for a given version directly.
     * Adapters are created lazily and reused, and the chosen branch is logged on every call.
     */
    public ITranPackageManagerAdapter getService(String version) {
        if (TranVersion.isIntegratedThubCore(version)) {
            TranSdkLog.i(TAG, "TranThubPackageManager");
            if (mThubService == null) {
                mThubService = new TranThubPackageManager();
            }
            return mThubService;
        } else {
            TranSdkLog.i(TAG, "TranAospPackageManager");
            if (mAospService == null) {
                mAospService = new TranAospPackageManager();
            }
            return mAospService;
        }
    }

    /**
     * Install already installed application for specific calling user id.
     *
     * @param packageName      packge to install
     * @param callingUserId Calling user id to install
     * @return Install result
     */
    @TranLevel(level = 1)
    public int installExistingPackageAsUser(String packageName, int callingUserId) {
        if (packageName == null)
            throw new IllegalArgumentException(PACKAGE_NAME_ARGUMENT_EXCEPTION);
        // Same range as getInstalledApplicationsAsUser: 0 up to Integer.MAX_VALUE - 1.
        if (callingUserId < 0 || callingUserId >= Integer.MAX_VALUE)
            throw new IllegalArgumentException(USERID_ARGUMENT_EXCEPTION);

        return getService(TranVersion.Core.VERSION_33161).installExistingPackageAsUser(packageName, callingUserId);
    }

    /**
     * Retrieve all activities that can be performed for the given intent and for certain user,
     * same as queryIntentActivitiesAsUser
     *
     * @param intent intent to query activities
     * @param flags  flags to query activities
     * @param userId user id
     * @return list of actives resolved
     */
    @TranLevel(level = 1)
    public List<ResolveInfo> queryIntentActivitiesAsUser(Intent intent, int flags, int userId) {
        // Negative ids and Integer.MAX_VALUE throw before any adapter is created.
        if (userId < 0 || userId >= Integer.MAX_VALUE)
            throw new IllegalArgumentException(USERID_ARGUMENT_EXCEPTION);

        return getService(TranVersion.Core.VERSION_33211).queryIntentActivitiesAsUser(intent, flags, userId);
    }


    /**
     * Retrieve all services that can match the given intent and for certain user,
     * same as queryIntentServicesAsUser
     *
     * @param intent intent to query services
     * @param flags  flags to query services
     * @param userId user id
     * @return list of services resolved
     */
    public List<ResolveInfo> queryIntentServicesAsUser(Intent intent, int flags, int userId) {
        // This uses the same version constant as queryIntentActivitiesAsUser but skips its user-id
        // check.
        return getService(TranVersion.Core.VERSION_33211).queryIntentServicesAsUser(intent, flags, userId);
    }


    /**
     * this method can replace the Preferred activity for PM
     *
     * @param filter            the new IntentFilter  need to set
     * @param match             this is the new IntentFilter data
     * @param set               this is an array of new ComponentName need to set
     * @param activity          this is  a new ComponentName that is now the default
     * @param callingUserId the new IntentFilter for users id
     */
    public void replacePreferredActivity(IntentFilter filter, int match, ComponentName[] set, ComponentName activity, int callingUserId) {
        getService(TranVersion.Core.VERSION_33151).replacePreferredActivity(filter, match, set, activity, callingUserId);
    }


    /**
     * Set application enabled setting for specific package.
     *
     * @param packageName name of package which need to set enabled
     * @param newState    new enabled  state for the package
     * @param flags       additional option flags
     * @param userId      user id
     * @param callingApk  name of caller
     */
    @TranLevel(level = 2)
    public void setApplicationEnabledSetting(String packageName, int newState,
                                             int flags, int userId, String callingApk) {
        // Nothing is checked here, unlike setApplicationEnabledSettingForPM, which rejects a null
        // package name.
        getService(TranVersion.Core.VERSION_33121).setApplicationEnabledSetting(packageName, newState, flags, userId, callingApk);
    }

    /**
     * There is no userId or callingApk parameter. Only the package name is validated.
     */
    public void setApplicationEnabledSettingForPM(String packageName, int newState, int flags) {
        if (packageName == null)
            throw new IllegalArgumentException(PACKAGE_NAME_ARGUMENT_EXCEPTION);
        getService(TranVersion.Core.VERSION_33161).setApplicationEnabledSettingForPM(packageName, newState, flags);
    }

    /**
     * Set component enabled setting for specific user.
     *
     * @param componentName name of component to set enabled
     * @param newState      new enabled status of component
     * @param flags         addition flags
     * @param callingUserId user id
     */
    @TranLevel(level = 1)
    public void setComponentEnabledSetting(ComponentName componentName,
                                           int newState,
                                           int flags, int callingUserId) {
        // A null ComponentName is reported with the package-name message.
        if (componentName == null)
            throw new IllegalArgumentException(PACKAGE_NAME_ARGUMENT_EXCEPTION);
        // Same bounds as deletePackageAsUser, so negative ids other than Integer.MIN_VALUE pass.
        if (callingUserId <= Integer.MIN_VALUE || callingUserId >= Integer.MAX_VALUE)
            throw new IllegalArgumentException(USERID_ARGUMENT_EXCEPTION);
        getService(TranVersion.Core.VERSION_33161).setComponentEnabledSetting(componentName, newState, flags, callingUserId);
    }


    /**
     * Set default browser app for specific user.
     *
     * @param packageName   packge to set as default browser
     * @param callingUserId calling Id
     * @return the result isSuccess
     */
    @TranLevel(level = 2)
    public boolean setDefaultBrowserPackageNameAsUser(String packageName, int callingUserId) {
        return getService(TranVersion.Core.VERSION_33181).setDefaultBrowserPackageNameAsUser(packageName, callingUserId);
    }

    /**
     * Set default gallery app name.
     *
     * @param packageName The package name of gallery
     * @param callingUserId   The user id
     */
    public Boolean setDefaultGallerPackageNameAsUser(String packageName, int callingUserId) {
        // This returns a boxed Boolean, unlike setDefaultBrowserPackageNameAsUser. Assigning the
        // result to a boolean throws NullPointerException if the adapter returns null.
        return getService(TranVersion.Core.VERSION_33181).setDefaultGallerPackageNameAsUser(packageName, callingUserId);
    }

    /**
     * Overrides the current home activity with the specified one
     *
     * @param homeActivity the home activity
     * @param callingUserId         the user id
     */
    @TranLevel(level = 3)
    public void setHomeActivity(ComponentName homeActivity, int callingUserId) {
        // Neither the component nor the user id is checked before delegation.
        getService(TranVersion.Core.VERSION_33111).setHomeActivity(homeActivity, callingUserId);
    }
}

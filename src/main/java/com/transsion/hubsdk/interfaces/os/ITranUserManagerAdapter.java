package com.transsion.hubsdk.interfaces.os;

import android.os.UserHandle;

import com.transsion.hubsdk.api.os.TranUserInfo;

import java.util.List;

/**
 * Adapter for user and profile queries and changes. Users are addressed by int ids or by
 * UserHandle, depending on the method.
 */
public interface ITranUserManagerAdapter {
    /**
     * Asks about the given user id, unlike isAdminUser, which asks about the calling user.
     */
    boolean isUserAdmin(int userId);
    /**
     * The tag names the restriction; enable sets or clears it for the given handle only.
     */
    void setUserRestriction(String tag, boolean enable, UserHandle userHandle);
    /**
     * Takes no user argument and returns handles, not TranUserInfo objects.
     */
    List<UserHandle> getAllProfiles();

    /**
     * Returns whether the calling user is an admin user.
     */
    boolean isAdminUser();

    /**
     * Creates a profile reachable from the calling user with the given name.
     *
     * profileName the profile's name
     * userType the {@link UserManager} user type of the new profile.
     * disallowedPackages packages to uninstall in the newly created profile
     */

    UserHandle createProfile(String profileName, String userType, String[] disallowedPackages);

    /*
    * Creates a profile for the given user, even when creating it is disallowed.
    *
    * @param profileName
    * @param userType
    * @param userId
    * @param flags
    * @param disallowedPackages
    */
    TranUserInfo createProfileForUserEvenWhenDisallowed(
            String profileName, String userType, int userId, int flags, String[] disallowedPackages
    );

    /*
    * Returns the preferred credential owner to be used when resetting the password for the given user. if the calling user is
    * profile with its own challenge, the return user is the user itself, if the calling profile
    * shares the lock screen with its parent user, the return value is the parent user's id
    */
    int getCredentialOwnerProfile(int userId);


    /*
    * Returns the user id's for the profile of the specificial user.
    * Takes in account all profiles, including those hidden and disabled all users.
    */
    int[] getProfileIdsWithDisabled(int userId);

    /*
    * Returns information about the profiles of the given user.
    *
    * @param userId the id of the user for whom to get profiles.
    * @return all profiles of the user, including that user itself
    */
    List<TranUserInfo> getProfiles(int userId);

    /**
     * Looks up a single user by id.
     */
    TranUserInfo getUserInfo(int id);
    /**
     * Takes no filter argument. The overload below can exclude dying users.
     */
    List<TranUserInfo> getUsers();
    /**
     * When excludeDying is true, dying users are left out of the result.
     */
    List<TranUserInfo> getUsers(boolean excludeDying);

    /**
     * Returns whether the given user is a managed profile.
     */
    boolean isManagedProfile(int userId);

    /**
     * Check if more profiles can be added to the calling user.
     * @return whether more managed profiles can be added to the user
     */
    boolean canAddMoreManagedProfiles(int userId, boolean allowedToRemoveOne);
    /**
     * @param removeUserId for the [removeEvenWhenDisallowed] method, it indicates which user to
     * remove
     */
    boolean removeUserEvenWhenDisallowed(int removeUserId);
    /**
     * Takes a user type string, unlike canAddMoreManagedProfiles, which takes a flag for whether
     * one profile may be removed.
     */
    boolean canAddMoreProfilesToUser(String userType, int userId);

}

package com.transsion.watchute

/**
 * Syncs the watch data, then sends the user's profile to the watch.
 */
internal suspend fun UteWatchDevice.realConnectBody() {
    // Sync runs first; the profile is sent only after asyncData returns.
    asyncData()
    sendUserInfo(getLocalWeight(), getLocalHeight(), getLocalGender(), getLocalAge())
}

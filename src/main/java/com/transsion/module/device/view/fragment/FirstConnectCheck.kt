/*
 * Records that the first connection has happened by writing false under "is_first_connect".
 */
package com.transsion.module.device.view.fragment

import com.transsion.baselib.utils.DataStoreUtil

internal suspend fun DeviceConnectedFragment.markFirstConnect() {
    DataStoreUtil.input(requireContext(), "is_first_connect", false)
}

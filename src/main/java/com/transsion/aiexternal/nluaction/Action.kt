/*
 * Integer action codes grouped by tens: navigation actions in the 10s, phone at 20 and music
 * playback at 30.
 */
package com.transsion.aiexternal.nluaction

class Action {
    companion object {
        const val NAVIGATE = 10
        const val NAVIGATE_DESTINATION = 11
        const val NAVIGATE_HOME = 12
        const val NAVIGATE_OFFICE = 13
        const val QUERY_LOCATION = 14

        const val PHONE = 20

        const val PLAY_MUSIC = 30

    }
}

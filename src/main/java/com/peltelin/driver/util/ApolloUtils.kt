/*
 * Reads Apollo feature toggles by name; the constants are names to pass to getApolloToggle.
 */
package com.peltelin.driver.util

import com.didichuxing.apollo.sdk.Apollo

object ApolloUtils {

    const val UPDATE_APOLLO = "driver_upgrade_tool_switcher"

    const val CHANGE_PHONE_APOLLO = "driver_change_phone_switch"

    /**
     * Apollo 开关
     */
    fun getApolloToggle(name: String): Boolean {
        return Apollo.getToggle(name).allow()
    }


}

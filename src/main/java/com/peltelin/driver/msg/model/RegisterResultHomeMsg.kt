/*
 * Parses a registration-result push into its own home message subclass. A new Gson instance is
 * built on each call to fill the inherited fields.
 */
package com.peltelin.driver.msg.model

import com.google.gson.Gson
import com.peltelin.driver.msg.db.HomeMsg

/** The home message of a registration-result push. */
class RegisterResultHomeMsg : HomeMsg() {
    companion object {
        /** Throws when the JSON does not hold such a message. */
        fun fromJson(json: String): RegisterResultHomeMsg? = Gson().fromJson(json, RegisterResultHomeMsg::class.java)
    }
}

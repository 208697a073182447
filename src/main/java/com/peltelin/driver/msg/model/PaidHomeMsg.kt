/*
 * Parses a money-received push into a home message subclass, letting Gson fill the inherited
 * fields from the JSON.
 */
package com.peltelin.driver.msg.model

import com.google.gson.Gson
import com.peltelin.driver.msg.db.HomeMsg

/** The home message of a money-received push. */
class PaidHomeMsg : HomeMsg() {
    companion object {
        /** Throws when the JSON does not hold such a message. */
        fun fromJson(json: String): PaidHomeMsg? = Gson().fromJson(json, PaidHomeMsg::class.java)
    }
}

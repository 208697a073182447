/*
 * Stand-in for the remote-toggle client. Toggles come from a local source, the "apollo"
 * SharedPreferences file: each key is a toggle name and its value a JSON object such as
 * {"allow":true,"params":{"distance":5000}}. A toggle not found there is off.
 */
package com.didichuxing.apollo.sdk

import android.content.Context
import org.json.JSONObject

object Apollo {
    private var context: Context? = null

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext
    }

    @JvmStatic
    fun getToggle(name: String): IToggle {
        val raw = context?.getSharedPreferences("apollo", Context.MODE_PRIVATE)?.getString(name, null)
        val json = raw?.let { runCatching { JSONObject(it) }.getOrNull() }
        return IToggle(json?.optBoolean("allow") == true, Experiment(json?.optJSONObject("params")))
    }
}

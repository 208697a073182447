/*
 * Stand-in for the remote-toggle client: the params of a toggle's experiment.
 */
package com.didichuxing.apollo.sdk

import org.json.JSONObject

class Experiment(private val params: JSONObject?) {

    /**
     * The param under key, read as the type of the default; the default when it is absent.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getParam(key: String, defaultValue: T): T {
        val value = params?.opt(key) ?: return defaultValue
        val result: Any? = when (defaultValue) {
            is Int -> (value as? Number)?.toInt() ?: value.toString().toIntOrNull()
            is Long -> (value as? Number)?.toLong() ?: value.toString().toLongOrNull()
            is Float -> (value as? Number)?.toFloat() ?: value.toString().toFloatOrNull()
            is Double -> (value as? Number)?.toDouble() ?: value.toString().toDoubleOrNull()
            is Boolean -> value as? Boolean
            is String -> value.toString()
            else -> value
        }
        return (result ?: defaultValue) as T
    }
}

/*
 * String equality that accepts null: two nulls are equal, and null never equals a string.
 */
package com.didi.sdk.tools.utils

object StringUtils {
    @JvmStatic
    fun equals(a: String?, b: String?): Boolean = a == b
}

/*
 * True for null or zero-length text; text made only of spaces is not empty.
 */
package com.didi.sdk.tools.utils

object TextUtil {
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()
}

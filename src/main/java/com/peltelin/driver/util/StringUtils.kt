/*
 * App-side wrappers that hand the null-tolerant emptiness and equality checks for strings to the
 * tools library.
 */
package com.peltelin.driver.util

import com.didi.sdk.tools.utils.StringUtils as ToolStringUtils
import com.didi.sdk.tools.utils.TextUtil

object StringUtils {
    @JvmStatic
    fun isEmpty(text: String?): Boolean = TextUtil.isEmpty(text)

    @JvmStatic
    fun isEqual(a: String?, b: String?): Boolean = ToolStringUtils.equals(a, b)
}

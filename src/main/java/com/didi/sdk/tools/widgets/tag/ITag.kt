/*
 * Tag data for TagFlowLayout; it carries only the text, which may be null.
 */
package com.didi.sdk.tools.widgets.tag

/** One tag of a [TagFlowLayout]. */
interface ITag {
    fun getText(): CharSequence?
}

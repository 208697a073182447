/*
 * A plain text view whose bind replaces the shown text with the given tag's text.
 */
package com.peltelin.driver.ui.tag

import android.content.Context
import android.widget.TextView
import com.didi.sdk.tools.widgets.tag.ITag

/** Shows one tag's text. */
class TagView(context: Context) : TextView(context) {
    fun bind(tag: ITag) {
        text = tag.getText()
    }
}

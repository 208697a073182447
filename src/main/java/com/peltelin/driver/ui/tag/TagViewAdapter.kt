/*
 * Supplies TagFlowLayout with its item views: onCreateView builds a TagView from the parent's
 * context, and onBind passes each tag to it.
 */
package com.peltelin.driver.ui.tag

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.didi.sdk.tools.widgets.tag.ITag
import com.didi.sdk.tools.widgets.tag.TagFlowLayout

/**
 * 自定义view适配器，需要对view中的数据进行数据绑定
 */
internal class TagViewAdapter : TagFlowLayout.ITagFlowAdapter {

    /**
     * Views that are not TagView instances are left unbound.
     */
    override fun onBind(itemView: View, tag: ITag) {
        (itemView as? TagView)?.bind(tag)
    }

    override fun onCreateView(parent: ViewGroup): View {
        return TagView(parent.context)
    }

}

/*
 * Base class for popup banner fragments in a hybrid container. Subclasses supply the banner data,
 * and clicks and close requests go to one registered listener.
 */
package com.peltelin.driver.home.banner.internal.popup

import com.didi.sdk.foundation.hybrid.view.HybridFragment
import com.peltelin.driver.home.banner.internal.ChildBannerEventListener
import com.peltelin.driver.home.banner.model.PopupBannerItem
import com.peltelin.driver.util.LogUtil

/**
 * Bg弹窗基类
 */
abstract class PopupBannerItemFragment : HybridFragment() {
    /**
     * Null until registerEventListener is called, and before that clicks and close requests are
     * dropped.
     */
    private var eventListener:ChildBannerEventListener? = null
    internal fun registerEventListener(listener:ChildBannerEventListener){
        this.eventListener = listener
    }
    abstract val data: PopupBannerItem.Data

    internal fun onClickBanner(){
        eventListener?.onBannerClick(data)
    }

    internal fun close(){
       eventListener?.onClose()
    }

    /**
     * 关闭所有弹窗
     */
    protected fun closeAll() {
        LogUtil.logInfo("", data.summary)
        // Closing all popups uses the same banner-click callback as onClickBanner.
        eventListener?.onBannerClick(data)
    }

    override fun onResume() {
        super.onResume()
        LogUtil.logDebug("", data.summary)
    }

}

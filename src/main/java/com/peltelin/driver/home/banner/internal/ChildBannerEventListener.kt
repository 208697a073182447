/*
 * PopupBannerDialogFragment implements this: a click dismisses it, and a close shows the next
 * popup.
 */
package com.peltelin.driver.home.banner.internal

import com.peltelin.driver.home.banner.model.PopupBannerItem

/** The popup container, told of what happens in one of its banner popups. */
interface ChildBannerEventListener {
    fun onBannerClick(data: PopupBannerItem.Data)
    fun onClose()
}

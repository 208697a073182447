/*
 * Rounds the corners of the given image view to the 18 dp dimension when run, so the work can be
 * posted to a view queue.
 */
package com.peltelin.driver.home.banner.internal.popup

import android.widget.ImageView
import com.didi.sdk.foundation.tools.ResourceUtil
import com.didi.sdk.tools.utils.view.RoundCornerHelper
import com.peltelin.driver.R

/**
 * 裁切圆角任务
 */
internal class ImageCornerRunnable(private val imageView: ImageView): Runnable {
    override fun run() {
        RoundCornerHelper(imageView)
            .setRadius(ResourceUtil.getDimensionPixelSize(R.dimen._18_dp))
    }
}

/*
 * Builds the image popup page for one banner. newInstance stores the banner data in the fragment's
 * argument Bundle, and the data property reads it back on first use. onCreateView makes a network
 * image view scaled to fit and gives it the image URL. It also attaches a click listener bound to
 * this fragment and the view, then posts the corner runnable, which runs only once the view is
 * attached.
 */
package com.peltelin.driver.home.banner.internal.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.didi.sdk.tools.widgets.NetImageView
import com.peltelin.driver.home.banner.model.PopupBannerItem

/**
 * Image popup: shows the banner's picture with rounded corners; a click opens its jump URL.
 */
class PopupImageFragment : PopupBannerItemFragment() {

    /**
     * Read lazily from the arguments Bundle. This throws if the fragment has no arguments or lacks
     * KEY_DATA, so always create it through newInstance.
     */
    override val data: PopupBannerItem.Data by lazy {
        requireArguments().getSerializable(KEY_DATA) as PopupBannerItem.Data
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val imageView = NetImageView(inflater.context)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        imageView.setImageUrl(data.imageUrl)
        imageView.setOnClickListener(BannerClickListener(this, imageView))
        imageView.post(ImageCornerRunnable(imageView))
        return imageView
    }

    companion object {
        private const val KEY_DATA = "data"

        @JvmStatic
        fun newInstance(data: PopupBannerItem.Data): PopupImageFragment =
            PopupImageFragment().apply { arguments = Bundle().apply { putSerializable(KEY_DATA, data) } }
    }
}

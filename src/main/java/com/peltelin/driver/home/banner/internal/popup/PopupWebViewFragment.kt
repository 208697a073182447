/*
 * Builds the web popup page for one banner, with the banner data carried in the argument Bundle
 * that newInstance sets. onCreateView returns a bare FusionWebView. Loading is deferred to
 * onViewCreated, which posts a load runnable holding the web view and this fragment, so the page
 * starts only after the view is attached.
 */
package com.peltelin.driver.home.banner.internal.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.onehybrid.container.FusionWebView
import com.peltelin.driver.home.banner.model.PopupBannerItem

/**
 * Web popup: loads the banner's page into a web view.
 */
class PopupWebViewFragment : PopupBannerItemFragment() {

    override val data: PopupBannerItem.Data by lazy {
        requireArguments().getSerializable(KEY_DATA) as PopupBannerItem.Data
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FusionWebView(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast holds because onCreateView always returns a FusionWebView.
        view.post(WebViewLoadRunnable(view as FusionWebView, this))
    }

    companion object {
        private const val KEY_DATA = "data"

        @JvmStatic
        fun newInstance(data: PopupBannerItem.Data): PopupWebViewFragment =
            PopupWebViewFragment().apply { arguments = Bundle().apply { putSerializable(KEY_DATA, data) } }
    }
}

/*
 * Walks the popup list from its arguments by index. Each step puts a web popup in the container
 * when the item has a URL, and an image popup otherwise. Closing a popup moves on to the next one,
 * while a click or running past the end dismisses the dialog. The index survives recreation
 * through the saved state.
 */
package com.peltelin.driver.home.banner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import com.peltelin.driver.R
import com.peltelin.driver.home.banner.internal.ChildBannerEventListener
import com.peltelin.driver.home.banner.internal.popup.PopupBannerItemFragment
import com.peltelin.driver.home.banner.internal.popup.PopupImageFragment
import com.peltelin.driver.home.banner.internal.popup.PopupWebViewFragment
import com.peltelin.driver.home.banner.model.PopupBannerItem

/**
 * The popup container: shows the home page's banner popups one at a time and hears their clicks
 * and closes.
 */
class PopupBannerDialogFragment : DialogFragment(), ChildBannerEventListener {

    /**
     * Read on first use, when the arguments exist. The cast holds because newInstance stores an
     * ArrayList.
     */
    @Suppress("UNCHECKED_CAST")
    private val items: List<PopupBannerItem.Data> by lazy {
        requireArguments().getSerializable(KEY_ITEMS) as ArrayList<PopupBannerItem.Data>
    }
    private var index = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered before super.onCreate, which restores the child popups.
        childFragmentManager.addFragmentOnAttachListener { _, child ->
            (child as? PopupBannerItemFragment)?.registerEventListener(this)
        }
        super.onCreate(savedInstanceState)
        // Restores the position after recreation; a fresh start begins at the first item.
        index = savedInstanceState?.getInt(KEY_INDEX) ?: 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.popupBannerContainer }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only on a fresh start. After recreation the fragment manager restores the child popup
        // itself.
        if (savedInstanceState == null) showCurrent()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_INDEX, index)
    }

    private fun showCurrent() {
        // Going past the end dismisses the dialog: with two items, the second close makes the
        // index 2 and ends it. An empty list dismisses at once.
        val data = items.getOrNull(index) ?: return dismiss()
        val popup = if (data.url.isNotEmpty()) PopupWebViewFragment.newInstance(data) else PopupImageFragment.newInstance(data)
        childFragmentManager.beginTransaction().replace(R.id.popupBannerContainer, popup).commit()
    }

    override fun onClose() {
        index++
        showCurrent()
    }

    override fun onBannerClick(data: PopupBannerItem.Data) {
        // The popups still waiting are not shown.
        dismiss()
    }

    companion object {
        private const val KEY_ITEMS = "items"
        private const val KEY_INDEX = "index"

        /**
         * Copies the list into an ArrayList so it can go into the bundle as a Serializable.
         */
        @JvmStatic
        fun newInstance(items: List<PopupBannerItem.Data>): PopupBannerDialogFragment =
            PopupBannerDialogFragment().apply { arguments = Bundle().apply { putSerializable(KEY_ITEMS, ArrayList(items)) } }
    }
}

/*
 * Wraps one popup banner's data as a Serializable value, so it can travel in a fragment's argument
 * Bundle, as the popup fragments pass it.
 */
package com.peltelin.driver.home.banner.model

import java.io.Serializable

/**
 * One popup banner of the home page.
 */
class PopupBannerItem(val data: Data) {

    /**
     * imageUrl is the picture of an image popup, url the page of a web popup; jumpUrl is opened
     * when an image popup is clicked.
     */
    class Data(
        val bannerId: String?,
        val imageUrl: String? = null,
        val jumpUrl: String? = null,
        val url: String = ""
    ) : Serializable {
        /**
         * One line of text with all four fields, for logging. Null fields print as the word null.
         */
        val summary: String
            get() = "banner $bannerId image=$imageUrl jump=$jumpUrl url=$url"
    }
}

/*
 * Binds one home message to a list card. bind fills the title and content views and routes clicks
 * through performCardClick, which subclasses may override to change what a click does.
 */
package com.peltelin.driver.home.component.mainview.viewholder.msg

import android.widget.TextView
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.UrlOpener
import com.peltelin.driver.R
import com.peltelin.driver.msg.db.HomeMsg

/**
 * The normal message card of the home message list: title and content; a click opens the
 * message's page.
 */
open class HomeNormalMsgViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        /**
         * The layout the adapter inflates for this card. It must contain the title and
         * home_msg_content views that are looked up below.
         */
        val LAYOUT_ID: Int = R.layout.home_normal_msg_card
    }

    /**
     * Looked up once per holder. The !! makes construction fail if the layout lacks the view.
     */
    private val titleView: TextView = itemView.findViewById<TextView>(R.id.title)!!
    private val contentView: TextView = itemView.findViewById<TextView>(R.id.home_msg_content)!!

    fun bind(msg: HomeMsg) {
        titleView.text = msg.mTitle
        contentView.text = msg.mContent
        // Set on every bind, replacing the earlier listener, so a recycled card opens the message
        // it now shows.
        itemView.setOnClickListener { performCardClick(msg) }
    }

    open fun performCardClick(msg: HomeMsg) {
        UrlOpener.getInstance().openUrl(itemView.context, msg.mJumpUrl)
    }
}

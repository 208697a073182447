/*
 * Shows a serve notice home message in the same card as a normal message, with no behavior of its
 * own: binding and card clicks all go through the parent view holder's handling unchanged.
 */
package com.peltelin.driver.home.component.mainview.viewholder.msg

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.peltelin.driver.msg.db.HomeMsg

class HomeServeNoticeMsgViewHolder(itemView: View) : HomeNormalMsgViewHolder(itemView) {

    companion object {
        // Reuses the layout of the normal message card.
        fun build(layoutInflater: LayoutInflater, root: ViewGroup?): HomeServeNoticeMsgViewHolder {
            // With attachToRoot false, the inflated view comes back unattached and root only
            // supplies its layout parameters, so the caller decides when the view joins the
            // parent.
            val view = layoutInflater.inflate(HomeNormalMsgViewHolder.LAYOUT_ID, root, false)
            return HomeServeNoticeMsgViewHolder(view)
        }
    }

    override fun performCardClick(msg: HomeMsg) {
        super.performCardClick(msg)
    }


}

/*
 * Reports broadcast-order analytics events through the shared EventTracker instance. Each method
 * builds a small map keyed by order id, and sometimes push token, then calls trackEvent with a
 * fixed event name. The refuse and accept methods read the order id from BroadOrderService when
 * they are called, so they report whichever order it holds at that moment.
 */
package com.didi.sdk.business.broadorder.omega

import androidx.fragment.app.Fragment
import com.didi.sdk.business.api.EventTracker
import com.didi.sdk.business.api.broadorder.BroadOrderService

/**
 * BizOmega埋点辅助类
 */
class BroadOrderBizOmegaUtil {

    companion object {

        const val PAGE_TYPE_GRAB_BROADORDER = "broadorder_grab"   //抢单页
        const val PAGE_TYPE_SPEED_BROADORDER = "broadorder_speed" //极速接单页


        /**
         * 播单订单展示
         */
        @JvmStatic
        fun kf_broadcast_new_order_st(oids: String?, pushToken: String?) {
            // Null ids or tokens are still sent, as null map values.
            EventTracker.getInstance()
                .trackEvent(
                    "hh_broadcast_new_order_st", mapOf(
                        "oids" to oids,
                        "push_token" to pushToken
                    )
                )
        }

        /**
         * 播单订单列表过滤
         */
        @JvmStatic
        fun kf_order_filtered_en(oids: String?, pushToken: String?, filterReason: Int) {
            // The Int filter reason goes under the key "filter_keys".
            EventTracker.getInstance()
                .trackEvent(
                    "hh_order_filtered_en", mapOf(
                        "oids" to oids,
                        "push_token" to pushToken,
                        "filter_keys" to filterReason
                    )
                )
        }

        /**
         * 拉起订单
         */
        @JvmStatic
        fun kf_pull_order_en(oid: String?, pushToken: String?) {
            // A single id goes under "oid", not the plural "oids" key used by the two events
            // above.
            EventTracker.getInstance()
                .trackEvent(
                    "hh_pull_order_en", mapOf(
                        "oid" to oid,
                        "push_token" to pushToken
                    )
                )
        }

        /**
         * 页面展示，同时上报订单信息卡片曝光
         */
        fun trackSpeedOrderPageShown(page: Fragment, orderId: String?) {
            // Without @JvmStatic, Java callers must reach this through Companion. The first call
            // passes the Fragment instead of an event name, and the card exposure event follows
            // with the same order_id on every call.
            EventTracker.getInstance()
                .trackEvent(
                    page, mapOf(
                        "order_id" to orderId
                    )
                )
            EventTracker.getInstance()
                .trackEvent(
                    "hh_order_info_card_sw", mapOf(
                        "order_id" to orderId
                    )
                )
        }

        /**
         * 抢单大卡片展示
         */
        @JvmStatic
        fun trackBroadOrderPageShown(oid: String, productCategory: Int) {
            val header = hashMapOf<String, Any?>()
            header["order_id"] = oid
            EventTracker.getInstance().trackEvent("hh_grab_order_card_sw", header)
        }

        /**
         * 抢单大卡片 拒绝指派单
         */
        @JvmStatic
        fun trackRefuseResignOrder() {
            val header = hashMapOf<String, Any?>()
            // If no current order info exists, order_id is null and the event is still sent.
            header["order_id"] = BroadOrderService.getInstance().currentOrderInfo?.orderId
            EventTracker.getInstance().trackEvent("hh_grab_order_card_refuse_ck", header)
        }

        /**
         * 抢单大卡片 接受指派单
         */
        @JvmStatic
        fun trackAcceptAssignOrder() {
            val header = hashMapOf<String, Any?>()
            // The order id is read the same way as in the refuse event, so it is null when no
            // current order exists.
            header["order_id"] = BroadOrderService.getInstance().currentOrderInfo?.orderId
            EventTracker.getInstance().trackEvent("hh_grab_order_card_confirm_ck", header)
        }

    }


}

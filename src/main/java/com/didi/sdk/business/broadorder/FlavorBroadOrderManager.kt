/*
 * Helpers for the broad-order flow, all held in the companion object: a shown order triggers a
 * vibration and hides the received view, a pull response gets missing fields filled from its
 * embedded order, and a successful grab goes either to an order-card request or into serving. The
 * choice in successToServing depends on the current order held in OrderServingService's cache. For
 * serial orders it uses the private requestOrderCard, which sends a callback bound to the order
 * id.
 */
package com.didi.sdk.business.broadorder

import android.os.Bundle
import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.business.api.OrderCardManager
import com.didi.sdk.business.api.ReceivedViewManager
import com.didi.sdk.business.api.serving.OrderServingService
import com.didi.sdk.business.broadorder.net.OrderCardRequest
import com.didi.sdk.business.broadorder.model.BroadOrder
import com.didi.sdk.business.broadorder.model.BroadOrderPullResponse
import com.didi.sdk.business.broadorder.model.TopSpeedInfo
import com.didi.sdk.foundation.tools.VibratorHelper

class FlavorBroadOrderManager {
    companion object {
        const val SERIAL_STRIVE_OID = "param_serial_strive_oid"

        @JvmStatic
        fun processBroadOrderToBeShown(broadOrder: BroadOrder) {
            VibratorHelper.getInstance().vibrate(16)

            ReceivedViewManager.getInstance().hide(ContextProviderService.getInstance().context)
        }

        /**
         * 对返回结果做一些定制处理：缺失的 mEndOffScene 和 mInterceptPageInfo 从 mBroadOrder 中补齐
         */
        @JvmStatic
        fun resolvePullOrderResponse(response: BroadOrderPullResponse): BroadOrderPullResponse {
            // A non-positive scene counts as missing, so 0 is replaced by the embedded order's
            // value. The response is changed in place and the same instance is returned.
            if (response.mEndOffScene <= 0 && response.mBroadOrder != null) {
                response.mEndOffScene = response.mBroadOrder.mEndOffScene
            }

            if (response.mInterceptPageInfo == null && response.mBroadOrder != null) {
                response.mInterceptPageInfo = response.mBroadOrder.mInterceptPageInfo
            }

            return response
        }

        @JvmStatic
        fun isHhOrderSelectorOrder(broadOrder: BroadOrder): Boolean {
            return broadOrder.isFromHhOrderSelector
        }

        /**
         * 当前服务中订单状态为 4 且为连单时请求订单卡片，否则进入服务流程
         */
        @JvmStatic
        fun successToServing(broadOrder: BroadOrder) {
            val current = OrderServingService.getInstance().orderCache.currentOrder
            // A null current order always takes the serving branch, even for a serial order.
            if (current != null && current.status == 4 &&
                    broadOrder.isSerialOrder) {
                //再来一单
                requestOrderCard(broadOrder.mOid, broadOrder.mPushToken)
            } else {
                //播放抢单成功语音提示
                BroadOrderSoundPlayer.getInstance().play(broadOrder, R.raw.broadorder_accept_succeed)
                //发送 TopSpeedInfo
                val args = Bundle()
                args.putParcelable("topSpeed", TopSpeedInfo(broadOrder.mOid, broadOrder.mPushToken, 4))
                OrderServingService.getInstance().servingController.start(broadOrder.mOid, false, args, null)
                //抢单成功，移除汇聚卡
                OrderCardManager.getInstance().dismissCard(broadOrder.mOid)
            }
        }

        @JvmStatic
        private fun requestOrderCard(orderId: String, pushToken: String) {
            // Each request gets a new callback that carries the order id.
            OrderCardRequest.requestOrderCard(orderId, 4, pushToken, OrderCardCallback(orderId))
        }

        private const val TAG = "FlavorBroadOrderManager"
        const val SERIAL_RECEIVED_VIEW_SHOW = "action_serial_received_view_show"
        const val SERIAL_RECEIVED_VIEW_HIDE = "action_serial_received_view_hide"
    }
}

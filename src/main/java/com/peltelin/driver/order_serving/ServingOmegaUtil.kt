/*
 * Holds page-type string constants that label tracking events from order serving screens, read
 * through the companion object.
 */
package com.peltelin.driver.order_serving

/**
 * 订单服务中埋点用到的常量值
 *
 */
class ServingOmegaUtil {

    // 埋点数据所属页面的类型
    companion object {
        const val PAGE_TYPE_ORDER_SERVING: String = "order_serving"
        const val PAGE_TYPE_ORDER_SERVING_MORE: String = "order_serving_more"
        const val PAGE_TYPE_ORDER_SERVING_BILL: String = "order_serving_bill"
        /**
         * Uses "trip" rather than an order_serving prefix, matching the trip_cancel and trip_end
         * values.
         */
        const val PAGE_TYPE_ORDER_SERVING_AS_TRIP: String = "trip"
        const val PAGE_TYPE_TRIP_CANCEL: String = "trip_cancel"
        const val PAGE_TYPE_TRIP_END: String = "trip_end"
    }
}

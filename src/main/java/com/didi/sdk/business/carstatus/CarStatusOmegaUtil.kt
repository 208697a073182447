/*
 * Puts tracking hooks in a companion object so Java callers reach them as static methods.
 */
package com.didi.sdk.business.carstatus

internal class CarStatusOmegaUtil {

    companion object {
        // 首页异常订单卡片曝光埋点，当前为空实现
        @JvmStatic
        fun kf_home_orderInErrCard_sw() {

        }
    }


}

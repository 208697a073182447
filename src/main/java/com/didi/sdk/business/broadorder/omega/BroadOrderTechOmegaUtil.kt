package com.didi.sdk.business.broadorder.omega


//TechOmega埋点辅助类
class BroadOrderTechOmegaUtil {

    companion object {

        /**
         * 播单订单成功拉起（当前为空实现）
         * isFloatWindowVisible true - 弹窗订单，false - 非弹窗单
         * isAppBackGround true - 从后台直接拉起，false - 未从后台直接拉起
         */
        @JvmStatic
        fun techTrackPullOrderSucceed(
            isFloatWindowVisible: Boolean,
            isAppBackGround: Boolean
        ) {
        }


        /**
         * 播单订单展示（当前为空实现）
         * isOpenFromBackground 是否是从后台唤起的
         */
        @JvmStatic
        fun techTrackBroadOrderShown(isOpenFromBackground: Boolean) {
        }

    }
}

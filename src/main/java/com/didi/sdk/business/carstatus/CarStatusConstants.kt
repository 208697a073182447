/*
 * Holds error codes and a face-verification business code as compile-time constants in companion
 * objects, so callers can compare results without creating an instance.
 */
package com.didi.sdk.business.carstatus

/**
 * 车辆状态模块的常量
 */
class CarStatusConstants {

    /***
     * 错误返回值
     */
    class RespCode {
        /**
         * Most RespCode values are negative, from -1011 to -1000, with -1007 for face
         * verification. RESPONSE_VERSION_LOW is the exception: it is a positive 13004, so a check
         * for negative codes alone would miss it.
         */
        companion object {
            const val RESPONSE_FACE_VERIFY = -1007//人脸识别错误码

            /**
             * 接单相关错误码
             */
            const val RESPONSE_ACCOUNT_BANNED = -1000

            /**
             * 抢单时，预处理返回的错误码，非订单重试类型的按钮回退
             */
            const val RESPONSE_DRIVER_PREPARATION = -1001

            /**
             * 系统干预状态
             */
            const val RESPONSE_END_OFF_INTERVENE = -1002

            /**
             * 发单错误
             */
            const val RESPONSE_START_OFF_ERROR = -1003

            /**
             * 开关单时，需要授权录音的解决方案
             */
            const val RESPONSE_START_OFF_ERR_NEED_RECORD_PERMIS = -1004

            /**
             * 开关单，需要确认合规协议
             */
            const val RESPONSE_START_OFF_ERR_NEED_CONFIRM_PROTOCOL = -1005

            /**
             * 离线抢红包失败
             */
            const val RESPONSE_OFFLINE_RED_ENVELOPE_ERROR = -1006

            /**
             * ordercode 成功，但是因为未审核通过，不允许上线
             * */
            const val RESPONSE_NEED_VERIFY_ID_CARD = -1008

            /**
             * ordercode 成功，但是因为可抢单数为0，不允许上线
             * */
            const val RESPONSE_GRAB_ORDER_NUM_IS_ZERO = -1009

            /**
             * 占用接口返回错误
             */
            const val RESPONSE_START_OFF_OCCUPY_ERROR = -1010

            /**
             * 出车时系统干预
             */
            const val RESPONSE_START_OFF_INTERVENE = -1011

            /**
             * 版本过低
             */
            const val RESPONSE_VERSION_LOW = 13004
        }
    }

    /**
     * This companion belongs to the outer class, so the constant is read as
     * CarStatusConstants.START_OFF_FACE_VERITY_BIZ_CODE and not through RespCode.
     */
    companion object {

        //开关单人脸动作ID
        const val START_OFF_FACE_VERITY_BIZ_CODE = 80000


    }
}

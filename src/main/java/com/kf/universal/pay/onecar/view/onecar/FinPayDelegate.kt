/*
 * Contract the pay views use to reach the payment layer. Through it they read the selection
 * detail, register prepay result listeners, add scene types and toggle a goods item's selection.
 */
package com.kf.universal.pay.onecar.view.onecar

import com.fin.pay.pay.model.FinPayPrepayInfo

interface FinPayDelegate {
    fun getSelectedDetail() : String

    fun addFinPayListener(listener: FinPayListener)

    fun addSceneType(type: Int)

    fun setSelected(goodsId: String, type: Int)

    interface FinPayListener {
        fun onSuccess(finPayPrepayInfo: FinPayPrepayInfo?)
        fun onLoading()
        fun onFail()
    }
}

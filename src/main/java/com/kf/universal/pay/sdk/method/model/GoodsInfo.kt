/*
 * A mutable holder filled field by field. The id and title default to empty and selected defaults
 * to 0, which reads as not selected.
 */
package com.kf.universal.pay.sdk.method.model

/**
 * A goods offered on the pay page: a discount package, a save card or a member card.
 */
class GoodsInfo {
    var goodsId: String = ""
    var title: String = ""
    /** 1 when the goods is selected for this payment. */
    var selected: Int = 0
    /** The goods' web page. */
    var goodsUrl: String? = null
}

package com.didi.sdk.business.broadorder.model

/**
 * The answer to pulling a broad order: the order and what its page needs.
 */
class BroadOrderPullResponse(val mBroadOrder: BroadOrder?) {
    var mEndOffScene: Int = 0
    var mInterceptPageInfo: String? = null
}

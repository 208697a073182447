package com.didi.sdk.business.broadorder.model

/**
 * The tag of a broad order, shown as an image in the order's header.
 */
class BroadOrderMarkInfo(val markImageUrl: String?)

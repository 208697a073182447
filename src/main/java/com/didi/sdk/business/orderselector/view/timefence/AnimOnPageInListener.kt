/*
 * Animator listener that makes the intercept fragment's content view visible when the entry
 * animation starts, so the content appears as the animation begins instead of after it ends.
 */
package com.didi.sdk.business.orderselector.view.timefence

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.didi.sdk.business.orderselector.R

class AnimOnPageInListener(private val fragment: TimeFenceInterceptFragment) :
    AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator?) {
        fragment.requireView().findViewById<ConstraintLayout>(R.id.contentView).visibility =
            View.VISIBLE
    }
}

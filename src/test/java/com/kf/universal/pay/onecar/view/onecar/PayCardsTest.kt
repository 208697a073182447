/*
 * Tests the pay card views: clicking a goods item changes its selection through FinPayDelegate or
 * opens the item's page, and each tracked click is logged. Events are read back from ShadowLog
 * under the "EventTracker" tag, where each log line holds an event name and its parameters. Each
 * test builds a fresh activity, sets GoodsInfo lists on the views, clicks their children and then
 * checks the delegate calls, the started intents and the log lines.
 */
package com.kf.universal.pay.onecar.view.onecar

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import com.kf.universal.base.web.WebActivity
import com.kf.universal.base.web.WebActivityIntent
import com.kf.universal.pay.sdk.method.model.GoodsInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class PayCardsTest {
    /**
     * A new activity is built for every test, because JUnit creates a new test instance per test.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * selected is 1 or 0, and goodsUrl is the page that member card and icon clicks open.
     */
    private fun goods(id: String, selected: Int) = GoodsInfo().apply {
        goodsId = id
        title = "card $id"
        this.selected = selected
        goodsUrl = "https://host.example/goods/$id"
    }

    /**
     * The tracker writes one log line per event under this tag, so the messages carry the event
     * names and parameters.
     */
    private fun events() = ShadowLog.getLogsForTag("EventTracker").map { it.msg }

    @Test
    fun goodsClicksToggleSelectionThroughTheDelegateAndAreTracked() {
        val selections = mutableListOf<String>()
        val view = UniversalPayDiscountPackageView(activity)
        view.finPayDelegate = object : FinPayDelegate {
            override fun getSelectedDetail() = ""
            override fun addFinPayListener(listener: FinPayDelegate.FinPayListener) {}
            override fun addSceneType(type: Int) {}
            override fun setSelected(goodsId: String, type: Int) { selections += "$goodsId=$type" }
        }
        // Children follow list order: child 0 is g1 (selected) and child 1 is g2 (not selected).
        view.setGoods(listOf(goods("g1", 1), goods("g2", 0)))
        view.getChildAt(0).performClick()
        view.getChildAt(1).performClick()
        // Each click sends the flipped flag to setSelected: g1 goes from 1 to 0 and g2 from 0 to
        // 1.
        assertEquals(listOf("g1=0", "g2=1"), selections)
        val tracked = events()
        assertEquals(2, tracked.size)
        // The tracked type is the new selection value, and sku_id is the goods id.
        assertTrue(tracked[0], tracked[0].startsWith("kf_pay_economic_card_button_ck") && "type=0" in tracked[0] && "sku_id=g1" in tracked[0])
        assertTrue(tracked[1], "type=1" in tracked[1] && "sku_id=g2" in tracked[1])

        // No delegate is set on this view, yet its click is still tracked, with type=1 and the
        // goods title.
        val saveCard = UniversalPaySaveCardView(activity)
        saveCard.setGoods(listOf(goods("s1", 0)))
        saveCard.getChildAt(0).performClick()
        val saved = events().last()
        assertTrue(saved, saved.startsWith("kf_pay_economic_card_button_ck") &&
            listOf("type=1", "title=card s1", "sku_id=s1").all { it in saved })
    }

    @Test
    fun memberCardAndGoodsIconOpenTheGoodsPageOfThisApp() {
        val memberCard = UniversalPayMemberCardView(activity)
        memberCard.setGoods(listOf(goods("m1", 0)))
        val packageView = UniversalPayDiscountPackageView(activity)
        packageView.setGoods(listOf(goods("g3", 0)))
        // The second child of the first goods item is its icon.
        val icon = (packageView.getChildAt(0) as ViewGroup).getChildAt(1)

        // Both clicks must start the same kind of intent, built from their goods' URLs.
        for ((id, view) in listOf("m1" to memberCard.getChildAt(0), "g3" to icon)) {
            view.performClick()
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals("https://host.example/goods/$id", intent.getStringExtra(WebActivityIntent.EXTRA_WEB_URL))
            assertEquals("com.peltelin.driver", intent.`package`)
            // The single-top flag must be set on the intent.
            assertTrue(intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0)
            // Resolving the intent through the package manager shows it reaches WebActivity.
            assertEquals(WebActivity::class.java.name, activity.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        }
        val tracked = events()
        // Only the icon click is tracked; the member card click logs nothing.
        assertEquals(1, tracked.size)
        assertTrue(tracked[0], tracked[0].startsWith("kf_pay_goods_icon_ck") && "sku_id=g3" in tracked[0])
    }
}

/*
 * Reads chapters through RemoteProvider.getChapterNew on top of the inherited client. A free
 * chapter opens without signing in. A paid chapter is refused until a coupon has added enough
 * premium, and the unlock then shows up in the balance, the subscription list and the cost
 * records.
 */
package com.elritix.data.network

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Chapter content through RemoteProvider.getChapterNew (decoded by he.ChapterCodec, which needs android Base64). */
@RunWith(RobolectricTestRunner::class)
class ChapterApiTest : StandInTest() {

    @Test
    fun freeChapterOpensDecoded() {
        val detail = RemoteProvider(client).getChapterNew(101, 10101, false).blockingGet()
        assertEquals(1, detail.success)
        assertEquals("The Storm", detail.chapter.name)
        assertTrue(detail.chapter.content.startsWith("The storm came in from the west"))
        assertEquals(10102, detail.chapter.nextChapter!!.id)
    }

    @Test
    fun paidChapterNeedsCoinsTheReaderHolds() {
        signIn()
        val remote = RemoteProvider(client)
        // Without enough coins the reply carries code 3002 and empty content instead of failing
        // the call.
        val refused = remote.getChapterNew(101, 10104, true).blockingGet()
        assertEquals(3002, refused.code)
        assertEquals("", refused.chapter.content)
        // The new-reader coupon adds 20 bonus coins; the chapter costs 10.
        val coupon = api.getBenefitsCards(1, 0, 10).blockingGet().data.single()
        api.usePrize(coupon.prizeId).blockingGet()
        val unlocked = remote.getChapterNew(101, 10104, true).blockingGet()
        // The 20 coupon coins minus the 10-coin price leave a premium balance of 10.
        assertEquals(10, unlocked.realUnlockPrice)
        assertTrue(unlocked.chapter.content.startsWith("In her father's logbook"))
        assertEquals(10, api.getBalance().blockingGet().premium)
        // The unlock is recorded as a subscription to chapter 10104 and as one cost record.
        assertEquals(listOf(10104), api.getChapterSubscription(101, null).blockingGet().chapterIds.toList())
        assertEquals(1, api.getCostBooks(0, 10).blockingGet().single().costNum)
    }
}

/*
 * Drives the account, shelf, history, comment, message and welfare calls through the api inherited
 * from StandInTest, blocking on each reply. Tests that need an account call signIn first. Expected
 * failures go through refusal, and the assertion checks that its text contains a numeric code.
 * commentsPostListLikeDelete adds a second signed-in client from newClient, so it can check
 * actions across two accounts.
 */
package com.elritix.data.network

import com.elritix.data.network.model.AuthEmailModel
import com.elritix.data.network.model.DLBatchMessageModel
import com.elritix.data.network.model.EmailPasswordModel
import com.elritix.data.network.request.CommentPostModel
import com.elritix.data.network.request.HistoryCloudDelete
import com.elritix.data.network.request.HistoryCloudSave
import com.elritix.data.network.request.ShelfSyncModel
import com.elritix.data.network.request.WelfareReceiveModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Accounts, shelf, history, comments, messages and welfare against the stand-in. */
class AccountApiTest : StandInTest() {

    @Test
    fun emailRegisterThenLogin() {
        val email = "ann@example.com"
        api.sendEmailCode(email, "register").blockingGet()
        // The code passed here is read back from stub for the same address, after the send call
        // for the same "register" purpose.
        api.verifyEmailCode(email, "register", stub.mailedCode(email)).blockingGet()
        val registered = api.registerWithEmail(EmailPasswordModel(email, "secret1", "Ann")).blockingGet()
        assertEquals("Ann", registered.user.nick)
        // A wrong password is refused with text containing 2104. The same address with the
        // registered password then returns the registered user's id.
        assertTrue(refusal(api.loginWithEmail(AuthEmailModel(email, "", "wrong1"))).contains("2104"))
        assertEquals(registered.user.id, api.loginWithEmail(AuthEmailModel(email, "", "secret1")).blockingGet().user.id)
        // signIn with the registered address lands on the same account rather than a new one.
        assertEquals(registered.user.id, signIn(email).user.id)
    }

    @Test
    fun socialSignInByToken() {
        val first = api.loginWithSns(mapOf("sns_platform" to "google", "access_token" to "google-subject-1")).blockingGet()
        val again = api.loginWithSns(mapOf("sns_platform" to "google", "access_token" to "google-subject-1")).blockingGet()
        assertEquals(first.user.id, again.user.id)
        // The same platform and access token give the same user both times, but each sign-in gets
        // a different token.
        assertTrue(first.token != again.token)
    }

    @Test
    fun userInfoAndNickname() {
        // Before any sign-in, getUserInfo is refused with 4001.
        assertTrue(refusal(api.getUserInfo()).contains("4001"))
        signIn("bea@example.com")
        assertEquals("bea", api.getUserInfo().blockingGet().nick)
        api.updateNickname("Bea").blockingGet()
        // The nickname changes from "bea" to "Bea" and is visible on the next getUserInfo.
        assertEquals("Bea", api.getUserInfo().blockingGet().nick)
    }

    @Test
    fun shelfSyncAndPull() {
        signIn()
        // Each sync returns the whole shelf after the change: saving 101 and 102 gives [101, 102],
        // and deleting 101 leaves [102].
        assertEquals(listOf(101, 102), api.syncShelf(ShelfSyncModel(save = intArrayOf(101, 102))).blockingGet().map { it.bookId })
        assertEquals(listOf(102), api.syncShelf(ShelfSyncModel(del = intArrayOf(101))).blockingGet().map { it.bookId })
        // The raw response body is read as a string, so the check looks for the JSON key book_id.
        val pulled = api.pullBookshelf(0).blockingGet().string()
        assertTrue(pulled.contains("\"book_id\":102") && !pulled.contains("\"book_id\":101"))
    }

    @Test
    fun readingHistory() {
        signIn()
        api.saveReadLogs(HistoryCloudSave(arrayOf("""{"book_id":102,"chapter_id":10203,"position":40,"readtime":1700000000}"""))).blockingGet()
        api.saveReadLogs(HistoryCloudSave(arrayOf("""{"book_id":101,"chapter_id":10101,"position":0,"readtime":1600000000}"""))).blockingGet()
        // Pages of one: the history screen moves to "next" and stops on -1.
        assertEquals(1, api.pullReadLogs("0", 1).blockingGet().next)
        // With page size 1, cursor "0" returns next 1, and cursor "1" returns -1 because only two
        // logs exist.
        assertEquals(-1, api.pullReadLogs("1", 1).blockingGet().next)
        api.deleteReadLogs(HistoryCloudDelete(arrayOf("101"))).blockingGet()
        // After 101 is deleted, a null cursor with page size 10 returns only book 102's log.
        val log = api.pullReadLogs(null, 10).blockingGet().data.single()
        assertEquals(10203, log.chapterId)
        // Position 40 is the value from book 102's saved JSON.
        assertEquals(40, api.getReadLog(102).blockingGet().position)
        api.deleteReadLogs(HistoryCloudDelete(arrayOf("102"))).blockingGet()
        assertTrue(api.pullReadLogs(null, 10).blockingGet().data.isEmpty())
    }

    @Test
    fun commentsPostListLikeDelete() {
        signIn()
        api.postComment(CommentPostModel(101, "Lovely start")).blockingGet()
        val posted = api.getCommentList(101, 1, 0, 10, null).blockingGet().single()
        assertEquals("Lovely start", posted.commentContent)
        val other = newClient()
        signIn("other@example.com", other)
        // The vote comes from the second account, so the first account's comment reaches a voteNum
        // of 1.
        other.api.voteComment(posted.commentId).blockingGet()
        assertEquals(1, api.getCommentList(101, 1, 0, 10, null).blockingGet().single().voteNum)
        // The "Latest" tab asks list_type 2 for the same book.
        other.api.postComment(CommentPostModel(101, "Second")).blockingGet()
        // list_type 2 puts the later post first. With its last argument set to 1, type 1 returns
        // the posts in the order they were posted.
        assertEquals(listOf("Second", "Lovely start"), api.getCommentList(101, 2, 0, 10, null).blockingGet().map { it.commentContent })
        assertEquals(listOf("Lovely start", "Second"), api.getCommentList(101, 1, 0, 10, 1).blockingGet().map { it.commentContent })
        // Page size 1 of type 2 returns the second account's own newest post, which it may delete.
        other.api.deleteComment(other.api.getCommentList(101, 2, 0, 1, null).blockingGet().single().commentId).blockingGet()
        // Deleting the first account's comment from the other account is refused with 2142. The
        // author's delete then succeeds and empties the list.
        assertTrue(refusal(other.api.deleteComment(posted.commentId)).contains("2142"))
        api.deleteComment(posted.commentId).blockingGet()
        assertTrue(api.getCommentList(101, 1, 0, 10, null).blockingGet().isEmpty())
    }

    @Test
    fun messagesReadAndDelete() {
        signIn()
        val list = api.getMessageList(0, 0, 20).blockingGet()
        // A new account starts with two unread messages.
        assertEquals(2, list.unread)
        val first = list.data[0].id
        api.batchReadMessages(DLBatchMessageModel(intArrayOf(first))).blockingGet()
        // Marking the first message read sets its statusCode to "1". Deleting it leaves one
        // message.
        assertEquals("1", api.getMessageList(0, 0, 20).blockingGet().data.first { it.id == first }.statusCode)
        api.batchDeleteMessages(DLBatchMessageModel(intArrayOf(first))).blockingGet()
        assertEquals(1, api.getMessageList(0, 0, 20).blockingGet().data.size)
    }

    @Test
    fun welfareCheckInAndTasks() {
        signIn()
        assertEquals("today", api.getSignContinuedList().blockingGet().welfareSignList[0].status)
        api.finishTask(17).blockingGet()
        // Task 17 adds 5 premium. Finishing it a second time is refused with 2181.
        assertEquals(5, api.getBalance().blockingGet().premium)
        assertTrue(refusal(api.finishTask(17)).contains("2181"))
        api.finishTask(23).blockingGet()
        // Finishing task 23 moves that welfare item to "receive". Receiving it raises premium from
        // 5 to 10.
        assertEquals("receive", api.getDailyWelfare().blockingGet().welfareList.first { it.id == 23 }.statusCode)
        api.receiveWelfare(WelfareReceiveModel(intArrayOf(23))).blockingGet()
        assertEquals(10, api.getBalance().blockingGet().premium)
    }
}

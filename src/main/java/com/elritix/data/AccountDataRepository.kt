/*
 * Supplies bookmark, spending, reward, premium and purchase records for account screens, and sends
 * error reports. Bookmarks come from the local Room database, either as a Flowable that re-queries
 * when the bookmark table changes or as a one-shot list. The other records come from the remote
 * API through store.network; each call's Single goes through AdUtils.composeSingle and is then
 * paired with a FunctionBridge mapper. Every method reaches the database and the API through the
 * store given to the constructor, and the class keeps no other state.
 */
package com.elritix.data

import android.database.Cursor
import com.evbetor.app.ad.AdUtils
import com.elritix.data.database.AppDatabase
import com.elritix.data.database.AppDatabase_Impl
import com.elritix.data.network.model.BatchSubscribeDetailModel
import com.elritix.data.network.model.CostBookModel
import com.elritix.data.network.model.CostDetailModel
import com.elritix.data.network.model.MessageModel
import com.elritix.data.network.model.PremiumModel
import com.elritix.data.network.model.PurchaseDetailModel
import com.elritix.data.network.model.RewardDetailModel
import app.model2.BookmarkEntity
import java.io.File
import java.util.ArrayList
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import app.util3.AppUtils

// kind only tells apart the variants that share this constructor; no member reads it.
class AccountDataRepository(val store: AppStore, kind: Int) {

    /**
     * Emits the user's bookmarks for one book, newest createTime first, with each entity converted
     * by AppUtils.toBookmark.
     */
    fun rxBookmarks(bookId: Int, userId: Int): io.reactivex.internal.operators.flowable.t0_2 {
        val dao = (store.database.source.instance as AppDatabase).subscribeDao()
        // The 2 equals the number of ? placeholders in the SQL, and the indices 1 and 2 below
        // follow their order: bookId, then userId.
        val query = androidx.room.a0_2.c(
            2,
            "select * from bookmark where bookId=? and userId=? order by createTime desc"
        )
        query.H(1, bookId.toLong())
        query.H(2, userId.toLong())
        // Naming the bookmark table lets RxRoom run the callable again and emit a new list
        // whenever that table changes.
        val tables = arrayOf("bookmark")
        val callable = com.google.android.gms.ads.nonagon.signalgeneration.RoomQueryCallable(dao.db as AppDatabase_Impl, 8, query, false)
        val bookmarks = androidx.room.RxRoom.createFlowable(dao.db as AppDatabase_Impl, tables, callable)
        // Each emission converts the whole entity list, so subscribers always get a complete list;
        // an empty match gives an empty list.
        val mapper = FunctionBridge(7) { entities: List<BookmarkEntity> ->
            entities.map { AppUtils.toBookmark(it) }
        }
        return io.reactivex.internal.operators.flowable.t0_2(bookmarks, mapper, 1)
    }


    /**
     * One-shot read of the bookmarks that match chapter, book and user. There is no ORDER BY, so
     * the row order is whatever SQLite returns.
     */
    fun listBookmarks(chapterId: Int, bookId: Int, userId: Int): ArrayList<Any?> {
        val dao = (store.database.source.instance as AppDatabase).subscribeDao()
        // The 3 equals the placeholder count, and the indices 1 to 3 below follow the SQL order
        // chapterId, bookId, userId.
        val query = androidx.room.a0_2.c(
            3,
            "select * from bookmark where chapterId=? and bookId=? and userId=?"
        )
        query.H(1, chapterId.toLong())
        query.H(2, bookId.toLong())
        query.H(3, userId.toLong())
        val roomDatabase: androidx.room.v_2 = dao.db as AppDatabase_Impl
        roomDatabase.b()
        val cursor: Cursor = com.facebook.appevents.l_2.s(roomDatabase, query, false)
        // The finally block closes the cursor whether the rows are read or a getter throws.
        val entities = try {
            // Column indices are looked up by name once, before the loop, and are reused for every
            // row.
            val bookIdIndex = com.facebook.appevents.i_2.i(cursor, "bookId")
            val chapterIdIndex = com.facebook.appevents.i_2.i(cursor, "chapterId")
            val chapterPositionIndex = com.facebook.appevents.i_2.i(cursor, "chapterPosition")
            val indexPositionIndex = com.facebook.appevents.i_2.i(cursor, "indexPosition")
            val chapterTitleIndex = com.facebook.appevents.i_2.i(cursor, "chapterTitle")
            val markDescIndex = com.facebook.appevents.i_2.i(cursor, "markDesc")
            val createTimeIndex = com.facebook.appevents.i_2.i(cursor, "createTime")
            val userIdIndex = com.facebook.appevents.i_2.i(cursor, "userId")
            val idIndex = com.facebook.appevents.i_2.i(cursor, "id")
            // Sized from cursor.count so the list does not grow while rows are read; zero rows
            // give an empty list and an empty result.
            val list = ArrayList<BookmarkEntity>(cursor.count)
            while (cursor.moveToNext()) {
                val entity = BookmarkEntity(
                    cursor.getInt(bookIdIndex),
                    cursor.getInt(chapterIdIndex),
                    cursor.getInt(chapterPositionIndex),
                    cursor.getInt(indexPositionIndex),
                    cursor.getString(chapterTitleIndex),
                    cursor.getString(markDescIndex),
                    cursor.getLong(createTimeIndex),
                    cursor.getInt(userIdIndex)
                )
                // id is not a constructor argument, so it is set from the id column after the
                // entity is built.
                entity.id = cursor.getInt(idIndex)
                list.add(entity)
            }
            list
        } finally {
            cursor.close()
            query.d()
        }
        // A second pass converts each entity to its domain form; the element type is Any?, so
        // callers cast the items.
        val bookmarks = ArrayList<Any?>(entities.size)
        for (entity in entities) {
            bookmarks.add(AppUtils.toBookmark(entity))
        }
        return bookmarks
    }


    /**
     * Requests one page of cost books with a fixed 16 passed after page. The other list methods
     * below follow the same shape, with a different endpoint and mapper.
     */
    fun listCostBooks(page: Int): io.reactivex.internal.operators.single.f {
        val costBooks = store.network.remote.api.value.getCostBooks(page, 16)
        val single = AdUtils.composeSingle(costBooks, costBooks) as io.reactivex.Single<*>
        val mapper = FunctionBridge(14, ListCostBooksMapper)
        return io.reactivex.internal.operators.single.f(single, mapper, 2)
    }

    fun listCostBookDetail(id: Int, page: Int): io.reactivex.internal.operators.single.f {
        val costDetails = store.network.remote.api.value.getCostDetails(id, page, 16)
        val single = AdUtils.composeSingle(costDetails, costDetails) as io.reactivex.Single<*>
        val mapper = FunctionBridge(10, ListCostBookDetailMapper)
        return io.reactivex.internal.operators.single.f(single, mapper, 2)
    }

    /**
     * The neighbouring methods pass a fixed 15 or 16 after page, but this one takes pageSize from
     * the caller.
     */
    fun listBatchSubscribeDetail(
        billId: Int,
        page: Int,
        pageSize: Int
    ): io.reactivex.internal.operators.single.f {
        val details = store.network.remote.api.value.getBatchSubscribeDetails(billId, page, pageSize)
        val single = AdUtils.composeSingle(details, details) as io.reactivex.Single<*>
        val mapper = FunctionBridge(15, ListBatchSubscribeDetailMapper)
        return io.reactivex.internal.operators.single.f(single, mapper, 2)
    }

    /**
     * Reward, premium and purchase logs pass a fixed 15 after page, where cost books pass 16.
     */
    fun listRewardLog(page: Int): io.reactivex.internal.operators.single.f {
        val rewards = store.network.remote.api.value.getRewardDetails(page, 15)
        val single = AdUtils.composeSingle(rewards, rewards) as io.reactivex.Single<*>
        val mapper = FunctionBridge(16, ListRewardLogMapper)
        return io.reactivex.internal.operators.single.f(single, mapper, 2)
    }

    fun listPremiumLog(page: Int): io.reactivex.internal.operators.single.f {
        val premiums = store.network.remote.api.value.getPremiumList(page, 15)
        val single = AdUtils.composeSingle(premiums, premiums) as io.reactivex.Single<*>
        val mapper = FunctionBridge(12, ListPremiumLogMapper)
        return io.reactivex.internal.operators.single.f(single, mapper, 2)
    }

    /**
     * Differs from listPremiumLog only in calling getMorePremiumList and using
     * ListOldPremiumLogMapper.
     */
    fun listOldPremiumLog(page: Int): io.reactivex.internal.operators.single.f {
        val premiums = store.network.remote.api.value.getMorePremiumList(page, 15)
        val single = AdUtils.composeSingle(premiums, premiums) as io.reactivex.Single<*>
        val mapper = FunctionBridge(11, ListOldPremiumLogMapper)
        return io.reactivex.internal.operators.single.f(single, mapper, 2)
    }

    fun listPurchaseDetail(page: Int): io.reactivex.internal.operators.single.f {
        val purchases = store.network.remote.api.value.getPurchaseDetails(page, 15)
        val single = AdUtils.composeSingle(purchases, purchases) as io.reactivex.Single<*>
        val mapper = FunctionBridge(13, ListPurchaseDetailMapper)
        return io.reactivex.internal.operators.single.f(single, mapper, 2)
    }

    /**
     * Submits an error report as multipart form data: content as a text/plain body, chapterId as
     * given, and an optional photo part.
     */
    fun reportWebError(
        bitmapFile: File?, content: String, chapterId: String?
    ): io.reactivex.Single<*> {
        // A null bitmapFile leaves part null, so the report is sent without a photo. Otherwise the
        // file goes under the form field photo, with its own file name.
        val part = bitmapFile?.let {
            val mediaType: MediaType? = "multipart/form-data".toMediaTypeOrNull()
            val requestFile: RequestBody = it.asRequestBody(mediaType)
            MultipartBody.Part.createFormData("photo", it.name, requestFile)
        }
        val report = store.network.remote.api.value.submitErrorReport(
            content.toRequestBody("text/plain".toMediaTypeOrNull()),
            chapterId,
            part
        )
        // The MessageModel reply is converted to its domain form, and only then is
        // AdUtils.applyTransformer applied to the mapped Single.
        val mapper = FunctionBridge(14) { message: MessageModel -> message.toDomain() }
        val mapped = io.reactivex.internal.operators.single.f(report, mapper, 2)
        return AdUtils.applyTransformer(mapped) as io.reactivex.Single<*>
    }
}

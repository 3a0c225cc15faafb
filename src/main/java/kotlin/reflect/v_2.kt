/*
 * Converts network and database models into the app's domain objects, and adds date helpers,
 * Facebook login token builders, byte array utilities and a set of abstract margin and offset
 * hooks. The mappers are extension properties and functions that call each other:
 * mapStoreRecommend uses mapBook, mapDialogRecommend uses mapMessage and mapStoreRecommend, and
 * mapPaymentResult uses mapDialogRecommend, so a change to an inner mapper reaches every outer
 * one. No companion member keeps state between calls; the date helpers read the clock and the
 * default time zone on each call. isWithinCacheWindow depends on startOfDay, and the token
 * builders read only the Bundle they are given.
 */
package kotlin.reflect

import app.model.PageCursor
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import codec.ChapterCodec
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.AuthenticationToken
import com.facebook.FacebookException
import com.facebook.internal.Utility
import com.elritix.data.network.model.ActOperationListModel
import com.elritix.data.network.model.ActOperationModel
import com.elritix.data.network.model.AdsConfigsModel
import com.elritix.data.network.model.BadgeItemModel
import com.elritix.data.network.model.BenefitsCardModel
import com.elritix.data.network.model.BenefitsListModel
import com.elritix.data.network.model.BenefitsModel
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.BookRewardModel
import com.elritix.data.network.model.BookTopicModel
import com.elritix.data.network.model.ChapterDetailModel
import com.elritix.data.network.model.ChapterDetailNewModel
import com.elritix.data.network.model.CommentModel
import com.elritix.data.network.model.ComplaintChapterModel
import com.elritix.data.network.model.DialogRecommendModel
import com.elritix.data.network.model.DiscountInfoModel
import com.elritix.data.network.model.DiscountProductModel
import com.elritix.data.network.model.GenreModel
import com.elritix.data.network.model.ImageModel
import com.elritix.data.network.model.LinkBannerModel
import com.elritix.data.network.model.MessageModel
import com.elritix.data.network.model.MotionMenuModel
import com.elritix.data.network.model.PaginationModel
import com.elritix.data.network.model.PaymentChannelModel
import com.elritix.data.network.model.PaymentResultModel
import com.elritix.data.network.model.PremiumModel
import com.elritix.data.network.model.PurchaseProductModel
import com.elritix.data.network.model.RankBookModel
import com.elritix.data.network.model.ReadLogItemModel
import com.elritix.data.network.model.RecommendModel
import com.elritix.data.network.model.SearchBookModel
import com.elritix.data.network.model.SelectedModel
import com.elritix.data.network.model.SelectedRecommendModel
import com.elritix.data.network.model.SimpleChapterModel
import com.elritix.data.network.model.StoreRecommendModel
import com.elritix.data.network.model.UserActionPopActionDetailModel
import com.elritix.data.network.model.UserBadgeModel
import com.elritix.data.network.model.UserFeedModel
import com.elritix.data.network.model.UserVIPRechargeModel
import com.elritix.data.network.request.BookShelfSyncBookModel
import com.elritix.data.network.request.BookShelfSyncFolderModel
import com.elritix.domain.model.PurchaseProduct.ProductType
import app.model2.BookEntity
import app.model2.BookReadRecord
import app.model2.BookShelfItem
import app.model2.User
import java.io.UnsupportedEncodingException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import model.ActOperation
import app.model.ActOperationData
import app.model.ActionDetail
import app.model.AdsContainer
import model.BadgeItem
import app.model.BenefitItem
import model.Benefits
import model.BenefitsCard
import model.Book
import app.model.BookExtension
import model.BookReward
import app.model.BookSnapshot
import model.BookTopic
import app.model.BookCover
import app.model.BoutiqueBook
import model.Channel
import model.Chapter
import model.ChapterDetail
import model.ChapterUnlock
import model.ChapterUnlockHint
import model.Comment
import model.ComplaintChapter
import app.model.ComplaintData
import model.DialogEvent
import model.DialogEventItem
import model.DialogRecommend
import model.DialogRecommendBanner
import model.DiscountInfo
import model.DiscountProduct
import model.DiscountRank
import app.model.Genre2
import model.Image
import model.LinkBanner
import app.model.Message2
import model.MotionMenu
import model.Pagination
import model.PaymentChannel
import model.PaymentResult
import app.model.PremiumDetail
import model.Privilege
import model.PurchaseProductInfo
import model.RankBook
import model.ReadLogItem
import model.Recommend
import model.SearchBook
import model.SelectedRecommend
import model.StoreCategory
import model.StoreNavigation
import model.StoreRecommend
import model.StoreRecommendBanner
import model.TopTag
import model.Topic
import model.UserBadge
import model.UserFeed
import app.model.UserInfo
import model.UserVIPRecharge
import org.json.JSONException
import org.json.JSONObject
import sync.BookShelfSyncItem

/**
 * Holds the shared helpers in its companion and leaves the margin and offset members abstract, so
 * every concrete subclass must supply all of those members while reusing the same static helpers.
 */
abstract class v_2 {

    companion object {

        @JvmStatic
        fun isThisYear(time: Long): Boolean {
            // Uses the default time zone and locale, and compares only the calendar year of the
            // given millisecond time with the current year, so 31 December and 1 January of the
            // next year count as different years.
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = time
            val year = calendar.get(Calendar.YEAR)
            calendar.timeInMillis = System.currentTimeMillis()
            return year == calendar.get(Calendar.YEAR)
        }

        /**
         * Maps prevChapter and nextChapter by calling this same property on them, so a nested
         * chain of neighbours is converted to whatever depth the model holds, and a null neighbour
         * stays null.
         */
        @JvmStatic
        val ChapterDetailModel.mapChapterDetail: ChapterDetail
            get() = ChapterDetail(
                id = this.id,
                name = this.name,
                vip = this.vip,
                prevChapter = this.prevChapter?.mapChapterDetail,
                nextChapter = this.nextChapter?.mapChapterDetail,
                content = ChapterCodec.decode(this.content),
                hash = this.hash,
                chapterCode = this.chapterCode,
            )

        /**
         * Copies every field one to one and applies no defaults or conversions, so null and zero
         * values from the model pass straight through.
         */
        @JvmStatic
        val UserVIPRechargeModel.mapUserVipRecharge: UserVIPRecharge get() = UserVIPRecharge(
            id = id, title = title, desc = desc, priceDesc = priceDesc, firstMonthPrice = firstMonthPrice,
            isFirstMonth = isFirstMonth, isOpen = isOpen,
            badgeText = badgeText, badgeColor = badgeColor, price = price,
            currency = currency, saveMoney = saveMoney
        )

        /**
         * Only id, title, vip and price come from the model; bookId comes from the caller, and
         * code, sequence, wordCount and pubTime are always set to zero, so these Chapter objects
         * carry no ordering or publishing data.
         */
        @JvmStatic
        fun SimpleChapterModel.mapSimpleChapter(bookId: Int): Chapter = Chapter(
            id = id,
            bookId = bookId,
            title = title,
            vip = vip,
            code = 0,
            sequence = 0,
            wordCount = 0,
            pubTime = 0,
            price = price
        )

        @JvmStatic
        val ChapterDetailNewModel.mapChapterDetailNew: ChapterUnlock
            get() {
                // Only a success value of exactly 1 counts as unlocked; 0, negative or any other
                // number gives false.
                val unlock = this.success == 1
                // The chapter is always mapped, including its prev and next chain, whether or not
                // the unlock succeeded.
                val chapter = this.chapter.mapChapterDetail
                // The hint is built only when the model carries one; otherwise ChapterUnlock
                // receives null and callers must handle the missing hint.
                val hint = this.hint?.let {
                    ChapterUnlockHint(
                        discount = it.discount,
                        discountText = it.discountText,
                        readTips = it.readTips,
                        isNewBook = it.isNewBook,
                        originalPrice = it.originalPrice,
                        dedicatedPremium = it.dedicatedPremium,
                        realPrice = it.realPrice,
                        buyVipTips = it.buyVipTips,
                        type = it.type
                    )
                }
                // Same rule as success: only 1 gives true, so actualUnlock can differ from success
                // when the model reports them separately.
                val actual = this.actual == 1
                // The seven balance values are passed to PageCursor by position, so their order
                // here must match that constructor's parameter order.
                val balance: PageCursor? = this.balance?.let {
                    PageCursor(it.coin, it.premium, it.dedicatedPremium, it.goldTotal, it.goldRemain, it.cashTotal, it.cashRemain)
                }
                // code, desc and realUnlockPrice are copied as they are; only success and actual
                // are turned into booleans.
                return ChapterUnlock(
                    success = unlock,
                    code = code,
                    desc = desc,
                    content = chapter,
                    hint = hint,
                    actualUnlock = actual,
                    unlockPrice = realUnlockPrice,
                    balance = balance
                )
            }

        // Folders come first; books inside a folder are attached to the folder entry of the same name.
        @JvmStatic
        fun ArrayList<BookShelfItem>.toShelfSyncModels(): Pair<Int, ArrayList<BookShelfSyncItem>> {
            // Folder entries are added before any book is placed, because the book loop below
            // searches this list for a folder with a matching name.
            val items = ArrayList<BookShelfSyncItem>()
            // A row counts as a folder only when it has a non-empty folderName and a bookId of
            // zero or less; a row with an empty name and no book id is skipped entirely.
            val folders = filter { it.folderName.length > 0 && it.bookId <= 0 }
            for (folder in folders) {
                items.add(BookShelfSyncFolderModel(folder.folderName, folder.order, folder.updateTime, ArrayList()))
            }
            // Books are the rows with a positive bookId, whether or not they sit in a folder.
            val books = filter { it.bookId > 0 }
            for (book in books) {
                // A book with no folder name becomes a top-level entry, in shelf order after all
                // the folders.
                if (book.folderName.length == 0) {
                    items.add(BookShelfSyncBookModel(book.bookId, book.order, book.orderFile, book.top))
                    continue
                }
                // When two folders share a name, the first one added wins, so every book with that
                // name goes into the earlier folder.
                val folder = items.firstOrNull {
                    it is BookShelfSyncFolderModel && it.name == book.folderName
                }
                // A book whose folderName matches no folder row is not added anywhere.
                if (folder != null) {
                    (folder as BookShelfSyncFolderModel).books.add(
                        BookShelfSyncBookModel(book.bookId, book.order, book.orderFile, book.top)
                    )
                }
            }
            // The first value is the count of all book rows, taken before placement, so it
            // includes any book dropped for lack of a matching folder; for example, three books
            // with one orphan give 3 with two books in items.
            return Pair(books.size, items)
        }

        @JvmStatic
        fun isSameDay(first: Long, second: Long): Boolean {
            // Any two times 24 hours or more apart are rejected at once; within that gap, two
            // instants can share a day of the month only when they fall on the same calendar day,
            // which is why comparing DAY_OF_MONTH alone is enough below.
            if (Math.abs(first - second) >= 86_400_000L) {
                return false
            }
            // The locale affects calendar conventions only; Calendar.getInstance(locale) still
            // uses the default time zone, so day boundaries follow the device's zone.
            val locale = Locale.CHINA
            val firstCalendar = Calendar.getInstance(locale)
            firstCalendar.timeInMillis = first
            val secondCalendar = Calendar.getInstance(locale)
            secondCalendar.timeInMillis = second
            // Example: 23:00 and 01:00 of the next day are two hours apart, so they pass the
            // guard, but their days of the month differ and the result is false.
            return firstCalendar.get(Calendar.DAY_OF_MONTH) == secondCalendar.get(Calendar.DAY_OF_MONTH)
        }

        @JvmStatic
        fun isToday(time: Long): Boolean {
            // Uses the default time zone with the CHINA locale, the same setup as isSameDay, so
            // both helpers agree on where a day ends.
            val calendar = Calendar.getInstance(Locale.CHINA)
            calendar.timeInMillis = time
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH)
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            calendar.timeInMillis = System.currentTimeMillis()
            // All three fields must match; comparing the day alone would treat the same date in
            // another month as today.
            return year == calendar.get(Calendar.YEAR) &&
                    month == calendar.get(Calendar.MONTH) &&
                    day == calendar.get(Calendar.DAY_OF_MONTH)
        }

        @JvmStatic
        fun openNotificationSettings(context: Context) {
            val intent = Intent()
            // Both branches open the same settings action but pass the package in different
            // extras: API 26 and above reads android.provider.extra.APP_PACKAGE, while older
            // releases read app_package and app_uid.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
                // FLAG_ACTIVITY_NEW_TASK lets the call work from a non-Activity context such as
                // the application context; without it, startActivity from such a context throws.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            } else {
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("app_package", context.packageName)
                // applicationInfo is read with a safe call, so a null applicationInfo puts a null
                // uid into the extra instead of throwing.
                intent.putExtra("app_uid", context.applicationInfo?.uid)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            // No resolve check is made before starting, so a device without a handler for this
            // action makes startActivity throw ActivityNotFoundException to the caller.
            context.startActivity(intent)
        }

        /**
         * Passes all sixteen fields by position, so the order must follow the ActOperation
         * constructor exactly; reordering either side silently swaps same-typed values.
         */
        @JvmStatic
        val ActOperationModel.mapActOperation get() = ActOperation(
            id,
            title,
            desc,
            url,
            groupId,
            startTime,
            endTime,
            updateTime,
            popPosition,
            popType,
            popRelationId,
            image,
            cancelRect,
            confirmRect,
            type,
            eventId
        )

        /**
         * Maps each entry with mapActOperation and keeps the server's total, which may differ from
         * the list size when the list is one page.
         */
        @JvmStatic
        val ActOperationListModel.mapActOperationList get() = ActOperationData(
            list.map { it.mapActOperation },
            total
        )

        /**
         * Copies ads into a new LinkedHashMap, so the container keeps the model's iteration order
         * and later changes to the model's map do not reach it.
         */
        @JvmStatic
        val AdsConfigsModel.mapAdsConfigs get() = AdsContainer(
            LinkedHashMap(ads)
        )

        /**
         * Positional copy of the four badge fields; mapUserBadge calls this for each badge slot.
         */
        @JvmStatic
        val BadgeItemModel.mapBadgeItem get() = BadgeItem(show, message, multiparty, unreadNum)

        /**
         * Positional copy of twenty task fields into BenefitItem; mapBenefits applies it to each
         * of its three lists.
         */
        @JvmStatic
        val BenefitsListModel.mapBenefitsList get() = BenefitItem(
            id,
            unit,
            rewardValue,
            statusCode,
            taskName,
            desc,
            icon,
            max,
            progress,
            progressUnit,
            actionName,
            action,
            adType,
            adId,
            url,
            deepLink,
            taskType,
            taskReuseNum,
            taskFinishNum,
            taskSeconds
        )

        /**
         * Each of the three task lists is mapped separately and wrapped in ArrayList<Any>; the
         * banner is optional and becomes null when the model has none.
         */
        @JvmStatic
        val BenefitsModel.mapBenefits get() = Benefits(
            ArrayList<Any>(welfareList.map { it.mapBenefitsList }),
            ArrayList<Any>(onceList.map { it.mapBenefitsList }),
            ArrayList<Any>(reuseList.map { it.mapBenefitsList }),
            banner?.mapLinkBanner
        )

        /**
         * Positional copy of the nineteen card fields with no conversion, including isExpire as
         * given by the model.
         */
        @JvmStatic
        val BenefitsCardModel.mapBenefitsCard get() = BenefitsCard(
            userId,
            startTime,
            expiryTime,
            status,
            prizeId,
            prizeType,
            prizeName,
            rewardValue,
            validDay,
            rewardTitle,
            prizeStatus,
            desc,
            img,
            url,
            title,
            shortDesc,
            buttonText,
            action,
            isExpire
        )

        /**
         * Positional copy of the five discount fields.
         */
        @JvmStatic
        val DiscountInfoModel.mapDiscountInfo get() = DiscountInfo(discount, bought, expiry, desc, expiryTime)

        @JvmStatic
        val BookModel.mapBook get(): Book {
            // The cover is optional; a missing cover gives a null Image instead of an empty one.
            val bookCover = cover?.mapImage
            // The current time in seconds is stamped into the Book at mapping time, so two
            // mappings of the same model carry different timestamps.
            val currentTime = System.currentTimeMillis() / 1000L
            // Fixed values are used for fields the model lacks: an empty string and false in their
            // slots, ageClass parsed with toIntOrNull so "18" gives 18 and a non-numeric or empty
            // value gives 0, and an empty homeLink when author is null.
            return Book(
                bookId,
                sectionId,
                authorId,
                name,
                authorName,
                label,
                intro,
                shortIntro,
                tags,
                lastChapterTime,
                chapterCount,
                lastChapterId,
                lastChapterTitle,
                wordCount,
                status,
                category,
                subcategory,
                entireSubscribe,
                voteCount,
                readCount,
                "",
                evaluation,
                bookCover,
                currentTime,
                false,
                score,
                tag,
                createTime,
                copyright,
                isOriginal,
                ageClass.toIntOrNull() ?: 0,
                this.author?.homeLink ?: "",
                vipBookLabel,
                traceId
            )
        }

        @JvmStatic
        val BookEntity.mapBookEntity get(): Book {
            // Only the vertical image is carried over from the entity's cover; a null cover gives
            // a null Image.
            val bookCover = cover?.let { Image(it.vert) }
            // Unlike mapBook, entireSubscribe is a boolean here and becomes 1 or 0, the update
            // time and state come from the entity instead of the clock, and traceId is always an
            // empty string.
            return Book(
                bookId,
                sectionId,
                authorId,
                name,
                authorName,
                label,
                caption,
                shortCaption,
                tags,
                chapterUpdateTime,
                chapterCount,
                lastChapterId,
                lastChapterTitle,
                wordCount,
                status,
                category,
                subcategory,
                if (entireSubscribe) 1 else 0,
                voteNumber,
                readNumber,
                "",
                evaluation,
                bookCover,
                bookUpdateTime,
                bookUpdateState,
                score,
                bookTag,
                createTime,
                copyright,
                isOriginal,
                ageClass.toIntOrNull() ?: 0,
                authorHomeLink,
                vipBookLabel,
                ""
            )
        }

        /**
         * isGive is stored as a number in the record and becomes true only when it equals 1.
         */
        @JvmStatic
        val BookReadRecord.mapChapterEntity get() = BookExtension(
            bookId,
            chapterId,
            chapterPosition,
            indexPosition,
            chapterTitle,
            readTime,
            favorite,
            isGive == 1,
            userId,
            autoSubscribe,
            badgeText,
            badgeColor
        )

        /**
         * Positional copy of the nine reward fields.
         */
        @JvmStatic
        val BookRewardModel.mapBookReward get() = BookReward(
            userID,
            num,
            costTime,
            name,
            avatarUrl,
            prizeDesc,
            ranking,
            userVipLevel,
            userVipType
        )

        /**
         * Positional copy of the ten topic fields.
         */
        @JvmStatic
        val BookTopicModel.mapBookTopic get() = BookTopic(
            id,
            topicName,
            shortName,
            intro,
            addTime,
            addTimeSeconds,
            topicCover,
            bookNum,
            readNum,
            userNum
        )

        @JvmStatic
        val CommentModel.mapComment: Comment
            get() {
                // The chapter is rebuilt field by field from the comment's own chapter data; a
                // comment without a chapter keeps null.
                val chapter = chapter?.let {
                    Chapter(
                        it.id,
                        it.bookId,
                        it.title,
                        it.vip,
                        it.code,
                        it.sequence,
                        it.wordCount,
                        it.pubTime,
                        it.price
                    )
                }
                // Replies are mapped by calling this same property, so nested replies convert to
                // any depth; a null reply list stays null rather than becoming empty.
                val reply = reply?.map { it.mapComment }?.let { ArrayList<Any>(it) }
                // Twenty values are passed by position, so the order must follow the Comment
                // constructor.
                return Comment(
                    commentId,
                    commentType,
                    commentTarget,
                    commentTop,
                    commentGood,
                    parentId,
                    userId,
                    commentTitle,
                    commentContent,
                    commentTimeSeconds,
                    commentTime,
                    commentSender,
                    voteNum,
                    userNick,
                    userAvatar,
                    isVip,
                    isAuthor,
                    chapter,
                    reply,
                    discountVip
                )
            }

        @JvmStatic
        val ComplaintChapterModel.mapComplaintChapter: ComplaintChapter
            get() = ComplaintChapter(
                code,
                desc,
                data = data.let {
                    // Only number, shield and status are copied into ComplaintData; data is read
                    // without a null check.
                    ComplaintData(it.number, it.shield, it.status)
                }
            )

        /**
         * The two nested lists are mapped into new ArrayLists, so the DiscountProduct owns its own
         * lists; images is passed through without copying.
         */
        @JvmStatic
        val DiscountProductModel.mapDiscountProduct: DiscountProduct get() = DiscountProduct(
            skuId,
            currencyCode,
            coinName,
            price,
            averageReduction,
            ruleDesc,
            ArrayList(discountRank.map {
                // Each rank entry keeps all six fields in the same order as DiscountRank's
                // constructor.
                DiscountRank(
                    it.reductionCoin,
                    it.reductionChapter,
                    it.date,
                    it.userId,
                    it.siteId,
                    it.userNick,
                )
            }),
            imageUrl,
            ArrayList(privileges.map {
                // Each privilege keeps its image, name and intro.
                Privilege(it.imageUrl, it.name, it.intro)
            }),
            images
        )

        @JvmStatic
        fun DialogRecommendModel.mapDialogRecommend(): DialogRecommend {
            // Every part is optional: a null message, banner, recommend or events in the model
            // gives null for that part, and each present part is mapped independently.
            return DialogRecommend(
                result = message?.mapMessage,
                banner = banner?.let {
                    DialogRecommendBanner(it.url, it.title, it.imageUrl)
                },
                recommends = recommend?.mapStoreRecommend,
                event = this.events?.let {
                    DialogEvent(
                        it.title, it.list.map { item ->
                            DialogEventItem(
                                id = item.id,
                                title = item.title,
                                desc = item.desc,
                                type = item.type,
                                showTimes = item.showTimes,
                                priority = item.priority,
                                link = item.link,
                                sortOrder = item.sortOrder,
                                icon = item.icon,
                            )
                        }
                    )
                }
            )
        }

        /**
         * The caller supplies position, which is stored in the Genre2 alongside the model fields,
         * so its list index becomes part of the result.
         */
        @JvmStatic
        fun GenreModel.mapGenre(position: Int) = Genre2(targetClassId, name, position, imageUrl, section)

        /**
         * Keeps only the vertical image.
         */
        @JvmStatic
        val ImageModel.mapImage get() = Image(vert)

        /**
         * Returns true when index is below 2 raised to bits, computed with a Long shift; for
         * example bits 3 gives a limit of 8, so index 5 is true and index 8 is false.
         */
        @JvmStatic
        fun isBitSet(bits: Int, index: Long): Boolean {
            // A negative index fails this check with IllegalStateException rather than returning
            // false.
            check(index >= 0L) { "index must not be negative" }
            return index < (1L shl bits)
        }

        /**
         * Copies the URL and image.
         */
        @JvmStatic
        val LinkBannerModel.mapLinkBanner get() = LinkBanner(this.url, this.image)

        /**
         * Positional copy of the eight menu fields.
         */
        @JvmStatic
        val MotionMenuModel.mapMotionMenu get() = MotionMenu(
            deepLink, icon, id, title, position, showType, showValue, showColor
        )

        /**
         * Keeps only the code and description; mapDialogRecommend uses this for its result part.
         */
        @JvmStatic
        val MessageModel.mapMessage get() = Message2(this.code, this.desc)

        /**
         * Maps each SearchBookModel with mapSearchBook and keeps the paging fields total, next and
         * nextToken.
         */
        @JvmStatic
        val PaginationModel<SearchBookModel>.mapPagination get() = Pagination(
            data.map { it.mapSearchBook },
            total, next, nextToken
        )

        /**
         * Lets the caller build the list itself; only total, next and nextToken come from the
         * model, so the page may hold any element type the caller mapped to SearchBook.
         */
        @JvmStatic
        fun PaginationModel<*>.mapPaginationWith(block: () -> List<SearchBook>): Pagination = Pagination(
            block.invoke(),
            total, next, nextToken
        )

        @JvmStatic
        fun createNativeAccessToken(
            bundle: Bundle,
            source: AccessTokenSource?,
            applicationId: String
        ): AccessToken? {
            // The third argument is the base date for Utility.getBundleLongAsDate; this native
            // path uses Date(0L) for both the expiry and the data access expiry.
            val expires = Utility.getBundleLongAsDate(
                bundle, "com.facebook.platform.extra.EXPIRES_SECONDS_SINCE_EPOCH", Date(0L)
            )
            // Permissions may be null; the token is then built with null permissions, and declined
            // and expired permissions are always null on this path.
            val permissions = bundle.getStringArrayList("com.facebook.platform.extra.PERMISSIONS")
            val token = bundle.getString("com.facebook.platform.extra.ACCESS_TOKEN")
            val dataAccessExpiration = Utility.getBundleLongAsDate(
                bundle, "com.facebook.platform.extra.EXTRA_DATA_ACCESS_EXPIRATION_TIME", Date(0L)
            )
            // A null or empty token returns null, as does a null or empty user id, so both values
            // are required for a token.
            if (token != null && token.length != 0) {
                val userId = bundle.getString("com.facebook.platform.extra.USER_ID")
                if (userId != null && userId.length != 0) {
                    val graphDomain = bundle.getString("graph_domain")
                    // The last refresh time is the current moment, and the graph domain may be
                    // null when the bundle lacks it.
                    return AccessToken(
                        token, applicationId, userId, permissions, null, null, source, expires,
                        Date(), dataAccessExpiration, graphDomain
                    )
                }
            }
            return null
        }

        @JvmStatic
        fun createWebAccessToken(
            requestedPermissions: Collection<String?>?,
            bundle: Bundle,
            source: AccessTokenSource?,
            applicationId: String
        ): AccessToken? {
            // The web path uses the current time as the base for expires_in and Date(0L) for the
            // data access expiry.
            val expires = Utility.getBundleLongAsDate(bundle, "expires_in", Date())
            // A missing access_token returns null before any scope or signed request handling.
            val token = bundle.getString("access_token") ?: return null
            val dataAccessExpiration = Utility.getBundleLongAsDate(bundle, "data_access_expiration_time", Date(0L))
            val grantedScopes = bundle.getString("granted_scopes")
            // Granted scopes replace the requested permissions only when the bundle has a
            // non-empty list; for example "email,public_profile" becomes two entries, while no
            // list keeps requestedPermissions.
            val permissions: Collection<String?>? = if (grantedScopes != null && grantedScopes.length > 0) {
                arrayListOf(*grantedScopes.split(",").toTypedArray())
            } else {
                requestedPermissions
            }
            // Denied and expired scopes are split the same way, and an absent or empty value gives
            // null rather than an empty list.
            val deniedScopes = bundle.getString("denied_scopes")
            val declinedPermissions = if (deniedScopes != null && deniedScopes.length > 0) {
                arrayListOf(*deniedScopes.split(",").toTypedArray())
            } else {
                null
            }
            val expiredScopes = bundle.getString("expired_scopes")
            val expiredPermissions = if (expiredScopes != null && expiredScopes.length > 0) {
                arrayListOf(*expiredScopes.split(",").toTypedArray())
            } else {
                null
            }
            // Catches an empty token, which the null check above lets through.
            if (Utility.isNullOrEmpty(token)) {
                return null
            }
            val graphDomain = bundle.getString("graph_domain")
            val signedRequest = bundle.getString("signed_request")
            // From here, missing data throws FacebookException instead of returning null, so
            // callers must handle both outcomes.
            if (signedRequest == null || signedRequest.length == 0) {
                throw FacebookException("Authorization response does not contain the signed_request")
            }
            // The user id is read from the payload part of the signed request.
            val userId = try {
                // The signed request must split on dots into exactly two parts; any other count
                // yields no user id and leads to the exception below.
                val parts = signedRequest.split(".").toTypedArray()
                if (parts.size == 2) {
                    val data = Base64.decode(parts[1], Base64.DEFAULT)
                    // The second part is decoded from Base64 and parsed as JSON, and getString
                    // throws JSONException when user_id is missing, which the catch turns into
                    // null.
                    JSONObject(String(data, Charsets.UTF_8)).getString("user_id")
                } else {
                    null
                }
            } catch (e: UnsupportedEncodingException) {
                null
            } catch (e: JSONException) {
                null
            }
            // Any failure to read the user id ends in this exception, so a returned token always
            // has a user id.
            if (userId == null) {
                throw FacebookException("Failed to retrieve user_id from signed_request")
            }
            // Unlike the native path, this token carries declined and expired permissions when the
            // bundle listed them.
            return AccessToken(
                token, applicationId, userId, permissions, declinedPermissions, expiredPermissions, source,
                expires, Date(), dataAccessExpiration, graphDomain
            )
        }

        @JvmStatic
        fun createAuthenticationToken(bundle: Bundle, expectedNonce: String?): AuthenticationToken? {
            val idToken = bundle.getString("id_token")
            // The token is built only when both the id token and the expected nonce are non-empty;
            // otherwise null is returned without any check.
            return if (idToken != null && idToken.length != 0 && expectedNonce != null && expectedNonce.length != 0) {
                try {
                    // Any exception from the AuthenticationToken constructor is rewrapped as
                    // FacebookException with the original as its cause, so callers see one
                    // exception type.
                    AuthenticationToken(idToken, expectedNonce)
                } catch (e: Exception) {
                    throw FacebookException(e.message, e)
                }
            } else {
                null
            }
        }

        /**
         * Positional copy of the eleven channel fields.
         */
        @JvmStatic
        val PaymentChannelModel.mapPaymentChannel get() = PaymentChannel(
            badgeColor, badgeText, channelCode, channelId, channelName, channelScale,
            currencyCode, paymentType, paymentLogo, countryCode, opcId
        )

        /**
         * Positional copy of the ten premium fields.
         */
        @JvmStatic
        val PremiumModel.mapPremium get() = PremiumDetail(
            id, coin, remain, createTime, endTime, type, status, desc, buttonText, action
        )

        @JvmStatic
        fun formatDate(time: Long, pattern: String): String {
            // Uses the default locale and time zone and a new formatter on each call, so no
            // formatter is shared between threads.
            return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))
        }

        @JvmStatic
        fun formatTimestamp(time: Long, pattern: String): String {
            val locale = Locale.getDefault()
            val format: DateFormat = SimpleDateFormat(pattern, locale)
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = time
            // Gives the same result as formatDate for the same input, going through a Calendar in
            // the default time zone.
            return format.format(calendar.time)
        }

        /**
         * Only "recommend" and "activity" map to their own product types; any other string gives
         * ProductType.NONE.
         */
        @JvmStatic
        val PurchaseProductModel.mapPurchaseProduct get() = PurchaseProductInfo(
            id, name, premium, priceValue, first, currencyCode,
            when (type) {
                "recommend" -> ProductType.RECOMMEND
                "activity" -> ProductType.ACTIVITY
                else -> ProductType.NONE
            }, badgeText, badgeColor, isOpenVip, vipPremium, prize, coinNum,
            premiumNum, isNewUserEvent, defaultSelected, prizePremium, prizePremiumNum, vipPremiumNum
        )

        /**
         * data is mapped with mapDialogRecommend, so every optional part of the dialog can be null
         * in the result.
         */
        @JvmStatic
        val PaymentResultModel.mapPaymentResult get() = PaymentResult(
            this.code, this.message, data.mapDialogRecommend(), this.purchaseToken, this.skuId
        )

        /**
         * Each book is converted through AppUtils.toBookEntity, and the other twenty values are
         * passed by position.
         */
        @JvmStatic
        val UserActionPopActionDetailModel.mapUserActionPopDetail get() = ActionDetail(
            id,
            title,
            desc,
            action,
            actionName,
            startTime,
            endTime,
            updateTime,
            image,
            popupWeight,
            isLoop,
            loopTime,
            showType,
            cancelRectF,
            confirmRectF,
            books.map { app.util3.AppUtils.toBookEntity(it) },
            popPosition,
            actionCondition,
            actionConditionNum,
            eventId,
            groupId
        )

        @JvmStatic
        val RankBookModel.mapRankBook get(): RankBook {
            // Uses BookCover rather than Image for the vertical cover; a null cover stays null.
            val bookCover = cover?.let { BookCover(it.vert) }
            return RankBook(
                bookId,
                sectionId,
                name,
                wordCount,
                status,
                intro,
                category,
                bookCover,
                subCategory,
                bookTags,
                shortIntro,
                authorName,
                score,
                totalPv,
                vipBookLabel,
                traceId
            )
        }

        /**
         * A missing cover becomes an empty string, so bookCover is never null in ReadLogItem.
         */
        @JvmStatic
        val ReadLogItemModel.mapReadLogItem: ReadLogItem
            get() = ReadLogItem(
                bookId = this.bookId,
                bookName = this.bookName,
                chapterId = this.chapterId,
                chapterTitle = this.chapterTitle,
                chapterCode = this.chapterCode,
                position = this.position,
                readTime = this.readTime,
                bookCover = this.bookCover?.vert ?: "",
                bookSectionID = this.bookSection,
                bookStatus = this.bookStatus,
                bookChapters = this.bookChapters,
                vipBookLabel = this.vipBookLabel
            )

        /**
         * Each book is mapped with mapBook, so each gets the current time stamped in seconds.
         */
        @JvmStatic
        val RecommendModel.mapRecommend get() = Recommend(
            name, title, ArrayList(data.map { it.mapBook }),
            type, limitTime, postId
        )

        @JvmStatic
        val SearchBookModel.mapSearchBook get(): SearchBook {
            // A missing cover gives a null Image.
            val bookCover = cover?.mapImage
            // The last two values are always 0 for a search result.
            return SearchBook(
                id,
                sectionId,
                name,
                authorName,
                className,
                intro,
                wordCount,
                status,
                subclassName,
                traceId,
                bookCover,
                bookScore,
                0,
                0
            )
        }

        @JvmStatic
        val SelectedModel.mapSelected get(): BoutiqueBook {
            // The model has both a cover value and a bookCover object; cover passes through as is,
            // and bookCover is mapped to an Image.
            val bookCover1 = bookCover?.mapImage
            return BoutiqueBook(
                type,
                bookId,
                desc,
                title,
                sectionType,
                cover,
                width,
                height,
                subclassName,
                adType,
                adLink,
                readNum,
                like,
                bookCover1,
                bookStatus,
                bookWords,
                vipBookLabel,
                traceId
            )
        }

        /**
         * Boutique books and recommended books are mapped with different mappers and kept in
         * separate lists.
         */
        @JvmStatic
        val SelectedRecommendModel.mapSelectedRecommend get() = SelectedRecommend(
            type, name, ArrayList(books.map { it.mapSelected }), ArrayList(recommends.map { it.mapBook })
        )

        /**
         * Every nested list is copied into a new ArrayList<Any>, so StoreRecommend owns its lists
         * and their element types are not checked.
         */
        @JvmStatic
        val StoreRecommendModel.mapStoreRecommend get() = StoreRecommend(
            name = name,
            subtitle = subtitle,
            books = ArrayList<Any>(books.map { it.mapBook }),
            topics = ArrayList<Any>(topics.map {
                Topic(it.name, it.desc, it.link, it.image)
            }),
            type = type,
            limitTime = limitTime,
            posId = posId,
            banners = ArrayList<Any>(banners.map {
                StoreRecommendBanner(
                    it.id, it.dataType, it.title, it.desc,
                    it.appLink, it.img, it.popPosition,
                    it.eventId, it.groupId
                )
            }),
            category = ArrayList<Any>(category.map {
                StoreCategory(it.name, it.id, it.cover, it.type)
            }),
            actionName = actionName,
            action = action,
            discountTime = discountTime,
            nextId = nextId,
            channels = ArrayList<Any>(channels.map {
                Channel(it.appLink, it.channelId, it.channelName, it.img)
            }),
            topTags = ArrayList<Any>(topTags.map {
                TopTag(it.appLink, it.tagName)
            }),
            navigations = ArrayList<Any>(navigations.map {
                // section is always 1 for navigation entries, whatever the model holds.
                StoreNavigation(
                    section = 1,
                    title = it.title,
                    url = it.url,
                    icon = it.icon,
                    appLink = it.appLink,
                    appParam = it.appParam,
                    action = it.action
                )
            })
        )

        /**
         * vipLevel is used twice by position, and several slots get fixed values of 0, false or an
         * empty string, so those fields never reflect the stored user.
         */
        @JvmStatic
        val User.mapUserProfile get() = UserInfo(
            userId,
            nickname,
            avatar,
            email,
            phone,
            vipLevel,
            0,
            coin,
            dedicatedPremium,
            premium,
            0,
            vipLevel,
            vipExpiredTime,
            vipState,
            false,
            "",
            false,
            0
        )

        /**
         * Each of the six badge slots maps independently, and a missing badge stays null.
         */
        @JvmStatic
        val UserBadgeModel.mapUserBadge get() = UserBadge(
            badge1?.mapBadgeItem,
            badge2?.mapBadgeItem,
            badge3?.mapBadgeItem,
            badge4?.mapBadgeItem,
            badge5?.mapBadgeItem,
            badge6?.mapBadgeItem
        )

        /**
         * Positional copy of the ten feed fields.
         */
        @JvmStatic
        val UserFeedModel.mapUserFeed get() = UserFeed(id, nick, avatar, content, time, likes, link, images, count, liked)

        @JvmStatic
        fun getSignatureHash(ctx: Context): String {
            try {
                // GET_SIGNATURES returns the signing certificates known to the package manager for
                // this app.
                val info = ctx.packageManager.getPackageInfo(ctx.packageName, PackageManager.GET_SIGNATURES)
                val sb = StringBuilder()
                // One digest is reused, and digest() resets it after each call, so each signature
                // is hashed on its own rather than chained with the previous one.
                val messageDigest = MessageDigest.getInstance("SHA1")
                for (signature in info.signatures) {
                    messageDigest.update(signature.toByteArray())
                    // Base64.DEFAULT is the encoding flag, so each entry includes the line
                    // terminator that flag adds before the colon separator.
                    sb.append(Base64.encodeToString(messageDigest.digest(), Base64.DEFAULT))
                    sb.append(":")
                }
                // Removes the trailing colon; with no signatures the builder stays empty and an
                // empty string is returned.
                if (sb.isNotEmpty()) {
                    sb.setLength(sb.length - 1)
                }
                return sb.toString()
            } catch (e: PackageManager.NameNotFoundException) {
                return ""
            } catch (e: NoSuchAlgorithmException) {
                return ""
            }
        }

        /**
         * Throws IllegalArgumentException with no message when the receiver is negative; zero
         * passes.
         */
        @JvmStatic
        @kotlin.Throws(IllegalArgumentException::class)
        fun Int.checkNonNegative() {
            if (this < 0) throw IllegalArgumentException()
        }

        /**
         * Throws NullPointerException with the given message when value is null; verifyNotNull
         * behaves the same.
         */
        @JvmStatic
        fun ensureNotNull(value: Any?, message: String?) {
            if (value == null) {
                throw NullPointerException(message)
            }
        }

        /**
         * Same check and exception as ensureNotNull.
         */
        @JvmStatic
        fun verifyNotNull(value: Any?, message: String?) {
            if (value == null) {
                throw NullPointerException(message)
            }
        }

        /**
         * The message comes first and the condition second; a false condition throws
         * IllegalArgumentException with that message.
         */
        @JvmStatic
        fun checkArgument(message: String, expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException(message)
            }
        }

        /**
         * Copies length bytes starting at offset into a new array; for example offset 2 and length
         * 3 on a 6-byte array gives the bytes at indexes 2, 3 and 4.
         */
        @JvmStatic
        fun copyRange(offset: Int, bytes: ByteArray, length: Int): ByteArray {
            require(offset >= 0) { "offset hast to be >= 0" }
            require(length >= 0) { "length hast to be >= 0" }
            // All three checks run before any copy, so a bad range throws IllegalArgumentException
            // and allocates nothing; a length of 0 returns an empty array.
            require(offset + length <= bytes.size) { "offset + length must not be greater then size of source array" }
            val newArray: ByteArray = ByteArray(length)
            for (i in 0 until length) {
                newArray[i] = bytes[offset + i]
            }
            return newArray
        }

        /**
         * Returns a new array of the same size, so changes to the copy do not reach the source;
         * null throws NullPointerException.
         */
        @JvmStatic
        fun copyBytes(bytes: ByteArray?): ByteArray {
            if (bytes == null) {
                throw NullPointerException("in == null")
            }
            val newArray: ByteArray = ByteArray(bytes.size)
            for (i in bytes.indices) {
                newArray[i] = bytes[i]
            }
            return newArray
        }

        @JvmStatic
        fun deepCopyBytes(bytes: Array<ByteArray?>?): Array<ByteArray> {
            // Every row is checked before copying, so a null row throws and no copy is returned;
            // an empty outer array gives an empty result.
            if (bytes == null || bytes.any { it == null }) {
                throw NullPointerException("in has null pointers")
            }
            // Each row gets its own new array, so no inner array is shared with the input.
            val newArray: Array<ByteArray> = Array(bytes.size) { index ->
                val source = bytes[index]!!
                ByteArray(source.size) { source[it] }
            }
            return newArray
        }

        /**
         * Writes srcBytes into bytes starting at destOffset, overwriting what was there and
         * leaving the rest untouched; an empty source changes nothing.
         */
        @JvmStatic
        fun copyInto(bytes: ByteArray, destOffset: Int, srcBytes: ByteArray?) {
            if (srcBytes == null) {
                throw NullPointerException("src == null")
            }
            require(destOffset >= 0) { "offset hast to be >= 0" }
            // The source must fit in full; for example a 4-byte source at offset 3 needs a
            // destination of at least 7 bytes.
            require(srcBytes.size + destOffset <= bytes.size) {
                "src length + offset must not be greater than size of destination"
            }
            for (i in srcBytes.indices) {
                bytes[destOffset + i] = srcBytes[i]
            }
        }

        /**
         * Reads the first bytesInOrder bytes as an unsigned big-endian number; for example bytes
         * 0x01, 0x02 with a count of 2 give 258.
         */
        @JvmStatic
        fun bytesToLong(bytesInOrder: Int, bytes: ByteArray?): Long {
            if (bytes == null) {
                throw NullPointerException("in == null")
            }
            var sum = 0L
            // With a count above 8, earlier bytes are shifted out of the Long, so only the last 8
            // bytes read remain.
            for (i in 0 until bytesInOrder) {
                sum = sum shl Byte.SIZE_BITS
                // Masking with 0xff stops sign extension, so a byte of -1 adds 255 rather than
                // setting every high bit.
                sum = sum or (bytes[i].toLong() and 0xff)
            }
            return sum
        }

        /**
         * Writes the lowest bytesInOrder bytes of l in big-endian order, the reverse of
         * bytesToLong; for example 258 with a count of 2 gives 0x01, 0x02.
         */
        @JvmStatic
        fun longToBytes(bytesInOrder: Int, l: Long): ByteArray {
            val newArray: ByteArray = ByteArray(bytesInOrder)
            var t = l
            // Filling from the last index backwards puts the least significant byte at the end;
            // higher bytes that do not fit are dropped.
            for (i in bytesInOrder - 1 downTo 0) {
                newArray[i] = t.toByte()
                // ushr shifts in zeros, so a negative value does not fill the remaining bytes with
                // sign bits.
                t = t ushr Byte.SIZE_BITS
            }
            return newArray
        }

        @JvmStatic
        fun Long.startOfDay(): Long {
            val locale = Locale.CHINA
            // Formatting to a date-only string and parsing it back drops the time of day, which
            // gives midnight of the same date in the default time zone.
            val df = SimpleDateFormat("yyyy-MM-dd", locale)
            val dateStr = df.format(Date(this))
            return try {
                // Returns 0 if parsing fails, so callers must not take 0 for a real midnight.
                df.parse(dateStr).time
            } catch (e: ParseException) {
                e.printStackTrace()
                0L
            }
        }

        // True until six days after the end of the day this timestamp falls on.
        @JvmStatic
        fun Long.isWithinCacheWindow(): Boolean {
            // Adding one day and taking startOfDay gives the next midnight; subtracting 1 and this
            // gives the milliseconds left in the day, so this plus that is the last millisecond of
            // the day, and 518,400,000 ms adds six days. Example: a time at 10:00 on day D stays
            // true until just before midnight at the start of day D+7.
            return System.currentTimeMillis() < plus(
                (86_400_000L + this).startOfDay() - 1L - this + 518_400_000L
            )
        }
    }

    /**
     * The abstract members below are not called by anything in the companion; each concrete
     * subclass supplies them, and this class gives them no default behaviour.
     */
    abstract fun isValueAccepted(value: Float): Boolean

    abstract fun updateMargin(params: ViewGroup.MarginLayoutParams, margin: Int)

    abstract fun isViewAccepted(view: View): Boolean

    abstract fun updateMargins(params: ViewGroup.MarginLayoutParams, start: Int, end: Int)

    abstract fun areValuesAccepted(first: Float, second: Float): Boolean

    abstract fun isViewValueAccepted(view: View, value: Float): Boolean

    abstract fun getMargin(params: ViewGroup.MarginLayoutParams): Int

    abstract fun toFraction(offset: Int): Float

    abstract fun getOppositeMargin(params: ViewGroup.MarginLayoutParams): Int

    abstract fun getStartOffset(): Int

    abstract fun getEndOffset(): Int

    abstract fun getMinOffset(): Int

    abstract fun getMaxOffset(): Int

    abstract fun getViewOffset(view: View): Int

    abstract fun getParentOffset(parent: CoordinatorLayout): Int

    abstract fun getDefaultOffset(): Int
}

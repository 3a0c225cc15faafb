/*
 * Builds the Epoxy list for a check-in and task screen from state cached in this controller. The
 * list holds a check-in row, an optional banner, titled groups of one-time and daily tasks, and a
 * grid of recommended books. Setters store data and request a rebuild, and buildModels reads that
 * state in a fixed order. markReady and markFinished swap matching tasks for copies with a new
 * status code. The list setters and setRecommend rebuild only after setCheckIn has stored a group,
 * so setCheckIn is what first shows them.
 */
package com.torletor.app.ui.welfare

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.torletor.app.ui.model_helpers.ItemSensorData
import com.torletor.app.ui.welfare.domain.CheckInGroup
import com.torletor.app.ui.welfare.epoxy.MissionBannerItemModel
import com.torletor.app.ui.welfare.epoxy.MissionCheckInItemModel
import com.torletor.app.ui.welfare.epoxy.MissionDailyGroupModel
import com.torletor.app.ui.welfare.epoxy.MissionDailyItemModel
import com.torletor.app.ui.welfare.epoxy.MissionDailyTitleItemModel
import com.torletor.app.ui.welfare.epoxy.MissionRecommendGridItemModel
import app.model.ActOperationData
import app.model.BenefitItem
import app.model.Recommend
import listener.RecommendListener

class MissionController : EpoxyController() {
    /**
     * Gives every model that uses it 3 spans; a book cell takes 1, so three books fill the width
     * of one such row.
     */
    private val defaultSpanSize: EpoxyModel.SpanSizeOverrideCallback =
        EpoxyModel.SpanSizeOverrideCallback { _, _, _ -> 3 }
    private val spanSize3: EpoxyModel.SpanSizeOverrideCallback =
        EpoxyModel.SpanSizeOverrideCallback { _, _, _ -> 1 }

    private var checkInGroup: CheckInGroup? = null
    /**
     * Read only when the matching list is non-null, and setOnceList and setDailyList assign list
     * and title together, so the titles are set before buildModels reads them.
     */
    private lateinit var onceTitle: String
    private lateinit var dailyTitle: String
    /**
     * Private copies of the caller's lists; markReady and markFinished replace entries in place.
     */
    private var onceList: MutableList<BenefitItem>? = null
    private var dailyList: MutableList<BenefitItem>? = null
    private var mCurrentPosition: Int = 0
    private var mActBanner: ActOperationData? = null
    private var mRecommend: Recommend? = null

    var signListener: ((CheckInGroup) -> Unit)? = null
    var taskListener: ((BenefitItem) -> Unit)? = null
    /** A recommended book tapped: its id, the recommendation and the book's sensor data. */
    var recommendListener: ((String, Recommend, ItemSensorData) -> Unit)? = null
    var recommendVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null
    var recommendFullVisibleChangeListener: ((String, Boolean) -> Unit)? = null

    /**
     * Zero until a check-in group has been set.
     */
    val checkedDays: Int
        get() = checkInGroup?.signedCount ?: 0

    /**
     * Adds models in order: check-in, banner, one-time tasks, daily tasks, recommendations. Each
     * section is skipped when its data is null, and the task and check-in sections are also
     * skipped when empty.
     */
    override fun buildModels() {
        checkInGroup?.let { group ->
            if (group.welfareList.isNotEmpty()) {
                mCurrentPosition = group.todayPosition
                MissionCheckInItemModel().run {
                    id("missionCheckIn")
                    sign = group
                    requiredFields.set(0)
                    // The `!!` throws if the model ever reports a null group.
                    checkInListener = { sign: CheckInGroup? ->
                        signListener?.invoke(sign!!)
                    }
                    spanSizeOverride(defaultSpanSize)
                    add(this)
                }
            }
        }

        mActBanner?.let {
            MissionBannerItemModel().run {
                id("missionBannerItem")
                actOperationData = it
                requiredFields.set(0)
                spanSizeOverride(defaultSpanSize)
                add(this)
            }
        }

        onceList?.let { list ->
            if (list.isNotEmpty()) {
                MissionDailyTitleItemModel().run {
                    id("missionOnceTitle")
                    setTaskTitle(onceTitle)
                    spanSizeOverride(defaultSpanSize)
                    add(this)
                }

                MissionDailyGroupModel().run {
                    id("missionOnceGroup")
                    requiredFields.set(0)
                    // Each task becomes an item model nested in one group model. Ids join task id
                    // and index, so task 7 at index 2 gives "missionOnce7 2" and a repeated task
                    // id still gets a distinct id.
                    models = ArrayList(list.mapIndexed { i, benefitItem ->
                        MissionDailyItemModel().run {
                            id("missionOnce${benefitItem.id} $i")
                            daily = benefitItem
                            assignedAttributes.set(0)
                            dailyListener = { benefitItem -> taskListener?.invoke(benefitItem) }
                            this
                        }
                    })
                    spanSizeOverride(defaultSpanSize)
                    add(this)
                }
            }
        }

        dailyList?.let { list ->
            if (list.isNotEmpty()) {
                MissionDailyTitleItemModel().run {
                    id("missionDailyTitle")
                    setTaskTitle(dailyTitle)
                    spanSizeOverride(defaultSpanSize)
                    add(this)
                }

                MissionDailyGroupModel().run {
                    id("missionDailyGroup")
                    requiredFields.set(0)
                    // Same nesting as the one-time group; the "missionDaily" prefix keeps these
                    // ids apart from one-time ids for the same task.
                    models = ArrayList(list.mapIndexed { i, benefitItem ->
                        MissionDailyItemModel().run {
                            id("missionDaily${benefitItem.id} $i")
                            daily = benefitItem
                            assignedAttributes.set(0)
                            dailyListener = { benefitItem -> taskListener?.invoke(benefitItem) }
                            this
                        }
                    })
                    spanSizeOverride(defaultSpanSize)
                    add(this)
                }
            }
        }

        // The title is added whenever a recommendation is set, even if it holds no books.
        mRecommend?.let {
            MissionDailyTitleItemModel().run {
                id("missionRecommendTitle")
                setTaskTitle(it.title)
                spanSizeOverride(defaultSpanSize)
                add(this)
            }

            // Only model.Book entries are shown, and i counts books only, so a non-book entry does
            // not leave a gap in the positions.
            it.data.filterIsInstance<model.Book>().forEachIndexed { i, book ->
                MissionRecommendGridItemModel().run {
                    id("missionRecommend${book.id} $i")
                    this.book = book
                    realPos = i
                    recommend = it
                    assignedFields.set(1)
                    assignedFields.set(2)
                    assignedFields.set(3)
                    spanSizeOverride(spanSize3)
                    // Records the book id, its position among the books and the recommendation id;
                    // the other two fields are 0.
                    val sensorData = ItemSensorData(book.id.toString(),
                        0,
                        i,
                        0,
                        it.id.toString())
                    itemSensorData = sensorData
                    val recommend = it
                    // Uses the id the model reports, ignores the other two arguments, and adds the
                    // captured recommendation and this book's sensor data.
                    this.recommendListener = RecommendListener { id, _, _ -> this@MissionController.recommendListener?.invoke(id, recommend, sensorData) }
                    visibleChangeListener = { isVisible: Boolean?, data: ItemSensorData? ->
                        recommendVisibleChangeListener?.invoke(isVisible!!, data!!)
                    }

                    // Reports the recommendation id taken from the sensor data, as a string, with
                    // the visibility flag.
                    fullVisibleChangeListener = { isVisible: Boolean?, data: ItemSensorData? -> recommendFullVisibleChangeListener?.invoke(data!!.recommendId.toString(), isVisible!!) }

                    add(this)
                }
            }
        }
    }

    /**
     * Negative ids are ignored. A matching daily task that is repeatable and still has uses left
     * goes to "hang_in_the_air": with taskReuseNum 3 and taskFinishNum 1 there are 2 left.
     * Otherwise it goes to "already_received". Every matching one-time task goes to
     * "already_received".
     */
    fun markFinished(taskId: Int) {
        if (taskId < 0) return
        dailyList?.let { list ->
            val idx = list.indexOfFirst { it.id == taskId }
            if (idx > -1) {
                list[idx].run {
                    if (u && (taskReuseNum - taskFinishNum) > 0) { //悬空任务
                        // The repeatable flag (u) is set again on the copy so it keeps the original's value.
                        list[idx] = copy(statusCode = "hang_in_the_air").also { it.u = u }
                    } else {
                        list[idx] = copy(statusCode = "already_received").also { it.u = u }
                    }
                }
            }
            // Requested whenever the daily list exists, even if no task matched.
            requestModelBuild()
        }

        onceList?.let { list ->
            list.forEachIndexed { i, benefitItem ->
                if (benefitItem.id == taskId) {
                    val copy = benefitItem.copy(statusCode = "already_received")
                    list[i] = copy
                }
            }

            requestModelBuild()
        }
    }

    /**
     * Triggers no rebuild; the banner appears at the next build.
     */
    fun setBannerList(banner: ActOperationData?) {
        this.mActBanner = banner
    }

    fun updateCheckStatus(checked: Boolean) {
    }

    /**
     * Always rebuilds, which also shows any lists or recommendation stored before it.
     */
    fun setCheckIn(sign: CheckInGroup) {
        this.checkInGroup = sign
        requestModelBuild()
    }

    fun setOnceList(onceList: MutableList<BenefitItem>, onceTitle: String) {
        // Copied so that in-place status changes never touch the caller's list.
        this.onceList = onceList.toMutableList()
        this.onceTitle = onceTitle
        if (checkInGroup != null) requestModelBuild()
    }

    fun setDailyList(dailyList: MutableList<BenefitItem>, dailyTitle: String) {
        this.dailyList = dailyList.toMutableList()
        this.dailyTitle = dailyTitle
        if (checkInGroup != null) requestModelBuild()
    }

    fun setRecommend(recommend: Recommend) {
        this.mRecommend = recommend
        if (checkInGroup != null) requestModelBuild()
    }

    /**
     * Negative ids are ignored. Only the first matching daily task changes: it becomes "receive"
     * and its taskFinishNum goes up by one, for example 1 to 2. That lowers the remaining count
     * markFinished checks. Every matching one-time task becomes "receive" with its counts
     * unchanged.
     */
    fun markReady(taskId: Int) {
        if (taskId < 0) return
        dailyList?.let { list ->
            val idx = list.indexOfFirst { it.id == taskId }
            if (idx > -1) {
                list[idx].run {
                    val copy = copy(statusCode = "receive", taskFinishNum = taskFinishNum + 1)
                    copy.u = u
                    list[idx] = copy
                }
            }

            requestModelBuild()
        }

        onceList?.let { list ->
            list.forEachIndexed { i, benefitItem ->
                if (benefitItem.id == taskId) {
                    list[i] = benefitItem.copy(statusCode = "receive")
                }
            }
            requestModelBuild()
        }
    }
}

/*
 * Handles taps on the subscribe dialog's buttons and picks the behaviour from the action code it
 * was built with. Code 0 buys the priced chapter, or opens top-up when funds fall short; code 1
 * opens batch subscription from the current chapter; any other value opens the discount page. It
 * relies on the price, balance, checkbox and isSingle state that SubscribeDialog.bindBalance and
 * updatePrice leave behind. It reaches the reader through the dialog's readerParams, whose chapter
 * and activity are cast to ChapterSubscribeInfo and ReaderActivity, so a value of another type
 * throws ClassCastException.
 */
package app.reader.subscribe

import android.view.View
import androidx.core.os.bundleOf
import app.model.ChapterSubscribeInfo
import app.model.DiscountInfo
import com.google.android.gms.measurement.internal.w_2
import com.evbetor.app.util.AppUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.elritix.data.DataTaskRunnable
import com.elritix.data.apiService
import com.elritix.data.client
import com.elritix.data.remote
import com.elritix.data.network.request.ChapterBatchModel
import com.elritix.data.transform.ExceptionResolver
import com.elritix.data.transform.ExceptionTransform
import group.deny.app.reader.ReaderActivity
import group.deny.app.reader.ReaderRefreshTask

/**
 * SubscribeDialog.onCreate builds three instances: 0 for the submit button, 1 for the batch button
 * and 2 for the discount text.
 */
class SubscribeClickListener(
    val dialog: SubscribeDialog, // 轉為取出對話框進行操作
    val action: Int // 代表按鈕類型，決定點擊後的行為
) : View.OnClickListener { // 訂閱按鈕點擊監聽器

    override fun onClick(view: View?) {
        when (action) {
            0 -> { // 主要的訂閱（章節/全書）按鈕

                // 餘額不足時，前往儲值
                if (dialog.balance < dialog.price) {
                    // Balance and price are whole numbers set by bindBalance and updatePrice. For
                    // example, balance 20 against price 30 takes this branch, and the dialog stays
                    // open because dismiss is called only in the else branch.
                    val productId = dialog.bookId.toString() // 使用書本ID作為產品ID
                    val bundle = bundleOf("fb_content_type" to "product", "fb_content_id" to productId, "fb_currency" to "USD")
                    com.bumptech.glide.c_2.a.logEvent(bundle, "fb_mobile_add_to_cart") // 記錄加入購物車事件

                    val intent = w_2.g(
                        dialog.context,
                        true,
                        dialog.bookId.toString(), // 書籍ID
                        "reader", // 來源
                        "",
                        ""
                    ) // 創建支付活動的意圖
                    dialog.context.startActivity(intent) // 開始支付活動

                } else {
                    val params = dialog.readerParams // 獲取閱讀器參數
                    if (params != null) {
                        val autoSubscribeNextChapter = dialog.autoCancelCheckBox.isChecked // 檢查是否勾選了自動訂閱下一章
                        // isSingle stays null until updatePrice has run, so this !! throws if the
                        // dialog was never priced.
                        val isChapterSubscribe = dialog.isSingle!! // 是否為單章訂閱
                        val info = (params.chapter as ChapterSubscribeInfo) // 取出章節資訊
                        val activity = (params.activity as ReaderActivity) // 獲取閱讀器活動

                        if (isChapterSubscribe) { // 單章購買
                            activity.restoreChapterId = info.id // 保存當前章節ID，以便後續恢復
                            activity.setLoadingVisible(true) // 顯示loading框

                            val viewModel = activity.mViewModel // 獲取閱讀器ViewModel
                            val bookDataRepository = viewModel.bookRepository // 獲取書籍數據庫
                            val store = bookDataRepository.store
                            val apiService = store.remote.client.apiService.value
                            val bookId = viewModel.bookId // 書籍ID
                            // The request is registered with the view model, so it is disposed
                            // along with it. The completion hooks run in the listed order, so
                            // DataTaskRunnable and DelayedTask update the repository before
                            // ReaderRefreshTask redraws, and an error skips every doOnComplete.
                            viewModel.addDisposable(
                                apiService.batchChapters(ChapterBatchModel(bookId, intArrayOf(1), true))
                                    .ignoreElement()
                                    .doOnComplete(DataTaskRunnable(bookId, 1, bookDataRepository))
                                    .doOnComplete(com.elritix.data.DelayedTask(bookDataRepository, 1)) // coins spent: the kept balance is refreshed, as after a reward
                                    .compose(ExceptionResolver())
                                    .compose(ExceptionTransform.transformer<Any>())
                                    .doOnComplete(ReaderRefreshTask(viewModel)) // 訂閱成功後刷新閱讀器
                                    .subscribe()
                            )

                            // A single-chapter purchase always turns auto-buy off; the checkbox is
                            // hidden for single prices, so its state is ignored here.
                            activity.mViewModel.emitAutoBuy(false)

                        } else { // 非單章訂閱
                            val viewModel = activity.mViewModel // 獲取閱讀器ViewModel
                            // The checkbox state becomes the auto-buy flag, while
                            // SubscribeDialog.dismiss separately stores the same state per book.
                            viewModel.emitAutoBuy(autoSubscribeNextChapter)
                            val chapterId = info.id // 獲取章節ID
                            if (activity.isControllerHidden()) { // 如果控制器是隱藏的
                                AppUtils.updateSystemBars(activity.window.decorView)
                            }
                            // Loads the chapter the dialog was priced for, after the system bars
                            // are restored when the controller was hidden.
                            activity.loadChapter(chapterId) // 加載當前章節
                        }
                    }
                    // Reached for every affordable purchase, even when readerParams is null;
                    // SubscribeDialog.dismiss then persists the checkbox.
                    dialog.dismiss() // 關閉對話框
                }
            }
            1 -> { // 批量訂閱按鈕(從指定章節到最後一章)
                val params = dialog.readerParams // 獲取閱讀器參數
                if (params != null) {
                    val chapterId = (params.chapter as ChapterSubscribeInfo).id // 獲取當前章節ID
                    val activity = params.activity as ReaderActivity // 獲取閱讀器活動

                    // Opens batch subscription starting at the chapter this dialog was showing.
                    activity.showBatchSubscribe(chapterId, true) // 顯示從當前章節開始批量訂閱的界面
                    activity.setLoadingVisible(false) // 隱藏loading框
                }
                // Runs whether or not readerParams is set.
                dialog.dismiss() // 關閉對話框
            }
            else -> { // 優惠購買
                val params = dialog.readerParams // 獲取閱讀器參數
                if (params != null) {
                    val activity = params.activity as ReaderActivity // 獲取閱讀器活動
                    val viewModel = activity.mViewModel // 獲取閱讀器ViewModel
                    val discountInfo = viewModel.discountSubject.value as DiscountInfo? // 獲取優惠信息

                    if (discountInfo != null && discountInfo.bought == 1 && discountInfo.expiry == 0) { // 如果優惠狀態為購買且無過期時間
                        val discountIntent = com.torletor.app.ui.discount.DiscountActivity.getDefaultIntent(activity, "reader", false) // 創建優惠購買意圖
                        // The result returns to ReaderActivity under request code 100.
                        activity.startActivityForResult(discountIntent, 100) // 跳轉到優惠購買頁面
                    } else {
                        val discountIntent = com.torletor.app.ui.discount.DiscountActivity.getDefaultIntent(activity, "reader", true) // 創建優惠購買意圖
                        activity.startActivityForResult(discountIntent, 100) // 跳轉到優惠購買頁面
                    }
                    (params.dialog as SubscribeDialog).dismiss() // 關閉對話框
                }
            }
        }
        // Runs after every branch, including the top-up path that keeps the dialog open.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}

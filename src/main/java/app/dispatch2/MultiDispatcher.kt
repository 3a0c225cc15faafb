/*
 * Routes many unrelated callback interfaces through one class. Each instance holds a target object
 * and an integer tag. Every override casts target to the type it expects and, where several
 * callers share an interface, switches on tag to pick the branch. Refresh, load-more, menu,
 * item-click and task-completion callbacks drive fragments, view models and adapters, while the
 * mapper and transformer methods pass values to library helpers and return their results.
 * Instances share no state, but the target and tag must match the interface an instance is
 * registered for, since a wrong target type fails with ClassCastException only at call time.
 */
package app.dispatch2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Pair
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.room.z_2
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.ui.binding.BookshelfBinding
import app.ui.binding.HomeFreeBinding
import app.ui.binding.HomePageBinding

import app.ui.widget.ToggleListener

import install.InstallIdStore
import app.tasks.ResultContext
import app.tasks.ResultMapper
import app.components.ComponentFactory
import app.components.ComponentProvider
import app.functions.RxBiFunction

import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.gms.internal.ads.of0
import com.evbetor.app.ui.payment.log.PaymentLogFragment
import com.evbetor.app.ui.reader.dialog.RewardDialog
import com.evbetor.app.ui.search.SearchActivity
import com.evbetor.app.ui.setting.feedback.user.UserFeedBackFragment
import com.evbetor.app.ui.accountcenter.record.reward.RewardFragment
import com.qiyukf.nimlib.l.j_2
import com.qiyukf.nimlib.sdk.msg.model.IMMessage
import com.qiyukf.nimlib.sdk.msg.model.MsgDeleteSelfOption
import com.qiyukf.nimlib.sdk.msg.model.SessionAckInfo
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.mirotro.academy.R
import com.torletor.app.ui.bookshelf.BookShelfFragment
import com.torletor.app.ui.bookstore.fragmnet.free.FreeLoadMoreListener
import com.torletor.app.ui.bookstore.fragmnet.free.HomeFreeFragment
import com.torletor.app.ui.bookstore.pages.HomePageFragment
import com.torletor.app.ui.bookstore.pages.HomeViewModel
import com.torletor.app.ui.bookstores.exclusive.ExclusiveFragment
import com.torletor.app.ui.bookstores.exclusive.ExclusiveViewModel
import com.torletor.app.ui.bookstores.StoreTaskRunnable
import com.torletor.app.ui.bookstores.BookStoreViewModel
import com.torletor.app.ui.bookstores.fragment.ylstorenavigation.project.ProjectListFragment

import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ScheduledFuture

import app.database.OpenHelperFactory
import androidx.sqlite.db.SupportSQLiteOpenHelper as OpenHelper
import app.tasks.CompletionListener
import app.transport.PayloadTransformer
import util.StringUtils as TextConverter
import androidx.sqlite.db.framework.g

// Shared callback implementation; [tag] selects which behaviour runs where an interface is used by several callers.
class MultiDispatcher(val target: Any, val tag: Int) :
        ComponentFactory,
        OpenHelperFactory,
        ResultMapper,
        CompletionListener,
        PayloadTransformer,
        BaseQuickAdapter.RequestLoadMoreListener,
        ToggleListener,
        BaseQuickAdapter.OnItemChildClickListener,
        com.qiyukf.nimlib.net.a.d.b_2.a_2,
        com.qiyukf.nimlib.r.d_2.a_2,
        Toolbar.OnMenuItemClickListener,
        SwipeRefreshLayout.OnRefreshListener,
        RxBiFunction{
    /**
     * Reads the callback from configuration.e and the database name from configuration.d. It
     * throws IllegalArgumentException when the callback is null or the name is null or empty, and
     * otherwise returns what g builds from the target as Context, with both flags set to true.
     */
    override fun createOpenHelper(configuration: of0): OpenHelper {
        val context = target as Context
        val callback = configuration.e as z_2?
                ?: throw IllegalArgumentException("Must set a callback to create the configuration.")
        // An empty name is rejected just like null, so "" fails the check below as well.
        val name = configuration.d as String?
        if (name.isNullOrEmpty()) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
        // no-backup configuration built from the same values as the helper below
        of0(context, name, callback, true, true)
        return g(
                context,
                name,
                callback,
                true,
                true
        )
    }

    /**
     * Treats target as a two-argument Kotlin function whose declared result is Unit, so callers
     * always get Unit back rather than a computed value.
     */
    override fun apply(o1: Any, o2: Any): Any {
        val hostFunction = target as kotlin.jvm.functions.Function2<Any, Any, kotlin.Unit>
        return hostFunction.invoke(o1, o2)
    }

    /**
     * Replaces the target ConfigHolder's delegate with the object the provider yields;
     * provider.get() must itself be a ConfigHolder or the cast throws.
     */
    override fun handle(provider: ComponentProvider) {
        val target = target as ConfigHolder
        target.delegate.set(provider.get() as ConfigHolder)
    }

    /**
     * Tags 25, 26 and 28 each turn the refresh indicator on, reset their load-more listener and
     * controller, then ask the view model for fresh data. Any other tag only re-requests projects
     * for the fragment's current section and category.
     */
    override fun onRefresh() {
        when (tag) {
            25 -> {
                val fragment = target as HomeFreeFragment
                (fragment.binding!! as HomeFreeBinding).refreshLayout.isRefreshing = true
                val loadMoreListener = fragment.loadMoreListenerLazy.value as FreeLoadMoreListener
                loadMoreListener.reset()
                fragment.freeController.refreshData()

                val viewModel = fragment.getViewModel()
                viewModel.page = 0
                viewModel.requestFreeHome()
                viewModel.requestFreeMoreBook()
            }
            26 -> {
                val fragment = target as HomePageFragment
                (fragment.binding!! as HomePageBinding).refreshLayout.isRefreshing = true
                val loadMoreListener = fragment.loadMoreListener
                loadMoreListener.reset()
                fragment.homeController.refreshData()

                val viewModel = fragment.viewModelLazy.value as HomeViewModel
                viewModel.reset()
                viewModel.requestHomeData(true)
            }
            28 -> {
                val fragment = target as ExclusiveFragment
                (fragment.binding!! as HomePageBinding).refreshLayout.isRefreshing = true
                val loadMoreListener = fragment.loadMoreListener
                loadMoreListener.reset()
                fragment.exclusiveController.refreshData()

                val viewModel = fragment.viewModelLazy.value as ExclusiveViewModel
                viewModel.reset()
                viewModel.requestHomeData(true)
            }
            else -> {
                // Fallback for every tag other than 25, 26 and 28; unlike those branches, it
                // neither sets isRefreshing nor resets a listener or controller.
                val fragment = target as ProjectListFragment
                fragment.getMViewModel().requestProjects(fragment.sectionId, fragment.categoryId)
            }
        }
    }

    /**
     * Tags 3 to 6 run side effects on target and return early. Every other tag unpacks the task's
     * Bundle into a registration id, or throws IOException.
     */
    override fun parseRegistrationId(task: ResultContext): Any? {
        when (tag) {
            3 -> {
                val succeeded: Boolean
                // On success, the file in the result's field c is deleted and true is returned. On
                // failure, the exception is read but not rethrown, and false is returned.
                if (task.isSuccessful()) {
                    val report = task.getResult() as com.google.firebase.crashlytics.internal.common.a_2
                    val reportFile = report.c
                    reportFile.delete()
                    succeeded = true
                } else {
                    task.getException()
                    succeeded = false
                }
                return succeeded
            }
            4 -> {
                // Counts the target latch down once, which releases waiters when the count reaches
                // zero, and yields null.
                val counter = target as CountDownLatch
                counter.countDown()
                return null
            }

            5 -> {
                val callable = target as com.google.firebase.crashlytics.internal.common.i_2
                // Returns whatever ResultContext the target's call() produces; any exception it
                // raises reaches the caller unchanged.
                return callable.call() as ResultContext
            }

            6 -> {
                val runnable = target as Runnable
                runnable.run()
                // After running the target, this returns InstallIdStore.resultOf(null) whatever
                // the task's own outcome was.
                val tokenResultError = InstallIdStore.resultOf(null)

                return tokenResultError
            }
        }

        // A null Bundle is reported the same way as a Bundle with neither an id nor an error.
        val bundle = task.getResultOrThrow(IOException::class.java) as Bundle?
                ?: throw IOException("SERVICE_NOT_AVAILABLE")
        // "unregistered" is a fallback key: a Bundle holding only that key still returns its value
        // as the id.
        val registrationId = bundle.getString("registration_id") ?: bundle.getString("unregistered")
        if (registrationId != null) {
            return registrationId
        }
        val error = bundle.getString("error")
        // Error "RST" becomes INSTANCE_ID_RESET; any other non-null error string becomes the
        // message itself, so error "X" throws IOException("X").
        if ("RST" == error) {
            throw IOException("INSTANCE_ID_RESET")
        }
        if (error != null) {
            throw IOException(error)
        }
        throw IOException("SERVICE_NOT_AVAILABLE")
    }

    /**
     * The task argument is not read. Tag 8 passes the Intent target to a0_2.b, and tag 9 calls
     * d(null) on the target's field b. Any other tag cancels the target future with cancel(false),
     * so a run already in progress is not interrupted.
     */
    override fun onComplete(task: ResultContext) {
        when (tag) {
            8 -> {
                val intent = target as Intent
                com.google.firebase.messaging.a0_2.b(intent)
            }
            9 -> {
                val book = target as com.google.firebase.messaging.c0_2
                book.b.d(null)
            }
            else -> {
                val scheduledFuture = target as ScheduledFuture<*>
                scheduledFuture.cancel(false)
            }
        }
    }

    /**
     * Marks position as selected in both the dialog and its adapter and redraws the list. It then
     * sets the commit button's text, background and enabled state: position 0 depends on ad
     * availability for "reward_item_list", and other positions compare coinCount with the item
     * price.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val fragment = target as RewardDialog
        fragment.selectedIndex = position
        fragment.getAdapter().selectedPosition = position
        // Redraws every row, not only the newly and previously selected ones.
        fragment.getAdapter().notifyDataSetChanged()
        if (position == 0) {
            if (fragment.getAdsFragment().hasAd("reward_item_list")) {
                fragment.mBinding.commitButton.text = fragment.requireContext().getString(R.string.send_gift_watch_ad)
                fragment.mBinding.commitButton.setBackgroundResource(R.drawable.dia_send_gift_commit_bg)
                fragment.mBinding.commitButton.isEnabled = true
            } else {
                // With no ad ready, the button is greyed out and disabled. A config with status 0
                // switches the text to the no-count string, while a null config or any other
                // status keeps the watch-ad text.
                val saaFacade = fragment.getAdsFragment().configStore().getAdConfig("reward_item_list")
                if (saaFacade != null && saaFacade.status == 0) {
                    fragment.mBinding.commitButton.text = fragment.requireContext().getString(R.string.send_gift_no_count)
                } else {
                    fragment.mBinding.commitButton.text = fragment.requireContext().getString(R.string.send_gift_watch_ad)
                }

                fragment.mBinding.commitButton.setBackgroundResource(R.drawable.dia_send_gift_commit_bg_gray)
                fragment.mBinding.commitButton.isEnabled = false
            }
        } else {
            val myCoin = fragment.coinCount
            val priceCoin = fragment.rewardItems[position].price
            // For example, 50 coins against a price of 50 passes the >= check and enables sending,
            // while 49 coins falls to the branch below.
            if (myCoin >= priceCoin) {
                fragment.mBinding.commitButton.text = fragment.requireContext().getString(R.string.gift_dialog_send)
                fragment.mBinding.commitButton.setBackgroundResource(R.drawable.dia_send_gift_commit_bg)
                fragment.mBinding.commitButton.isEnabled = true
            } else {
                fragment.mBinding.commitButton.text = fragment.requireContext().getString(R.string.get_coins_dia)
                fragment.mBinding.commitButton.setBackgroundResource(R.drawable.dia_send_gift_commit_bg)

                val context = fragment.requireContext()
                com.facebook.appevents.i_2.u(context, fragment.getString(R.string.insufficient_balance))

                // The button stays enabled even when coins are short, showing the get-coins text
                // instead of the send text.
                fragment.mBinding.commitButton.isEnabled = true
            }
        }
    }

    /**
     * Each branch passes the number of rows already in its adapter to the view model request, so
     * 20 loaded rows request with 20. Tag 12 serves RewardFragment, tag 14 serves
     * PaymentLogFragment, and any other tag serves UserFeedBackFragment.
     */
    override fun onLoadMoreRequested() {
        when (tag) {
            12 -> {
                val fragment = target as RewardFragment
                val size = fragment.mAdapter.data.size
                fragment.mViewModel.requestRewardData(size)
            }
            14 -> {
                val fragment = target as PaymentLogFragment
                val size = fragment.getAdapter().data.size
                fragment.getViewModel().requestPaymentList(size)
            }
            else -> {
                val fragment = target as UserFeedBackFragment
                val size = fragment.adapter.data.size
                fragment.viewModel.loadFeedList(size)
            }
        }
    }

    /**
     * Always returns true after reporting the item to SensorsDataAutoTrackHelper, so every menu id
     * counts as handled, including ids that no branch matches.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val fragment = target as BookShelfFragment
        when (item.itemId) {
            R.id.book_shelf_clear_mark -> {
                val viewModel = fragment.storeViewModelLazy.value as BookStoreViewModel
                // Runs StoreTaskRunnable mode 0 on the worker scheduler, then mode 1 once it
                // completes; the subscription is added to the view model's disposables.
                val clearMarksTask = StoreTaskRunnable(viewModel, 0)
                viewModel.addDisposable(
                        io.reactivex.Completable.fromAction(clearMarksTask)
                                .subscribeOn(app.util4.RxSchedulers.workerScheduler)
                                .doOnComplete(StoreTaskRunnable(viewModel, 1))
                                .subscribe()
                )

            }
            R.id.book_shelf_manager -> {
                val binding = fragment.binding!! as BookshelfBinding
                // Page 0 drives loadSubject with modes 2 and 1, and other pages drive
                // deleteSubject with modes 4 and 3. A missing item icon picks the first mode of
                // each pair; the second mode is applied only when the relevant count is non-zero.
                if (binding.viewPager.currentItem == 0) {
                    if (item.icon == null) {
                        fragment.getShelfViewModel().loadSubject.onNext(2)
                        fragment.getShelfViewModel().sortMode = 2
                    } else {
                        if (fragment.getShelfViewModel().selectedCount == 0) {
                            // With a zero count, sortMode and the subjects stay unchanged, and
                            // only the converted message is passed to i_2.u with the fragment's
                            // context.
                            com.facebook.appevents.i_2.u(fragment.requireContext(), TextConverter.convert("暂无可以编辑的书籍"))
                        } else {
                            fragment.getShelfViewModel().loadSubject.onNext(1)
                            fragment.getShelfViewModel().sortMode = 1
                        }
                    }
                } else {
                    if (item.icon == null) {
                        fragment.getShelfViewModel().deleteSubject.onNext(4)
                        fragment.getShelfViewModel().sortMode = 4
                    } else {
                        if (fragment.getShelfViewModel().editCount == 0) {
                            com.facebook.appevents.i_2.u(fragment.requireContext(), TextConverter.convert("暂无可以编辑的书籍"))
                        } else {
                            fragment.getShelfViewModel().deleteSubject.onNext(3)
                            fragment.getShelfViewModel().sortMode = 3
                        }
                    }
                }
            }
            R.id.book_shelf_search -> {
                val intent = Intent(fragment.context, SearchActivity::class.java)
                // The shelf's current bookName is passed to the search activity as its "bookName"
                // extra.
                intent.putExtra("bookName", fragment.bookName)
                fragment.startActivity(intent)
            }
        }
        SensorsDataAutoTrackHelper.trackMenuItem(item)
        return true
    }

    /**
     * Passes target and all three arguments unchanged to the static b_2.a.
     */
    override fun onResponse(str: String?, code: Int, throwable: Throwable?) {
        com.qiyukf.nimlib.c.b_2.a(target as com.qiyukf.nimlib.c.b_2, str, code, throwable)
    }

    /**
     * Tags 18 to 22 cast target and obj to each branch's types and call the matching static
     * helper, except tag 22, which returns a Boolean set-membership test. Any other tag treats
     * target as a Pair of Strings.
     */
    override fun transform(obj: Any?): Any? {
        when (tag) {
            18 -> {
                val source = target as com.qiyukf.nimlib.d.b.h.c_2
                return com.qiyukf.nimlib.d.b.h.c_2.c(source, obj as MsgDeleteSelfOption)
            }

            19 -> {
                val source = target as com.qiyukf.nimlib.d.c.g.a_2
                return com.qiyukf.nimlib.d.c.g.a_2.g(source, obj as Pair<*, IMMessage>)
            }

            20 -> {
                val source = target as com.qiyukf.nimlib.l.b_2
                return com.qiyukf.nimlib.l.b_2.b(source, obj as SessionAckInfo)
            }

            21 -> {
                val source = target as MutableList<IMMessage>
                return j_2.c(source, obj as IMMessage)
            }

            22 -> {
                val source = target as Set<*>
                // obj must be a String; a null obj fails the cast instead of returning false.
                return source.contains(obj as String)
            }
        }
        val source = target as Pair<String , String>
        return com.qiyukf.nimlib.session.k_2.g(source, obj as IMMessage)
    }

    /**
     * Converts the session value with a0_2.b.j and returns that text encoded as UTF-8 bytes.
     */
    override fun apply(obj: Any?): Any? {
        val s = obj as com.google.firebase.sessions.z_2
        val proto = com.google.firebase.sessions.a0_2.b.j(s)
        return proto.toByteArray(Charsets.UTF_8)
    }
}

/*
 * Lists the products of the "weixin" payment channel and creates an order for the one the user
 * taps. onCreateView inflates the layout once and keeps it, subscribes the PaymentViewModel to
 * user updates and the channel's products, and registers a local receiver for pay results.
 * onViewCreated then sets up the list, the empty view and, only on first setup, the decoration and
 * click listener. Its RecyclerView and toolbar getters need a live view. A pay-result broadcast
 * with status 1 redraws the list and asks for the user to be refreshed. onDestroyView unregisters
 * the receiver and releases subscriptions.
 */
package com.evbetor.app.ui.billing

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.backend.data.PaymentDataRepository
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.evbetor.app.core.AppUtils
import app.ui.dialogs.LoadingDialog
import com.evbetor.app.screens.billing.OnOrderCreated
import com.evbetor.app.screens.billing.OnOrderError
import com.evbetor.app.screens.billing.OnProductsError
import com.evbetor.app.screens.billing.OnProductsLoaded
import com.evbetor.app.screens.billing.OnUserUpdate
import com.evbetor.app.screens.billing.PaymentViewModel
import com.evbetor.app.widget.EmptyView
import com.evbetor.app.widget.GridSpacingItemDecoration
import com.mirotro.academy.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import j2.b.f.a.r.c.x1_2

class WechatFragment : Fragment() {
    /**
     * Kept after onDestroyView, so a later onCreateView returns the same hierarchy instead of
     * inflating a new one.
     */
    private var rootView: View? = null
    /**
     * clear() disposes the current contents but leaves the container usable for later additions.
     */
    private val compositeDisposable = CompositeDisposable()

    private val purchaseAdapter = PurchaseConfigAdapter()

    /**
     * A single instance is kept so that unregisterReceiver is given the same object that was
     * registered.
     */
    private val payResultReceiver = PayResultReceiver()

    /**
     * Built directly rather than through ViewModelProvider, so it lives as long as this fragment
     * instance and is created on first access.
     */
    private val mViewModel: PaymentViewModel by lazy {
        PaymentViewModel("weixin", AppUtils.userRepository(), PaymentDataRepository(AppUtils.store))
    }
    /**
     * requireContext throws IllegalStateException if this is first read while the fragment is
     * detached.
     */
    private val mLoadingDialog: LoadingDialog by lazy {
        LoadingDialog(requireContext())
    }

    private val mEmptyView by lazy {
        EmptyView(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.purchase_list_frag, container, false)
        }

        // Follow the user and load the products of this payment channel
        val viewModel = mViewModel
        val userDisposable = viewModel.userRepository.observeUser()
            .c(OnUserUpdate(viewModel), Functions.emptyConsumer<Any>(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION)
            .m()
        // Subscriptions go to the view model rather than to compositeDisposable, so their release
        // follows mViewModel.disposables.
        viewModel.addDisposable(userDisposable)
        // Runs on every onCreateView, so each view recreation starts a fresh products request.
        val productsDisposable = viewModel.paymentRepository.getPurchaseProducts(viewModel.channel)
            .j(OnProductsLoaded(viewModel))
            .i(OnProductsError(viewModel))
            .s()
        viewModel.addDisposable(productsDisposable)

        // LocalBroadcastManager only delivers intents sent inside this process; registration is
        // paired with the unregister in onDestroyView so receivers do not pile up across
        // recreations.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(payResultReceiver, IntentFilter("elritix.intent.action.PAY_RESULT"))

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(payResultReceiver)
        compositeDisposable.clear()
        mViewModel.disposables.e()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set on every view creation; the guarded steps below are the ones that would stack up on
        // the cached view.
        mRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The cached root view keeps its decoration and click listener across view recreation.
        val firstSetup = mRecyclerView.itemDecorationCount == 0
        if (firstSetup) mRecyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                1,
                x1_2.A0(16.0f).toInt(),
                true
            )
        )
        mRecyclerView.adapter = purchaseAdapter
        purchaseAdapter.setEmptyView(mEmptyView)
        // The empty view is put back into its loading state each time the view is created.
        mEmptyView.showLoading()

        // Without this guard a recreated view would carry two listeners, and one tap would create
        // two orders.
        if (firstSetup) mRecyclerView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                mLoadingDialog.setMessage(getString(R.string.dialog_text_create_order))
                // The dialog is shown before the request starts; its hiding is left to the order
                // handlers.
                mLoadingDialog.show()
                // position indexes the adapter's current data list.
                val product = purchaseAdapter.data[position]

                val viewModel = mViewModel
                val disposable = viewModel.paymentRepository.createOrder(product.id)
                    .j(OnOrderCreated(viewModel))
                    .i(OnOrderError(viewModel))
                    .s()
                viewModel.addDisposable(disposable)
            }
        })

        mToolbar.setTitle(R.string.wechat_title)
        // activity is null once detached, and then the tap does nothing.
        mToolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
    }

    /**
     * Looked up on every access through requireView, so it only works while the view exists;
     * otherwise requireView throws IllegalStateException.
     */
    private val mRecyclerView: RecyclerView
        get() = requireView().findViewById(R.id.purchase_list)

    private val mToolbar: Toolbar
        get() = requireView().findViewById(R.id.toolbar)

    /**
     * Inner so it can reach the fragment's adapter and view model.
     */
    inner class PayResultReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Broadcasts without extras are ignored.
            intent.extras?.let {
                // getInt returns 0 when the key is missing, so such a broadcast matches no branch.
                val status = it.getInt("status")
                @Suppress("UNUSED_VARIABLE")
                val message = it.getString("message")
                // Only status 1 acts; every other value is ignored.
                when (status) {
                    1 -> {
                        refreshOnUiThread()
                        mViewModel.userRepository.refreshUser().l()
                    }
                }
            }
        }
    }

    private fun refreshOnUiThread() {
        // Skipped when the fragment has no activity; otherwise the redraw is posted to the UI
        // thread.
        activity?.runOnUiThread {
            purchaseAdapter.notifyDataSetChanged()
        }
    }
}

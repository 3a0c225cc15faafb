/*
 * Shows Google Play recharge products in a grid and takes each purchase through billing, server
 * verification and consumption before it refreshes the user's balance. Products reach
 * onProductsLoaded from the presenter, and a tap starts the billing flow. Purchases handed to
 * onPurchasesLoaded are queued in mPendingPurchases. verifyNextPurchase sends the head of the
 * queue to the presenter. onPurchaseComplete consumes the value kept in mPurchaseToken.
 * onConsumeResult then either verifies the next queued purchase or requests the balance that
 * onPaymentSuccess saves. All these steps share one non-cancelable loading dialog, and mEventSkuId
 * and mPurchaseToken carry the current purchase from one callback to the next.
 */
package com.mirotro.academy.ui.mine.recharge;

import android.content.ContentValues;
import android.graphics.Paint;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.android.billingclient.api.Purchase;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.facebook.appevents.AppEventsLogger;
import com.network.core.log.Logger;
import com.network.core.rxbus.RxBus;
import com.tracker.event.api.EventTracker;
import com.mirotro.academy.R;
import com.mirotro.academy.analytics.PurchaseEventLogger;
import com.mirotro.academy.data.db.UserManager;
import com.mirotro.academy.model.event.MineEevent;
import com.mirotro.academy.model.pojo.GooglePayBean;
import com.mirotro.academy.model.pojo.RespNickName;
import com.mirotro.academy.model.pojo.UserSurplus;
import com.mirotro.academy.ui.base.BaseActivity;
import com.mirotro.academy.ui.base.BasePresenter;
import com.mirotro.academy.ui.mine.recharge.presenter.RechargePresenter;
import com.mirotro.academy.ui.mine.recharge.view.RechargeView;
import app.util3.AppUtils;
import com.mirotro.academy.util.DialogUtils;
import com.mirotro.academy.widget.LoadingDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;

/**
 * 充值界面(谷歌计费)
 */
public class RechargeActivity extends BaseActivity implements BillingManager.BillingUpdatesListener, RechargeView {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.purchase_list)
    RecyclerView mRecyclerView;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.purchase_check_pay)
    TextView mTvCheckPay;
    private String mTag = "RechargeActivity";
    private PurchaseConfigAdapter mAdapter;
    /**
     * Holds the price of the last tapped product in main units (price value / 100), which is
     * logged to the Facebook logger once the queue is empty after consumption.
     */
    private float mPayAmount = 0;
    private int mIndex = 0;
    /**
     * Set from the queue head in verifyNextPurchase and passed to consumeAsync after the server
     * returns code 200.
     */
    private String mPurchaseToken = "";
    /**
     * SKU id sent as sku_id in every tracking event; it is set on a tap, or from the first
     * purchase of a restore.
     */
    private String mEventSkuId = "";
    /**
     * Holds the purchases that still need verifying and consuming; verifyNextPurchase always works
     * on index 0.
     */
    private List<Purchase> mPendingPurchases = new ArrayList<>();
    private LoadingDialog mLoadingDialog;
    private BillingManager mBillingManager;
    /**
     * True from a tap on the restore link until the next verifyNextPurchase call, which then takes
     * the SKU id from the purchase instead of from the last tap.
     */
    private boolean mIsRestoring = false;

    @Override
    protected BasePresenter createPresenter() {

        return createRechargePresenter();
    }

    protected RechargePresenter createRechargePresenter() {
        return new RechargePresenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_recharge;
    }

    @Override
    public void initView() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mToolbarTitle.setText(getString(R.string.google_play_billing_title));
        mAdapter = new PurchaseConfigAdapter(R.layout.item_purchase_detail, new ArrayList<>());
        // The grid has six columns: positions 0 and 1 span three each so they share one row, and
        // every later position spans two so three fit per row.
        GridLayoutManager manager = new GridLayoutManager(this, 6);
        mRecyclerView.setLayoutManager(manager);
        mAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                return i == 0 || i == 1 ? 3 : 2;
            }
        });
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(1, (int) AppUtils.dpToPxFloat(20f), true));
        //Header & Footer
        View vHeader = LayoutInflater.from(this).inflate(R.layout.purchase_header, mRecyclerView, false);
        View vFooter = LayoutInflater.from(this).inflate(R.layout.purchase_footer, mRecyclerView, false);
        mAdapter.setHeaderView(vHeader);
        mAdapter.setFooterView(vFooter);
        mAdapter.setHeaderFooterEmpty(true, true);
        mRecyclerView.setAdapter(mAdapter);
        //加载中对话框
        mLoadingDialog = new LoadingDialog(this);
        // The user cannot cancel this dialog, so every billing path has to dismiss it in code.
        mLoadingDialog.setCancelable(false);
        mLoadingDialog.setCanceledOnTouchOutside(false);

        //初始化谷歌支付环境 回调接口
        mBillingManager = new BillingManager(this, this);

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Logger.debug(TAG, "=======支付统计 EVENT_PAY_START  点击了充值项目开始支付position==" + position);
                GooglePayBean.DataBean product = (GooglePayBean.DataBean) mAdapter.getItem(position);
                if (product != null) {
                    // Example: a price value of 499 gives 4.99.
                    mPayAmount = (float) (product.getPriceValue() / 100.00);
                    mEventSkuId = product.getId();
                    Logger.debug(TAG, "=======支付统计 EVENT_PAY_START  点击了充值项目开始支付");
                    // If the user is not logged in, the tracking event carries user id 0.
                    int userId = 0;
                    if (UserManager.getInstance().isLogin()) {
                        userId = (int) UserManager.getInstance().getUser().user_id;
                    }
                    Logger.debug(TAG, "=======支付统计 EVENT_PURCHASE_START 点击了充值项目开始支付 ");
                    HashMap<String, String> params = new HashMap<>();
                    params.put("method", "google_play");
                    params.put("sku_id", product.getId());
                    EventTracker.track("purchase_start", userId, params);
                    PurchaseEventLogger.logPurchaseStart(userId, "google_play", product.getId());
                    mBillingManager.initiatePurchaseFlow(product.getId(), "inapp");
                }
            }
        });
        //恢复购买项
        mTvCheckPay.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvCheckPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before the query so that verifyNextPurchase takes the SKU from
                // the returned purchase.
                mIsRestoring = true;
                mLoadingDialog.setLoadingText(getString(R.string.dialog_text_restore_purchase));
                mLoadingDialog.show();
                mBillingManager.queryPurchases();
            }
        });

    }

    @Override
    public void initData() {
        super.initData();
        ((RechargePresenter) mPresenter).loadProducts("googleplay", "USD");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBillingReady() {
        Logger.debug(mTag, "====支付环境初始化完毕onBillingClientSetupFinished ");
    }

    @Override
    public void onConsumeResult(final String id, int resultCode) {
        // 0 表示消耗成功
        if (resultCode == 0) {
            removeConsumedOrder(id);

            // 没有待处理的购单时刷新余额
            if (mPendingPurchases.size() == 0) {
                // The amount logged is the one stored at the last tap, always in USD.
                AppEventsLogger.newLogger(this).logPurchase(new BigDecimal(mPayAmount), Currency.getInstance("USD"));
                ((RechargePresenter) mPresenter).loadUserSurplus();

            } else {
                mLoadingDialog.dismiss();
                // More purchases are still queued, so the next one is verified; verifyNextPurchase
                // shows the dialog again with its own text.
                verifyNextPurchase();
            }
        } else {
            mLoadingDialog.dismiss();
            // On a failed consume the user is asked to retry, and confirming consumes the same id
            // again with the dialog showing.
            DialogUtils.showMessageDialog(this, getString(R.string.payment_question_please_reset), new Runnable() {
                @Override
                public void run() {
                    mLoadingDialog.setLoadingText(getString(R.string.payment_disposing));
                    mLoadingDialog.show();
                    mBillingManager.consumeAsync(id);
                }
            });
        }
    }


    /**
     * 从待处理列表中移除已经消耗成功的购单
     */
    private void removeConsumedOrder(String id) {
        Logger.debug("TAG", "已经消耗的订单=" + id);
        // Builds a new list instead of removing entries while iterating. It keeps each purchase
        // whose b() value does not contain the consumed id, so a substring match can drop more
        // than one entry.
        List<Purchase> newList = new ArrayList<>();
        for (int index = 0; index < mPendingPurchases.size(); index++) {
            if (!mPendingPurchases.get(index).b().contains(id)) {
                newList.add(mPendingPurchases.get(index));
            }
        }
        mPendingPurchases.clear();
        mPendingPurchases = newList;
    }

    @Override
    public void onPurchasesLoaded(List<Purchase> purchaseList) {
        if (purchaseList != null && !purchaseList.isEmpty()) {
            // New purchases are appended, not swapped in, so any that are already queued stay
            // ahead of them.
            mPendingPurchases.addAll(purchaseList);
            verifyNextPurchase();
        } else {
            // With no purchases, the dialog opened by the restore link is closed and an info
            // dialog is shown.
            mLoadingDialog.dismiss();
            new AlertDialog.Builder(this)
                    .setMessage(R.string.dialog_text_error_no_content)
                    .setPositiveButton(getString(R.string.confirm), null)
                    .setTitle(R.string.hint_text)
                    .create()
                    .show();
        }
    }

    /**
     * 消费补单
     */
    private void verifyNextPurchase() {
        if (mPendingPurchases == null) {
            return;
        }
        mLoadingDialog.setLoadingText(getString(R.string.dialog_text_finish_purchase));
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.show();
        if (mPendingPurchases.size() == 0) {
            return;
        }
        // Only the head is processed here; the others wait until onConsumeResult removes it.
        Purchase purchase = mPendingPurchases.get(0);
        Logger.debug("TAG", ">>>>>>>>>>>>>>>>>" + getPackageName());
        Logger.debug("TAG", ">>>>>>>>>>>>>>>>>" + purchase.a());
        //重新补单
        if (mIsRestoring) {
            // The flag is cleared at once, so only the first purchase of a restore batch replaces
            // mEventSkuId.
            mIsRestoring = false;
            mEventSkuId = purchase.a();
        }

        Logger.debug("TAG", ">>>>>>>>>>>>>>>>>" + mEventSkuId);
        Logger.debug("TAG", ">>>>>>>>>>>>>>>>>" + purchase.b());
        String purchaseToken = purchase.b();
        // Kept for onPurchaseComplete, which passes it to consumeAsync.
        mPurchaseToken = purchase.b();
        ((RechargePresenter) mPresenter).verifyPurchase(getPackageName(), purchase.a(), purchaseToken);
    }

    @Override
    public void onPurchasesError(int errorCode) {
        // The dialog is dismissed first so it closes whichever branch follows.
        mLoadingDialog.dismiss();
        Logger.debug(mTag, "=======支付出错=onPurchasesError=========resultCode=" + errorCode);

        int userId = 0;
        if (UserManager.getInstance().isLogin()) {
            userId = (int) UserManager.getInstance().getUser().user_id;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("method", "google_play");
        params.put("sku_id", mEventSkuId);
        params.put("error_code", errorCode + "");
        // The failure event is sent before the lifecycle checks, so it is recorded even when no
        // dialog can be shown.
        EventTracker.track("purchase_fail", userId, params);
        Logger.debug(mTag, "=======支付出错 ==eventSkuId=" + mEventSkuId);
        String errorMsg;
        // Each listed code picks its own message, -1, 2 and 3 share one, and any other code gets
        // the generic text.
        switch (errorCode) {
            case 6:
                errorMsg = getString(R.string.dialog_text_error_6);
                break;
            case 7:
                errorMsg = getString(R.string.dialog_text_error_purchased);
                break;
            case -1:
            case 2:
            case 3:
                errorMsg = getString(R.string.dialog_text_error_unalviable);
                break;
            case -2:
                errorMsg = getString(R.string.dialog_text_error_low_api);
                break;
            default:
                errorMsg = getString(R.string.dialog_text_error_other);
                break;
        }
        // A dialog cannot be attached to an activity that is finishing or destroyed; isDestroyed
        // exists only from API 17, which is why the version check is there.
        if (this.isFinishing()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 17 && this.isDestroyed()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage(errorMsg)
                .setPositiveButton(getString(R.string.confirm), null)
                .setTitle(getString(R.string.dialog_title_error_purchase))
                .create().show();
    }

    @Override
    public void onPurchasesCancel() {
        // Cancellation only records an event; this method neither shows nor dismisses any dialog.
        Logger.debug(mTag, "=======支付已取消 onPurchasesCancel===");
        int userId = 0;
        if (UserManager.getInstance().isLogin()) {
            userId = (int) UserManager.getInstance().getUser().user_id;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("method", "google_play");
        params.put("sku_id", mEventSkuId);
        EventTracker.track("purchase_cancel", userId, params);
        Logger.debug(mTag, "=======支付已取消 ==eventSkuId=" + mEventSkuId);
    }

    @Override
    public void onProductsLoaded(GooglePayBean payBanner) {
        //更新渲染价格
        mAdapter.setNewData(payBanner.getData());
    }

    @Override
    public void onPaymentSuccess(UserSurplus userSurplus) {
        //服务端给出的充值币钻
        long userId = UserManager.getInstance().getUser().getUser_id();
        // The server's coin and premium totals are written into the local user record before any
        // UI change.
        ContentValues values = new ContentValues();
        values.put("coin", userSurplus.getCoin());
        values.put("premium", userSurplus.getPremium());
        UserManager.getInstance().updateUser(values, userId);
        mLoadingDialog.dismiss();
        Logger.debug(mTag, "=======支付已完成 onSuccessUserSurplus==========EVENT_PURCHASED");
        int userId2 = 0;
        if (UserManager.getInstance().isLogin()) {
            userId2 = (int) UserManager.getInstance().getUser().user_id;
            HashMap<String, String> params = new HashMap<>();
            params.put("method", "google_play");
            params.put("sku_id", mEventSkuId);
            params.put("android", mEventSkuId);
            EventTracker.track("purchased", userId2, params);
        }
        // This call runs even when no user is logged in, with user id 0.
        PurchaseEventLogger.logPurchased(userId2, "google_play", mEventSkuId);
        Logger.debug(mTag, "=======支付已完成 ==eventSkuId=" + mEventSkuId);
        Logger.debug("发送粘性事件我的页面需要更新");
        RxBus.getInstance().postSticky(new MineEevent());//支付完成后发送事件给我的界面进行刷新充值币钻
        // The activity finishes only after the user confirms the success dialog.
        DialogUtils.showMessageDialog(this, getString(R.string.pay_successful_hint), new Runnable() {
            @Override
            public void run() {
                RechargeActivity.this.finish();
            }
        });
    }

    @Override
    public void onPurchaseComplete(RespNickName respNickName) {
        // Only code 200 leads to consumption; any other code leaves the purchase in
        // mPendingPurchases.
        if (respNickName.getCode() == 200) {
            Logger.debug(mTag, "=======充值书币 到账成功 purchase_complete==========EVENT_PURCHASE_COMPLETE");
            if (UserManager.getInstance().isLogin()) {
                int userId = (int) UserManager.getInstance().getUser().user_id;
                HashMap<String, String> params = new HashMap<>();
                params.put("method", "google_play");
                params.put("sku_id", mEventSkuId);
                EventTracker.track("purchase_complete", userId, params);
            }
            Logger.debug(mTag, "=======到账成功 ==eventSkuId=" + mEventSkuId);
            // The empty-string prefix turns a null value into the text "null" instead of passing
            // null.
            mBillingManager.consumeAsync("" + mPurchaseToken);
        }
    }

    @Override
    public void showMessage(String msg) {
        // The user cannot cancel the loading dialog, so it is closed before the message appears.
        mLoadingDialog.dismiss();
        com.youth.xframe.widget.XToast.a(msg, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the billing manager created in initView.
        mBillingManager.destroy();
    }

}

/*
 * Builds the account screen: a list whose header shows avatar, name, ID, coin and premium balances
 * and a sign-in entry, followed by twelve menu rows built from menuIcons and a string array.
 * initView creates the header and adapter, and initData reads saved preferences, asks the
 * presenter for message-center badges and fills the header from the stored user. The presenter
 * answers through showUserInfo and showMessageCenter. Row positions are fixed indexes shared by
 * buildMenuItems, the child-click switch and showMessageCenter, so reordering menuIcons means
 * updating all three. While resumed, the fragment listens on RxBus for sticky events that refresh
 * the login state or the night-mode row.
 */
package com.mirotro.academy.ui.home.mine;

import a.b.j;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.b.a.a.g;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.network.core.db.table.UserTable;
import com.network.core.log.Logger;
import com.network.core.rxbus.RxBus;
import com.mirotro.academy.ImageLoader;
import com.mirotro.academy.R;
import com.mirotro.academy.analytics.BookEventTracker;
import com.mirotro.academy.app.AppConstants;
import com.mirotro.academy.data.user.UserManager;
import com.mirotro.academy.model.entity.MineEntiy;
import com.mirotro.academy.model.event.MineEevent;
import com.mirotro.academy.model.event.NightEvent;
import com.mirotro.academy.model.pojo.RespUserInfo;
import com.mirotro.academy.model.pojo.localMessageCenterBean;
import com.mirotro.academy.ui.base.BaseFragment;
import com.mirotro.academy.ui.base.BasePresenter;
import com.mirotro.academy.ui.home.mine.adapter.MineAdapter;
import com.mirotro.academy.ui.mine.minereadlog.MineReadLogActivity;
import com.mirotro.academy.ui.mine.payLog.PayLogActivity;
import com.mirotro.academy.ui.mine.presentationlog.PresentationLogActivity;
import com.mirotro.academy.ui.mine.recharge.RechargeActivity;
import com.mirotro.academy.ui.mine.recordlog.RecordActivityLog;
import com.mirotro.academy.ui.mine.resetmine.ResetMine;
import com.mirotro.academy.ui.mine.subScription.SubScriptionLogActivity;
import com.mirotro.academy.ui.read.text.TextCipher;
import com.mirotro.academy.ui.setting.SettingActivity;
import com.mirotro.academy.ui.web.WebActivity;
import com.mirotro.academy.util.BookNavigator;
import com.mirotro.academy.util.ShareUtils;
import com.mirotro.academy.util.SpUtils;
import com.mirotro.academy.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserFragment extends BaseFragment implements View.OnClickListener, UserView {

    /**
     * Set by the generated view binder. initView dereferences it, so binding must have run before
     * initView.
     */
    @Bind(R.id.rv_minelist)
    RecyclerView mRvMinelist;
    /**
     * Created in initView. refreshNightItem, showMessageCenter, refreshLanguage and
     * scrollListToTop all read rows from it by fixed index.
     */
    MineAdapter adapter;
    /**
     * Last server response passed to bindUserInfo. It is stored even when the user is logged out.
     */
    private RespUserInfo userInfo;

    // UI components
    ImageView photoView;
    TextView nameText;
    AppCompatTextView coinText;
    AppCompatTextView premiumText;
    AppCompatTextView signText;
    View signLayout;
    View coinLayout;
    View premiumLayout;
    AppCompatTextView idText;
    LinearLayout loggedInLayout;;
    LinearLayout loggedOutLayout;
    TextView loginTitle;
    TextView loginSubtitle;
    TextView coinUnit;
    TextView premiumUnit;

    // Disposables
    private a.b.b.b_2 mineEventDisposable;
    /**
     * Together with mineEventDisposable, holds the handle received in onSubscribe for each sticky
     * subscription, so that later subscribeEvents and unsubscribeEvents calls can pass exactly
     * these handles to disposables.b.
     */
    private a.b.b.b_2 nightEventDisposable;

    // SharedPreferences
    private SharedPreferences prefs;

    /**
     * Row order of the menu. Index 0 is the night-mode switch, 1 recharge, 2 welfare, 3 messages
     * and 9 feedback. These indexes are hard-coded in the click switch and in showMessageCenter.
     */
    private final int[] menuIcons = {
            R.mipmap.list_mine_btn_night,
            R.mipmap.list_mine_btn_chongzhi,
            R.mipmap.list_mine_btn_fulizhongxin,
            R.mipmap.btn_torletor_xiaoxi,
            R.mipmap.list_mine_btn_woduguodeshu,
            R.mipmap.list_mine_btn_chongzhijilu,
            R.mipmap.list_mine_btn_dingyuejilu,
            R.mipmap.list_mine_btn_zengsongjilu,
            R.mipmap.list_mine_btn_dashangjilu,
            R.mipmap.list_mine_btn_fankuizhongxin,
            R.mipmap.list_mine_btn_fenxiang,
            R.mipmap.list_mine_btn_shezhi
    };

    /**
     * Shared container for both event subscriptions. It is created once per fragment instance and
     * disposed in onDestroy.
     */
    private a.b.b.a_2 disposables = new a.b.b.a_2();

    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    /**
     * initData, updateLoginState and the other call sites cast presenter to UserPresenter, so an
     * override must return this type or a subclass of it.
     */
    protected UserPresenter createPresenter() { return new UserPresenter(); }

    @Override
    public void initView(View rootView) {
        // Inflated with no parent because it becomes the adapter header further down. Its child
        // views are therefore looked up on headerView, not on rootView.
        View headerView = View.inflate(getContext(), R.layout.view_mine_header, null);

        loginTitle = headerView.findViewById(R.id.tv_login1);
        loginSubtitle = headerView.findViewById(R.id.tv_login2);
        coinUnit = headerView.findViewById(R.id.tv_b1);
        premiumUnit = headerView.findViewById(R.id.tv_b2);

        coinLayout = headerView.findViewById(R.id.click_coin);
        premiumLayout = headerView.findViewById(R.id.click_premium);
        signLayout = headerView.findViewById(R.id.click_minesign);
        photoView = headerView.findViewById(R.id.iv_photo);
        nameText = headerView.findViewById(R.id.tv_name);
        coinText = headerView.findViewById(R.id.tv_coin);
        premiumText = headerView.findViewById(R.id.tv_premium);
        signText = headerView.findViewById(R.id.tv_sgin);
        idText = headerView.findViewById(R.id.tv_name_id);
        loggedInLayout = headerView.findViewById(R.id.ll_login);
        loggedOutLayout = headerView.findViewById(R.id.ll_unlogin);

        // Every header click lands in onClick, which sends a logged-out user to login before
        // checking which view was tapped.
        coinLayout.setOnClickListener(this);
        premiumLayout.setOnClickListener(this);
        signLayout.setOnClickListener(this);
        photoView.setOnClickListener(this);
        loggedInLayout.setOnClickListener(this);
        loggedOutLayout.setOnClickListener(this);

        // buildMenuItems reads resources, so this call needs the fragment to be attached to a
        // context.
        adapter = new MineAdapter(buildMenuItems());

        mRvMinelist.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        adapter.addHeaderView(headerView);
        // The cases run from 1 to 11 and match the menuIcons indexes. Index 0, the night row, has
        // no case here because its toggle reports through the checked listener set below.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (position) {
                    case 1:
                        if (UserManager.getInstance().isLogin()) {
                            getActivity().startActivity(new Intent(getActivity(), RechargeActivity.class));
                        } else {
                            BookNavigator.toLogin(getActivity());
                        }
                        break;
                    case 2:
                        BookNavigator.openByTitle(getActivity(), getString(R.string.tv_welare_item_name));
                        break;
                    case 3:
                        if (UserManager.getInstance().isLogin()) {
                            BookNavigator.toMessageCenter(getActivity());
                        } else {
                            BookNavigator.toLogin(getActivity());
                        }
                        break;
                    case 4:
                        if (UserManager.getInstance().isLogin()) {
                            getActivity().startActivity(new Intent(getActivity(), MineReadLogActivity.class));
                        } else {
                            BookNavigator.toLogin(getActivity());
                        }
                        break;
                    case 5:
                        if (UserManager.getInstance().isLogin()) {
                            getActivity().startActivity(new Intent(getActivity(), PayLogActivity.class));
                        } else {
                            BookNavigator.toLogin(getActivity());
                        }

                        break;
                    case 6:
                        if (UserManager.getInstance().isLogin()) {
                            getActivity().startActivity(new Intent(getActivity(), SubScriptionLogActivity.class));
                        } else {
                            BookNavigator.toLogin(getActivity());
                        }

                        break;
                    case 7:
                        if (UserManager.getInstance().isLogin()) {
                            getActivity().startActivity(new Intent(getActivity(), PresentationLogActivity.class));
                        } else {
                            BookNavigator.toLogin(getActivity());
                        }
                        break;
                    case 8:
                        if (UserManager.getInstance().isLogin()) {
                            getActivity().startActivity(new Intent(getActivity(), RecordActivityLog.class));
                        } else {
                            BookNavigator.toLogin(getActivity());
                        }
                        break;
                    case 9:
                        if (UserManager.getInstance().isLogin()) {
                            // The user id is sent to the feedback page as a string, together with
                            // AppConstants.webExtra.
                            String userId = "" + UserManager.getInstance().getUser().user_id;
                            final String url = AppConstants.webExtra;
                            WebActivity.start(getContext(), "https://h5.example/v1/feedback/list", userId, url);
                        } else {
                            BookNavigator.toLogin(getActivity());
                        }
                        break;
                    case 10:
                        Logger.d("TAG", "个人中心 分享统计 EVENT_SHARE");
                        // Stays 0 when logged out, so a share is still tracked and sent. The (int)
                        // cast keeps only the low 32 bits of the long user_id.
                        int user_idFen = 0;
                        if (UserManager.getInstance().isLogin()) {
                            user_idFen = (int) UserManager.getInstance().getUser().user_id;
                        }
                        HashMap extras = new HashMap();
                        g.a("share" ,
                                user_idFen, extras);
                        Logger.d("TAG", "ThirdpartyAnalytics我的界面分享统计>>>>>>share");
                        BookEventTracker.trackShare();
                        ShareUtils.share(requireContext(),
                                getString(R.string.share),
                                getString(R.string.share_app_message), "" + user_idFen);
                        break;
                    case 11:
                        // This is the only row that opens without any login check.
                        startActivity(new Intent(getActivity(), SettingActivity.class));
                        break;
                }
            }
        });
        mRvMinelist.setAdapter(adapter);
        // Saves the toggle under "isnight" in the Config preferences and posts a sticky
        // NightEvent. The fragment's own NightEvent subscription then calls refreshNightItem,
        // which reads the flag back. prefs is assigned in initData, so a toggle made before
        // initData would throw.
        adapter.setListener(new MineAdapter.OnItemCheckedListener() {
            @Override
            public void onItemChecked(int position, boolean isChecked) {
                prefs.edit().putBoolean("isnight", isChecked).apply();
                RxBus.getInstance().postSticky(new NightEvent());
            }
        });
    }

    /**
     * 构建菜单项
     */
    private List<MineEntiy> buildMenuItems() {
        // The array needs at least menuIcons.length entries, or titles[i] throws
        // ArrayIndexOutOfBoundsException.
        String[] titles = getResources().getStringArray(R.array.mine_titles);
        List<MineEntiy> items = new ArrayList<>();
        // Each index adds exactly one row, so the list has as many rows as menuIcons. Row i pairs
        // icon i with title i.
        for (int i = 0; i < menuIcons.length; i++) {
            switch (i) {
                case 0:
                    items.add(new MineEntiy(menuIcons[i], titles[i], true, null, 0, "", 0,0));
                    break;
                case 1:
                    // 账户充值
                    items.add(new MineEntiy(menuIcons[i], titles[i], true, null, 0, "", 1,0));
                    break;
                case 2:
                    // 福利中心
                    items.add(new MineEntiy(menuIcons[i], titles[i], true, null, 0, "", 2,0));
                    break;
                case 3:
                    //消息
                    items.add(new MineEntiy(menuIcons[i], titles[i], true, null, 0, "", 3,0));
                    break;
                case 4:
                    // 我读过的书
                    items.add(new MineEntiy(menuIcons[i], titles[i], true, null, 0, "", 4,0));
                    break;
                case 5:
                    //充值记录
                    items.add(new MineEntiy(menuIcons[i], titles[i], true, null, 0, "", 5,0));
                    break;
                case 6:
                    //订阅记录
                    items.add(new MineEntiy(menuIcons[i], titles[i], true, null, 0, "", 6,0));
                    break;
                case 7:
                    //赠送记录
                    items.add(new MineEntiy(menuIcons[i], titles[i], true, null, 0, "", 7,0));
                    break;
                case 8:
                    //打赏记录
                    items.add(new MineEntiy(menuIcons[i], titles[i], true, null, 1, "", 8,0));
                    break;
                case 9:
                    //反馈
                    items.add(new MineEntiy(menuIcons[i], titles[i], true, null, 0, "", 9,0));
                    break;
                case 10:
                    //分享
                    items.add(new MineEntiy(menuIcons[i], titles[i], true, null, 0, "", 11,0));
                    break;
                case 11:
                    //设置
                    items.add(new MineEntiy(menuIcons[i], titles[i], false, null, 0, "", 12,0));
                    break;
            }
        }
        return items;
    }

    @Override
    public void initData() {
        // Must be assigned before refreshNightItem below and before any toggle reaches the checked
        // listener, since both read prefs.
        prefs = getContext().getSharedPreferences("Config", Context.MODE_PRIVATE);
        ((UserPresenter)presenter).loadMessageCenter();
        // Runs after the message-center request has been issued and before the header is filled.
        super.initData();
        // Fills the header from the locally stored user. When logged in, this also triggers a
        // fresh user-info request.
        updateLoginState(UserManager.getInstance().isLogin());
        refreshNightItem();
    }

    /**
     * 刷新夜间模式状态
     */
    private void refreshNightItem() {
        // Defaults to false when the switch has never been toggled.
        boolean isNight = prefs.getBoolean("isnight", false);
        MineEntiy item = (MineEntiy) adapter.getItem(0);
        item.setNight(isNight);
        // Header rows sit in front of the data rows. With the single header added in initView,
        // data row 0 is adapter position 1.
        int pos = adapter.getHeaderLayoutCount() + 0;
        adapter.notifyItemChanged(pos,pos);
    }

    /**
     * 更新登录状态
     * @param isLogin
     */
    private void updateLoginState(boolean isLogin) {
        if (isLogin) {
            Logger.d( "已经登录");
            loggedInLayout.setVisibility(View.VISIBLE);
            loggedOutLayout.setVisibility(View.GONE);
            // Header fields are first filled from the cached user record. The loadUserInfo request
            // that follows lets showUserInfo overwrite them with server values.
            UserTable userTable = UserManager.getInstance().getUser();
            ImageLoader.with(UserFragment.this)
                    .load(userTable.getAvatar())
                    .placeholder(R.mipmap.img_user)
                    .centerCrop()
                    .error(R.mipmap.img_user)
                    .centerCrop().circleCrop().into(photoView);
            nameText.setText("" + userTable.getNick());
            coinText.setText("" + userTable.getCoin());
            premiumText.setText("" + userTable.getPremium());
            // The ID text set here is later run through TextCipher by refreshLanguage.
            idText.setText("ID:" + userTable.getUser_id());
            ((UserPresenter)presenter).loadUserInfo();
        } else {
            Logger.d( "未登录");
            ((UserPresenter)presenter).loadMessageCenter();
            // The logged-out state resets every header value and requests message-center badges
            // again. Unlike the logged-in branch, it never calls loadUserInfo.
            photoView.setImageResource(R.mipmap.img_sign_user);
            nameText.setText("未登录");
            coinText.setText("0");
            premiumText.setText("0");
            idText.setText("");
            loggedInLayout.setVisibility(View.GONE);
            loggedOutLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 绑定用户信息数据
     */
    private void bindUserInfo(RespUserInfo userInfo) {
        this.userInfo = userInfo;
        // If the user has logged out before the response arrives, the response is only stored and
        // the header is left as updateLoginState set it.
        if (UserManager.getInstance().isLogin()) {
            // 加载用户头像
            ImageLoader.with(UserFragment.this)
                    .load(this.userInfo.getUser_avatar())
                    .placeholder(R.mipmap.img_user)
                    .centerCrop()
                    .error(R.mipmap.img_user)
                    .centerCrop().circleCrop().into(photoView);

            // 绑定用户数据
            if (!userInfo.getUser_nick().isEmpty()) {
                nameText.setText("" + userInfo.getUser_nick());
            } else {
                nameText.setText("" +  userInfo.getUser_nick());
            }
            coinText.setText("" + this.userInfo.getUser_coin());
            premiumText.setText("" + this.userInfo.getUser_premium());
            idText.setText("ID:" + this.userInfo.getUser_id());

            // 签到状态
            if (this.userInfo.isSign_in()) {
                // The sign entry is made visible in both branches; only its label depends on
                // isSign_in.
                signLayout.setVisibility(View.VISIBLE);
                signText.setText(getString(R.string.status_text_checked_in));
            } else {
                signLayout.setVisibility(View.VISIBLE);
                signText.setText(getString(R.string.status_text_check_in));
            }

            // Copies the fresh coin and premium values into the local user record for the current
            // id. A later updateLoginState, which reads that record, then shows the same numbers
            // before its own request returns.
            long userId = UserManager.getInstance().getUser().getUser_id();
            ContentValues values = new ContentValues();
            values.put("coin", this.userInfo.getUser_coin());
            values.put("premium", this.userInfo.getUser_premium());
            UserManager.getInstance().updateUser(values, userId);
        }
    }

    @Override
    public void onClick(View view) {
        // When logged out, any click, including the coin and premium layouts, opens login. When
        // logged in, the coin and premium layouts match no case and do nothing.
        if (UserManager.getInstance().isLogin()) {
            switch (view.getId()) {
                case R.id.iv_photo:
                case R.id.ll_login:
                    startActivity(new Intent(getActivity(), ResetMine.class));
                    break;
                case R.id.click_minesign:
                    BookNavigator.openByTitle(getActivity(), getString(R.string.title_sgin));
                    break;
            }
        } else {
            BookNavigator.toLogin(getActivity());
        }
    }

    @Override
    public void showUserInfo(RespUserInfo userInfo) {
        bindUserInfo(userInfo);
    }

    @Override
    public void showMessageCenter(localMessageCenterBean messageCenterBean) {
        // Each section may be null or flagged hidden. In that case the matching row keeps whatever
        // it showed before.
        localMessageCenterBean.FeedbackBean feedback = messageCenterBean.getFeedback();
        localMessageCenterBean.MessageCenterBean messageCenter = messageCenterBean.getMessage_center();
        localMessageCenterBean.TaskDailyBean taskDaily = messageCenterBean.getTask_daily();
        localMessageCenterBean.PayBean pay = messageCenterBean.getPay();

        // Example: with one header, the messages row at data index 3 is refreshed at adapter
        // position 4.
        int headerCount = adapter.getHeaderLayoutCount();

        if (pay != null && pay.isShow()){
            MineEntiy rechargeItem = (MineEntiy) adapter.getItem(1);
            rechargeItem.setRightMsg(pay.getMessage());
            int pos = headerCount + 1;
            adapter.notifyItemChanged(pos, pos);
        }
        if (taskDaily != null && taskDaily.isShow()){
            MineEntiy welfareItem = (MineEntiy) adapter.getItem(2);
            welfareItem.setRightMsg(taskDaily.getMessage());
            int pos = headerCount + 2;
            adapter.notifyItemChanged(pos, pos);
        }
        if (messageCenter != null && messageCenter.isShow()){
            MineEntiy welfareItem = (MineEntiy) adapter.getItem(3);
            welfareItem.setUnread_num(messageCenter.getUnread_num());
            int pos = headerCount + 3;
            adapter.notifyItemChanged(pos, pos);
        }
        // The badge count comes from AppConstants.feedbackUnreadNum rather than from the feedback
        // section; the section only decides whether the count is applied.
        if (feedback != null && feedback.isShow()){
            Logger.d("mFeedbackBean");
            MineEntiy welfareItem = (MineEntiy) adapter.getItem(9);
            welfareItem.setUnread_num(AppConstants.feedbackUnreadNum);
            int pos = headerCount + 9;
            adapter.notifyItemChanged(pos, pos);
        }
    }

    @Override
    public void showError(String errorMessage) {
        com.youth.xframe.widget.XToast.c(errorMessage,0);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Subscribing on every resume lets a sticky event posted while another screen was in front
        // be received when this one returns.
        subscribeEvents();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume, so events are handled only while the fragment is in the
        // foreground.
        unsubscribeEvents();
    }

    /**
     * 监听事件
     */
    public void subscribeEvents() {
        // Handles left over from an earlier resume are first passed to disposables.b, the same
        // call unsubscribeEvents uses, before new ones are stored.
        if (mineEventDisposable != null) {
            disposables.b(mineEventDisposable);
        }
        if (nightEventDisposable != null) {
            disposables.b(nightEventDisposable);
        }

        Logger.d("绑定粘性事件");
        RxBus.getInstance().toObservableSticky(MineEevent.class)
                .b(new j() {
                    @Override
                    public void onSubscribe(a.b.b.b_2 d) {
                        // The handle is kept in a field as well as added to the container, so that
                        // it alone can later be passed to disposables.b.
                        mineEventDisposable = d;
                        disposables.a(mineEventDisposable);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleMineEvent((MineEevent) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("接收到粘性事件onError");
                    }

                    @Override
                    public void onComplete() {
                    }

                    private void handleMineEvent(MineEevent event) {
                        Logger.d("更新我的UI接收到粘性事件");
                        // The sticky event is removed once consumed, so the next resubscribe in
                        // onResume does not deliver it again.
                        RxBus.getInstance().removeStickyEvent(MineEevent.class);
                        boolean isSuccess = UserManager.getInstance().isLogin();
                        // Re-reads the login state instead of trusting the event, since the event
                        // carries no state that is used here.
                        updateLoginState(isSuccess);
                        scrollListToTop();
                    }
                });
        // Receives the NightEvent posted by the switch listener in initView. This event is not
        // removed after handling, so each resubscribe may run refreshNightItem again, which only
        // re-reads the saved flag.
        RxBus.getInstance().toObservableSticky(NightEvent.class)
                .b(new j() {
                    @Override
                    public void onSubscribe(a.b.b.b_2 d) {
                        nightEventDisposable = d;
                        disposables.a(nightEventDisposable);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleNightEvent((NightEvent) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("接收到粘性事件onError");
                    }

                    @Override
                    public void onComplete() {
                    }

                    private void handleNightEvent(NightEvent event) {
                        refreshNightItem();
                        Logger.d("更新我的中夜间模式刷新");
                    }
                });
    }

    /**
     * 取消事件监听
     */
    public void unsubscribeEvents() {
        // The null checks make this a no-op when nothing has been subscribed yet. onDestroy can
        // therefore call it even after onPause already did.
        if (disposables != null && mineEventDisposable != null) {
            disposables.b(mineEventDisposable);
            Logger.d("解除粘性事件");
        }
        if (disposables != null && nightEventDisposable != null) {
            disposables.b(nightEventDisposable);
            Logger.d("解除粘性事件");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_user_torletor;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unsubscribeEvents();
        // After both handles are detached, the whole container is disposed as the fragment goes
        // away.
        if (disposables != null && !disposables.a()) {
            disposables.dispose();
        }
    }

    @Override
    protected void refreshLanguage() {
        // 根据保存的语言设置转换文字
        String type = SpUtils.getString(getContext(), AppConstants.languageKey, "");
        // If the saved language equals AppConstants.primaryLanguage, the current sign and ID texts
        // are passed through TextCipher.encode; otherwise they are passed through decode. An empty
        // or missing setting takes the decode branch unless primaryLanguage is itself empty.
        if (AppConstants.primaryLanguage.equals(type)) {
            signText.setText(TextCipher.encode(signText.getText().toString()));
            idText.setText(TextCipher.encode(idText.getText().toString()));
        } else {
            signText.setText(TextCipher.decode(signText.getText().toString()));
            idText.setText(TextCipher.decode(idText.getText().toString()));
        }
        // These labels come from resources, so they follow the current locale directly without
        // going through TextCipher.
        loginTitle.setText(getString(R.string.login_or_register));
        loginSubtitle.setText(getString(R.string.login_my_data));
        coinUnit.setText(getString(R.string.coin_unit));
        premiumUnit.setText(getString(R.string.premium_unit));
        // Replaces every row with freshly built items. Right-hand messages and unread counts set
        // by showMessageCenter, and the night flag set by refreshNightItem, are not copied over.
        adapter.setNewData(buildMenuItems());
    }

    /**
     * 列表滚动到顶部
     */
    private void scrollListToTop() {

        // Does nothing while the list is empty. The cast below assumes the manager installed in
        // initView is a LinearLayoutManager.
        if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
            Logger.d( "我的置顶");
            ((LinearLayoutManager)mRvMinelist.getLayoutManager()).scrollToPositionWithOffset(0, 0);
        }
    }

}

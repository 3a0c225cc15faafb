/*
 * Shows the signed-in user's account page: avatar, nickname, user id and membership expiry, with
 * actions to switch account, edit the nickname and copy the id. The presenter loads user info in
 * initData and answers through showUserInfo or showError. While resumed, the page listens for
 * MineEevent on the bus and reloads user info when one arrives; it subscribes in onResume and
 * removes the subscription in onPause. onResume also refreshes the nickname from the cached user.
 */
package com.mirotro.academy.ui.mine.resetmine;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.network.core.log.Logger;
import com.network.core.rxbus.RxBus;
import com.mirotro.academy.ImageLoader;
import com.mirotro.academy.R;
import com.mirotro.academy.data.user.UserManager;
import com.mirotro.academy.model.event.MineEevent;
import com.mirotro.academy.model.pojo.RespUserInfo;
import com.mirotro.academy.ui.base.BaseActivity;
import com.mirotro.academy.ui.base.BasePresenter;
import com.mirotro.academy.ui.login.LoginActivity1;
import com.mirotro.academy.ui.mine.resetnickname.ResetNickNameActivity;
import com.mirotro.academy.util.DateFormatter;
import com.youth.xframe.widget.XToast;

public class ResetMine extends BaseActivity implements View.OnClickListener, ResetMineView {


    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.user_info_change_user)
    TextView user_info_change_user;//切换账号
    @Bind(R.id.user_info_avatar)
    ImageView user_info_avatar;//头像
    @Bind(R.id.user_info_user_id)
    TextView user_info_user_id;//ID
    @Bind(R.id.user_info_nick_name)
    TextView user_info_nick_name;//用户昵称
    @Bind(R.id.user_info_expire_time)
    TextView user_info_expire_time;//会员到期时间
    @Bind(R.id.user_id_group)
    View user_id_group;

    /**
     * Holds the bus subscription while the page is resumed; disposable keeps the current one so it
     * can be removed on its own.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private Disposable disposable;


    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected ResetMinePresenter newPresenter() {
        return new ResetMinePresenter();
    }

    @Override
    public void initView() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mToolbarTitle.setText(getString(R.string.title_resetmine));
        user_info_avatar.setOnClickListener(this);
        user_info_nick_name.setOnClickListener(this);
        user_info_expire_time.setOnClickListener(this);
        // The method references and passing this reach the same onClick, so all five views share
        // one switch.
        user_info_change_user.setOnClickListener(this::onClick);
        user_id_group.setOnClickListener(this::onClick);
    }

    @Override
    public void initData() {
        ((ResetMinePresenter) mPresenter).loadUserInfo();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_resetmine;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the nickname from the cached user on each resume, so the text shows the cached
        // value even before a reload finishes.
        if (UserManager.getInstance().isLogin()) {
            String name = UserManager.getInstance().getUser().nick;
            user_info_nick_name.setText(name);
        }
        subscribeEvents();
    }

    @Override
    public void onPause() {
        super.onPause();
        unsubscribe();
    }

    public void unsubscribe() {
        // CompositeDisposable.remove also disposes the subscription, so events stop arriving while
        // paused; disposable itself keeps pointing at that subscription.
        if (compositeDisposable != null && disposable != null) {
            compositeDisposable.remove(disposable);
            Logger.log("解除用户资料粘性事件");
        }
    }

    public void subscribeEvents() {
        // Dropping any earlier subscription first keeps one active listener at a time, so repeated
        // resumes do not stack handlers.
        if (disposable != null)
            compositeDisposable.remove(disposable);
        Logger.log("绑定粘性事件");
        RxBus.getInstance().toObservableSticky(MineEevent.class).subscribe(new Observer<MineEevent>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The subscription is recorded as soon as it starts, so unsubscribe and the next
                // subscribeEvents can find it.
                disposable = d;
                compositeDisposable.add(disposable);
            }

            @Override
            public void onNext(MineEevent mineEevent) {

                onMineEvent(mineEevent);
            }

            void onMineEvent(MineEevent mineEevent) {
                // User info is reloaded only with a logged-in user; the event's content itself is
                // not read.
                if (UserManager.getInstance().isLogin()) {
                    ((ResetMinePresenter) mPresenter).loadUserInfo();
                }
                Logger.log("更新用户资料-接收到粘性事件");
            }

            @Override
            public void onError(Throwable e) {
                Logger.log("接收到粘性事件onError");
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Clicks on the avatar and expiry views reach the default branch and do nothing.
        switch (view.getId()) {
            case R.id.user_info_change_user:
                startActivity(new Intent(getApplicationContext(), LoginActivity1.class));
                break;
            case R.id.user_info_nick_name:
                startActivity(new Intent(getApplication(), ResetNickNameActivity.class));
                break;

            case R.id.user_info_user_id:
            case R.id.user_id_group:
                // Copies whatever text the id view currently shows, so before showUserInfo runs it
                // copies the layout's initial text.
                ClipboardManager cmb = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("user-id", user_info_user_id.getText().toString()));
                XToast.a(getString(R.string.mine_id_copy), 0);
                break;
            default:
                break;
        }
    }


    @Override
    public void showError(String msg) {

        // Errors are only shown as a toast; the displayed fields keep their previous values.
        XToast.c(msg);
    }

    @Override
    public void showUserInfo(RespUserInfo respUserInfo) {
        bindUserInfo(respUserInfo);
    }

    private void bindUserInfo(RespUserInfo respUserInfo) {
        // The avatar falls back to the default user image both while loading and when loading
        // fails.
        ImageLoader.with(getApplication()).load(respUserInfo.getUser_avatar()).centerCrop().placeholder(R.mipmap.img_sign_user).error(R.mipmap.img_sign_user)
                .centerCrop().dontAnimate().into(user_info_avatar);
        user_info_nick_name.setText(respUserInfo.getUser_nick());
        user_info_user_id.setText(respUserInfo.getUser_id() + "");
        // Expiry is in seconds and is scaled to milliseconds before comparing with the clock; for
        // example an expiry of 0 is never in the future, so the normal-member text is shown.
        if ((System.currentTimeMillis() < (respUserInfo.getUser_vip_expiry()) * 1000l)) {
            user_info_expire_time.setText(DateFormatter.formatDate(respUserInfo.getUser_vip_expiry() * 1000l) + getString(R.string.user_info_vip_time_dao));
        } else {
            user_info_expire_time.setText("" + getString(R.string.user_info_page_vip_normal));
        }
    }

}

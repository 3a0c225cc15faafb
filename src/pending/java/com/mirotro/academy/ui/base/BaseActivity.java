/*
 * Base activity that attaches a presenter and builds a shared screen shell for each subclass.
 * onCreate runs in a fixed order: init, presenter creation and attach, the shared activity_base
 * layout, the subclass layout inflated into its content frame, view binding, then setStatusBar,
 * initView, initData and initListener. Night mode is a full-size tinted view laid over the content
 * frame, with the status and navigation bars tinted on API 21 and above. The on or off state is
 * kept under "isnight" in the private "Config" preferences, so every later screen reopens it in
 * setStatusBar. onDestroy detaches the presenter.
 */
package com.mirotro.academy.ui.base;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirotro.academy.R;
import com.mirotro.academy.widget.ActivityHelper;

/**
 * 基类，处理 主页面所有的共用逻辑
 *
 */
public abstract class BaseActivity<V,T extends BasePresenter<V>> extends AppCompatActivity {
    //主题内容区域
    private FrameLayout mContentView;
    //护眼模式背景视图对象
    private View mNightView;
    /**
     * Assigned in setStatusBar. openNight and both close methods write the "isnight" flag through
     * it, so they expect setStatusBar to have run first.
     */
    private SharedPreferences sharedPreferences;
    /**
     * 强制子类提供presenter
     * @return
     */
    protected abstract T createPresenter();
    /**
     * Set in onCreate from createPresenter. It may be null, in which case both attachView and
     * detachView are skipped.
     */
    protected  T mPresenter;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        // The presenter is created and attached before any layout exists, so attachView runs
        // before the subclass views are bound. The cast to V is unchecked under erasure, so a
        // subclass must itself implement the view interface the presenter expects.
        mPresenter=createPresenter();
        if (mPresenter!=null){
            mPresenter.attachView((V) this);
        }


        /**
         * 写了公用的layout,子类就不需要再重写setContentView()方法
         */
        setContentView(R.layout.activity_base);
        // activity_base must contain this FrameLayout. The subclass layout from
        // provideContentViewId is inflated into it as children.
        mContentView=(FrameLayout) findViewById(R.id.frameLayout_contentview);
        /**
         * 获取子类的layout  子类的layout没有写根布局，
         * 不写根布局方法findViewById()就不起作用
         */
        View.inflate(this,provideContentViewId(),mContentView);
        /**
         * 绑定Activity
         */
        ButterKnife.bind(this);
        // Runs after the content frame is filled and bound, so an overlay added by openNight is
        // the frame's last child and is drawn above every subclass view.
        setStatusBar();
        // Hook order: initView, then initData, then initListener, so initData can rely on fields
        // that initView has set.
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mPresenter!=null){
            mPresenter.detachView();
        }
    }

    /**
     * 提供activity的布局文件
     *
     * @return
     */
    protected abstract int provideContentViewId();


    public void init() {
        ActivityHelper.init(this);
    }

    /**
     * 初始化状态栏 可以在子类中覆盖该布局
     */
    protected void setStatusBar() {
        // Loads the shared "Config" file and reopens the overlay when the flag saved by openNight
        // is true.
        sharedPreferences=getSharedPreferences("Config",MODE_PRIVATE);
        if(sharedPreferences.getBoolean("isnight",false)) {
           openNight();
        }
    }



    protected void openNight(){
        // An ARGB colour with alpha 0x99, about 60% opaque black, used for both the overlay and
        // the bars.
        openNight(0x99000000);
    }

    public void openNight(int color) {
        // This guard allows only one overlay. A second call while night mode is on changes
        // nothing, not even the colour.
        if(mNightView==null) {
            try{
                // setNavigationBarColor and setStatusBarColor exist from API 21 on. Older devices
                // get only the overlay.
                if (Build.VERSION.SDK_INT >= 21) {
                    getWindow().setNavigationBarColor(color);
                    getWindow().setStatusBarColor(color);
                }
                mNightView = new TextView(this);
                mNightView.setBackgroundColor(color);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
                // MATCH_PARENT makes the overlay cover the whole content frame.
                mContentView.addView(mNightView, params);
                sharedPreferences.edit().putBoolean("isnight",true).apply();
            }catch (Exception e){

            }

        }

    }

    /**
     * Turns night mode off and resets the bars to colorAccent. It can be called with no overlay
     * present, since removal is skipped when either view is null.
     */
    public void closeNightMode() {
        try{
            if (Build.VERSION.SDK_INT >= 21){
                getWindow().setNavigationBarColor(getResources().getColor(R.color.colorAccent));
                getWindow().setStatusBarColor(getResources().getColor(R.color.colorAccent));
            }
            if (mContentView != null && mNightView != null) {
                mContentView.removeView(mNightView);
            }
            // Cleared so that a later openNight passes its null check and adds a fresh overlay.
            mNightView = null;
            sharedPreferences.edit().putBoolean("isnight",false).apply();

        }catch (Exception e){

        }

    }

    /**
     * Does the same as closeNightMode, except that the bars are reset to the gray colour instead
     * of colorAccent.
     */
    public void closeReadNightMode() {
        try{
            if (Build.VERSION.SDK_INT >= 21){
                getWindow().setNavigationBarColor(getResources().getColor(R.color.gray));
                getWindow().setStatusBarColor(getResources().getColor(R.color.gray));
            }
            if (mContentView != null && mNightView != null) {
                mContentView.removeView(mNightView);
            }
            mNightView = null;
            sharedPreferences.edit().putBoolean("isnight",false).apply();
        }catch (Exception e){

        }

    }



    /**
     * 初始化视图 可在子类中覆盖
     */
    public void initView() {

    }

    /**
     * 初始化数据，可在子类中覆盖
     */
    public void initData() {

    }


    public void initListener() {

    }
}

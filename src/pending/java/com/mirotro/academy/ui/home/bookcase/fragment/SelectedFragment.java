/*
 * Shows a pull-to-refresh list of selected books that SelectedPresenter loads and then reports
 * back through showBooks, showError and showRefreshing. initView must run first: it gives the
 * presenter its request params and builds the adapter, the item spacing, the page-state helper and
 * every listener. The first load runs when the fragment first becomes visible while needLoad is
 * set, or through loadData. Later loads come from a swipe refresh or the retry button. A result
 * for page 0 replaces the list, later pages are appended, and tapping a book reports events and
 * then opens it.
 */
package com.mirotro.academy.ui.home.bookcase.fragment;

import android.graphics.Rect;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirotro.academy.R;
import com.mirotro.academy.analytics.EventReporter;
import com.mirotro.academy.data.account.UserManager;
import com.mirotro.academy.model.pojo.SelectedItemBean;
import com.mirotro.academy.ui.base.BasePresenter;
import com.mirotro.academy.ui.base.BaseFragment3;
import com.mirotro.academy.ui.home.bookcase.presenter.SelectedPresenter;
import com.mirotro.academy.ui.home.bookcase.adapter.SelectedAdapter;
import com.mirotro.academy.ui.home.bookcase.view.SelectedView;
import com.mirotro.academy.util.BookNavigator;
import com.mirotro.academy.util.PageStateHelper;
import com.mirotro.academy.widget.WrapContentLinearLayoutManager;
import com.stats.sdk.event.EventTracker;
import com.network.core.http.RequestParams;
import com.network.core.log.Logger;
import com.youth.xframe.a.c_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <pre>
 *
 *     desc   : 继续精选
 *
 * <pre>
 */
public class SelectedFragment extends BaseFragment3 implements SelectedView{

    /**
     * Both views are assigned by the generated view binder and set back to null on unbind.
     */
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    @Bind(R.id.rv_content)
    RecyclerView rv_content;

    /**
     * Created in initView, so it is null before that; scrollToTop checks for this.
     */
    private SelectedAdapter adapter;
    private PageStateHelper pageStateHelper;
    @Override
    protected BasePresenter providePresenter() {
        // Every presenter cast in this class relies on this returning a SelectedPresenter.
        return createPresenter();
    }

    public static SelectedFragment newInstance(){
        return new SelectedFragment();
    };

    protected SelectedPresenter createPresenter() {
        return new SelectedPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_home_book_city_comm;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        RequestParams requestParams = new RequestParams();
        // Set before any loadBooks call, so each request carries section "1,2".
        requestParams.put("section","1,2");
        ((SelectedPresenter) presenter).setParams(requestParams);
        // Wraps rv_content so the page can switch between its loading, empty, error and content
        // states.
        pageStateHelper = new PageStateHelper(getContext(),rv_content);
        adapter = new SelectedAdapter(R.layout.item_choice_select_page_torletor, new ArrayList<>());
        //动画效果
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        rv_content.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        rv_content.setAdapter(adapter);
        //设置为true，减少资源浪费
        rv_content.setHasFixedSize(true);
        rv_content.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item, the first included, gets a top gap of c_2.a(20f), which separates
                // the rows.
                outRect.top = c_2.a(20f);
            }
        });
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is switched off again only by showBooks, showError or
                // showRefreshing(false).
                swipe_refresh.setRefreshing(true);
                ((SelectedPresenter) presenter).loadBooks();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's data is read as book items so that the clicked position maps to a
                // book id.
                List<SelectedItemBean.BooksBean> datas = adapter.getData();
                BookNavigator.openBook(getContext(),datas.get(position).getBook_id());
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Logger.log("TAG", "SelectedFragment 精选接口EVENT_BOUTIQUE_BOOK》》》》》点击进入阅读界面");
                // The size check and null check mean nothing is reported or opened when there is
                // no book at that position.
                if (adapter.getData().size() > 0) {
                    SelectedItemBean.BooksBean classifys = (SelectedItemBean.BooksBean) adapter.getData().get(position);
                    if (classifys != null) {
                        Logger.log("TAG", "EVENT_BOUTIQUE_BOOK 精选页 SelectedFragment  》》》》》 " + classifys.getBook_id());
                        // Stays 0 for a guest, so events from guests are reported with user id 0.
                        int userId = 0;
                        if (UserManager.getInstance().isLoggedIn())
                            userId = (int) UserManager.getInstance().getUser().user_id;
                        HashMap<String, String> maps = new HashMap<>();
                        maps.put("book_id", classifys.getBook_id() + "");
                        // 激活精选书籍**********************************************
                        EventReporter.reportBoutiqueBook(userId, classifys.getBook_id());
                        //阅读统计**********************************************************
                        EventTracker.track("boutique_book", userId, maps);
                        // Opens the book only after both events have been sent.
                        BookNavigator.openBook(getContext(), classifys.getBook_id());
                    }
                }

            }
        });
        pageStateHelper.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重新加载，先切换到加载中
                pageStateHelper.showLoading();
                //在重新加载数据
                ((SelectedPresenter) presenter).loadBooks();
            }
        });
    }

    /**
     * 加载数据
     */
    @Override
    public void loadData(){
        // Triggers a load without touching needLoad or the page state.
        super.loadData();
        ((SelectedPresenter) presenter).loadBooks();
    }

    @Override
    protected void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
        Logger.log("onFragmentVisibleChange！！！！select");
        // needLoad limits this to the first time the fragment becomes visible. After it is
        // cleared, every later change only scrolls the list to the top, including when the
        // fragment is hidden.
        if(visible && needLoad){
            Logger.log("加载数据！！！！select");
            needLoad = false;
            pageStateHelper.showLoading();
            ((SelectedPresenter) presenter).loadBooks();
        }else{
            scrollToTop();
        }
    }

    @Override
    public void showRefreshing(Boolean refreshing) {
        swipe_refresh.setRefreshing(refreshing);
    }

    @Override
    public void showBooks(List<SelectedItemBean.BooksBean> books, int page) {
        swipe_refresh.setRefreshing(false);
        // Page 0 is a fresh load or a refresh, so the list is replaced and the empty or content
        // state is chosen.
        if(page == 0){
            if(books == null || books.size() == 0)
                pageStateHelper.showEmpty();
            else
                pageStateHelper.showContent();
            adapter.setNewData(books);
            scrollToTop();
        }else {
            adapter.addData(books);
            // With a page size of 10, a page 2 result of 7 books calls loadMoreEnd, so no further
            // page is requested, while exactly 10 books calls loadMoreComplete and keeps paging.
            if(books.size()<10){
                adapter.loadMoreEnd();
            }else{
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void showError(String msg) {
        // An error ends the load-more footer, shows the error page with its retry button, and
        // stops the swipe spinner.
        adapter.loadMoreFail();
        pageStateHelper.showError();
        swipe_refresh.setRefreshing(false);
    }

    private void scrollToTop() {
        // Skips an empty or not yet built list. The cast needs the layout manager set in initView
        // to be a LinearLayoutManager.
        if(adapter != null && adapter.getData() != null && adapter.getData().size()>0)
            ((LinearLayoutManager)rv_content.getLayoutManager()).
                    scrollToPositionWithOffset(0,0);
    }
}

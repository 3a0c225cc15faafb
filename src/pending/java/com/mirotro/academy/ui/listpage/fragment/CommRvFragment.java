/*
 * Shows a single ranking list of books. newInstance stores the ranking type and section as
 * fragment arguments. initViews reads them back and wires the adapter, the first-row spacing, the
 * click tracking and the page-state helper. loadData, pull-to-refresh and the retry button all
 * call BookListPresenter.loadBooks with the same two values, and the presenter answers through
 * showBooks or showError. initViews must run before loadData, because loadData uses statusView.
 */
package com.mirotro.academy.ui.listpage.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.analytics.sdk.core.EventReporter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.network.core.log.Logger;
import com.mirotro.academy.R;
import com.mirotro.academy.tracking.BookEventTracker;
import com.mirotro.academy.data.account.UserManager;
import com.mirotro.academy.model.pojo.BooksBean;
import com.mirotro.academy.ui.base.BasePresenter;
import com.mirotro.academy.ui.base.BaseFragment2;
import com.mirotro.academy.ui.listpage.presenter.BookListPresenter;
import com.mirotro.academy.ui.listpage.adapter.CommRvAdapter;
import com.mirotro.academy.ui.listpage.view.BookListView;
import com.mirotro.academy.util.BookNavigator;
import com.mirotro.academy.util.PageStateHelper;
import com.mirotro.academy.widget.WrapContentLinearLayoutManager;
import com.youth.xframe.a.c_2;

import java.util.HashMap;
import java.util.List;

/**
 * 排行榜 列表界面
 */


public class CommRvFragment extends BaseFragment2 implements SwipeRefreshLayout.OnRefreshListener, BookListView {

    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @Bind(R.id.rv_comm)
    RecyclerView mRvComm;

    private CommRvAdapter adapter;
    private PageStateHelper statusView;

    /**
     * categoryType is passed unchanged to the presenter and to both click trackers. section falls
     * back to 1 when the arguments lack it.
     */
    private String categoryType; //榜单类型参数
    private int section;     // 榜单分区参数，默认 1

    @Override
    protected BasePresenter createPresenter() {
        return createListPresenter();
    }

    /**
     * Values travel in the arguments Bundle rather than through fields, so they come back when the
     * system recreates the fragment.
     */
    public static CommRvFragment newInstance(String type , int section) {
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putInt("section", section);
        CommRvFragment f = new CommRvFragment();
        f.setArguments(args);
        return f;
    }

    /**
     * createPresenter returns this object, and later code casts presenter to BookListPresenter. An
     * override must therefore still return a BookListPresenter.
     */
    protected BookListPresenter createListPresenter() {
        return new BookListPresenter();
    }

    @Override
    public void initViews(View root) {
        Bundle bundle = getArguments();
        categoryType = bundle.getString("type");
        section = bundle.getInt("section", 1);
        //针对排行榜
        adapter = new CommRvAdapter(R.layout.item_book_case_2, null);
        mRvComm.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int pos = parent.getChildLayoutPosition(view);
                // Only the row at layout position 0 gets a top offset, taken from c_2.a(26). Every
                // other row keeps its default offsets.
                if (pos == 0) {
                    outRect.top = c_2.a(26);
                }
            }
        };
        mRvComm.addItemDecoration(itemDecoration);
        mRvComm.setAdapter(adapter);
        swipeRefresh.setOnRefreshListener(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //书籍详情
                if (adapter.getData().size() > 0) {
                    // 排行出来的 item 的book 点击事件
                    Logger.log("TAG", "排行榜单界面点击事件统计 EVENT_RANKING_BOOK    >>>>>>>>>>>>>>>>>");
                    Logger.log("TAG", ">   >>>>>>>>>>>>>>>>>" +adapter.getData().get(position));


                    // The element at the clicked position is cast to BooksBean. A null item is
                    // only logged, and nothing is tracked or opened.
                    BooksBean item = (BooksBean) adapter.getData().get(position);
                    if(item!=null){
                        Logger.log("TAG", "排行榜 界面书籍点击事件统计》》》》》》》》》");
                        // Logged-out users are reported with userId 0.
                        int userId = 0;
                        if (UserManager.getInstance().isLogin()) {
                            userId = (int) UserManager.getInstance().getUser().user_id;
                        }
                        // The map values are built by string concatenation, so a null categoryType
                        // is sent as the text "null".
                        HashMap<String, String> map = new HashMap<>();
                        map.put("book_id", item.getBook_id() + "");
                        map.put("ranking_type", categoryType + "");
                        // A click is reported twice, to BookEventTracker and to EventReporter, and
                        // only then is the book opened by its id.
                        BookEventTracker.trackBookClick(userId, item.getBook_id(), categoryType);
                        EventReporter.reportEvent("ranking_book", userId, map);
                        BookNavigator.openBook(getContext(), item.getBook_id());

                    }else {
                        Logger.log("TAG", "排行榜 CommRvFragment 空指针异常》》》》》》》》》");
                    }
                }
            }
        });
        // The helper switches mRvComm between its loading, content, empty and error states. Retry
        // shows loading again and repeats the same request.
        statusView = new PageStateHelper(getContext(), mRvComm);
        statusView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                statusView.showLoading();
                ((BookListPresenter) presenter).loadBooks(categoryType, section);
            }
        });
    }


    @Override
    protected void loadData() {
        super.loadData();
        // The loading state is shown before the request, so the screen never sits blank while it
        // waits.
        statusView.showLoading();
        ((BookListPresenter) presenter).loadBooks(categoryType, section);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.comm_recyclerview;
    }

    @Override
    public void showBooks(List<BooksBean> booksLocalBeen) {
        // The refresh spinner is stopped first, whether or not the result is empty.
        swipeRefresh.setRefreshing(false);
        adapter.setNewData(booksLocalBeen);
        // An empty result switches to the empty state, any other to the list.
        if (booksLocalBeen.size() == 0) {
            statusView.showEmpty();
        } else {
            statusView.showContent();
        }
    }

    @Override
    public void showError(String message) {
        // On error the adapter keeps its current data, and only the page state changes to error.
        swipeRefresh.setRefreshing(false);
        statusView.showError();
    }

    @Override
    public void onRefresh() {
        // The spinner is set explicitly, so it shows even when the refresh is started from code
        // rather than by a swipe. The request uses the same type and section as the first load.
        swipeRefresh.setRefreshing(true);
        ((BookListPresenter) presenter).loadBooks(categoryType, section);
    }
}

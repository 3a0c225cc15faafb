/*
 * Shows the book-class categories of one section as a three-column grid and opens the class book
 * list for the tapped entry. initView reads the title and section from the launching intent and
 * sets up the toolbar, grid, adapter and page-state helper. It then shows the loading state and
 * asks the presenter for the section's classes. The presenter answers through showBookClasses or
 * showError, which fill the grid or switch the state page, and the retry button repeats the same
 * load.
 */
package com.mirotro.academy.ui.listpage;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirotro.academy.R;
import com.mirotro.academy.model.pojo.BookClassBean;
import com.mirotro.academy.ui.base.BaseActivity;
import com.mirotro.academy.ui.base.BasePresenter;
import com.mirotro.academy.ui.listpage.adapter.BookClassdapter;
import com.mirotro.academy.ui.listpage.presenter.ClassGridPresenter;
import com.mirotro.academy.ui.listpage.view.ClassGridView;
import com.mirotro.academy.util.BookNavigator;
import com.mirotro.academy.util.PageStateHelper;
import com.youth.xframe.a.c_2;

import java.util.List;

/**
 * 书城 - 所有分类页面 Activity
 */
public class ClassGridActivity extends BaseActivity implements ClassGridView {
    @Bind(R.id.toobar_shelf)
    Toolbar mToobar;
    @Bind(R.id.toobar_title)
    TextView mToobarTitle;
    @Bind(R.id.vp_comm)
    RecyclerView mRecyclerView;

    /**
     * Section id from the intent extra, or 1 when the extra is absent. It is sent with every load
     * and passed on to the list that a tap opens.
     */
    private int         section;
    private BookClassdapter adapter;
    private PageStateHelper stateHelper;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected ClassGridPresenter newPresenter() {
        return new ClassGridPresenter();
    }

    @Override
    public void initView() {
        String toobarTitle = getIntent().getStringExtra("title");
        section = getIntent().getIntExtra("section", 1);

        mToobarTitle.setText(toobarTitle);
        mToobar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 第一行顶部留出间距
        RecyclerView.ItemDecoration decoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // With three columns, layout positions 0, 1 and 2 form the first row, so only they
                // get the extra top offset. Position 3 starts the second row and keeps the
                // default.
                if (parent.getChildLayoutPosition(view) < 3) {
                    outRect.top = c_2.a(26.0F);
                }
            }
        };
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.addItemDecoration(decoration);

        adapter = new BookClassdapter(R.layout.item_book_class, null);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the item by position from the activity's own adapter field. It then
                // forwards the item's name, class type and target class id together with this
                // page's section.
                BookClassBean bookClass = (BookClassBean) ClassGridActivity.this.adapter.getData().get(position);
                BookNavigator.openClassBookList(ClassGridActivity.this, null, bookClass.getName(),
                        bookClass.getClass_type(), bookClass.getTarget_class_id(), ClassGridActivity.this.section);
            }
        });

        stateHelper = new PageStateHelper(this, mRecyclerView);
        stateHelper.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stateHelper.showLoading();
                ((ClassGridPresenter) mPresenter).loadBookClasses(section);
            }
        });
        // The loading state goes up before the request so the page stays covered until
        // showBookClasses or showError replaces it.
        stateHelper.showLoading();
        ((ClassGridPresenter) mPresenter).loadBookClasses(section);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_class_grid;
    }

    @Override
    public void showBookClasses(List<BookClassBean> classList) {
        // The new list replaces the grid contents, and an empty list also switches the page to its
        // empty state.
        adapter.setNewData(classList);
        if (classList.size() == 0) {
            this.stateHelper.showEmpty();
        }
    }

    @Override
    public void showError(String error) {
        this.stateHelper.showError();
    }
}

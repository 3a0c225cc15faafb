/*
 * Shows one book's detail page in a three-column grid RecyclerView that is filled from presenter
 * callbacks. initView works out the book id from the launch intent and requests comments, then
 * BaseActivity's initData step requests the book detail. showBookDetail inserts a type-1 row,
 * showComments appends type-2 comment rows, and showShelfBooks appends a type-3 row followed by
 * type-4 recommended-book rows. The toolbar's reward and share items and the add-to-shelf button
 * read the book the presenter has loaded, and do nothing until it exists. The shelf button's state
 * is read back from the local book table on every resume.
 */
package com.mirotro.academy.ui.bookdetail;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.analytics.core.event.EventReporter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.network.core.db.table.BookLocalTable;
import com.network.core.http.RequestParams;
import com.network.core.log.Logger;
import com.mirotro.academy.R;
import com.mirotro.academy.stats.BookEventTracker;
import com.mirotro.academy.data.manager.BookDbManager;
import com.mirotro.academy.data.manager.UserManager;
import com.mirotro.academy.model.pojo.BookDetailBean;
import com.mirotro.academy.model.pojo.BooksBean;
import com.mirotro.academy.model.pojo.CommentContext;
import com.mirotro.academy.model.pojo.RespNickName;
import com.mirotro.academy.model.pojo.ShelfBookBean;
import com.mirotro.academy.ui.base.BaseActivity;
import com.mirotro.academy.ui.base.BasePresenter;
import com.mirotro.academy.ui.bookdetail.presenter.BookDetailPresenter;
import com.mirotro.academy.ui.bookdetail.adapter.BookDetailItemQuickAdapter;
import com.mirotro.academy.ui.bookdetail.view.BookDetailView;
import com.mirotro.academy.ui.read.helper.BookShelfHelper;
import com.mirotro.academy.util.BookNavigator;
import com.mirotro.academy.util.ShareHelper;
import com.mirotro.academy.widget.CommentDialog;
import com.mirotro.academy.widget.RewardDialog;
import com.youth.xframe.widget.XToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 书籍详情页面
 *
 */

public class BookDetailActivity extends BaseActivity implements BookDetailView{


    /**
     * These four fields are filled by the ViewBinder during ButterKnife.bind in
     * BaseActivity.onCreate, which runs before initView, so they are set when initView uses them.
     */
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.rc_bookdetail)
    RecyclerView mRecyclerView;

    @Bind(R.id.tv_isshelf)
    TextView mTvIsshelf;//加入书架Textview
    /**
     * Resolved in initView. It stays -1 when neither the extras nor the URI supply an id.
     */
    private int bookId = 0;

    /**
     * Only passed unchanged to CommentDialog.open. Nothing in this class modifies it or
     * commentType.
     */
    private int  commentChapterId=0;					//评论时需要传回传值
    private  int  commentType=1;						//评论时需要传回传值

    BookDetailItemQuickAdapter adapter;

    /**
     * Taken from pos_id in showShelfBooks and reported with each recommended-book click. It stays
     * 0 until that callback arrives.
     */
    private int shelfPosition=0;

    //书架操作
    BookShelfHelper shelfHelper;

    @Override
    protected BasePresenter createPresenter() {
      // Delegates to createDetailPresenter so a subclass can supply its own BookDetailPresenter.
      // Every cast of mPresenter below depends on it being one.
      return   createDetailPresenter();
    }

    protected BookDetailPresenter createDetailPresenter() {
      return new BookDetailPresenter();
    }

    @Override
    public void initView() {
        RequestParams postParam=new RequestParams();//参数上传
        shelfHelper=new BookShelfHelper();
        setupToolbar();
        //取id
        //若有分享、隐示启动 id 打开
        //正常启动是 id
        Intent intent = getIntent();
        // Tries three sources in order: an int extra, then a string extra, then digits in the
        // URI's last path segment. A non-numeric string extra makes Integer.valueOf throw.
        bookId = intent.getIntExtra("book_id", -1);
        if (bookId==-1){
            Logger.info("TAG","隐式启动11");
            String sBookId = getIntent().getStringExtra("book_id");
            if (sBookId!=null){
                bookId=Integer.valueOf(sBookId);
            }
        }
        if (bookId == -1) {
            Uri data = intent.getData(); //取值
            if (data != null) {
                String segment = data.getLastPathSegment();
                if (segment!=null){
                    Logger.info("TAG","隐形启动获取书籍详情segment"+segment);
                    //最后一段路径
                    Pattern pattern = Pattern.compile("[0-9]{5,6}");
                    Matcher matcher = pattern.matcher(segment);
                    if (matcher.find()) {
                        bookId=Integer.parseInt(matcher.group());
                    }
                }
            }
            Logger.info("TAG","隐形启动获取书籍详情"+bookId);
        }

        //逻辑 p层函数
        postParam.put("comment_target",bookId+"");
        // comment_target carries the book id, and comment_type is sent empty. The request goes out
        // even when the id is -1.
        postParam.put("comment_type","");
        ((BookDetailPresenter) mPresenter).loadComments(postParam);

        //书籍详情
        adapter=new BookDetailItemQuickAdapter(BookDetailActivity.this,null);
        // Each row reports its own span. A span of 3 fills the width, and a span of 1 takes one of
        // the three columns.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setHasFixedSize(true);
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return adapter.getData().get(position).getSpanSize();
            }
        });
        mRecyclerView.setAdapter(adapter);

        //评论区的点击事件
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only two child ids react: "show all" opens the full comment list, and "edit"
                // opens the comment dialog.
                if (view.getId()==R.id.comment_item_show_all){
                    Logger.debug("TAG","点击了查看更多评论 进入查看更多评论");
                    BookNavigator.openCommentList(BookDetailActivity.this,bookId);
                    Logger.debug("TAG","没有获取到 当前界面的数据bean >>>>>>>>>");
                }else if (view.getId()==R.id.comment_item_edit){
                    //登录状态
                    if (UserManager.getInstance().isLogin()){
                        Logger.debug("TAG","点击了评论 进入评论程序");
                        //评论
                        CommentDialog dialog = CommentDialog.createComment(BookDetailActivity.this);
                        dialog.setListener(new CommentDialog.CommentListener() {
                            @Override
                            public void onNickNameSelected(RespNickName data) {
                                // The success toast appears only for response code 200. Other
                                // codes show nothing.
                                if(data.getCode() == 200){
                                    XToast.b(BookDetailActivity.this.getString(R.string.comment_success_back_mag),0);
                                }
                            }

                            @Override
                            public void onCommentSubmitted(String message) {
                                XToast.c(message,0);
                            }
                        });
                        dialog.open(bookId, commentChapterId, commentType);
                    }else {
                        XToast.a(getString(R.string.need_login_tip),0);
                    }
                }
            }
        });
        View itemEnd = View.inflate(this, R.layout.item_book_detail_end, null);
        // BaseQuickAdapter keeps footers after the data rows, so every later addData lands above
        // this end view.
        adapter.addFooterView(itemEnd);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only type-4 rows, the recommended books, respond to taps. That check is what
                // makes the cast to BookDetailBean below valid.
                if(BookDetailActivity.this.adapter.getData().get(position).getItemType()==4) {
                    BooksBean booksBean = ((BookDetailBean) adapter.getData().get(position)).getBooksBean();
                    if (booksBean != null) {
                        Logger.debug("TAG","进入EVENT_DETAIL_BOOK 书籍详情界面 推荐书籍点击统计");
                        Logger.debug("TAG","进入 书籍详情界面 推荐书籍点击统计");
                        Logger.debug("TAG","进入   推荐书籍点击统计 "+ booksBean.getBook_id());
                        Logger.debug("TAG","进入   推荐书籍点击统计 "+shelfPosition);
                        int userId=0;
                        // userId stays 0 for a logged-out user. The int cast narrows user_id, so a
                        // wider value keeps only its low 32 bits.
                        if(UserManager.getInstance().isLogin()) userId=(int)UserManager.getInstance().getUser().user_id;
                        // The click is reported twice: once through BookEventTracker, and once
                        // through EventReporter with a book_id and position map.
                        BookEventTracker.reportRecommendClick(
                                userId,
                                booksBean.getBook_id(),
                                shelfPosition);


                        HashMap<String,String> map= new HashMap<>();
                        map.put("book_id",booksBean.getBook_id()+"");
                        map.put("position",shelfPosition+"");
                        EventReporter.report("detail_book",userId,map);
                        // Opens another detail screen, this time for the recommended book.
                        BookNavigator.openBookDetail(BookDetailActivity.this, booksBean.getBook_id());

                    }else {
                        Logger.debug("TAG","进入  书籍详情：异常运行 空指针处理");
                    }
                }


            }
        });

    }

    /**
     * 加入书架状态
     */
    private void refreshShelfState() {
        // A book counts as shelved when a local row has its book_id and a non-zero isCase. In that
        // case the button shows the shelved text and is disabled.
        BookLocalTable localTable=(BookLocalTable)BookDbManager.getInstance().findFirst("book_id = ? and isCase != 0 ", new String[]{String.valueOf(bookId)});
        if (localTable!=null){
            mTvIsshelf.setEnabled(false);
            mTvIsshelf.setText(R.string.detail_endbook);
        }else {
            mTvIsshelf.setText(R.string.detail_addbook);
            mTvIsshelf.setEnabled(true);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-checked on every resume, so a shelf change made on another screen shows when the user
        // comes back.
        refreshShelfState();
    }

    private void setupToolbar() {
        // The empty title leaves the text to the custom toolbar_title view set below.
        toolbar.setTitle("");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.inflateMenu(R.menu.book_detail);
        mToolbarTitle.setText(getString(R.string.book_detail));
        Menu menu = toolbar.getMenu();
        // Menu items are taken by index, so the book_detail menu must list reward first and share
        // second.
        MenuItem menuReward = menu.getItem(0);
        MenuItem menuShare = menu.getItem(1);
        menuReward.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Reward requires login and a loaded book detail. If the detail has not arrived
                // yet, the tap does nothing.
                if(UserManager.getInstance().isLogin()) {
                    BooksBean bookDetailBean = ((BookDetailPresenter) mPresenter).getBookDetail();
                    if (bookDetailBean != null) {
                        RewardDialog rewardDialog=new RewardDialog();
                        rewardDialog.showRewardDialog(getSupportFragmentManager(),bookDetailBean);
                    }
                } else {
                    BookNavigator.openLogin(BookDetailActivity.this);
                }
                // Returning false does not consume the event, so normal menu handling still runs.
                return false;
            }
        });
        menuShare.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The book name is formatted into the share_book_message string. Nothing is shared
                // before the detail loads.
                if (((BookDetailPresenter) mPresenter).getBookDetail() != null) {
                    ShareHelper.share(BookDetailActivity.this, getString(R.string.share),
                            String.format(getString(R.string.share_book_message),
                                    String.valueOf(((BookDetailPresenter) mPresenter).getBookDetail().getBook_name())), 0L);
                }
                return false;
            }
        });
    }

    @Override
    public void initData() {
        // Runs after initView in BaseActivity's order, so bookId is already resolved here.
        super.initData();
        ((BookDetailPresenter) mPresenter).loadBookDetail(bookId);
    }


    //展示拉取到的评论列表
    @Override
    public void showComments(List<CommentContext> datalist) {

        // Flags mark each comment's place in the list. With 3 comments, the first shows the title,
        // the middle shows nothing extra, and the last shows the footer. A single comment shows
        // both title and footer. An empty list gives one row with a null comment and the empty
        // flag set.
        List<BookDetailBean> commentBeans = new ArrayList<>();
        if (!(datalist.isEmpty())) {
            for (int i = 0; i < datalist.size(); i++) {
                BookDetailBean data;
                if (datalist.size() == 1) {
                    data = new BookDetailBean(2, datalist.get(i),1);
                    data.setShowFooter(true);
                    data.setShowTitle(true);
                    data.setShowEmpty(false);
                }else {
                    if (i == 0) {
                        //每一篇评论的第一条
                        data = new BookDetailBean(2, datalist.get(0),1);
                        data.setShowFooter(false);
                        data.setShowTitle(true);
                        data.setShowEmpty(false);

                    } else if (i == datalist.size() - 1) {
                        //每一篇评论的最后一条
                        data = new BookDetailBean(2, datalist.get(i),1);
                        data.setShowFooter(true);
                        data.setShowTitle(false);
                        data.setShowEmpty(false);

                    } else {
                        //每一篇评论的中间条
                        data = new BookDetailBean(2, datalist.get(i),1);
                        data.setShowFooter(false);
                        data.setShowTitle(false);
                        data.setShowEmpty(false);
                    }
                }
                commentBeans.add(data);
            }
            // Appended after any existing rows, ahead of the footer view.
            adapter.addData(commentBeans);
        }else {
            BookDetailBean data = new BookDetailBean(2, null,1);
            data.setShowTitle(true);
            data.setShowEmpty(true);
            data.setShowFooter(true);
            commentBeans.add(data);
            adapter.addData(commentBeans);
        }
        //通知更新数据
        adapter.notifyDataSetChanged();


    }

    @Override
    public void showBookDetail(BooksBean bookdetailbean) {
        List<BookDetailBean> bookDetailBeans=new ArrayList<>();
        // Type 1 is the book detail row.
        bookDetailBeans.add(new BookDetailBean(1,bookdetailbean));
        // Inserted at the top, so comment or recommendation rows added before this arrives are kept.
        adapter.addData(0, bookDetailBeans);

    }

    @Override
    public void showShelfBooks(ShelfBookBean shelfBookBean) {
        // pos_id is stored even when the list is empty, so a later recommend click reports it.
        shelfPosition=shelfBookBean.getPos_id();
        List<BooksBean> bookList=shelfBookBean.getData();
        List<BookDetailBean> bookDetailBeans=new ArrayList<>();
        // A null or empty list adds no rows, not even the type-3 row.
        if (bookList!=null&&bookList.size()>0){
            bookDetailBeans.add(new BookDetailBean(3,null));
            for (BooksBean bean:bookList){
                bookDetailBeans.add(new BookDetailBean(4,bean));
            }
            adapter.addData(bookDetailBeans);
        }
    }


    @Override
    public void showToast(String message) {
        XToast.c(message,0);
    }

    @Override
    public void showShortToast(String message) {
        XToast.c(message);
    }

    @Override
    protected int provideContentViewId() {
        // This layout is inflated into BaseActivity's content frame rather than set directly.
        return R.layout.activity_bookdetail;
    }

    /**
     * The ViewBinder routes clicks from both views here.
     */
    @OnClick({R.id.tv_isshelf, R.id.tv_startread})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_isshelf:
                //加入书架
                //添加到书架中去 需要本地对象

                BooksBean book = ((BookDetailPresenter) mPresenter).getBookDetail();
                // Nothing happens until the presenter has loaded the book.
                if (book!=null){
                    shelfHelper.addToShelf(book);
                    // The button switches to "added" only once the book has been added.
                    mTvIsshelf.setText(R.string.detail_endbook);
                    mTvIsshelf.setEnabled(false);
                    XToast.b(getString(R.string.read_has_joined_shelf));
                }
                break;
            case R.id.tv_startread:
                //开始阅读
                Logger.debug("TAG","EVENT_DETAIL_READ 阅读按钮点击 书籍详情界面 ");
                Logger.debug("TAG","EVENT_DETAIL_READ 阅读按钮点击   "+bookId);
                // Reports the read tap through both EventReporter and BookEventTracker, then opens
                // the reader with bookId. This does not wait for the book detail to load.
                HashMap<String,String> map= new HashMap<>();
                map.put("book_id",bookId+"");
                int userId=0;
                if(UserManager.getInstance().isLogin()) userId=(int)UserManager.getInstance().getUser().user_id;
                EventReporter.report("detail_read",userId,map);
                BookEventTracker.reportReadClick(
                        userId,
                        bookId
                        );
                BookNavigator.openReader(BookDetailActivity.this,bookId);
                break;
        }
    }


}

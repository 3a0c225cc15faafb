/*
 * Shows the page a reader reaches after finishing a book: the book's title, status and cover from
 * a cached detail record, buttons to share, comment, vote and reward, and a list of other books by
 * the same author plus recommended books. initView reads book_id and book_name from the intent and
 * wires up the list and buttons, and initData then fills the header from the cache and asks the
 * presenter for the list data. The presenter reports back through showSameAuthorBooks and
 * showRecommendBooks, which both append to the shared items list, and through showError. Voting
 * and rewarding need a signed-in user and otherwise open the login dialog.
 */
package com.mirotro.academy.ui.readend;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.b.a.a.g;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.network.core.db.CacheManager;
import com.network.core.log.Logger;
import com.mirotro.academy.ImageLoader;
import com.mirotro.academy.R;
import com.mirotro.academy.analytics.BookEventTracker;
import com.mirotro.academy.core.account.UserManager;
import com.mirotro.academy.model.pojo.BooksBean;
import com.mirotro.academy.model.pojo.RandBannerbean;
import com.mirotro.academy.model.pojo.ReadEndItem;
import com.mirotro.academy.model.pojo.ReadEndSameAuhtorBean;
import com.mirotro.academy.model.pojo.RespNickName;
import com.mirotro.academy.ui.base.BaseActivity;
import com.mirotro.academy.ui.comment.fragment.CommentFragment;
import com.mirotro.academy.util.BookNavigator;
import com.mirotro.academy.util.AppUtils;
import com.mirotro.academy.util.DensityUtil;
import com.mirotro.academy.util.DialogFactory;
import com.mirotro.academy.util.LanguageHelper;
import com.mirotro.academy.util.PageStateHelper;
import com.mirotro.academy.util.ShareHelper;
import com.mirotro.academy.util.CommonDialog;
import com.mirotro.academy.widget.CatchErrorManager;
import com.mirotro.academy.widget.RewardDialog;
import com.mirotro.academy.widget.WrapContentLinearLayoutManager;
import com.youth.xframe.widget.XToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReadEndActivity extends BaseActivity<ReadEndView, ReadEndPresenter> implements ReadEndView {

    @Bind(R.id.end_page_toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.end_page_choice)
    RecyclerView mChoiceList;
    @Bind(R.id.end_page_title)
    TextView mTitleView;
    @Bind(R.id.end_page_status)
    TextView mStatusView;
    @Bind(R.id.end_page_cover)
    ImageView mCoverView;
    @Bind(R.id.end_page_prise)
    View mPriseView;
    @Bind(R.id.end_page_reward)
    View mRewardView;
    @Bind(R.id.end_page_comment)
    View mCommentView;
    @Bind(R.id.end_page_share)
    View mShareView;
    private String logTag = "ReadEndActivity";

    /**
     * This is 0 when the intent has no book_id. Share and comment check for that, while voting and
     * list loading use the value as it is.
     */
    private int bookId;
    private String bookName;
    /**
     * This is filled only from the cache in loadBookDetail. It stays null when nothing is cached,
     * and then the reward button does nothing.
     */
    private BooksBean bookDetail;
    private PageStateHelper loadingHelper;
    private CommonDialog loginDialog;
    private RewardDialog rewardDialog;
    private ReadEndAdapter readEndAdapter;
    /**
     * Holds the rows built up by the show* callbacks, in the order they arrive. The adapter is
     * given this same list in showRecommendBooks.
     */
    private List<ReadEndItem> items = new ArrayList<>();

    @Override
    protected int provideContentViewId() {
        return R.layout.end_page_act;
    }

    @Override
    protected ReadEndPresenter createPresenter() {
        return newPresenter();
    }

    protected ReadEndPresenter newPresenter() {
        return new ReadEndPresenter();
    }

    @Override
    public void initView() {
        rewardDialog = new RewardDialog();
        bookId = getIntent().getIntExtra("book_id", 0);
        bookName = getIntent().getStringExtra("book_name");
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        loginDialog = DialogFactory.createLoginDialog(this,()->hideSystemUi());
        readEndAdapter = new ReadEndAdapter(new ArrayList<>());
        mChoiceList.setLayoutManager(new com.mirotro.academy.widget.WrapContentLinearLayoutManager(this));
        mChoiceList.setNestedScrollingEnabled(false);
        mChoiceList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every row gets an 8dp top gap, converted to pixels and truncated to an int.
                outRect.top = (int) DensityUtil.dp2px(8.0F);
            }
        });
        // This call replaces the WrapContentLinearLayoutManager set above, so CatchErrorManager is
        // the layout manager in effect.
        mChoiceList.setLayoutManager(new com.mirotro.academy.widget.CatchErrorManager(this, 3));
        mChoiceList.setHasFixedSize(true);
        readEndAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // Each row's width in spans comes from the ReadEndItem itself, and position
                // indexes getData() directly.
                return readEndAdapter.getData().get(position).getSpanSize();
            }
        });

        mChoiceList.setAdapter(readEndAdapter);
        mShareView.setOnClickListener(v -> onShareClick(v));
        mCommentView.setOnClickListener(v -> onCommentClick(v));
        mPriseView.setOnClickListener(v -> onPriseClick(v));
        mRewardView.setOnClickListener(v -> onRewardClick(v));
        loadingHelper = new PageStateHelper(this, mChoiceList);
        // Retry sends the same list request again for the current bookId.
        loadingHelper.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.loadReadEndData(bookId);
            }
        });
        mChoiceList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                ReadEndItem item = (ReadEndItem) adapter.getItem(position);
                // Type 31 rows hold a same-author book and type 32 rows a recommended book,
                // matching the types ReadEndAdapter registers. Title rows (type 1) fall through to
                // the branch that only logs.
                if (item.getItemType() == 31) {
                    Logger.logWithTag(TAG,">>>>>>>>>作者还写过 击事件添加区>>>:"+item.getRecommedData());

                    ReadEndSameAuhtorBean recommedData = item.getRecommedData();
                    if (recommedData != null) {
                        Logger.logWithTag("TAG","进入阅读EVENT_END_PAGE_BOOK  点击了书籍末页推荐书籍？？");
                        Logger.logWithTag("TAG","进入阅读EVENT_END_PAGE_BOOK 》》》"+recommedData.getBook_id());
                        // Logged-out users are reported with user id 0, and the signed-in id is
                        // narrowed to an int.
                        int userId = 0;
                        if (UserManager.getInstance().isLoggedIn()) {
                            userId = (int) UserManager.getInstance().getUser().user_id;
                        }
                        HashMap<String,String> mapObject = new HashMap<>() ;
                        mapObject.put("book_id",""+recommedData.getBook_id()) ;
                        BookEventTracker.trackBookClick(userId,recommedData.getBook_id());

                        // Reported under the event name end_page_book with the book id as a
                        // string; book 42 gives {book_id="42"}.
                        g.a("end_page_book",userId,mapObject);

                        BookNavigator.openBookDetail(ReadEndActivity.this,recommedData.getBook_id());
                    }
                }else if(item.getItemType()==32){
                    Logger.logWithTag(TAG,">>>>>>>>推荐阅读 击事件添加区>>>>:"+item.getRandBannerbean());
                    RandBannerbean randBannerbean = item.getRandBannerbean();
                    if(randBannerbean!=null) {
                        Logger.logWithTag("TAG","EVENT_END_PAGE_BOOK 推荐书籍展示点击了？？"+randBannerbean.getSubclass_name());
                        Logger.logWithTag("TAG","EVENT_END_PAGE_BOOK 》》"+randBannerbean.getBook_id());

                        int userId = 0;
                        if (UserManager.getInstance().isLoggedIn()) {
                            userId = (int) UserManager.getInstance().getUser().user_id;
                        }

                        HashMap<String,String> mapObject = new HashMap<>() ;
                        mapObject.put("book_id",""+randBannerbean.getBook_id()) ;
                        // Sends the same event and tracking call as the same-author branch, in a
                        // different order, and then opens the detail page.
                        g.a("end_page_book",userId,mapObject);

                        BookEventTracker.trackBookClick(userId,randBannerbean.getBook_id());
                        BookNavigator.openBookDetail(ReadEndActivity.this,randBannerbean.getBook_id());
                    }

                } else {
                    Logger.logWithTag(TAG,">>>>>>>>>>>没有点击事件添加区>:");
                }
            }
        });
    }

    private void hideSystemUi() {
        AppUtils.hideSystemUi(getWindow().getDecorView());
    }

    private void onShareClick(View v) {
        // Skipped when no book id came with the intent. The message is share_book_message
        // formatted with bookName.
        if (bookId != 0) {
            ShareHelper.share(this
                    , "分享"
                    , String.format(getString(R.string.share_book_message), bookName), 0L);
        }
    }

    private void onCommentClick(View v) {
        if (bookId != 0) {
            BookNavigator.openComments(this, bookId);
        } else {
            Logger.log("Bookid有问题 请检查界面数据");
        }
    }

    private void onPriseClick(View v) {
        if (UserManager.getInstance().isLoggedIn()) {
            // The callback is set before vote is called so that the result has somewhere to go. A
            // response code of 200 shows the success toast, and any other code shows the
            // response's desc text.
            mPresenter.setVoteCallback(new CommentFragment.CommentCallback() {
                @Override
                public void onSuccess(RespNickName item) {
                    if (item.getCode() == 200) {
                        XToast.a(getString(R.string.vote_success), 0);
                    } else {
                        XToast.c(item.getDesc(), 0);
                    }
                }

                @Override
                public void onError(String error) {
                    XToast.c(error, 0);
                }
            });
            // The book id is sent as a string together with the fixed value 10.
            mPresenter.vote(bookId + "", 10);
        } else {
            // The isShowing check stops a second tap from showing the dialog again while it is
            // already open.
            if (!loginDialog.isShowing()) {
                loginDialog.show();
            }
        }
    }

    private void onRewardClick(View v) {
        if (UserManager.getInstance().isLoggedIn()) {
            // Rewarding needs the cached book detail; without it the tap is ignored.
            if (bookDetail != null) {
                rewardDialog.showRewardDialog(getSupportFragmentManager(), bookDetail);
            }
        } else {
            if (!loginDialog.isShowing()) {
                loginDialog.show();
            }
        }
    }

    @Override
    public void initData() {
        // The header is filled at once from the cache before the list request goes out.
        // showLoading then covers the list until showRecommendBooks or showError replaces it.
        loadBookDetail();
        mPresenter.loadReadEndData(bookId);
        loadingHelper.showLoading();
    }

    @Override
    public void showRecommendBooks(List<RandBannerbean> recommendBooks) {

        if(recommendBooks!=null&&recommendBooks.size()!=0) {
            // A section title row (type 1) goes first, then one type 32 row for each book, so
            // three books append four rows. A null or empty list adds nothing, but the adapter is
            // still given items and the content is still shown.
            ReadEndItem item = new ReadEndItem(""+getString(R.string.readend_readers_push),1);
            items.add(item);
            for(int i = 0;i<recommendBooks.size();i++)
                items.add(new ReadEndItem(recommendBooks.get(i), 32,0));
        }
        // This is the only place items is handed to the adapter and the list replaces the loading
        // state. Rows that showSameAuthorBooks appended show only once this runs.
        readEndAdapter.setNewData(items);
        loadingHelper.showContent();

    }

    @Override
    public void showSameAuthorBooks(List<ReadEndSameAuhtorBean> otherBooks) {
        // Builds the same shape as the recommended section: a title row, then one type 31 row for
        // each book. A null or empty list adds nothing.
        if(otherBooks!=null&&otherBooks.size()!=0){
            ReadEndItem item = new ReadEndItem(""+getString(R.string.detail_author_other_book),1);
          items.add(item);
            for(int i = 0;i<otherBooks.size();i++) {
                ReadEndSameAuhtorBean readEndSameAuhtorBean = otherBooks.get(i);
                items.add(new ReadEndItem(readEndSameAuhtorBean,31, 0));
            }

        }

    }

    @Override
    public void showError(String error) {
        // The retry listener on this error state, set in initView, runs loadReadEndData again.
        loadingHelper.showErrorState();
        XToast.c(error, 0);
    }

    public void loadBookDetail() {
        // The key combines the book id and the current language; book 42 with language code en
        // gives BOOK_Detail_42_language_en, so each language has its own cached detail.
        bookDetail = CacheManager.getInstance().getCache(String.format("BOOK_Detail_%s_language_%s",
                bookId, LanguageHelper.getLanguageCode()), BooksBean.class).getData();
        if (bookDetail != null) {
            mTitleView.setText(bookDetail.getBook_name());
            // Status 1 means in progress, and any other value shows as completed. The toolbar
            // title below uses the same test.
            mStatusView.setText(getString(bookDetail.getBook_status()==1?R.string.text_book_in_progress
                    : R.string.text_book_completed));
            ImageLoader.with(this)
                    .b(bookDetail.getBook_cover().getVert())
                    .b(com.bumptech.glide.load.d.c.c_2.c())
                    .a(mCoverView);
            if (mToolbarTitle != null) {
                mToolbarTitle.setText(getString(bookDetail.getBook_status()==1?R.string.status_text_to_be_continue
                        : R.string.status_text_finished));
            }
        }

    }
}

/*
 * Screen listing comments for one book in three tabs (all, book, chapter), each a fragment built
 * from the book id carried in the intent. initView wires the tab bar and the view pager so that
 * selecting either one moves the other, and sets the issue button to open a CommentDialog for a
 * logged-in user or the login dialog otherwise. initData asks the CommentPresenter for the book's
 * details, and showBookInfo fills the header with the book's name, type and cover.
 */
package com.mirotro.academy.ui.comment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.network.core.log.Logger;
import com.mirotro.academy.ImageLoader;
import com.mirotro.academy.R;
import com.mirotro.academy.data.user.UserManager;
import com.mirotro.academy.model.entity.TabEntity;
import com.mirotro.academy.model.pojo.BooksBean;
import com.mirotro.academy.model.pojo.RespNickName;
import com.mirotro.academy.ui.base.BaseActivity;
import com.mirotro.academy.ui.base.BaseFragment2;
import com.mirotro.academy.ui.base.BasePresenter;
import com.mirotro.academy.ui.comment.contract.CommentView2;
import com.mirotro.academy.ui.comment.fragment.AllCommentFragment;
import com.mirotro.academy.ui.comment.fragment.BookCommentFragment;
import com.mirotro.academy.ui.comment.fragment.ChapterCommentFragment;
import com.mirotro.academy.util.AppUtils;
import com.mirotro.academy.util.CommonDialog;
import com.mirotro.academy.util.DialogFactory;
import com.mirotro.academy.widget.CommentDialog;
import com.mirotro.academy.widget.NoScrollViewPager;
import com.youth.xframe.widget.XToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部评论Activity
 */
public class CommentActivity extends BaseActivity implements CommentView2 {
    @Bind(R.id.comment_all_pager)
    NoScrollViewPager mViewPager;
    @Bind(R.id.toolbar)
    Toolbar mViewToolbar;
    @Bind(R.id.comment_all_tab)
    CommonTabLayout mTabLayout;
    @Bind(R.id.comment_list_issue)
    AppCompatButton mViewIssue;
    @Bind(R.id.book_cover)
    ImageView book_cover;
    @Bind(R.id.tv_book_name)
    AppCompatTextView tv_bookName;
    @Bind(R.id.tv_book_type)
    AppCompatTextView tv_bookType;
    @Bind(R.id.toobar_title)
    TextView mToobarTitle;
    /**
     * Created once in initView and reused, so repeated taps act on one dialog instead of stacking
     * new ones.
     */
    private CommonDialog loginDialog;

    /**
     * parentId and commentType are only read, as arguments to CommentDialog.open; no shown code
     * changes them from 0 and 1.
     */
    private int parentId = 0;//父id
    private int bookId = 0;//书籍id
    private int commentType = 1;//评论类型

    private String[] titles;//tab标题
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();//tab集合
    private List<BaseFragment2> fragments = new ArrayList<>();//fragment集合

    /**
     * initData casts mPresenter to CommentPresenter, which holds only while newPresenter returns
     * one; subclasses can swap the presenter by overriding newPresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected CommentPresenter newPresenter() {
        return new CommentPresenter();
    }


    @Override
    public void initView() {
        // A missing "book_id" extra leaves bookId at 0, and that 0 then goes to all three
        // fragments and to the book info request.
        bookId = getIntent().getIntExtra("book_id", 0);

        // The order here (all, book, chapter) must match the order of the fragments and tab
        // entries below, because tab index, page index and title index are used interchangeably.
        titles = new String[]{
                getString(com.mirotro.academy.R.string.all_comment),
                getString(com.mirotro.academy.R.string.book_comment),
                getString(com.mirotro.academy.R.string.chapter_comment)};

        mViewToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp);
        mToobarTitle.setText(getString(R.string.comment_all_toolbar_title));

        // Emptied first so the tab bar receives exactly the three entries added below.
        tabEntities.clear();
        mViewToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentActivity.this.finish();
            }
        });

        fragments.add(AllCommentFragment.newInstance(bookId));
        fragments.add(BookCommentFragment.newInstance(bookId));
        fragments.add(ChapterCommentFragment.newInstance(bookId));
        tabEntities.add(new TabEntity(titles[0], 0, 0));
        tabEntities.add(new TabEntity(titles[1], 0, 0));
        tabEntities.add(new TabEntity(titles[2], 0, 0));

        mTabLayout.setTabData(tabEntities);
        mTabLayout.setDividerColor(ContextCompat.getColor(this, com.mirotro.academy.R.color.color_FF5252));

        // The lambda handed to the factory calls hideSystemUi, which passes the window's decor
        // view to AppUtils.hideSystemUi.
        loginDialog = DialogFactory.createLoginDialog(this, () -> hideSystemUi());


        mViewIssue.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Only a logged-in user gets the comment dialog; anyone else is shown the login
                // dialog.
                if (UserManager.getInstance().isLoggedIn()) {
                    CommentDialog dialog = CommentDialog.createComment(CommentActivity.this);
                    dialog.open(bookId, parentId, commentType);
                    dialog.setListener(new CommentDialog.CommentListener() {
                        @Override
                        public void onNickNameSelected(RespNickName name) {
                            // A response code of 200 shows the local success string; any other
                            // code shows the description the response carries.
                            if (name.getCode() == 200) {
                                XToast.b(getString(R.string.comment_success), Toast.LENGTH_SHORT);
                            } else {
                                XToast.b(name.getDesc(), Toast.LENGTH_SHORT);
                            }

                        }

                        @Override
                        public void onCommentSubmitted(String string) {
                            XToast.b(string, Toast.LENGTH_SHORT);

                        }
                    });
                } else {
                    // The isShowing check keeps a second tap from calling show on a dialog that is
                    // already on screen.
                    if (!loginDialog.isShowing()) {
                        loginDialog.show();
                    }
                }
            }
        });
        // With the limit equal to the page count, three, every comment fragment stays alive while
        // the user moves between tabs.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setScroll(true);
        mViewPager.setAdapter(new CommentPagerAdapter(getSupportFragmentManager()));

        // Tab selection drives the pager here, and the page listener below drives the tab back, so
        // both stay on the same index whether the user taps or swipes.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void a(int position) {

                mViewPager.setCurrentItem(position);

            }


            @Override
            public void b(int position) {


            }
        });


        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void hideSystemUi() {
        AppUtils.hideSystemUi(getWindow().getDecorView());
    }

    @Override
    public void initData() {
        // bookId is set only in initView, so initView must run first for this request to carry the
        // id from the intent.
        super.initData();
        ((CommentPresenter) mPresenter).loadBookInfo(bookId);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home item goes back like the system back key, and the item is still passed
        // on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    public void showToast(String content) {
        XToast.c(content, Toast.LENGTH_SHORT);
    }

    @Override
    public void showBookInfo(BooksBean respBooks) {
        Logger.log("TGA", "》》》》获取书籍信息》》" + respBooks.getBook_name());
        // Appending "" turns the value into a String; a null name would show as the text "null".
        tv_bookName.setText(respBooks.getBook_name() + "");
        tv_bookType.setText(respBooks.getClass_name() + "");
        // The cover URL comes from the cover's vert field; the default image shows while loading
        // and when loading fails, and the picture is center-cropped into the header.
        ImageLoader.with(this)
                .load(respBooks.getBook_cover().getVert().toString())
                .placeholder(R.mipmap.default_img)
                .error(R.mipmap.default_img)
                .centerCrop()
                .into(book_cover);

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.comment_frag;
    }

    /**
     * Pages come straight from the fragments list and titles from the titles array, both indexed
     * by position, so the two must keep the same length and order.
     */
    private class CommentPagerAdapter extends FragmentPagerAdapter {

        public CommentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}

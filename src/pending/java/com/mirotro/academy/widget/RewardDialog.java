/*
 * Bottom-sheet dialog that lets the user pick one of six fixed reward amounts for a book and sends
 * the choice through BookRewardPresenter. showRewardDialog stores the book and shows the sheet.
 * onViewCreated binds the views, attaches the presenter and fills the cover, subject and summary.
 * Tapping an amount hides the grid, shows progress and calls presenter.reward. Results come back
 * through the BookRewardView callbacks, and onDestroy detaches the presenter and posts a
 * MineEevent.
 */
package com.mirotro.academy.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.f.g;
import com.network.core.rxbus.RxBus;
import com.mirotro.academy.ImageLoader;
import com.mirotro.academy.R;
import com.mirotro.academy.model.event.MineEevent;
import com.mirotro.academy.model.pojo.BooksBean;
import com.mirotro.academy.model.pojo.RespNickName;
import com.mirotro.academy.ui.bookdetail.presenter.BookRewardPresenter;
import com.mirotro.academy.ui.bookdetail.view.BookRewardView;

public class RewardDialog extends BottomSheetDialogFragment implements BookRewardView {

    BookRewardPresenter presenter;
    private BooksBean book;

    @Bind(R.id.reward_book_cover)
    ImageView mCover;
    @Bind(R.id.reward_subject)
    TextView mSubject;
    @Bind(R.id.reward_summery)
    TextView mSummery;
    @Bind(R.id.reward_value)
    GridFlowLayout mValueView;
    @Bind(R.id.reward_progress)
    ContentLoadingProgressBar mProgressBar;

    //默认画币积分
    private int[] rewardValues = new int[]{
            100, 200, 300, 5000, 10000, 20000
    };

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The sheet's window uses the BottomSheet style.
        return new BottomSheetDialog(getContext(), R.style.BottomSheet);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_reward, container, false);
        // Binding fills the @Bind fields from root before onViewCreated uses them.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new BookRewardPresenter();
        presenter.attachView(this);

        // The grid's click position indexes rewardValues, so the grid must list at most six items,
        // in the same order as the array.
        mValueView.setItemClickListener((item, view1, position) -> submitReward(item, view1, position));

        // book is set through showRewardDialog before the view is created; it is not kept when the
        // sheet is recreated by the system, so the sheet closes in that case.
        if (book == null) {
            dismiss();
            return;
        }
        ImageLoader.with(requireContext())
                .b(book.getBook_cover().getVert())
                .b(new g().a(R.mipmap.default_img).b(R.mipmap.default_img))
                .a(mCover);
        // A null or empty author name falls back to the detail_author string inside the hint
        // format.
        mSubject.setText(String.format(getString(R.string.reward_hint_format),
                TextUtils.isEmpty(book.getAuthor_name()) ? getString(R.string.detail_author) : book.getAuthor_name()));
        mSummery.setText(getString(R.string.reward_hint));
    }

    @Override
    public void onRewardError(String msg) {
        dismiss();
        mProgressBar.setVisibility(View.GONE);
        com.youth.xframe.widget.XToast.c(getString(R.string.reward_error), Toast.LENGTH_SHORT);
    }

    @Override
    public void onNickNameResult(RespNickName result) {

        // Code 200 continues to confirmReward with the progress bar still showing; any other code
        // closes the sheet and shows the returned description.
        if (result.getCode() == 200) {
            presenter.confirmReward();
        } else {
            dismiss();
            mProgressBar.setVisibility(View.GONE);
            com.youth.xframe.widget.XToast.c(result.getDesc(), Toast.LENGTH_SHORT);
        }
    }

    /**
     * 提交打赏
     */
    private void submitReward(View item, View view1, int position) {
        //记录打赏的金额值
        if (book != null) {
            // Example: tapping the fourth item, position 3, sends 5000.
            int rewardValue = rewardValues[position];
            Log.d("TAG", ">>>打赏值>>>>>>>" + rewardValue);
            // INVISIBLE keeps the grid's space, so the sheet height stays the same while the
            // progress bar shows.
            mValueView.setVisibility(View.INVISIBLE);
            mProgressBar.setVisibility(View.VISIBLE);
            //打赏
            presenter.reward(book.getBook_id(), rewardValue);
            mValueView.setEnabled(false);
        }
    }

    public void showRewardDialog(FragmentManager fragmentManager, BooksBean book) {
        // Stored before show so that onViewCreated finds it.
        this.book = book;
        show(fragmentManager, "RewardDialog");
    }

    @Override
    public void onRewardSuccess() {
        mProgressBar.setVisibility(View.GONE);
        com.youth.xframe.widget.XToast.a(getString(R.string.label_reward_success), Toast.LENGTH_SHORT);
        dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        // Posted on every destroy, whether or not a reward went through.
        RxBus.getInstance().postSticky(new MineEevent());
    }

}

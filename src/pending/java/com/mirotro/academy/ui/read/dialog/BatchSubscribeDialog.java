/*
 * Bottom-sheet dialog for subscribing to 10, 50 or 100 chapters of a book at once, starting from a
 * given chapter. showSubscribeDialog stores the book, start chapter and hint text, then shows the
 * sheet. onCreateView binds the views, and onViewCreated attaches BatchSubscribePresenter and
 * wires the confirm button. Confirming swaps the submit panel for a loading panel and calls the
 * presenter, which answers through showSuccess, showPayNeeded or showError. Destroying the view
 * detaches the presenter and posts a sticky MineEevent on RxBus.
 */
package com.mirotro.academy.ui.read.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.network.core.rxbus.RxBus;
import com.mirotro.academy.R;
import com.mirotro.academy.model.event.MineEevent;
import com.mirotro.academy.ui.read.dialog.presenter.BatchSubscribePresenter;
import com.mirotro.academy.ui.read.dialog.view.BatchSubscribeView;
import com.mirotro.academy.util.BookNavigator;

/**
 * 批量订阅的Dialog
 */
public class BatchSubscribeDialog extends BottomSheetDialogFragment implements BatchSubscribeView {

    @Bind(R.id.batch_subscribe_sum)
    RadioGroup mSubSum;

    @Bind(R.id.batch_subscribe_confirm)
    Button mConfirm;

    @Bind(R.id.batch_subscribe_submit)
    View mSubmitLayout;

    @Bind(R.id.batch_subscribe_loading)
    View mLoadingLayout;

    @Bind(R.id.batch_subscribe_result)
    View mResultLayout;

    @Bind(R.id.batch_subscribe_display)
    TextView mDisplay;

    @Bind(R.id.batch_subscribe_button)
    Button mButton;

    @Bind(R.id.batch_subscribe_hint_chapter)
    TextView mHintChapter;

    @Bind(R.id.batch_subscribe_icon)
    ImageView mIcon;

    /**
     * Created together with the dialog instance; it is attached in onViewCreated and detached in
     * onDestroyView.
     */
    BatchSubscribePresenter presenter = new BatchSubscribePresenter();
    /**
     * bookId, startChapter and hintText are set only by showSubscribeDialog and live in this
     * instance, not in the fragment arguments. A copy rebuilt through the no-argument constructor
     * therefore starts with 0, 0 and null.
     */
    private int bookId;
    private int startChapter;
    private String hintText;

    public BatchSubscribeDialog() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_batch_subscribe, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        presenter.attachView(this);
        mConfirm.setEnabled(true);
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int count;

                // getCheckedRadioButtonId returns -1 when no button is checked, which lands in
                // default: the message goes to XToast.a and no request is sent.
                switch (mSubSum.getCheckedRadioButtonId()) {
                    case R.id.batch_subscribe_10:
                        count = 10;
                        break;

                    case R.id.batch_subscribe_50:
                        count = 50;
                        break;

                    case R.id.batch_subscribe_100:
                        count = 100;
                        break;

                    default:
                        com.youth.xframe.widget.XToast.a(getString(R.string.message_select_subscribe_chapter));
                        return;
                }

                startSubscribe(count);
            }
        });

        // hintText must already be set here; showSubscribeDialog sets it before calling show.
        mHintChapter.setText(hintText);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
        // postSticky keeps the event for subscribers that register later, so a screen subscribing
        // after the sheet closes still receives it.
        RxBus.getInstance().postSticky(new MineEevent());
    }

    private void startSubscribe(int count) {
        //开始订阅
        presenter.subscribe(bookId, startChapter, count);
        // The submit panel turns INVISIBLE rather than GONE, so it keeps its space while the
        // loading panel shows.
        mLoadingLayout.setVisibility(View.VISIBLE);
        mSubmitLayout.setVisibility(View.INVISIBLE);
        mResultLayout.setVisibility(View.GONE);

    }

    /**
     * 显示订阅Dialog
     */
    public void showSubscribeDialog(FragmentManager fragmentManager, int bookId, int startChapter, String hintText) {
        this.bookId = bookId;
        this.startChapter = startChapter;
        this.hintText = hintText;
        show(fragmentManager, "BatchSubscribeDialog");
    }

    @Override
    public void showSuccess() {
        // The result panel keeps the icon and text it has in the layout; only its button is wired,
        // and it closes the sheet.
        mLoadingLayout.setVisibility(View.GONE);
        mSubmitLayout.setVisibility(View.INVISIBLE);
        mResultLayout.setVisibility(View.VISIBLE);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    @Override
    public void showPayNeeded(String afford) {
        mLoadingLayout.setVisibility(View.GONE);
        mSubmitLayout.setVisibility(View.INVISIBLE);
        mResultLayout.setVisibility(View.VISIBLE);

        // The icon is hidden but keeps its space, and the presenter's afford text replaces the
        // result message.
        mIcon.setVisibility(View.INVISIBLE);
        mDisplay.setText(afford);
        mButton.setText(R.string.button_text_pay_now);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //开始充值
                BookNavigator.openRecharge(getContext());
                // Any exception from dismissing is swallowed, so the click ends quietly after
                // BookNavigator.openRecharge has run.
                try {
                    dismissAllowingStateLoss();
                } catch (Exception ignored) {

                }
            }
        });
    }

    @Override
    public void showError(String s) {
        // Dismisses first and ignores any exception from doing so, so the XToast.a call with s
        // still runs.
        try {
            dismissAllowingStateLoss();
        } catch (Exception ignored) {

        }
        com.youth.xframe.widget.XToast.a(s);
    }
}

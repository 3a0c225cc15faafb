/*
 * Lets the user pick one complaint reason and send it, with the commit view's checked state acting
 * as the send-enabled flag. Choosing any of seven fixed reasons checks it. Choosing the other
 * reason opens a text dialog, and the commit view is checked only after that dialog accepts a
 * trimmed text longer than five characters. Clicking commit while it is checked shows a
 * confirmation toast and resets the radio group and the commit view. customTextEntered links the
 * dialog callbacks to the group listener so that accepted custom text survives the group being
 * cleared.
 */
package com.mirotro.academy.ui.mine.complain;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.network.core.log.Logger;
import com.mirotro.academy.R;
import com.mirotro.academy.ui.base.BaseActivity;
import com.mirotro.academy.ui.base.BasePresenter;
import com.mirotro.academy.widget.ComplainDialog;
import com.mirotro.academy.widget.MyRadioButton;

public class ComplainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {


    @Bind(R.id.rg_complain)
    RadioGroup rg_complain;
    @Bind(R.id.complain_cheat)
    MyRadioButton complain_cheat;
    @Bind(R.id.complain_pornography)
    MyRadioButton complain_pornography;
    @Bind(R.id.complain_wrongly_characters)
    MyRadioButton complain_wrongly_characters;
    @Bind(R.id.complain_induced_behavior)
    MyRadioButton complain_induced_behavior;
    @Bind(R.id.complain_illegality)
    MyRadioButton complain_illegality;
    @Bind(R.id.complain_harass)
    MyRadioButton complain_harass;
    @Bind(R.id.complain_unauthorized)
    MyRadioButton complain_unauthorized;
    @Bind(R.id.complain_other)
    MyRadioButton complain_other;
    @Bind(R.id.tv_commit)
    CheckedTextView tvCommit;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    ComplainDialog dialog;
    private String logTag = "ComplainActivity";
    /**
     * True once the dialog has accepted custom text. While true, onClose does not clear the
     * selection and a cleared group does not uncheck tvCommit. It is reset each time
     * complain_other is chosen.
     */
    boolean customTextEntered = false;


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_complain;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected ComplainPresenter newPresenter() {
        return new ComplainPresenter();
    }

    @Override
    public void initView() {
        super.initView();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mToolbarTitle.setText(getString(R.string.complain_title_text));
        dialog = new ComplainDialog(this, 1);
        dialog.setListener(new ComplainDialog.ComplainListener() {
            @Override
            public void onSubmit(String content) {

                // Text must be longer than five characters after trimming. For example, "  hello
                // " trims to 5 characters and is rejected with a toast while the dialog stays
                // open, but "hello!" passes.
                if (content.trim().isEmpty() || content.trim().length() <= 5) {
                    com.youth.xframe.widget.XToast.a(ComplainActivity.this.getString(R.string.message_comment_input), 0);
                    return;
                }
                dialog.dismiss();
                Logger.debug(logTag, ">>>onComplainClick>>>  >" + content);
                // On acceptance, commit becomes enabled and the flag is set before complain_other
                // is checked again, so the custom text counts as the selected reason.
                tvCommit.setChecked(true);
                customTextEntered = true;
                complain_other.setChecked(true);
            }

            @Override
            public void onClose() {
                // Closing without accepted text clears the group, which calls onCheckedChanged
                // with -1 and unchecks tvCommit. After accepted text, closing does nothing here.
                if (!customTextEntered) {
                    rg_complain.clearCheck();
                    dialog.dismiss();
                }
            }
        });
        // The activity's own onCheckedChanged handles every group change, including those caused
        // by clearCheck.
        rg_complain.setOnCheckedChangeListener(this::onCheckedChanged);
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored unless tvCommit is checked, that is, unless a reason or
                // custom text has been accepted.
                if (tvCommit.isChecked()) {//处理提交事件
                    // clearCheck triggers onCheckedChanged with -1. When custom text was accepted,
                    // that call leaves tvCommit checked, so it is unchecked explicitly below.
                    rg_complain.clearCheck();
                    Logger.debug("TAG", ">>>>>tvCommit>>>>>>>>>");
                    com.youth.xframe.widget.XToast.b("" + ComplainActivity.this.getString(R.string.complain_commited), 0);
                    tvCommit.setChecked(false);
                    // Each branch makes the matching fixed-reason button clickable again and
                    // unchecks it; complain_other has no branch here.
                    if (complain_cheat.isChecked()) {
                        complain_cheat.setClickable(true);
                        complain_cheat.setChecked(false);
                    } else if (complain_pornography.isChecked()) {
                        Logger.debug(logTag, "group 低俗色情");
                        complain_pornography.setClickable(true);
                        complain_pornography.setChecked(false);
                    } else if (complain_wrongly_characters.isChecked()) {
                        Logger.debug(logTag, "group 错别字特别多");
                        complain_wrongly_characters.setClickable(true);
                        complain_wrongly_characters.setChecked(false);
                    } else if (complain_induced_behavior.isChecked()) {
                        Logger.debug(logTag, "group 诱导行为");
                        complain_induced_behavior.setClickable(true);
                        complain_induced_behavior.setChecked(false);
                    } else if (complain_illegality.isChecked()) {
                        Logger.debug(logTag, "group 涉嫌违法范围");
                        complain_illegality.setClickable(true);
                        complain_illegality.setChecked(false);
                    } else if (complain_harass.isChecked()) {
                        Logger.debug(logTag, "group 骚扰");
                        complain_harass.setClickable(true);
                        complain_harass.setChecked(false);
                    } else if (complain_unauthorized.isChecked()) {
                        Logger.debug(logTag, "group 内容未经授权");
                        complain_unauthorized.setClickable(true);
                        complain_unauthorized.setChecked(false);
                    }
                } else {   //非提交状态
                    Logger.debug("TAG", ">>>>>点击不响应状态  tvCommit>>>>>>>>>");
                }
            }
        });

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // -1 means no button in the group is checked, as after clearCheck. Commit is disabled then
        // unless custom text was accepted.
        if (group.getCheckedRadioButtonId() == -1) {
            Logger.debug("TAG", ">>>>>点击RadioGroup不响应状态  tvCommit>>>>>>>>>");
            if (!customTextEntered) {
                tvCommit.setChecked(false);
            }
        }

        // Both the id and the button's own checked state must match, so an event for a button that
        // is not actually checked enables nothing.
        if (R.id.complain_cheat == checkedId && complain_cheat.isChecked()) {
            Logger.debug(logTag, "group 欺骗" + checkedId);
            tvCommit.setChecked(true);

        } else if (R.id.complain_pornography == checkedId && complain_pornography.isChecked()) {
            Logger.debug(logTag, "group 低俗色情" + checkedId);
            tvCommit.setChecked(true);
        } else if (R.id.complain_wrongly_characters == checkedId && complain_wrongly_characters.isChecked()) { //错别字
            Logger.debug(logTag, "group 错别字特别多" + checkedId);
            tvCommit.setChecked(true);

        } else if (R.id.complain_induced_behavior == checkedId && complain_induced_behavior.isChecked()) {//诱导行为
            Logger.debug(logTag, "group 诱导行为" + checkedId);
            tvCommit.setChecked(true);

        } else if (R.id.complain_illegality == checkedId && complain_illegality.isChecked()) { //违法内容
            Logger.debug(logTag, "group 涉嫌违法范围" + checkedId);
            tvCommit.setChecked(true);

        } else if (R.id.complain_harass == checkedId && complain_harass.isChecked()) { //骚扰
            Logger.debug(logTag, "group 骚扰" + checkedId);
            tvCommit.setChecked(true);

        } else if (R.id.complain_unauthorized == checkedId && complain_unauthorized.isChecked()) {//未授权内容
            Logger.debug(logTag, "group 内容未经授权" + checkedId);
            tvCommit.setChecked(true);

        } else if (R.id.complain_other == checkedId && complain_other.isChecked()) { //其他
            Logger.debug(logTag, "group 其他" + checkedId);
            customTextEntered = false;
            dialog.show();
        }
    }


}

/*
 * Binds FreeHomeBean rows in a multi-type list; the constructor gives each view type its own
 * layout. The holder's view type picks the branch in convert. Type 1 is a title header and type 11
 * a full book row with status, formatted word count, tag and cover. Types 31 to 33 show only the
 * name and cover, and type 2 shows a title, a LimitChronometer set from the bean's time, and two
 * views toggled by the bean's tip value.
 */
package com.torletor.app.ui.bookstores.adapter;

import util.StringUtils;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torletor.app.ui.bookstores.bean.FreeHomeBean;
import com.torletor.app.ui.widget.LimitChronometer;

import format.DurationFormatter;

import image.ImageLoader;

import java.util.List;

import model.Book;

public class FreeItemQuickAdapter extends BaseMultiItemQuickAdapter {
    public int itemType = 1;

    public FreeItemQuickAdapter(List<FreeHomeBean> data) {
        super(data);
        // The view types handled by the switch in convert are exactly the six registered here;
        // each registration pairs a type with the layout inflated for it.
        addItemType(1, 2131493075);
        addItemType(2, 2131493083);
        addItemType(31, 2131493080);
        addItemType(32, 2131493078);
        addItemType(33, 2131493082);
        addItemType(11, 2131493076);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        FreeHomeBean freeHomeBean = (FreeHomeBean) item;
        // Fetched for every row but dereferenced only in the 11 and 31 to 33 branches, so header
        // and timer beans need no book.
        Book qmBook = freeHomeBean.getBooksBean();
        int type = helper.getItemViewType();
        switch (type) {
            case 1:
                // The three views after the title each get false passed to setGone.
                helper.setText(2131298266, StringUtils.localize(freeHomeBean.getTitile()))
                        .setGone(2131298268, false)
                        .setGone(2131298264, false)
                        .setGone(2131298265, false);
                break;
            case 11:
                helper.setText(2131298266, StringUtils.localize(qmBook.name))
                        .setText(2131298271, StringUtils.localize(qmBook.subcategory));
                AppCompatImageView img = helper.getView(2131297250);
                // Status 2 picks one string resource; any other value picks the other.
                if (qmBook.status == 2) {
                    helper.setText(2131298267, StringUtils.localize(mContext.getString(2131820657)));
                } else {
                    helper.setText(2131298267, StringUtils.localize(mContext.getString(2131820659)));
                }
                String bookRankCount = DurationFormatter.format(qmBook.wordCount, mContext);
                helper.setVisible(2131298272, true).setVisible(2131298267, true)
                        .setText(2131298272, StringUtils.localize(bookRankCount)).setText(2131298262, StringUtils.localize(qmBook.tag));
                ImageLoader.with(mContext).q(qmBook.cover.getVert()).Y(2131231030)
                        .S().T(2131231030).j().J(img);
                break;
            case 31:
            case 32:
            case 33:
                helper.setText(2131298266, StringUtils.localize(qmBook.name));
                AppCompatImageView img_book_cover = helper.getView(2131297250);
                ImageLoader.with(mContext).q(qmBook.cover.getVert()).Y(2131231030)
                        .S().T(2131231030).j().J(img_book_cover);
                break;
            case 2:
                LimitChronometer chronometer = (LimitChronometer) helper.getView(2131297448);
                long time = freeHomeBean.getTime();
                // A positive time also switches on styling; the next line sets the time in every
                // case, so zero or a negative time reaches the chronometer without styling being
                // switched on.
                if(time>0){
                    chronometer.setStyled(true);
                    chronometer.setElapseTime(time);
                }
                chronometer.setElapseTime(freeHomeBean.getTime());
                // start ticking only when there is time to count
                if (chronometer.elapseTime != 0L) {
                    chronometer.post(chronometer.tickRunnable);
                }
                helper.setText(2131298266, StringUtils.localize(freeHomeBean.getTitile()));
                // Tip values 1 and 2 pass false to setGone for both views, and any other value
                // passes true, so the two views always change together.
                if (freeHomeBean.getSECTION_FREE_TIP() == 2 || freeHomeBean.getSECTION_FREE_TIP() == 1) {
                    helper.setGone(2131298465, false);
                    helper.setGone(2131298469, false);
                } else {
                    helper.setGone(2131298465, true);
                    helper.setGone(2131298469, true);
                }
                break;
        }

    }

}

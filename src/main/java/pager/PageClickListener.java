package pager;

import android.view.View;

import com.bilibili.boxing_impl.ui.BoxingViewFragment;

/** Tapping the album title of the picker opens its album list under the title, or closes it. */
public final class PageClickListener implements View.OnClickListener {
    public final BoxingViewFragment fragment;

    public PageClickListener(BoxingViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.albumPopup == null) {
            return;
        }
        if (fragment.albumPopup.isShowing()) {
            fragment.albumPopup.dismiss();
        } else {
            fragment.albumPopup.showAsDropDown(view);
        }
    }
}

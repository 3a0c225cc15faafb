// Stands for Boxing's picker fragment (com.bilibili.boxing_impl.ui.BoxingViewFragment, not served):
// its album popup, the popup's adapter, the title showing the album and the media presenter.
// O(media) keeps the media already picked.
package com.bilibili.boxing_impl.ui;

import android.widget.PopupWindow;
import java.util.ArrayList;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.bilibili.boxing.presenter.PickerContract;
import com.bilibili.boxing_impl.adapter.BoxingAlbumAdapter;

public class BoxingViewFragment extends Fragment {
    public BoxingAlbumAdapter albumAdapter;
    public PickerContract.Presenter presenter;
    public TextView titleView;
    public PopupWindow albumPopup;
    /** The media already picked when the picker opens (Boxing's setSelectedBundle). */
    public ArrayList selectedMedias = new ArrayList();

    public void O(ArrayList selectedMedia) {
        if (selectedMedia != null) {
            selectedMedias = selectedMedia;
        }
    }
}

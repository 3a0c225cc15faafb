// Stands for Boxing's picker fragment (com.bilibili.boxing_impl.ui.BoxingViewFragment, not served):
// its album popup, the popup's adapter, the title showing the album and the media presenter.
package com.bilibili.boxing_impl.ui;

import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.bilibili.boxing.presenter.PickerContract;
import com.bilibili.boxing_impl.adapter.BoxingAlbumAdapter;

public class BoxingViewFragment extends Fragment {
    public BoxingAlbumAdapter albumAdapter;
    public PickerContract.Presenter presenter;
    public TextView titleView;
    public PopupWindow albumPopup;
}

// Stands for Boxing's picker contract (not served): the presenter loads an album's media a page at a time.
package com.bilibili.boxing.presenter;

public interface PickerContract {
    interface Presenter {
        void loadMedias(int page, String albumId);
    }
}

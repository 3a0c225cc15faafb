// Stands for Boxing (not served): the holder its preview image load reports to, keeping its
// fragment weakly.
package v2;

import java.lang.ref.WeakReference;

import y2.BoxingPreviewFragment;

public class ImagePreviewHolder {
    public final WeakReference<BoxingPreviewFragment> fragmentRef;

    public ImagePreviewHolder(BoxingPreviewFragment fragment) {
        fragmentRef = new WeakReference<>(fragment);
    }
}

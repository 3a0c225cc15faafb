// Stands for Boxing (not served): its raw-image preview fragment (shrunk name y2 here) with the
// views the app's image-load callback updates: the loading spinner, the photo and its zoom.
package y2;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import gesture.PhotoAttacher;

public class BoxingPreviewFragment extends Fragment {
    public View progressView;
    public ImageView photoView;
    public PhotoAttacher attacher;
}

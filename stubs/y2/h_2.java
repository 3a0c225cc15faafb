// Stands for a shrunk Boxing (not served) picker fragment: l is its media adapter (d = the picked
// media), s the most media that can be picked, S(medias) is told the picked list after a change.
package y2;

import androidx.fragment.app.Fragment;
import com.bilibili.boxing.model.entity.BaseMedia;
import java.util.ArrayList;
import java.util.List;

public class h_2 extends Fragment {
    public final MediaAdapter l = new MediaAdapter();
    public int s = 9;

    public void S(List<BaseMedia> medias) {
    }

    public static class MediaAdapter {
        public final List<BaseMedia> d = new ArrayList<>();
    }
}

// Stands for a shrunk Boxing (not served) listener: told when a media item's check box is tapped.
package n3;

import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing_impl.view.MediaItemLayout;

public interface a_2 {
    void i(MediaItemLayout layout, BaseMedia media);
}

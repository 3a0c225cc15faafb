/*
 * Caches a catalogue row's name and VIP icon views, found once per inflated row.
 */
package group.deny.app.reader;

import android.widget.ImageView;
import android.widget.TextView;

public final class IndexViewHolder {

    public TextView nameView;
    public ImageView vipView;
}

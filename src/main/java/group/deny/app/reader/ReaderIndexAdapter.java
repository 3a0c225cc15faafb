/*
 * Adapter for a chapter catalogue list: items holds Chapter objects, and each row shows a title
 * coloured by the dirty flag, night mode and selection, plus a VIP icon. A row is inflated once
 * and then reused, with its views cached in an IndexViewHolder kept in the view's tag.
 */
package group.deny.app.reader;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.model.Chapter;
import util.StringUtils;

import com.mirotro.academy.R;

import java.util.ArrayList;
import java.util.HashSet;

public final class ReaderIndexAdapter extends BaseAdapter {

    /**
     * Raw list whose elements must all be Chapter, since getItem, getItemId and getView cast them.
     */
    public ArrayList items;
    public ReaderActivity activity;
    public int selectedId;

    public boolean hideVipIcons;
    /**
     * Must be non-null before getView runs, since every row queries it.
     */
    public HashSet excludedIds;
    public boolean nightMode;

    /** The items as chapters, under the names the reader's helpers use. */
    @SuppressWarnings("unchecked")
    public ArrayList<Chapter> getChapters() {
        // Returns the same list object, not a copy, so edits through it change the adapter's rows.
        return (ArrayList<Chapter>) items;
    }

    public ArrayList<Chapter> getData() {
        return getChapters();
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return (Chapter) items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return ((Chapter) items.get(position)).getId();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup container) {
        View resultView = convertView;
        if (resultView == null) {
            resultView = LayoutInflater.from(activity).inflate(
                    R.layout.item_reader_index, container, false);
            Object holder = new IndexViewHolder();
            ((IndexViewHolder) holder).nameView =
                    resultView.findViewById(R.id.reader_index_name);
            ((IndexViewHolder) holder).vipView =
                    resultView.findViewById(R.id.reader_index_vip);
            resultView.setTag(holder);
        }

        // Bound on every call, for new and reused rows alike, since a reused row still holds its
        // old chapter.
        Chapter chapter = (Chapter) items.get(position);
        IndexViewHolder viewHolder = (IndexViewHolder) resultView.getTag();
        viewHolder.nameView.setText(StringUtils.toDisplayText(chapter.getTitle()));

        if (chapter.getDirty()) {
            viewHolder.nameView.setTextColor(Color.parseColor(nightMode ? "#797979" : "#333333"));
        } else {
            viewHolder.nameView.setTextColor(Color.parseColor(nightMode ? "#424242" : "#999999"));
        }
        // Set after the dirty/clean colour, so the selected chapter's colour overrides it.
        if (chapter.getId() == selectedId) {
            viewHolder.nameView.setTextColor(Color.parseColor("#FF6D7E"));
        }

        boolean isFreeOrHidden = chapter.getVip() == 0 || hideVipIcons
                || excludedIds.contains(chapter.getId());
        // INVISIBLE keeps the icon's layout space; for example, a free chapter (vip 0) hides it
        // even when hideVipIcons is false.
        int visibility = isFreeOrHidden ? View.INVISIBLE : View.VISIBLE;
        viewHolder.vipView.setVisibility(visibility);
        return resultView;
    }
}

/*
 * Shows privileges in a three-column vlayout grid, each cell an image and a name.
 * onCreateViewHolder caches the two views on PrivilegeViewHolder, and onBindViewHolder fills them
 * from the privileges entry at the same position. The public list is read directly on every count
 * and bind, so it must be assigned before the adapter is attached.
 */
package app.discount.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.mirotro.academy.R;

import java.util.ArrayList;

import image.ImageOptions;

import app.model.Privilege;

public final class PrivilegeAdapter extends DelegateAdapter.Adapter<PrivilegeViewHolder> {
    public ArrayList<Privilege> privileges;

    public final int getItemCount() {
        return this.privileges.size();
    }

    public final int getItemViewType(int i) {
        return 1;
    }

    @Override
    public final void onBindViewHolder(@NonNull PrivilegeViewHolder privilegeViewHolder, int i) {
        Context context = privilegeViewHolder.itemView.getContext();
        Privilege privilege = this.privileges.get(i);
        privilegeViewHolder.titleView.setText(privilege.getName());
        // Unlike the book grid, this applies no placeholder or error drawable, only the shared
        // default transition.
        com.bumptech.glide.Glide.with(context).load(privilege.getImageUrl()).transition(ImageOptions.defaults()).into(privilegeViewHolder.coverView);
    }

    @NonNull
    public final LayoutHelper onCreateLayoutHelper() {
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
        gridLayoutHelper.setIgnoreExtra(true);
        // Same grid settings as the book grid but with no padding or gap, so the three cells share
        // the full width.
        gridLayoutHelper.setAutoExpand(false);
        return gridLayoutHelper;
    }

    @Override
    @NonNull
    public final PrivilegeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_discount_user_privilege, viewGroup, false);
        PrivilegeViewHolder privilegeViewHolder = new PrivilegeViewHolder(view);
        privilegeViewHolder.coverView = (AppCompatImageView) view.findViewById(R.id.item_privilege_cover);
        privilegeViewHolder.titleView = (TextView) view.findViewById(R.id.item_privilege_title);
        return privilegeViewHolder;
    }
}

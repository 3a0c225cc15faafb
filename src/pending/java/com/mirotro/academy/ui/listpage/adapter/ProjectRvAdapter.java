/*
 * Fills topic rows for a RecyclerView with BaseQuickAdapter. Each row gets its title, hint and
 * topic cover through bindProject, which convert calls once per bound row.
 */
package com.mirotro.academy.ui.listpage.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirotro.academy.R;
import com.mirotro.academy.ImageLoader;
import com.mirotro.academy.model.pojo.ProjectBean;

import java.util.List;

public class ProjectRvAdapter extends BaseQuickAdapter<ProjectBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, ProjectBean item) {
        bindProject(helper,item);
    }

    public ProjectRvAdapter(int layoutResId, @Nullable List<ProjectBean> data) {
        super(layoutResId, data);
    }

    /**
     * Binds the short name and intro as text, then loads the topic cover. The wide default image
     * is shown both while the cover loads and if loading fails.
     */
    protected void bindProject(BaseViewHolder holder, ProjectBean item) {
        holder.setText(R.id.tv_title,item.getShort_name());
        holder.setText(R.id.tv_hint,item.getShort_intro());
        ImageView img = (ImageView) holder.getView(R.id.img_project);
        ImageLoader.with(mContext)
                .load(item.getTopic_cover())
                .placeholder(R.mipmap.default_h_img)
                .centerCrop()
                .error(R.mipmap.default_h_img)
                .dontAnimate()
                .into(img);
    }
}

// Stands for Boxing's album list adapter (not served): the albums and the one shown.
package com.bilibili.boxing_impl.adapter;

import androidx.recyclerview.widget.RecyclerView;
import com.bilibili.boxing.model.entity.AlbumEntity;
import java.util.ArrayList;
import java.util.List;

public abstract class BoxingAlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public int currentAlbumPos;
    public List<AlbumEntity> albums = new ArrayList<>();
}

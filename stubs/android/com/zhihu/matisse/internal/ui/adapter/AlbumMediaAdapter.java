// Stand-in for Matisse's AlbumMediaAdapter (com.zhihu.matisse 0.5.x, not served by any registry):
// the grid of one album's items; a tap on the corner mark checks or unchecks an item, a tap on the
// picture goes to the OnMediaClickListener (or checks the item when there is none).
package com.zhihu.matisse.internal.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zhihu.matisse.internal.entity.Album;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.internal.model.SelectedItemCollection;

import java.util.ArrayList;
import java.util.List;

public class AlbumMediaAdapter extends RecyclerView.Adapter<AlbumMediaAdapter.MediaViewHolder> {
    private final SelectedItemCollection mSelectedCollection;
    private final Album mAlbum;
    private List<Item> mItems = new ArrayList<>();
    private CheckStateListener mCheckStateListener;
    private OnMediaClickListener mOnMediaClickListener;

    public AlbumMediaAdapter(SelectedItemCollection selectedCollection, Album album) {
        mSelectedCollection = selectedCollection;
        mAlbum = album;
    }

    public void setItems(List<Item> items) {
        mItems = items;
        notifyDataSetChanged();
    }

    public void registerCheckStateListener(CheckStateListener listener) {
        mCheckStateListener = listener;
    }

    public void registerOnMediaClickListener(OnMediaClickListener listener) {
        mOnMediaClickListener = listener;
    }

    @NonNull
    @Override
    public MediaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        FrameLayout cell = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            }
        };
        int margin = (int) (2 * context.getResources().getDisplayMetrics().density);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(margin, margin, margin, margin);
        cell.setLayoutParams(params);
        ImageView thumbnail = new ImageView(context);
        thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(thumbnail, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView check = new TextView(context);
        check.setGravity(Gravity.CENTER);
        check.setTextColor(Color.WHITE);
        int size = (int) (28 * context.getResources().getDisplayMetrics().density);
        cell.addView(check, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
        return new MediaViewHolder(cell, thumbnail, check);
    }

    @Override
    public void onBindViewHolder(@NonNull MediaViewHolder holder, int position) {
        final Item item = mItems.get(position);
        Glide.with(holder.mThumbnail.getContext()).load(item.getContentUri()).centerCrop().into(holder.mThumbnail);
        boolean selected = mSelectedCollection.isSelected(item);
        if (SelectionSpec.getInstance().countable) {
            holder.mCheck.setText(selected ? String.valueOf(mSelectedCollection.checkedNumOf(item)) : "");
        } else {
            holder.mCheck.setText(selected ? "\u2713" : "");
        }
        // Unselected cells keep an active mark here even when the maximum is reached, whereas the
        // library disables the CheckView then.
        holder.mCheck.setBackgroundColor(selected ? 0xFF1E8AE8 : 0x66000000);
        holder.mCheck.setOnClickListener(v -> toggle(item));
        holder.mThumbnail.setOnClickListener(v -> {
            if (mOnMediaClickListener != null) {
                mOnMediaClickListener.onMediaClick(mAlbum, item, holder.getAdapterPosition());
            } else {
                toggle(item);
            }
        });
    }

    private void toggle(Item item) {
        boolean checked;
        if (mSelectedCollection.isSelected(item)) {
            mSelectedCollection.remove(item);
            checked = false;
        } else if (mSelectedCollection.isAcceptable(item)) {
            mSelectedCollection.add(item);
            checked = true;
        } else {
            // A refused item is ignored without a message, whereas the library shows the reason it
            // was refused.
            return;
        }
        notifyDataSetChanged();
        SelectionSpec spec = SelectionSpec.getInstance();
        // In the library OnCheckedListener reports the original-size toggle and the adapter calls
        // neither listener; there, selection changes reach onSelectedListener through the
        // activity's onUpdate.
        if (spec.onCheckedListener != null) {
            spec.onCheckedListener.onCheck(checked);
        }
        if (spec.onSelectedListener != null) {
            spec.onSelectedListener.onSelected(mSelectedCollection.asListOfUri());
        }
        if (mCheckStateListener != null) {
            mCheckStateListener.onUpdate();
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public interface CheckStateListener {
        void onUpdate();
    }

    public interface OnMediaClickListener {
        void onMediaClick(Album album, Item item, int adapterPosition);
    }

    static class MediaViewHolder extends RecyclerView.ViewHolder {
        final ImageView mThumbnail;
        final TextView mCheck;

        MediaViewHolder(View itemView, ImageView thumbnail, TextView check) {
            super(itemView);
            mThumbnail = thumbnail;
            mCheck = check;
        }
    }
}

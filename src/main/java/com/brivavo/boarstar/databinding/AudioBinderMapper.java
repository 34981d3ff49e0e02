/*
 * Maps five layout ids to hand-written bindings, each built straight from the inflated root view.
 * The data binding library calls getDataBinder with a layout id, and this mapper returns null for
 * any id it does not know.
 */
package com.brivavo.boarstar.databinding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivavo.boarstar.R;

/** Binds the audio screens' layouts (written by hand); other layouts are left to the other mappers. */
public class AudioBinderMapper extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.activity_album) {
            return new ActivityAlbumBinding(view);
        }
        if (layoutId == R.layout.activity_history) {
            return new ActivityHistoryBinding(view);
        }
        if (layoutId == R.layout.activity_player) {
            return new ActivityPlayerBinding(view);
        }
        if (layoutId == R.layout.audio_item) {
            return new AudioItemBinding(view);
        }
        if (layoutId == R.layout.history_item) {
            return new HistoryItemBinding(view);
        }
        // Null for every other layout id, including the launcher and sound layouts, whose bindings
        // are built through their own bind methods.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Layouts bound from several root views are never handled here.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // No tag resolves to a layout here.
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}

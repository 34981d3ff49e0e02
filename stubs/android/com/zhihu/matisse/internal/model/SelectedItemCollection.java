// Stand-in for Matisse's SelectedItemCollection (com.zhihu.matisse 0.5.x, not served by any
// registry): the items chosen so far, in order, kept across a saved state and passed to the
// preview as a bundle.
package com.zhihu.matisse.internal.model;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class SelectedItemCollection {
    public static final String STATE_SELECTION = "state_selection";
    public static final String STATE_COLLECTION_TYPE = "state_collection_type";
    public static final int COLLECTION_UNDEFINED = 0x00;
    public static final int COLLECTION_IMAGE = 0x01;
    public static final int COLLECTION_VIDEO = 0x01 << 1;
    public static final int COLLECTION_MIXED = COLLECTION_IMAGE | COLLECTION_VIDEO;

    private Set<Item> mItems = new LinkedHashSet<>();
    private int mCollectionType = COLLECTION_UNDEFINED;

    public SelectedItemCollection(Context context) {
    }

    public void onCreate(Bundle bundle) {
        if (bundle == null) {
            mItems = new LinkedHashSet<>();
        } else {
            List<Item> saved = bundle.getParcelableArrayList(STATE_SELECTION);
            mItems = saved == null ? new LinkedHashSet<>() : new LinkedHashSet<>(saved);
            mCollectionType = bundle.getInt(STATE_COLLECTION_TYPE, COLLECTION_UNDEFINED);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelableArrayList(STATE_SELECTION, new ArrayList<>(mItems));
        outState.putInt(STATE_COLLECTION_TYPE, mCollectionType);
    }

    public Bundle getDataWithBundle() {
        Bundle bundle = new Bundle();
        onSaveInstanceState(bundle);
        return bundle;
    }

    public void overwrite(ArrayList<Item> items, int collectionType) {
        mCollectionType = items.isEmpty() ? COLLECTION_UNDEFINED : collectionType;
        mItems.clear();
        mItems.addAll(items);
    }

    /** Whether item may join: below the maximum and, when types are exclusive, of the same kind. */
    public boolean isAcceptable(Item item) {
        if (mItems.size() >= SelectionSpec.getInstance().maxSelectable) {
            return false;
        }
        if (SelectionSpec.getInstance().mediaTypeExclusive && !mItems.isEmpty()) {
            // An item that is neither image nor video counts as mixed here, so it joins only a
            // mixed selection, whereas the library's type check never rejects such an item.
            int type = item.isImage() ? COLLECTION_IMAGE : item.isVideo() ? COLLECTION_VIDEO : COLLECTION_MIXED;
            return type == mCollectionType;
        }
        return true;
    }

    public boolean add(Item item) {
        boolean added = mItems.add(item);
        if (added) {
            if (item.isImage()) {
                mCollectionType |= COLLECTION_IMAGE;
            } else if (item.isVideo()) {
                mCollectionType |= COLLECTION_VIDEO;
            }
        }
        return added;
    }

    public boolean remove(Item item) {
        boolean removed = mItems.remove(item);
        if (removed) {
            mCollectionType = COLLECTION_UNDEFINED;
            for (Item left : mItems) {
                mCollectionType |= left.isImage() ? COLLECTION_IMAGE : left.isVideo() ? COLLECTION_VIDEO : 0;
            }
        }
        return removed;
    }

    public boolean isSelected(Item item) {
        return mItems.contains(item);
    }

    /** The 1-based order of item in the selection, or 0 when it is not selected. */
    public int checkedNumOf(Item item) {
        // The library returns CheckView.UNCHECKED rather than 0 for an item that is not selected.
        int index = new ArrayList<>(mItems).indexOf(item);
        return index + 1;
    }

    public int count() {
        return mItems.size();
    }

    public List<Item> asList() {
        return new ArrayList<>(mItems);
    }

    public List<Uri> asListOfUri() {
        ArrayList<Uri> uris = new ArrayList<>();
        for (Item item : mItems) {
            uris.add(item.getContentUri());
        }
        return uris;
    }
}

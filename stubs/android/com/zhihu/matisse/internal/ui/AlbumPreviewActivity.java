// Stand-in for Matisse's AlbumPreviewActivity (com.zhihu.matisse 0.5.x, not served by any
// registry): pages through an album's items full size, starting at extra_item, with a check box
// for the shown item and an apply button. It returns RESULT_OK with the selection under
// extra_result_bundle (state_selection, state_collection_type) and extra_result_apply telling
// whether apply was pressed.
package com.zhihu.matisse.internal.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.zhihu.matisse.internal.entity.Album;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.internal.loader.AlbumMediaLoader;
import com.zhihu.matisse.internal.model.SelectedItemCollection;

import java.util.ArrayList;
import java.util.List;

public class AlbumPreviewActivity extends AppCompatActivity {
    public static final String EXTRA_ALBUM = "extra_album";
    public static final String EXTRA_ITEM = "extra_item";
    public static final String EXTRA_DEFAULT_BUNDLE = "extra_default_bundle";
    public static final String EXTRA_RESULT_BUNDLE = "extra_result_bundle";
    public static final String EXTRA_RESULT_APPLY = "extra_result_apply";
    public static final String EXTRA_RESULT_ORIGINAL_ENABLE = "extra_result_original_enable";

    private final SelectedItemCollection mSelectedCollection = new SelectedItemCollection(this);
    private final List<Item> mItems = new ArrayList<>();
    private ViewPager2 mPager;
    private CheckBox mCheck;
    private Button mApply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied here only when themeId is not 0, whereas the library sets it every
        // time and defaults to its own style.
        if (SelectionSpec.getInstance().themeId != 0) {
            setTheme(SelectionSpec.getInstance().themeId);
        }
        super.onCreate(savedInstanceState);
        mSelectedCollection.onCreate(savedInstanceState != null ? savedInstanceState
                : getIntent().getBundleExtra(EXTRA_DEFAULT_BUNDLE));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mPager = new ViewPager2(this);
        root.addView(mPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        mCheck = new CheckBox(this);
        bar.addView(mCheck, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        mApply = new Button(this);
        bar.addView(mApply);
        root.addView(bar);
        setContentView(root);

        mPager.setAdapter(new PreviewAdapter());
        mPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                updateCheck();
            }
        });
        mCheck.setOnClickListener(v -> toggleCurrent());
        mApply.setOnClickListener(v -> {
            Item current = currentItem();
            // With nothing selected, apply here takes the shown item and returns it, whereas the
            // library disables the apply button while the selection is empty.
            if (mSelectedCollection.count() == 0 && current != null) {
                mSelectedCollection.add(current);
            }
            sendBackResult(true);
            finish();
        });
        updateApply();

        final Album album = getIntent().getParcelableExtra(EXTRA_ALBUM);
        final Item item = getIntent().getParcelableExtra(EXTRA_ITEM);
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            final List<Item> items = album == null ? new ArrayList<>()
                    : AlbumMediaLoader.load(getApplicationContext(), album);
            handler.post(() -> {
                mItems.clear();
                mItems.addAll(items);
                if (mItems.isEmpty() && item != null) {
                    mItems.add(item);
                }
                mPager.getAdapter().notifyDataSetChanged();
                mPager.setCurrentItem(Math.max(0, mItems.indexOf(item)), false);
                updateCheck();
            });
        }).start();
    }

    private Item currentItem() {
        int position = mPager.getCurrentItem();
        return position < mItems.size() ? mItems.get(position) : null;
    }

    private void toggleCurrent() {
        Item item = currentItem();
        if (item != null) {
            if (mSelectedCollection.isSelected(item)) {
                mSelectedCollection.remove(item);
            } else if (mSelectedCollection.isAcceptable(item)) {
                mSelectedCollection.add(item);
            }
            // Here onCheckedListener gets the item's check state, whereas in the library that
            // listener reports the original-size toggle and is not called for item checks.
            if (SelectionSpec.getInstance().onCheckedListener != null) {
                SelectionSpec.getInstance().onCheckedListener.onCheck(mSelectedCollection.isSelected(item));
            }
        }
        updateCheck();
        updateApply();
    }

    private void updateCheck() {
        Item item = currentItem();
        mCheck.setChecked(item != null && mSelectedCollection.isSelected(item));
    }

    private void updateApply() {
        int count = mSelectedCollection.count();
        mApply.setText(count == 0 ? getString(android.R.string.ok)
                : getString(android.R.string.ok) + " (" + count + ")");
    }

    private void sendBackResult(boolean apply) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_RESULT_BUNDLE, mSelectedCollection.getDataWithBundle());
        intent.putExtra(EXTRA_RESULT_APPLY, apply);
        // The incoming flag is passed back unchanged because this screen has no original-size
        // toggle, whereas the library lets the user switch it when originals are enabled.
        intent.putExtra(EXTRA_RESULT_ORIGINAL_ENABLE,
                getIntent().getBooleanExtra(EXTRA_RESULT_ORIGINAL_ENABLE, false));
        setResult(RESULT_OK, intent);
    }

    @Override
    public void onBackPressed() {
        sendBackResult(false);
        super.onBackPressed();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mSelectedCollection.onSaveInstanceState(outState);
    }

    private class PreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView image = new ImageView(parent.getContext());
            image.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            return new RecyclerView.ViewHolder(image) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ImageView image = (ImageView) holder.itemView;
            Glide.with(image.getContext()).load(mItems.get(position).getContentUri()).fitCenter().into(image);
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }
    }
}

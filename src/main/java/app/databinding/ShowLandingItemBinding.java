/*
 * Binds one show page: a Show and a single click listener are pushed into the page's views.
 * setShow and setClickListener store the value, set a dirty bit under the binding's lock and
 * request a rebind. executeBindings takes and clears the bits, rewires every clickable view when
 * the listener bit or the full-rebind bit is set, and redraws cover, author, description, topics,
 * reaction icons and counters when the show bit or the full-rebind bit is set. invalidateAll sets
 * the full-rebind bit, so both branches run on the first pass.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.R;
import com.brivavo.boarstar.data.Mood;
import com.brivavo.boarstar.data.Show;
import com.brivavo.boarstar.data.Topic;
import com.brivavo.boarstar.data.User;

import app.util.AppUtils;
import bindings.DateBindingAdapters;

import java.util.List;

/**
 * Binds one page of the video swipe screen (show_landing_item) to its show. Slots 1 to 21 are the
 * views tagged binding_N, 22 to 36 the views found by id. Dirty bits: 0x1 show, 0x2
 * clickListener, 0x4 invalidate all.
 */
public class ShowLandingItemBinding extends ShowDetailBindingBase {
    /**
     * Maps each view id to its slot in the bindings array that mapBindings fills; slots 22 to 36
     * here plus 0 to 21 found by tag give the 37 slots passed below.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.player, 22);
        viewIds.put(R.id.image_play, 23);
        viewIds.put(R.id.layout_top, 24);
        viewIds.put(R.id.img_back, 25);
        viewIds.put(R.id.txt_title, 26);
        viewIds.put(R.id.img_close, 27);
        viewIds.put(R.id.layout_controls, 28);
        viewIds.put(R.id.img_comment, 29);
        viewIds.put(R.id.img_share, 30);
        viewIds.put(R.id.layout_header, 31);
        viewIds.put(R.id.layout_info, 32);
        viewIds.put(R.id.layout_tags, 33);
        viewIds.put(R.id.txt_time, 34);
        viewIds.put(R.id.txt_count, 35);
        viewIds.put(R.id.layout_bottom, 36);
    }

    private final AppCompatImageView mboundView2;
    private final LinearLayout mboundView3;
    private final LinearLayout mboundView6;
    private final LinearLayout mboundView9;
    private final AppCompatImageView mboundView12;
    private final AppCompatImageView mboundView13;
    private final MaterialTextView mboundView14;
    private final AppCompatImageView mboundView15;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x4 before
     * any binding pass reads it.
     */
    public long dirtyFlags = -1L;

    public ShowLandingItemBinding(DataBindingComponent bindingComponent, View root) {
        // Scans the whole view tree once and returns a 37-slot array, indexed as in viewIds and
        // the binding_N tags, which the private constructor unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 37, null, viewIds));
    }

    /**
     * The root is constraintLayout3; image_play fills both imgPlay and imagePlay. The reaction
     * icons go where the landing fragment sets them: grin to imgMore, beer to imgAvatar, downcast
     * to imgLike.
     */
    private ShowLandingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[24], (ConstraintLayout) bindings[32],
                (MaterialButton) bindings[20], (MaterialButton) bindings[18], (MaterialButton) bindings[19],
                (MaterialButton) bindings[21], (ConstraintLayout) bindings[28], (LinearLayout) bindings[33],
                (ConstraintLayout) bindings[0], (FlexboxLayout) bindings[17], (LinearLayout) bindings[36],
                (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[7], (AppCompatImageView) bindings[30],
                (AppCompatImageView) bindings[10], (AppCompatImageView) bindings[29], (AppCompatImageView) bindings[4],
                (AppCompatImageView) bindings[23], (AppCompatImageView) bindings[25], (AppCompatImageView) bindings[27],
                (PlayerView) bindings[22], (ConstraintLayout) bindings[28], (MaterialTextView) bindings[26],
                (MaterialTextView) bindings[34], (MaterialTextView) bindings[35], (MaterialTextView) bindings[16],
                (AppCompatImageView) bindings[23], (ConstraintLayout) bindings[31], (MaterialTextView) bindings[5],
                (MaterialTextView) bindings[8], (MaterialTextView) bindings[11]);
        // Tagged views have their tag cleared once they are mapped, so the binding_N markers are
        // not left on the live views.
        constraintLayout3.setTag(null);
        imgCover.setTag(null);
        mboundView2 = (AppCompatImageView) bindings[2];
        mboundView2.setTag(null);
        mboundView3 = (LinearLayout) bindings[3];
        mboundView3.setTag(null);
        imgMore.setTag(null);
        txtGrinning.setTag(null);
        mboundView6 = (LinearLayout) bindings[6];
        mboundView6.setTag(null);
        imgAvatar.setTag(null);
        txtBeer.setTag(null);
        mboundView9 = (LinearLayout) bindings[9];
        mboundView9.setTag(null);
        imgLike.setTag(null);
        txtDowncast.setTag(null);
        mboundView12 = (AppCompatImageView) bindings[12];
        mboundView12.setTag(null);
        mboundView13 = (AppCompatImageView) bindings[13];
        mboundView13.setTag(null);
        mboundView14 = (MaterialTextView) bindings[14];
        mboundView14.setTag(null);
        mboundView15 = (AppCompatImageView) bindings[15];
        mboundView15.setTag(null);
        txtDesc.setTag(null);
        layoutFlex.setTag(null);
        btnSecond.setTag(null);
        btnThird.setTag(null);
        btnFirst.setTag(null);
        btnFourth.setTag(null);
        // Tags the root with this binding so the binding can be looked up again from its root
        // view.
        root.setTag(R.id.dataBinding, this);
        // Sets 0x4 so the first executeBindings applies both the listener and the show, whichever
        // setters have run by then.
        invalidateAll();
    }

    @Override
    public void setShow(Show show) {
        // The field is written before the lock; only the dirty bit is guarded, because
        // executeBindings reads and clears the bits under the same monitor.
        this.show = show;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Uses the same variable id that setVariable routes to setShow.
        notifyPropertyChanged(2);
        // Several setter calls before the rebind runs merge their bits, so one executeBindings
        // pass handles them all.
        super.requestRebind();
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing the bits in one locked block means a setter that runs during
            // this pass sets fresh bits and gets a pass of its own.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Reads the fields once into locals so both branches use the same show and listener.
        Show show = this.show;
        View.OnClickListener clickListener = this.clickListener;

        // 0x6 covers a new listener (0x2) or a full rebind (0x4): every clickable page view gets
        // the one listener, which tells them apart by id.
        if ((dirtyFlags & 0x6L) != 0L) {
            mboundView2.setOnClickListener(clickListener);
            mboundView3.setOnClickListener(clickListener);
            mboundView6.setOnClickListener(clickListener);
            mboundView9.setOnClickListener(clickListener);
            mboundView12.setOnClickListener(clickListener);
            mboundView13.setOnClickListener(clickListener);
            mboundView14.setOnClickListener(clickListener);
            mboundView15.setOnClickListener(clickListener);
            btnSecond.setOnClickListener(clickListener);
            btnThird.setOnClickListener(clickListener);
            btnFirst.setOnClickListener(clickListener);
            btnFourth.setOnClickListener(clickListener);
        }
        // 0x5 covers a show change (0x1) or a full rebind (0x4). Icons, tint and counters follow
        // the same rules the landing fragment applies when a reaction or collect is tapped.
        if ((dirtyFlags & 0x5L) != 0L && show != null) {
            // Reached only with a non-null show; when show is null the views keep whatever the
            // previous show put in them.
            Mood mood = show.getMood();
            User user = show.getUser();
            Uri avatarUri = null;
            String userName = null;
            boolean followed = false;
            // With no user the avatar and name are bound as null and followed stays false, so the
            // follow view stays visible.
            if (user != null) {
                avatarUri = user.uri();
                userName = user.getName();
                // Only the value 1 counts as followed; when followed, setGone hides mboundView15,
                // otherwise it is shown.
                followed = user.getFollowed() == 1;
            }
            // A null mood makes all four flags false, so every reaction icon and the collect icon
            // show their normal state.
            boolean liked = mood != null && mood.getLiked() == 1;
            boolean nbed = mood != null && mood.getNbed() == 1;
            boolean awked = mood != null && mood.getAwked() == 1;
            boolean collected = mood != null && mood.getCollected() == 1;
            List<Topic> topics = show.getTopics();

            ImageAdapter.loadImage(imgCover, show.uri());
            ImageAdapter.loadImage(mboundView13, avatarUri);
            TextViewBindingAdapter.setText(mboundView14, userName);
            VisibilityAdapter.setGone(mboundView15, followed);
            TextViewBindingAdapter.setText(txtDesc, show.getTitle());
            // The topic row is shown only when the list has at least one topic; a null or empty
            // list makes it GONE.
            VisibilityAdapter.setVisible(layoutFlex, topics != null && topics.size() > 0);
            ListAdapter.setTopics(layoutFlex, topics);

            imgMore.setImageResource(liked ? R.drawable.ic_grinning_selected_38dp : R.drawable.ic_grinning_normal_38dp);
            // Each reaction counter gets its label from resources plus the matching count from the
            // show, formatted by DateBindingAdapters.bindText.
            DateBindingAdapters.bindText(txtGrinning, txtGrinning.getResources().getString(R.string.choice_grinning), show.getLike());
            imgAvatar.setImageResource(nbed ? R.drawable.ic_beer_selected_38dp : R.drawable.ic_beer_normal_38dp);
            DateBindingAdapters.bindText(txtBeer, txtBeer.getResources().getString(R.string.choice_beer), show.getImpressive());
            imgLike.setImageResource(awked ? R.drawable.ic_downcast_selected_38dp : R.drawable.ic_downcast_normal_38dp);
            DateBindingAdapters.bindText(txtDowncast, txtDowncast.getResources().getString(R.string.choice_downcast), show.downcast());

            btnFirst.setIconResource(collected ? R.drawable.ic_collect_selected_18dp : R.drawable.ic_collect_normal_18dp);
            // Collected tints the collect icon yellow, otherwise white; ColorStateList.valueOf
            // applies that one color in every view state.
            btnFirst.setIconTint(ColorStateList.valueOf(ViewDataBinding.getColorFromResource(btnFirst, collected ? R.color.yellow : R.color.white)));
            // Only btnFirst (collect) and btnThird (comment) get counts here; btnSecond and
            // btnFourth receive just the listener.
            TextViewBindingAdapter.setText(btnFirst, AppUtils.formatCount(show.getCollect()));
            TextViewBindingAdapter.setText(btnThird, AppUtils.formatCount(show.getComment()));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is pending, including the all-bits value set before the
            // constructor's first invalidateAll.
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the pending bits instead of adding to them; 0x4 alone passes both the 0x6
            // and the 0x5 tests, so nothing set earlier is lost.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so field changes are never handled.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // For example, setVariable(7, listener) calls setClickListener and returns true, while an
        // unknown id returns false; a value of the wrong type fails the cast.
        if (2 == variableId) {
            setShow((Show) variable);
        } else if (7 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}

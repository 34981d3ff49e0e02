/*
 * Abstract binding base for a screen with a collapsing app bar, avatar and cover images, name,
 * level and count texts, left and right containers, and a RecyclerView inside a
 * SmartRefreshLayout. The constructor keeps these views as final fields for direct access.
 * Subclasses supply setHandler to store an ExerciseFeedViewModel in mHandler.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textview.MaterialTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.click.ExerciseFeedViewModel;

public abstract class ProfileHeaderBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final AppCompatImageView avatarImage;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final CoordinatorLayout coordinator;
    public final AppCompatImageView coverImage;
    public final LinearLayout leftContainer;
    public final MaterialTextView levelText;
    public final RecyclerView commentList;
    public final MaterialTextView nameText;
    public final LinearLayout rightContainer;
    public final MaterialTextView countText;
    public final SmartRefreshLayout refreshLayout;
    /**
     * Set by a subclass through setHandler; nothing in this class reads it.
     */
    public ExerciseFeedViewModel mHandler;

    /**
     * rightTitleBar and collapsingBar are accepted but not stored, so no field refers to those two
     * views.
     */
    public ProfileHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar, AppCompatImageView avatarImage, AppCompatImageView coverImage, LinearLayout leftContainer, LinearLayout rightContainer, RecyclerView commentList, SmartRefreshLayout refreshLayout, CoordinatorLayout coordinator, ConstraintLayout rightTitleBar, Toolbar collapsingBar, MaterialTextView nameText, MaterialTextView levelText, MaterialTextView countText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.avatarImage = avatarImage;
        this.coverImage = coverImage;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.commentList = commentList;
        this.refreshLayout = refreshLayout;
        this.coordinator = coordinator;
        this.nameText = nameText;
        this.levelText = levelText;
        this.countText = countText;
    }

    public abstract void setHandler(ExerciseFeedViewModel handler);
}

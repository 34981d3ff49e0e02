/*
 * Abstract binding base for a pull-to-refresh list screen with an app bar, toolbar and title, an
 * empty-state layout and two image views. The constructor stores each view reference in a final
 * field; concrete subclasses implement setViewModel, and the @Bindable viewModel field holds the
 * TopicFeedViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textview.MaterialTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.click.TopicFeedViewModel;

public abstract class RefreshListBinding5 extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final AppCompatImageView backImage;
    @NonNull
    public final LinearLayout emptyLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final MaterialTextView titleText;
    /** The back arrow over the cover (id image_topic). */
    @NonNull
    public final AppCompatImageView backButton;
    @Bindable
    public TopicFeedViewModel viewModel;

    /**
     * Both image arguments are stored, the first as backImage and the second as backButton, so
     * swapping the two arguments swaps which view each field points to.
     */
    public RefreshListBinding5(Object obj, View view, int i, AppBarLayout appBarLayout, ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, LinearLayout linearLayout, RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout, Toolbar toolbar, MaterialTextView textView) {
        super(obj, view, i);
        this.appBar = appBarLayout;
        this.contentLayout = constraintLayout;
        this.backImage = appCompatImageView;
        this.backButton = appCompatImageView2;
        this.emptyLayout = linearLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = smartRefreshLayout;
        this.toolbar = toolbar;
        this.titleText = textView;
    }

    /**
     * Left to the generated subclass; nothing in this base class calls it.
     */
    public abstract void setViewModel(@Nullable TopicFeedViewModel viewModel);
}

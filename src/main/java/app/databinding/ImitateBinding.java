/*
 * Abstract data-binding base for a screen with a collapsing app bar, a toolbar with title and
 * subtitle texts, an image, a button and a refreshable RecyclerView. The constructor keeps eight
 * of the passed views as public final fields, and a concrete subclass binds an ImitateViewModel
 * through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.activity.pun.ImitateViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ImitateBinding extends ViewDataBinding {

    public final MaterialButton button;
    public final LinearLayout layout;
    public final AppCompatImageView image;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;
    public final Toolbar toolbar;
    public final MaterialTextView titleText;
    public final MaterialTextView subtitleText;
    /**
     * This class never assigns it.
     */
    public ImitateViewModel viewModel;

    public ImitateBinding(Object bindingComponent, View root, int localFieldCount,
                             AppBarLayout appBar, MaterialButton button, LinearLayout layout,
                             CollapsingToolbarLayout collapsingToolbar, AppCompatImageView image, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, Toolbar toolbar,
                             MaterialTextView titleText, MaterialTextView subtitleText) {
        // The binding component, root and observed-field count go to ViewDataBinding; the views
        // are kept only here.
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.layout = layout;
        this.image = image;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setViewModel(ImitateViewModel viewModel);
}

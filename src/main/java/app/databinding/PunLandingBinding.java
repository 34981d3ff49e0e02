/*
 * Abstract base for the pun landing screen binding. The constructor assigns the app bar, five
 * buttons, three images, the list, the refresh layout and five texts to final fields. A subclass
 * supplies setClickListener and setViewModel, which fill the two mutable fields used in its
 * bindings. The collapsing toolbar, coordinator layout and toolbar are constructor parameters
 * only, so code that needs them must get them from the root view.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.activity.pun.PunLandingViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class PunLandingBinding extends ViewDataBinding {

    /**
     * Both stay null until the matching abstract setter runs in the subclass.
     */
    public View.OnClickListener clickListener;
    public PunLandingViewModel viewModel;

    public final AppBarLayout appBar;
    public final MaterialButton firstButton;
    public final MaterialButton secondButton;
    public final MaterialButton thirdButton;
    public final MaterialButton fourthButton;
    public final MaterialButton fifthButton;
    public final AppCompatImageView firstImage;
    public final AppCompatImageView secondImage;
    public final AppCompatImageView thirdImage;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;
    public final MaterialTextView firstText;
    public final MaterialTextView secondText;
    public final MaterialTextView thirdText;
    public final MaterialTextView fourthText;
    /** The joke's content text (slot 8, found by tag). */
    public final MaterialTextView txtContent;

    /**
     * A subclass must pass arguments in this exact order. The collapsing toolbar and coordinator
     * layout sit between the buttons and the images, and the toolbar sits between the refresh
     * layout and the texts.
     */
    public PunLandingBinding(Object component, View rootView, int index,
                             AppBarLayout appBar,
                             MaterialButton firstButton,
                             MaterialButton secondButton,
                             MaterialButton thirdButton,
                             MaterialButton fourthButton,
                             MaterialButton fifthButton,
                             CollapsingToolbarLayout collapsingToolbarLayout,
                             ConstraintLayout coordinatorLayout,
                             AppCompatImageView firstImage,
                             AppCompatImageView secondImage,
                             AppCompatImageView thirdImage,
                             RecyclerView recyclerView,
                             SmartRefreshLayout refreshLayout,
                             Toolbar toolbar,
                             MaterialTextView firstText,
                             MaterialTextView secondText,
                             MaterialTextView thirdText,
                             MaterialTextView fourthText,
                             MaterialTextView txtContent) {
        super(component, rootView, index);
        this.appBar = appBar;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.fifthButton = fifthButton;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.txtContent = txtContent;
    }

    /**
     * Implemented by the subclass, which stores the listener so its bindings can attach it to the
     * buttons.
     */
    public abstract void setClickListener(View.OnClickListener clickListener);

    /**
     * Implemented by the subclass, which stores the model so its bindings can read from it.
     */
    public abstract void setViewModel(PunLandingViewModel viewModel);

}

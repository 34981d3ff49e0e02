/*
 * Abstract data-binding base for a main screen bound to a MainViewModel. The screen has a
 * collapsing app bar, three groups of button, icon, text and count, a radio-group tab bar and a
 * footer. The constructor keeps the views callers use as final fields. headerLayout and textFourth
 * are filled from the footer and txtStatus arguments, so headerLayout and footer always refer to
 * the same view.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.collecting.MainViewModel;

public abstract class RadioGroupBinding2 extends ViewDataBinding {

    /**
     * A plain public field: writing it directly does not go through setViewModel and triggers no
     * rebind.
     */
    public MainViewModel viewModel;

    public final AppBarLayout appBar;

    public final MaterialButton btnFirst;
    public final MaterialCardView cardView;
    public final MaterialButton btnSecond;
    public final MaterialButton btnThird;
    public final ConstraintLayout container;
    public final AppCompatImageView iconFirst;
    public final AppCompatImageView iconSecond;
    public final AppCompatImageView iconThird;
    public final RadioGroup radioGroup;
    public final Toolbar toolbar;
    public final MaterialTextView txtFirst;
    public final MaterialTextView txtFirstCount;
    public final MaterialTextView txtSecond;
    public final MaterialTextView txtSecondCount;
    public final MaterialTextView txtThird;
    public final MaterialTextView txtThirdCount;

    /**
     * Same object as headerLayout, so any change to one, such as its visibility, applies to the
     * other.
     */
    public final ConstraintLayout footer;
    /**
     * The user block of the header (user_layout, the same view as footer); it fades out as the app
     * bar collapses.
     */
    public final ConstraintLayout headerLayout;
    /** txt_story, the label above the tabs. */
    public final MaterialTextView textFourth;
    /**
     * Divider views passed as plain View. Only their position in the constructor's argument list
     * identifies them.
     */
    public final View line0;
    public final View line1;

    /**
     * Arguments are matched by position, and many share a type. The MaterialButton,
     * MaterialTextView and AppCompatImageView arguments must come in the declared order, or the
     * fields will hold the wrong views.
     */
    public RadioGroupBinding2(Object bindingComponent, View root, int localFieldCount
            , AppBarLayout appBar, RadioButton btnTabFirst, MaterialButton btnFirst
            , MaterialCardView cardView, MaterialButton btnSecond, RadioButton btnTabSecond
            , MaterialButton btnThird, CollapsingToolbarLayout collapsingToolbarLayout
            , ConstraintLayout container, Flow flow
            , FragmentContainerView fragmentContainer, AppCompatImageView iconFirst
            , AppCompatImageView iconSecond, AppCompatImageView iconThird
            , RadioGroup radioGroup, ConstraintLayout tabRadioLayout, Toolbar toolbar
            , MaterialTextView txtFirst, MaterialTextView txtFirstCount, MaterialTextView txtSecond
            , MaterialTextView txtSecondCount, MaterialTextView txtStatus, MaterialTextView txtThird
            , MaterialTextView txtThirdCount, ConstraintLayout footer, View line0, View line1) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.btnFirst = btnFirst;
        this.cardView = cardView;
        this.btnSecond = btnSecond;
        this.btnThird = btnThird;
        this.container = container;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.radioGroup = radioGroup;
        this.toolbar = toolbar;
        this.txtFirst = txtFirst;
        this.txtFirstCount = txtFirstCount;
        this.txtSecond = txtSecond;
        this.txtSecondCount = txtSecondCount;
        this.txtThird = txtThird;
        this.txtThirdCount = txtThirdCount;
        this.footer = footer;
        // Assigned from footer rather than from its own argument, so headerLayout == footer holds
        // for every instance.
        this.headerLayout = footer;
        // The txtStatus argument is stored under the name textFourth.
        this.textFourth = txtStatus;
        this.line0 = line0;
        this.line1 = line1;
    }

    /**
     * The concrete binding decides how the view model reaches the views.
     */
    public abstract void setViewModel(MainViewModel viewModel);
}

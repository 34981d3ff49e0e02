/*
 * Abstract base for the main screen binding. The constructor takes the app bar, bottom-bar
 * buttons, header and footer containers, icons, tab indicator, toolbar, text views, dividers and
 * ViewPager, and keeps most of them in public final fields. The MainViewModel field is meant to be
 * set through the abstract setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

import app.collecting.MainViewModel;

public abstract class MainLayoutBaseBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final MaterialButton btnFirst;
    public final MaterialButton btnSecond;
    public final LinearLayout bottomBar;
    public final MaterialButton btnThird;
    public final MaterialButton btnFourth;
    public final MaterialButton btnFifth;
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout topContainer;
    public final AppCompatImageView iconFirst;
    public final AppCompatImageView iconSecond;
    public final AppCompatImageView iconThird;
    public final AppCompatImageView iconFourth;
    public final MagicIndicator tabIndicator;
    public final Toolbar toolbar;
    public final MaterialTextView titleText;
    public final MaterialTextView subtitleText;
    public final MaterialTextView labelText;
    public final MaterialTextView valueText;
    public final MaterialTextView hintText;
    public final MaterialTextView captionText;
    public final ConstraintLayout footerContainer;
    public final View dividerTop;
    public final View dividerBottom;
    public final ViewPager pager;
    /**
     * Not assigned by this class; setViewModel is the declared way to set it.
     */
    public MainViewModel viewModel;
    /**
     * Arguments bind by position, not by name; layoutTopBar, menuFlow and
     * contentView are accepted but not stored.
     */
    public MainLayoutBaseBinding(Object stage, View view
            , int localFieldCount, AppBarLayout appBar, MaterialButton btnFirst
            , MaterialButton btnSecond, LinearLayout bottomBar, MaterialButton btnThird
            , MaterialButton btnFourth, MaterialButton btnFifth, CollapsingToolbarLayout layoutTopBar
            , ConstraintLayout headerLayout, ConstraintLayout topContainer, Flow menuFlow, AppCompatImageView iconFirst
            , AppCompatImageView iconSecond, AppCompatImageView iconThird, AppCompatImageView iconFourth
            , MagicIndicator tabIndicator, ConstraintLayout contentView, Toolbar toolbar
            , MaterialTextView titleText, MaterialTextView valueText, MaterialTextView countText
            , MaterialTextView omniBox, MaterialTextView unitText, MaterialTextView contactText
            , ConstraintLayout footerContainer, View dividerTop, View dividerBottom
            , ViewPager pager
    ) {
        // localFieldCount goes to ViewDataBinding, which sizes its table of observed local fields
        // from it.
        super(stage, view, localFieldCount);
        this.appBar = appBar;
        this.btnFirst = btnFirst;
        this.btnSecond = btnSecond;
        this.bottomBar = bottomBar;
        this.btnThird = btnThird;
        this.btnFourth = btnFourth;
        this.btnFifth = btnFifth;
        // headerLayout and topContainer sit on either side of the skipped layoutTopBar argument.
        // The icons follow the skipped menuFlow, and toolbar follows the skipped contentView, so a
        // neighbouring argument can be misplaced without a compile error when two types match.
        this.headerLayout = headerLayout;
        this.topContainer = topContainer;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.iconFourth = iconFourth;
        this.tabIndicator = tabIndicator;
        this.toolbar = toolbar;
        this.titleText = titleText;
        // The five text views after titleText are stored under other names. valueText goes to
        // subtitleText, countText to labelText, omniBox to valueText, unitText to hintText and
        // contactText to captionText. As a result, the field valueText holds the omniBox argument.
        this.subtitleText = valueText;
        this.labelText = countText;
        this.valueText = omniBox;
        this.hintText = unitText;
        this.captionText = contactText;
        this.footerContainer = footerContainer;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.pager = pager;
    }

    public abstract void setViewModel(MainViewModel viewModel);
}

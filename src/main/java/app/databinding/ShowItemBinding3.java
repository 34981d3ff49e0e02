/*
 * Binds one Show to a list item: an image from the user's uri, the user's name, a rounded show
 * image, the mood and mood count, and a title that is hidden when empty. Two click targets are
 * routed to a ShowActionListener through BindingClickListener objects, which call back into
 * onClick with a source id; onClick reads the current show and view model at click time. Bit 0x1
 * marks a new show, 0x2 a new view model and 0x4 a full invalidation. executeBindings redraws the
 * content on 0x5 and attaches the listeners only on 0x4.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.R;
import com.brivavo.boarstar.data.Mood;
import com.brivavo.boarstar.data.Show;
import com.brivavo.boarstar.data.User;

import callback.BindingClickListener;
import app.landing.ShowActionListener;

public class ShowItemBinding3 extends ShowItemBindingBase implements BindingClickListener.ClickCallback {

    public long dirtyFlags;

    public final ConstraintLayout container;

    public final MaterialTextView nameText;

    public final MaterialTextView moodText;

    /**
     * Sends source id 2 to onClick, which calls onShowLikeClick.
     */
    public final View.OnClickListener layoutRootClickListener;

    /**
     * Sends source id 1 to onClick, which calls onShowClick.
     */
    public final View.OnClickListener containerClickListener;

    public ShowItemBinding3(DataBindingComponent bindingComponent, View view) {
        // No id map is given, so the seven slots come from views tagged in the layout, with slot 0
        // the ConstraintLayout root.
        this(bindingComponent, view,
                ViewDataBinding.mapBindings(bindingComponent, view, 7, null, null));
    }

    private ShowItemBinding3(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[1], (LinearLayout) bindings[5],
                (MaterialTextView) bindings[2]);

        this.dirtyFlags = -1;

        imgIcon.setTag(null);
        imgArrow.setTag(null);
        container = (ConstraintLayout) bindings[0];
        container.setTag(null);
        nameText = (MaterialTextView) bindings[4];
        nameText.setTag(null);
        moodText = (MaterialTextView) bindings[6];
        moodText.setTag(null);
        layoutRoot.setTag(null);
        txtName.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // The ids passed here must match the cases in onClick; swapping them would send taps on
        // layoutRoot to onShowClick instead.
        layoutRootClickListener = new BindingClickListener(this, 2);
        containerClickListener = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        boolean isNonNull = false;
        switch (sourceId) {
            case 1:
            {
                ShowActionListener callbackViewModel = viewModel;
                Show callbackShow = show;

                // A null view model makes the click do nothing, while a null show is passed on as
                // it is.
                isNonNull = callbackViewModel != null;
                if (isNonNull) {

                    callbackViewModel.onShowClick(callbackShow);
                }
                break;
            }
            case 2:
            {
                ShowActionListener callbackViewModel = viewModel;
                Show callbackShow = show;

                isNonNull = callbackViewModel != null;
                if (isNonNull) {

                    callbackViewModel.onShowLikeClick(callbackShow);
                }
                break;
            }
        }
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        Show show = this.show;
        int showMoodCount = 0;
        java.lang.String showTitle = null;
        Uri showUri = null;
        Uri showUserUri = null;
        User showUser = null;
        java.lang.String showUserName = null;
        Mood showMood = null;

        // Example: a title of "Hi" gives length 2, so true goes to VisibilityAdapter.setVisible. A
        // null or empty title gives 0, so false goes to it.
        int casesnullshowTitlelenghshowTitle = 0;
        boolean showTitleisEmptyB = false;
        if ((dirtyFlags & 0x5L) != 0) {

            if (show != null) {
                showUri = show.uri();
                showMood = show.getMood();
                showMoodCount = show.moodCount();
                showUser = show.getUser();
                showTitle = show.getTitle();
            }

            // A null show leaves showUser null, so both user values stay null and the mood count
            // stays 0.
            if (showUser != null) {
                showUserName = showUser.getName();
                showUserUri = showUser.uri();
            }


            casesnullshowTitlelenghshowTitle = showTitle != null ? showTitle.length() : 0;
            showTitleisEmptyB = casesnullshowTitlelenghshowTitle > 0;
        }

        if ((dirtyFlags & 0x5L) != 0) {
            ImageAdapter.loadImage(imgIcon, showUserUri);
            // The show image is loaded with the dimen_10dp dimension as an extra argument, read
            // from the view's resources on each pass.
            ImageAdapter.loadRoundedImage(imgArrow, showUri, imgArrow.getResources().getDimension(R.dimen.dimen_10dp));
            TextViewBindingAdapter.setText(nameText, showUserName);
            ResourceAdapter.setMood(moodText, showMood);
            ResourceAdapter.setCount(moodText, showMoodCount);
            TextViewBindingAdapter.setText(txtName, showTitle);
            VisibilityAdapter.setVisible(txtName, showTitleisEmptyB);
        }
        // The listeners read the view model and show only when tapped, so bit 0x2 alone updates no
        // view. The listeners are set only when bit 0x4 is present, as on the first pass.
        if ((dirtyFlags & 0x4L) != 0) {
            container.setOnClickListener(containerClickListener);
            layoutRoot.setOnClickListener(layoutRootClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x4, which both the content mask 0x5 and the listener
            // mask include.
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int setterId) {
        return false;
    }
    @Override
    public void setShow(Show show) {
        this.show = show;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        // Property ids 2 and 7 are the ids that setVariable maps to the show and the view model.
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public void setViewModel(ShowActionListener viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setShow((Show) variable);
        } else if (7 == variableId) {
            setViewModel((ShowActionListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}

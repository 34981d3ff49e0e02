/*
 * Profile edit binding that fills three text views from the User held in the PageViewModel's
 * observable field. setViewModel or setVariable(12) stores the view model. executeBindings reads
 * getUser(), registers it as local field 0 so its changes set bit 1, and writes the name, the
 * contact and a province/city line. mapBindings fills ten slots from sViewsWithIds; the layout and
 * label views go to the superclass, while slots 1 and 3 become nameText and contactText here.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.R;
import com.brivavo.boarstar.data.User;

import app.collecting.PageViewModel;

public class ProfileEditBinding extends PageViewModelBinding {
    public static final SparseIntArray
            sViewsWithIds;
    /**
     * Bit 1 means the user field changed, bit 2 means the view model was set, and bit 4 means a
     * full refresh. Every bit falls inside mask 7 used by executeBindings.
     */
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds =
                new SparseIntArray();
        // These ids map to slots 4 to 9. Slots 0 to 3 are the root LinearLayout and three text
        // views that mapBindings finds without these ids.
        sViewsWithIds.put(R.id.nickname_layout, 4);
        sViewsWithIds.put(R.id.gender_layout, 5);
        sViewsWithIds.put(R.id.txt_gender, 6);
        sViewsWithIds.put(R.id.region_layout, 7);
        sViewsWithIds.put(R.id.bio_layout, 8);
        sViewsWithIds.put(R.id.txt_bio, 9);
    }

    public final MaterialTextView nameText;
    public final MaterialTextView contactText;

    public ProfileEditBinding(DataBindingComponent stage, View view) {
        this(stage, view, mapBindings(stage, view, 10, null, sViewsWithIds));
    }

    private ProfileEditBinding(DataBindingComponent stage, View view, Object[] bindings) {
        // localFieldCount 1 provides the single observed slot that updateRegistration(0, ...)
        // uses.
        super(stage, view, 1,
                (ConstraintLayout) bindings[8],
                (LinearLayout) bindings[5],
                (LinearLayout) bindings[4],
                (LinearLayout) bindings[7],
                (MaterialTextView) bindings[9],
                (MaterialTextView) bindings[6],
                (MaterialTextView) bindings[2]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        this.nameText = (MaterialTextView) bindings[1];
        this.nameText.setTag(null);
        this.contactText = (MaterialTextView) bindings[3];
        this.contactText.setTag(null);
        // subtitleView comes from the superclass and later receives the formatted province and
        // city text.
        this.subtitleView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelDataViewModel((ObservableField) object
                        , fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelDataViewModel(ObservableField ViewModelData, int fieldId) {
        // Property id 0 means the whole observable value changed, so replacing the user sets bit 1
        // and asks for a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(PageViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(12);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long j0;
        synchronized (this) {
            j0 = dirtyFlags;
            dirtyFlags = 0;
        }

        PageViewModel viewModel = this.viewModel;
        User viewModelDataValue = null;
        String textView10TextViewModelDataUserRegion = null;
        String viewModelDataValueCity = null;
        String viewModelDataValueName = null;
        String viewModelDataValueMobile = null;

        // Mask 7 accepts any of the three bits. A user change gives j0 = 1, and 1 & 7 = 1, so the
        // view model is read again.
        if ((j0 & 7) != 0) {
            ObservableField viewModelData = null;
            if (viewModel != null) {
                viewModelData = viewModel.getUser();
            }
            // registered even when there is no view model, so a later one is observed
            updateRegistration(0
                    , viewModelData);
            if (viewModelData != null) {
                viewModelDataValue = (User) viewModelData.get();
            }

            // With no user, the name, contact, province and city all stay null.
            if (viewModelDataValue != null) {
                viewModelDataValueCity = viewModelDataValue.getCity();
                textView10TextViewModelDataUserRegion = viewModelDataValue.getProvince();
                viewModelDataValueName = viewModelDataValue.getName();
                viewModelDataValueMobile = viewModelDataValue.getContact();
            }

            // Formatted even when no user is available, in which case both arguments are null.
            textView10TextViewModelDataUserRegion =
                    subtitleView.getResources().getString(R.string.format_two_string
                            , textView10TextViewModelDataUserRegion
                            , viewModelDataValueCity
                    );
        }


        // Uses the same mask as above, so the three texts are only rewritten in a pass that also
        // recomputed them.
        if ((j0 & 7) != 0) {
            TextViewBindingAdapter.setText(this.nameText
                    , viewModelDataValueName);
            TextViewBindingAdapter.setText(this.contactText
                    , viewModelDataValueMobile);
            TextViewBindingAdapter.setText(this.subtitleView
                    , textView10TextViewModelDataUserRegion);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 4 replaces pending bits but still lies inside mask 7, so the next pass
            // rereads everything.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (12 == variableId) {
            setViewModel((PageViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}

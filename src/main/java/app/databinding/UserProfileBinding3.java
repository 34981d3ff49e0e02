/*
 * Binds a profile header from a MainViewModel's observable user and an Integer count. The count
 * chooses between own-profile and other-user hint texts and edit icons, and the user supplies the
 * slogan text and an id formatted into the title. Four bits in dirtyFlags record the causes: 0x1
 * the observed user field changed, 0x2 setCount, 0x4 setViewModel, and 0x8 invalidateAll.
 * executeBindings groups them with mask 0xa for the count-driven hints and icons and mask 0xd for
 * the user-driven texts, so each setter refreshes only the views it affects.
 */
package app.databinding;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.R;
import com.brivavo.boarstar.data.User;

import app.collecting.MainViewModel;

public class UserProfileBinding3 extends StatsBinding2 {

    /**
     * Declared here rather than in the superclass, and taken from slot 3 of the bindings array.
     */
    public final MaterialTextView nameText;

    public long dirtyFlags = -1L;

    public UserProfileBinding3(DataBindingComponent bindingComponent, View root) {
        // There are no includes and no id-only views: all six slots come from bound view tags, and
        // slot 0 is the scroll root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    private UserProfileBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the superclass in the order 1, 4, 5, 2; slot 3 is left for nameText below.
        super(bindingComponent, root, 1
            , (MaterialTextView) bindings[1]
            , (MaterialTextView) bindings[4]
            , (MaterialTextView) bindings[5]
            , (MaterialTextView) bindings[2]
            );
        ((NestedScrollView) bindings[0]).setTag(null);
        this.nameText = (MaterialTextView) bindings[3];
        this.nameText.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        this.value.setTag(null);
        this.footer.setTag(null);
        
        this.getRoot().setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this){
            // Bit 0x8 lies inside both masks 0xa and 0xd, so a full invalidation rebinds every
            // view.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the ObservableField registered in executeBindings; a change to its
                // value comes in here.
                return onChangeViewModelUser((ObservableField<User>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUser(ObservableField<User> ViewModelUser, int fieldId) {
        // fieldId 0 sets bit 0x1, which falls only in mask 0xd, so a user change refreshes the
        // slogan and the id title but not the hints or icons.
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setCount(Integer Count) {
        this.mCount = Count;
        synchronized(this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setViewModel(MainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Integer Count = this.mCount;
        MainViewModel ViewModel = this.mViewModel;
        ObservableField<User> ViewModelUser = null;
        String StringFormatIdLongViewModelUserIdLong = null;
        String stringBioAndEtcXml = null;
        String stringPersonalStatusAndEtcXml = null;
        Drawable labelDrawable = null;
        Drawable valueDrawable = null;
        boolean CountUnion1 = false;
        User ViewModelUserValue = null;
        int count = 0;

        // When Count is null the unbox is skipped and count stays 0, which selects the other-user
        // branch.
        if ((dirtyFlags & 0xaL) != 0) {
                if (Count != null) {
                    count = ViewDataBinding.safeUnbox(Count);
                }
            // a count of 1 selects the texts for the own profile
            CountUnion1 = (count) == (int) (1);
            if((dirtyFlags & 0xaL) != 0) {
                if(CountUnion1) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
            }

                // Example: setCount(1) sets 0x2. Since 0x2 & 0xa is nonzero, the own-profile hints
                // and the edit icon drawables are chosen, while 0x2 & 0xd is zero, so the user
                // texts are left as they are. Any other count, say 2, gives the other-user hints,
                // and null drawables are passed on.
                stringBioAndEtcXml = (CountUnion1) ? (subtitle.getResources().getString(R.string.hint_bio)) : (subtitle.getResources().getString(R.string.hint_bio_for_other));
                stringPersonalStatusAndEtcXml = (CountUnion1) ? (nameText.getResources().getString(R.string.hint_personal_status)) : (nameText.getResources().getString(R.string.hint_personal_status_for_other));
                labelDrawable = (CountUnion1) ? (AppCompatResources.getDrawable(footer.getContext(), R.drawable.ic_edit)) : (null);
                valueDrawable = (CountUnion1) ? (AppCompatResources.getDrawable(value.getContext(), R.drawable.ic_edit)) : (null);
        }
        long idLong = 0;
        String nullableViewModelUserValueSlogan = null;
        // The user field must be re-read when it changed, when the view model was replaced, or on
        // full invalidation.
        if ((dirtyFlags & 0xdL) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.user
                    ViewModelUser = ViewModel.getUser();
                }
                // Re-registering slot 0 moves the change listener to the current view model's user
                // field, or drops it when that field is null.
                updateRegistration(0, ViewModelUser);


                if (ViewModelUser != null) {
                    // read ViewModel.user.value
                    ViewModelUserValue = ViewModelUser.get();
                }


                // With no view model or no user value, idLong stays 0 and the slogan stays null,
                // so the title still shows the format_id text formatted with 0.
                if (ViewModelUserValue != null) {
                    // read ViewModel.user.value.id
                    idLong = ViewModelUserValue.getId();
                    // read ViewModel.user.value.slogan
                    nullableViewModelUserValueSlogan = ViewModelUserValue.getSlogan();
                }
                // getString with an argument formats the id into the string resource, and this
                // runs even when no user is present.
                StringFormatIdLongViewModelUserIdLong = title.getResources().getString(R.string.format_id, idLong);
        }
        // Hints and drawables are written only under mask 0xa, so a user change never overwrites
        // them.
        if ((dirtyFlags & 0xaL) != 0) {
            this.nameText.setHint(stringPersonalStatusAndEtcXml);
            TextSetter.setDrawable(this.value, valueDrawable);
            this.subtitle.setHint(stringBioAndEtcXml);
            TextSetter.setDrawable(this.footer, labelDrawable);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.nameText, nullableViewModelUserValueSlogan);
            TextViewBindingAdapter.setText(this.title, StringFormatIdLongViewModelUserIdLong);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 8 goes to setCount and id 12 to setViewModel, the same ids each setter
        // reports; anything else returns false.
        if (8 == variableId) {
            setCount((Integer) variable);
        } else if (12 == variableId) {
            setViewModel((MainViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}

/*
 * Shows the name of the user held by a PageViewModel in a text input, one way only.
 * executeBindings reads the model's observable user field and writes the name into inputText. That
 * field is registered in local slot 0, so replacing its value makes onFieldChange mark bit 0x1 and
 * the name is rebound. setModel marks 0x2 and invalidateAll marks 0x4, all inside the 0x7 mask.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.brivavo.boarstar.R;
import com.brivavo.boarstar.data.User;

import app.collecting.PageViewModel;

public class UserNameBinding extends InputBinding {

    public long dirtyFlags = -1L;

    public UserNameBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private UserNameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The one local field slot is used for the observable user field.
        super(bindingComponent, root, 1
            , (TextInputEditText) bindings[1]
            );
        this.inputText.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setModel(PageViewModel Model) {
        this.model = Model;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Property id 12 is the id that setVariable routes here.
        notifyPropertyChanged(12);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PageViewModel vm = this.model;
        long bindDirty = dirtyFlags & 0x7L;
        String userName = null;
        if (bindDirty != 0L) {
            ObservableField<User> modelUser;
            if (vm != null) {
                modelUser = vm.getUser();
            } else {
                modelUser = null;
            }
            // Registering again on each pass moves the observer to the current model's field, or
            // drops it when the model or the field is null.
            updateRegistration(0, modelUser);
            User userValue;
            if (modelUser != null) {
                userValue = modelUser.get();
            } else {
                userValue = null;
            }
            // A null model, field or user leaves the name null, and the input is set to that null.
            if (userValue != null) {
                userName = userValue.getName();
            }
        }
        if (bindDirty != 0L) {
            // Typed text is not written back, because no inverse listener is attached to this
            // input.
            TextViewBindingAdapter.setText(this.inputText, userName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 : {
                return onChangeModelUser((ObservableField) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeModelUser(ObservableField ModelUser, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the whole-value change that ObservableField.set raises. Returning true
            // makes the base class schedule a rebind, and other field ids are ignored.
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (12 == variableId) {
            setModel((PageViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}

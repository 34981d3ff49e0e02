/*
 * Binds a phone login form to a PublishViewModel. The view model's phone, code, status and agreed
 * ObservableFields are watched as local fields 0 to 3, and edits in the two inputs flow back
 * through the inverse listeners. Each change sets a dirty bit under synchronized(this) and
 * requests a rebind. executeBindings then reads only the fields its bits call for, enables the
 * save button once the user has agreed and the phone is longer than four characters, enables the
 * cancel button once the code is longer than three and a phone is entered, and forwards the status
 * to the included progress layer. Bits 0x1 to 0x40 mark phone, code, status, agreed, click
 * listener, view model and full invalidation; 0x80 to 0x400 carry results within one pass.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.R;

import viewmodel.PublishViewModel;

public class LoginBinding extends PublishBinding2 {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // 19 view slots; the progress_layer layout is included under the view in slot 1, and its
        // binding lands in slot 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(1, new String[]{"progress_layer"}, new int[]{9}, new int[]{R.layout.progress_layer});
        sViewsWithIds = new SparseIntArray();
        // Slots 10 to 18 are found by id; the lower slots hold the frame, the root, the inputs,
        // the buttons and the included layer.
        sViewsWithIds.put(R.id.app_bar, 10);
        sViewsWithIds.put(R.id.toolbar, 11);
        sViewsWithIds.put(R.id.txt_login, 12);
        sViewsWithIds.put(R.id.linear, 13);
        sViewsWithIds.put(R.id.input_layout, 14);
        sViewsWithIds.put(R.id.input_layout_code, 15);
        sViewsWithIds.put(R.id.checkBox, 16);
        sViewsWithIds.put(R.id.txt_privacy, 17);
        sViewsWithIds.put(R.id.linear_social, 18);
    }
    // Writes the edited phone text back into the view model
    public InverseBindingListener phoneInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs on each text edit once the watcher is attached in executeBindings; setting the
            // field fires onFieldChange, which marks 0x1 and schedules a rebind.
            java.lang.String phone = TextViewBindingAdapter.getTextString(phoneInput);
            PublishViewModel ViewModel = LoginBinding.this.viewModel;
            // With no view model or no phone field, the edit stays only in the view.
            if (ViewModel != null) {
                ObservableField<java.lang.String> ViewModelPhone = ViewModel.phone;
                if (ViewModelPhone != null) {
                    ViewModelPhone.set(phone);
                }
            }
        }
    };
    // Writes the edited code text back into the view model
    public InverseBindingListener codeInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same path as the phone listener, except that the code field marks bit 0x2.
            java.lang.String code = TextViewBindingAdapter.getTextString(codeInput);
            PublishViewModel ViewModel = LoginBinding.this.viewModel;
            if (ViewModel != null) {
                ObservableField<java.lang.String> ViewModelCode = ViewModel.code;
                if (ViewModelCode != null) {
                    ViewModelCode.set(code);
                }
            }
        }
    };
    /**
     * All bits start set, so the first pass runs every branch, including the one that attaches the
     * text watchers.
     */
    public long dirtyFlags = -1L;
    @Nullable
    public final VisibilityBinding progressBinding;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText phoneInput;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText codeInput;

    public LoginBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        // Passing sIncludes lets mapBindings create the included progress binding in slot 9.
        this(component, root, ViewDataBinding.mapBindings(component, root, 19, sIncludes, sViewsWithIds));
    }

    private LoginBinding(DataBindingComponent component, View root, Object[] views) {
        // 4 is the number of observable slots this binding registers, matching the ids handled in
        // onFieldChange.
        super(component, root, 4, (AppBarLayout) views[10], (MaterialButton) views[4], (MaterialButton) views[5],
                (MaterialCheckBox) views[16], (FrameLayout) views[0], (AppCompatImageButton) views[7],
                (AppCompatImageButton) views[6], (AppCompatImageButton) views[8], (TextInputLayout) views[14],
                (LinearLayout) views[15], (LinearLayout) views[13], (LinearLayout) views[18], (Toolbar) views[11],
                (MaterialTextView) views[12], (MaterialTextView) views[17]);
        saveButton.setTag(null);
        cancelButton.setTag(null);
        frame.setTag(null);
        backButton.setTag(null);
        shareButton.setTag(null);
        moreButton.setTag(null);
        ((androidx.coordinatorlayout.widget.CoordinatorLayout) views[1]).setTag(null);
        progressBinding = ((VisibilityBinding) views[9]);
        // Marks the progress binding as contained in this one, so rebinds it requests are routed
        // through this binding.
        setContainedBinding(progressBinding);
        phoneInput = ((com.google.android.material.textfield.TextInputEditText) views[2]);
        phoneInput.setTag(null);
        codeInput = ((com.google.android.material.textfield.TextInputEditText) views[3]);
        codeInput.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included progress binding also counts as pending here.
        if (progressBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x40 is set, but it lies in every mask in executeBindings, so all views are
            // rebound and the watchers are attached again.
            dirtyFlags = 0x40L;
        }
        // The included binding is invalidated as well, since this binding runs it only through
        // executeBindingsOn.
        progressBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for phone, 1 for code, 2 for
        // status and 3 for agreed.
        switch (localFieldId) {
            case 0 :
                return onChangeVieModelPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVieModelCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVieModelStatus((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeVieModelAgreed((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVieModelPhone(androidx.databinding.ObservableField<java.lang.String> ViewModelPhone, int fieldId) {
        // ObservableField.set reports field id 0, so only a whole-value change marks the bit;
        // other ids are ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVieModelCode(androidx.databinding.ObservableField<java.lang.String> ViewModelCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVieModelStatus(androidx.databinding.ObservableField<java.lang.Integer> ViewModelStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVieModelAgreed(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelAgreed, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(PublishViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x20 is inside every view-model mask, so a new view model causes all four fields to
            // be read and registered again.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setClickListener(View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            // 0x10 matters only to the listener block, which also runs on a full invalidation.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock; bits set during the pass wait for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener ClickListener = this.clickListener;
        PublishViewModel ViewModel = this.viewModel;
        androidx.databinding.ObservableField<java.lang.String> ViewModelPhone = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelCode = null;
        androidx.databinding.ObservableField<java.lang.Integer> ViewModelStatus = null;
        androidx.databinding.ObservableField<java.lang.Boolean> ViewModelAgreed = null;
        java.lang.String phoneJavaLangObjectNullGet = null;
        java.lang.String codeJavaLangObjectNullGet = null;
        java.lang.Integer statusJavaLangObjectNull = null;
        java.lang.Boolean agreedJavaLangObjectNull = null;
        int codeLength = 0;
        boolean realCode = false;
        int statusGet = 0;
        boolean agreedGet = false;
        boolean phoneNotEmpty = false;
        boolean phoneLongEnough = false;

        // 0x6f covers every bit except the click listener, which needs no field reads.
        if ((dirtyFlags & 0x6fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                    if (ViewModel != null) {
                        // read ViewModel.phone
                        ViewModelPhone = ViewModel.phone;
                    }
                    // Registering a null field drops the earlier listener on slot 0, so a replaced
                    // view model stops reporting changes.
                    updateRegistration(0, ViewModelPhone);

                    if (ViewModelPhone != null) {
                        // read ViewModel.phone.get()
                        phoneJavaLangObjectNullGet = ViewModelPhone.get();
                    }
            }
            // 0x63 adds the code bit to the phone mask, so a phone change also recomputes
            // realCode.
            if ((dirtyFlags & 0x63L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.code
                        ViewModelCode = ViewModel.code;
                    }
                    updateRegistration(1, ViewModelCode);

                    if (ViewModelCode != null) {
                        // read ViewModel.code.get()
                        codeJavaLangObjectNullGet = ViewModelCode.get();
                    }

                    if (codeJavaLangObjectNullGet != null) {
                        // read ViewModel.code.get().length()
                        codeLength = codeJavaLangObjectNullGet.length();
                    }

                    // read ViewModel.code.get().length() > 3
                    realCode = codeLength > 3;

                // Keeps the outcome in the local flags: 0x400 when the code is longer than three,
                // 0x200 otherwise; the code "1234" has length 4 and sets 0x400.
                if((dirtyFlags & 0x63L) != 0) {
                    if(realCode) {
                            dirtyFlags |= 0x400L;
                    }
                        else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.status
                        ViewModelStatus = (androidx.databinding.ObservableField<java.lang.Integer>) ViewModel.status;
                    }
                    // status is observed in slot 2, and safeUnbox turns a null value into 0.
                    updateRegistration(2, ViewModelStatus);

                    if (ViewModelStatus != null) {
                        // read ViewModel.status.get()
                        statusJavaLangObjectNull = ViewModelStatus.get();
                    }

                    // read safeUnbox(ViewModel.status.get())
                    statusGet = androidx.databinding.ViewDataBinding.safeUnbox(statusJavaLangObjectNull);

            }
            // 0x69 covers agreed plus phone, view model and full invalidation; a change to the
            // code alone skips this block and also skips the save button update.
            if ((dirtyFlags & 0x69L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.agreed
                        ViewModelAgreed = ViewModel.agreed;
                    }
                    updateRegistration(3, ViewModelAgreed);

                    if (ViewModelAgreed != null) {
                        // read ViewModel.agreed.get()
                        agreedJavaLangObjectNull = ViewModelAgreed.get();
                    }

                    // read safeUnbox(ViewModel.agreed.get())
                    agreedGet = androidx.databinding.ViewDataBinding.safeUnbox(agreedJavaLangObjectNull);

                // 0x100 records agreed as true and 0x80 as false.
                if((dirtyFlags & 0x69L) != 0) {
                    if(agreedGet) {
                            dirtyFlags |= 0x100L;
                    }
                        else {
                            dirtyFlags |= 0x80L;
                    }
                }
            }
        }
        // Runs only when this pass found a long enough code (0x400) or agreement (0x100);
        // otherwise phoneNotEmpty and phoneLongEnough stay false.
        if ((dirtyFlags & 0x500L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.phone
                    ViewModelPhone = ViewModel.phone;
                }
                // Repeats the phone registration, since this block can be reached through the
                // derived bits alone.
                updateRegistration(0, ViewModelPhone);

                if (ViewModelPhone != null) {
                    // read ViewModel.phone.get()
                    phoneJavaLangObjectNullGet = ViewModelPhone.get();
                }

                int phoneLength = 0;
                if (phoneJavaLangObjectNullGet != null) {
                    // read ViewModel.phone.get().length()
                    phoneLength = phoneJavaLangObjectNullGet.length();
                }
                // Each result needs its own gate bit. With the code "12345", 0x400 is set, so the
                // phone "138" of length 3 makes phoneNotEmpty true. phoneLongEnough needs 0x100
                // and a length above 4, as with "13800".
                phoneNotEmpty = (dirtyFlags & 0x400L) != 0 && phoneLength > 0;
                phoneLongEnough = (dirtyFlags & 0x100L) != 0 && phoneLength > 4;
        }
        // enabled once agreed and the phone number is longer than 4
        boolean saveEnabled = (dirtyFlags & 0x69L) != 0 && agreedGet && phoneLongEnough;
        // enabled once the code is longer than 3 and a phone number is entered
        boolean cancelEnabled = false;
        // cancelEnabled stays false unless the code passed the length check in this pass.
        if ((dirtyFlags & 0x63L) != 0 && realCode) {
            cancelEnabled = phoneNotEmpty;
        }
        if ((dirtyFlags & 0x69L) != 0) {
            // Applied only under 0x69, the same mask under which agreedGet was computed.
            this.saveButton.setEnabled(saveEnabled);
        }
        // 0x50 is the click listener bit or a full invalidation; the same listener is set on all
        // five buttons.
        if ((dirtyFlags & 0x50L) != 0) {
            this.saveButton.setOnClickListener(ClickListener);
            this.cancelButton.setOnClickListener(ClickListener);
            this.backButton.setOnClickListener(ClickListener);
            this.shareButton.setOnClickListener(ClickListener);
            this.moreButton.setOnClickListener(ClickListener);
        }
        if ((dirtyFlags & 0x63L) != 0) {
            // Guarded by 0x63, so cancelEnabled is written only in passes that computed realCode.
            this.cancelButton.setEnabled(cancelEnabled);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // Passes the unboxed status to the included progress layer.
            this.progressBinding.setStatus(statusGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.phoneInput, phoneJavaLangObjectNullGet);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Watchers are attached only on a full invalidation; the last argument is the listener
            // that writes edits back to the view model.
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, null, null, null, phoneInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.codeInput, null, null, null, codeInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(this.codeInput, codeJavaLangObjectNullGet);
        }
        // Runs the included binding's pending work after this pass has set its status.
        executeBindingsOn(this.progressBinding);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 12 and 7 match the ids sent with notifyPropertyChanged; any other id returns false.
        if (12 == variableId) {
            setViewModel((PublishViewModel) variable);
        } else if (7 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}

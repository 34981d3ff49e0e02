/*
 * Binds a form screen with a text input, a code input, a progress overlay and two buttons to a
 * FormViewModel whose four observable fields (input, code, status, agreed) drive it. Setters and
 * field-change callbacks only set bits in dirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the instance lock, re-registers the observables it reads, and
 * pushes values only to the views whose bits are set. Typing flows back through inputWatcher and
 * codeWatcher into the same observable fields, which sets their bits again. The included
 * progress_layer binding is invalidated, checked and executed together with this one.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brivavo.boarstar.R;

import viewmodel.FormViewModel;

public class FormScreenBinding extends DialogButtonsBinding {

    /**
     * Describes the single included layout: the root at slot 0 holds progress_layer, whose binding
     * lands in slot 5 of the 10-slot array.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;


    /**
     * Views that have an id but no expression; mapBindings puts them in slots 6 to 9, which the
     * private constructor passes to the parent as app bar, toolbar and the two input layouts.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(10);
        INCLUDES.setIncludes(0,
                new String[]{"progress_layer"},
                new int[]{5},
                new int[]{R.layout.progress_layer});

        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.app_bar, 6);
        VIEWS_WITH_IDS.put(R.id.toolbar, 7);
        VIEWS_WITH_IDS.put(R.id.input_layout, 8);
        VIEWS_WITH_IDS.put(R.id.input_layout_code, 9);
    }

    public final VisibilityBinding progressLayer;
    public final TextInputEditText inputEdit;
    public final TextInputEditText codeEdit;

    /**
     * Bits of pending work: 0x1 input, 0x2 code, 0x4 status, 0x8 agreed, 0x10 click handler, 0x20
     * view model, 0x40 full invalidation. It is read and written only under synchronized(this), so
     * a change recorded while executeBindings runs is not lost between its read and its reset.
     */
    public long dirtyFlags = -1L;


    public FormScreenBinding(DataBindingComponent bindingComponent, View view) {
        // Walks the view tree once and fills a 10-slot array: slots 1 to 4 are the tagged views
        // (input, code, cancel, confirm), slot 5 is the included binding, and slots 6 to 9 come
        // from VIEWS_WITH_IDS.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10,
                INCLUDES, VIEWS_WITH_IDS));
    }

    private FormScreenBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 4 is the number of observable fields this binding can watch; their local ids 0 to 3
        // are the ones onFieldChange switches on.
        super(bindingComponent, view, 4,
                (AppBarLayout) bindings[6],
                (MaterialButton) bindings[3],
                (MaterialButton) bindings[4],
                (TextInputLayout) bindings[8],
                (LinearLayout) bindings[9],
                (Toolbar) bindings[7]);

        // Clears the tags that mapBindings used to find each bound view; the root view then
        // carries this binding under R.id.dataBinding instead.
        this.cancelButton.setTag(null);
        this.confirmButton.setTag(null);
        CoordinatorLayout root = (CoordinatorLayout) bindings[0];
        root.setTag(null);
        this.progressLayer = (VisibilityBinding) bindings[5];
        // Registers the included binding as contained by this one.
        if (this.progressLayer != null) {
            setContainedBinding(progressLayer);
        }

        this.inputEdit = (TextInputEditText) bindings[1];
        this.inputEdit.setTag(null);
        this.codeEdit = (TextInputEditText) bindings[2];
        this.codeEdit.setTag(null);

        view.setTag(R.id.dataBinding, this);

        // Marks everything dirty (0x40), so the first executeBindings pushes every value and
        // attaches the text watchers and click listeners.
        invalidateAll();
    }



    /**
     * Stores the handler and sets 0x10; executeBindings then attaches it to both buttons. The id 7
     * passed to notifyPropertyChanged is the same one setVariable maps to this setter.
     */
    @Override
    public void setClickHandler(View.OnClickListener clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * Sets 0x20, which falls inside every field mask in executeBindings, so replacing the view
     * model re-reads all four fields and moves the observable registrations to the new model's
     * fields.
     */
    @Override
    public void setViewModel(FormViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    /**
     * Also reports pending work in the included progress layer, so a caller waiting for this
     * screen to settle waits for both.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (progressLayer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Replaces the flags rather than ORing into them; 0x40 alone is enough because every mask in
     * executeBindings includes it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x40L;
        }
        progressLayer.invalidateAll();
        requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration in executeBindings: 0 input, 1 code, 2
     * status, 3 agreed. Returning true tells the framework a rebind is needed; an unknown id
     * returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeInput(
                        (ObservableField<?>) observable, fieldId);
            }
            case 1: {
                return onChangeCode(
                        (ObservableField<?>) observable, fieldId);
            }
            case 2: {
                return onChangeStatus(
                        (ObservableField<?>) observable, fieldId);
            }
            case 3: {
                return onChangeAgreed(
                        (ObservableField<?>) observable, fieldId);
            }
        }
        return false;
    }

    /**
     * Only fieldId 0, a change of the whole field, is acted on; any other id returns false and
     * causes no rebind. The three handlers below follow the same rule with bits 0x2, 0x4 and 0x8.
     */
    private boolean onChangeInput(ObservableField<?> value, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeCode(ObservableField<?> value, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeStatus(ObservableField<?> value, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeAgreed(ObservableField<?> value, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags_l;
        int statusInt = 0;
        View.OnClickListener clickHandler1;
        // Takes a snapshot of the pending bits and clears them in one locked step; anything
        // flagged after this point triggers a later pass.
        synchronized (this) {
            dirtyFlags_l = dirtyFlags;
            dirtyFlags = 0;
        }
        clickHandler1 = this.mClickHandler;
        FormViewModel viewModel = this.mViewModel;
        boolean formAgreed = false;

        ObservableField<String> input = null;
        String inputText = null;

        String codeText = null;
        boolean canCode = false;

        // 0x6f is every field bit plus 0x20 and 0x40; if only the click handler changed (0x10),
        // none of the fields are read.
        if ((dirtyFlags_l & 0x6fL) != 0) {
            // Each sub-block's mask names what its result depends on: 0x61 the input text, 0x63
            // code and input for the confirm button, 0x64 status, 0x69 agreed and input for the
            // cancel button.
            if ((dirtyFlags_l & 0x61L) != 0) {
                if (viewModel != null) {
                    input = viewModel.input;
                }
                // Registering even a null field moves slot 0 off any field of a previous view
                // model, so its old field stops triggering rebinds.
                updateRegistration(0, input);

                if (input != null) {
                    inputText = input.get();
                }
            }

            if ((dirtyFlags_l & 0x63L) != 0) {
                ObservableField<String> code = null;
                if (viewModel != null) {
                    code = viewModel.code;
                }
                updateRegistration(1, code);

                if (code != null) {
                    codeText = code.get();
                }

                // A code counts as usable only when it is longer than 3 characters: "1234" gives
                // true, while "123" or null gives false.
                canCode = codeText != null ? codeText.length() > 3 : false;

                if ((dirtyFlags_l & 0x63L) != 0) {
                    // The outcome is kept as local bit 0x400 (usable) or 0x200 (not) in
                    // dirtyFlags_l only; these bits never reach the field and serve to gate the
                    // block below.
                    if (canCode) {
                        dirtyFlags_l |= 0x400L;
                    } else {
                        dirtyFlags_l |= 0x200L;
                    }
                }
            }

            if ((dirtyFlags_l & 0x64L) != 0) {
                ObservableField<Integer> status = null;

                if (viewModel != null) {
                    status = viewModel.status;
                }
                updateRegistration(2, status);

                // safeUnbox turns a null Integer into 0, so a missing status is handed on as
                // status 0.
                statusInt = ViewDataBinding.safeUnbox(status != null ? status.get() : null);

            }

            if ((dirtyFlags_l & 0x69L) != 0) {
                ObservableField<Boolean> agreed = null;
                if (viewModel != null) {
                    agreed = viewModel.agreed;
                }
                updateRegistration(3, agreed);

                // A null Boolean unboxes to false, which sets local bit 0x80 and leaves canSubmit
                // off.
                formAgreed = ViewDataBinding.safeUnbox(agreed != null ? agreed.get() : null);

                if ((dirtyFlags_l & 0x69L) != 0) {
                    if (formAgreed) {
                        dirtyFlags_l |= 0x100L;
                    } else {
                        dirtyFlags_l |= 0x80L;
                    }
                }

            }

        }

        boolean canConfirm = false;
        boolean canForgot = false;
        boolean canSubmit = false;
        // Runs when the code is usable (0x400) or the form is agreed (0x100). The input is read
        // again here because a pass triggered only by the code or agreed bit skipped the 0x61
        // block and left input null.
        if ((dirtyFlags_l & 0x500L) != 0) {

            if (viewModel != null) {
                input = viewModel.input;
            }

            updateRegistration(0, input);

            if (input != null) {
                inputText = input.get();
            }

            int inputLength = inputText != null ? inputText.length() : 0;

            // Example: code "12345" and input "hi" give canForgot true (length 2 > 0) but
            // canSubmit false, since canSubmit needs more than 4 characters and agreement.
            canForgot = (dirtyFlags_l & 0x400L) != 0 && inputLength > 0;
            canSubmit = (dirtyFlags_l & 0x100L) != 0 && inputLength > 4;

        }

        // The cancel button is enabled only when agreed and canSubmit both hold, for example
        // agreed true with input "hello" (5 characters).
        boolean cancelEnabled = (dirtyFlags_l & 0x69L) != 0 ? (formAgreed ? canSubmit : false) : false;
        // The confirm button needs both a code longer than 3 characters and a non-empty input.
        if ((dirtyFlags_l & 0x63L) != 0 && canCode) {
            canConfirm = canForgot;
        }

        if ((dirtyFlags_l & 0x64L) != 0) {
            this.progressLayer.setStatus(statusInt);
        }
        if ((dirtyFlags_l & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.inputEdit, inputText);
        }

        if ((dirtyFlags_l & 0x69L) != 0) {
            this.cancelButton.setEnabled(cancelEnabled);
        }
        if ((dirtyFlags_l & 0x63L) != 0) {
            this.confirmButton.setEnabled(canConfirm);
        }
        // The watchers are attached only on a full invalidation, so they are set once at
        // construction rather than on every pass.
        if ((dirtyFlags_l & 0x40L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.inputEdit, null, null, null, this.inputWatcher);
            TextViewBindingAdapter.setTextWatcher(this.codeEdit, null, null, null, this.codeWatcher);


        }
        // 0x50 covers a new click handler or a full invalidation; both buttons get the same
        // listener, which must tell them apart by the view it receives.
        if ((dirtyFlags_l & 0x50L) != 0) {
            this.confirmButton.setOnClickListener(clickHandler1);
            this.cancelButton.setOnClickListener(clickHandler1);

        }
        if ((dirtyFlags_l & 0x62L) != 0) {
            TextViewBindingAdapter.setText(this.codeEdit, codeText);
        }
        // Runs the included layout's pending bindings after the status value has been handed to
        // it.
        executeBindingsOn(this.progressLayer);
    }

    /**
     * Write-back half of the two-way binding on inputEdit: copies the current text into
     * viewModel.input and does nothing if the view model or the field is null. Setting the field
     * fires onChangeInput and sets bit 0x1, so the next pass writes the same text back to
     * inputEdit.
     */
    public InverseBindingListener inputWatcher
            = new InverseBindingListener() {

        @Override
        public void onChange() {

            String val = TextViewBindingAdapter.getTextString(FormScreenBinding.this.inputEdit);
            FormViewModel viewModel1 = FormScreenBinding.this.mViewModel;
            boolean viewModel2 = false;

            if (viewModel1 == null) {

                viewModel2 = false;
            } else {

                viewModel2 = true;
            }
            if (viewModel2) {
                boolean viewModel4 = false;

                ObservableField<String> inputField = viewModel1.input;
                if (inputField == null) {

                    viewModel4 = false;
                } else {

                    viewModel4 = true;
                }

                if (viewModel4) {
                    inputField.set(val);

                }
            }
        }
    };
    /**
     * Same write-back for codeEdit into viewModel.code; the resulting bit 0x2 also recomputes
     * canCode and the confirm button.
     */
    public InverseBindingListener codeWatcher
            = new InverseBindingListener() {
        @Override
        public void onChange() {

            String val = TextViewBindingAdapter.getTextString(FormScreenBinding.this.codeEdit);
            FormViewModel viewModel2 = FormScreenBinding.this.mViewModel;
            boolean viewModel1 = false;

            if (viewModel2 == null) {

                viewModel1 = false;
            } else {

                viewModel1 = true;
            }
            if (viewModel1) {

                ObservableField<String> codeField = viewModel2.code;
                boolean viewModel3 = false;

                if (codeField == null) {

                    viewModel3 = false;
                } else {

                    viewModel3 = true;
                }
                if (viewModel3) {
                    codeField.set(val);
                }
            }
        }
    };

    /**
     * Routes by id: 7 goes to setClickHandler and 12 to setViewModel; any other id returns false,
     * telling the caller this layout has no such variable. An object of the wrong type for a known
     * id throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (7 == variableId) {
            setClickHandler((View.OnClickListener) variable);
        } else if (12 == variableId) {
            setViewModel((FormViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}

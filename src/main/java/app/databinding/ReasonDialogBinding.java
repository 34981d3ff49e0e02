/*
 * Binds a ReasonPickerViewModel to a dialog with a toolbar, an input field, a text view tvCount, a
 * radio group of reasons and an included progress_layer binding. Three observables fill slots 0 to
 * 2. The remark text flows both ways through the textWatcher listener, an integer field goes to
 * the progress layer's setStatus, and the reason list rebuilds the radio group. setViewModel sets
 * 0x8 and invalidateAll resets the flags to 0x10. executeBindings re-reads only what the masks
 * select and then flushes the included binding.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.databinding.VisibilityAdapter;
import app.click.ReasonPickerViewModel;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.brivavo.boarstar.R;
import com.brivavo.boarstar.data.Reason;

public class ReasonDialogBinding extends AppBarBinding2 {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    
    static {
        // IncludedLayouts sized to the 7 bindings slots; the root at index 0 includes
        // progress_layer, whose binding lands in slot 4, while slots 5 and 6 hold the app bar and
        // toolbar, found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"progress_layer"}, new int[]{4}, new int[]{R.layout.progress_layer});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
    }

    public final VisibilityBinding progressLayout;
    public final TextView tvCount;
    public final TextInputEditText inputSearch;
    /**
     * Bits 0x1 to 0x4 are slots 0 to 2, 0x8 a new view model and 0x10 a full rebind; -1L holds
     * until the constructor's invalidateAll.
     */
    public long mDirtyFlags = -1L;
    
    public ReasonDialogBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private ReasonDialogBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 3
        , (AppBarLayout) bindings[5]
        , (RadioGroup) bindings[2]
        , (MaterialToolbar) bindings[6]
        );
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.progressLayout = (VisibilityBinding) bindings[4];
        // Contained, so rebind requests from the progress layer are routed to this binding.
        setContainedBinding(this.progressLayout);
        this.tvCount = (TextView) bindings[1];
        this.tvCount.setTag(null);
        this.inputSearch = (TextInputEditText) bindings[3];
        this.inputSearch.setTag(null);
        this.radioGroup.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setViewModel(ReasonPickerViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    /**
     * Executes pending databinding ops.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock so bits set by callbacks during this pass survive.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        int viewModelCheckedIndex = 0;
        ObservableField<Integer> checkedIndexField = 
            null;
        String viewModelRemarkGet = null;
        ReasonPickerViewModel viewModel = this.viewModel;
        ObservableField<String> viewModelRemark = 
            null;
        boolean reasonsNotEmpty = false;
        ObservableArrayList<Reason> viewModelReasons = 
            null;

        // 0x1f is every bit; each inner mask joins one slot bit with 0x8 and 0x10, e.g. 0x19 =
        // 0x10 | 0x8 | 0x1 for the remark.
        if ((dirtyFlags & 0x1fL) != 0) {
                if ((dirtyFlags & 0x19L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.remark
                            viewModelRemark = viewModel.getRemark();
                        }
                        updateRegistration(0, viewModelRemark);

                        if (viewModelRemark != null) {
                            // read viewModel.remark.get()
                            viewModelRemarkGet = viewModelRemark.get();
                        }
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.checkedIndex
                            checkedIndexField = viewModel.observableField;
                        }
                        updateRegistration(1, checkedIndexField);

                        // read viewModel.checkedIndex.get()
                        viewModelCheckedIndex = ViewDataBinding.safeUnbox(checkedIndexField != null ? checkedIndexField.get() : null);
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.reasons
                            viewModelReasons = viewModel.getReasons();
                        }
                        updateRegistration(2, viewModelReasons);

                        // A null list counts as not empty: the ternary yields false and the
                        // negation makes it true, so setVisible receives true; an empty list gives
                        // false.
                        reasonsNotEmpty = !(viewModelReasons != null ? viewModelReasons.isEmpty() : false);
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.progressLayout.setStatus(viewModelCheckedIndex);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            VisibilityAdapter.setVisible(this.tvCount, reasonsNotEmpty);
            RadioGroup radioGroup = this.radioGroup;
            // Clearing first means each change to the list rebuilds every button rather than
            // patching the old ones.
            radioGroup.removeAllViews();
            if (viewModelReasons != null) {
                // one radio button per reason, its position used as the view id
                int index = 0;
                for (Reason reason : viewModelReasons) {
                    View item = LayoutInflater.from(radioGroup.getContext()).inflate(R.layout.payment_item, radioGroup, false);
                    // Using the position as the id makes a reason's index in the list equal its
                    // button's id in the radio group, e.g. the third reason gets id 2; the
                    // inflated root must be a RadioButton for the cast below.
                    item.setId(index);
                    RadioButton button = (RadioButton) item;
                    button.setText(reason.getRule());
                    button.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_radio, 0);
                    radioGroup.addView(item);
                    index++;
                }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // TextViewBindingAdapter.setText skips text equal to what the field already holds, so
            // writing back the remark the user just typed does not loop.
            TextViewBindingAdapter.setText(this.inputSearch, viewModelRemarkGet);
        }
        // Bit 0x10 is set only by invalidateAll, so the listener is attached on full rebinds, not
        // on every remark change.
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.inputSearch, null, null, null, textWatcher);
        }
        // Runs on every pass so the included progress binding flushes its own pending work.
        executeBindingsOn(this.progressLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts.
        if (progressLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        // The included binding is invalidated too, so one full rebind refreshes both.
        progressLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the slots passed to updateRegistration: 0 the remark, 1 the integer
        // field, 2 the reasons.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRemark((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelCheckedIndex((ObservableField<Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelReasons((ObservableArrayList<? extends Object>) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of the whole observable
    private boolean onChangeViewModelRemark(ObservableField<String> ViewModelRemark, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCheckedIndex(ObservableField<Integer> ViewModelCheckedIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 feeds mask 0x1c, rebuilding the radio group and updating tvCount.
     */
    private boolean onChangeViewModelReasons(ObservableArrayList<? extends Object> ViewModelReasons, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    // writes the edited text back into viewModel.remark
    public InverseBindingListener textWatcher = new InverseBindingListener() {
        @Override
        public void onChange(){
            // If the view model or its remark field is missing the edit is dropped; otherwise set
            // fires slot 0, marking bit 0x1 for the next pass.
            String TextString = TextViewBindingAdapter.getTextString(inputSearch);
            
            ReasonPickerViewModel vm = ReasonDialogBinding.this.viewModel;
            boolean VmAndRemark = vm != null && vm.getRemark() != null;
            if(VmAndRemark){
                 // read viewModel.remark
                ObservableField<String> viewModelRemark =
                        vm.getRemark();
                 // set viewModel.remark = TextString
                viewModelRemark.set(TextString);
            }
        }
    };

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 12 is the only variable id accepted.
        if (12 == variableId) {
            setViewModel((ReasonPickerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}

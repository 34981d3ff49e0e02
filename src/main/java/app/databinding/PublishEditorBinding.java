/*
 * Binds the manuscript editing screen. Three text inputs are two-way bound to observable string
 * fields of a ManuscriptEditViewModel, while the model's enabled flag and id decide whether
 * inputText is editable and whether rootLayout is shown. executeBindings pushes model values into
 * the views and subscribes to each field through local slots 0 to 2. onFieldChange turns a field
 * notification into a dirty bit, so the next pass touches only the affected view. Typed text flows
 * back through the three InverseBindingListeners into the same fields.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.R;

import app.landing.ManuscriptEditViewModel;

public class PublishEditorBinding extends EditProfileBinding2 {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Runs on each edit of inputText and writes the text into the model's content field, the field
     * that executeBindings shows in inputText. With a null model or field the edit is dropped.
     */
    public InverseBindingListener titleChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(PublishEditorBinding.this.inputText);
            ManuscriptEditViewModel vm = PublishEditorBinding.this.viewModel;
            if (vm != null) {
                ObservableField<String> vmContent = vm.getContent();
                if (vmContent != null) {
                    vmContent.set(value);
                }
            }
        }
    };
    /**
     * Edits of contentEdit go into the model's title field, which executeBindings shows in
     * contentEdit.
     */
    public InverseBindingListener contentChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(PublishEditorBinding.this.contentEdit);
            ManuscriptEditViewModel vm = PublishEditorBinding.this.viewModel;
            if (vm != null) {
                ObservableField<String> vmTitle = vm.getTitle();
                if (vmTitle != null) {
                    vmTitle.set(value);
                }
            }
        }
    };
    /**
     * Edits of tagEdit go into the model's topic field, which executeBindings shows in tagEdit.
     */
    public InverseBindingListener tagChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(PublishEditorBinding.this.tagEdit);
            ManuscriptEditViewModel vm = PublishEditorBinding.this.viewModel;
            if (vm != null) {
                ObservableField<String> vmTopic = vm.getTopic();
                if (vmTopic != null) {
                    vmTopic.set(value);
                }
            }
        }
    };
    /**
     * Bits: 0x1 content changed, 0x2 topic changed, 0x4 title changed, 0x8 model replaced, 0x10
     * full rebind. It holds -1 until the constructor's invalidateAll sets 0x10.
     */
    public long dirtyFlags = -1L;
    /**
     * These two inputs are not exposed by the superclass, so they are captured here from slots 1
     * and 2.
     */
    public final TextInputEditText contentEdit;
    public final TextInputEditText tagEdit;

    static {
        // Slots 5 to 12 are views found by id. Slots 0 to 4 are the root and the bound views found
        // by their binding tags, 13 slots in total.
        sViewsWithIds.put(R.id.app_bar, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.btn_publish, 7);
        sViewsWithIds.put(R.id.btn_draft, 8);
        sViewsWithIds.put(R.id.title_layout, 9);
        sViewsWithIds.put(R.id.content_layout, 10);
        sViewsWithIds.put(R.id.txt_topic, 11);
        sViewsWithIds.put(R.id.txt_count, 12);
    }

    public PublishEditorBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private PublishEditorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three local field slots match the three observable fields registered in
        // executeBindings.
        super(bindingComponent, root, 3
            , (AppBarLayout) bindings[5]
            , (MaterialButton) bindings[8]
            , (MaterialButton) bindings[7]
            , (TextInputLayout) bindings[10]
            , (TextInputEditText) bindings[4]
            , (TextInputLayout) bindings[9]
            , (Toolbar) bindings[6]
            , (ConstraintLayout) bindings[3]
            , (MaterialTextView) bindings[12]
            , (MaterialTextView) bindings[11]
            );
        this.inputText.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.contentEdit = (TextInputEditText) bindings[1];
        this.contentEdit.setTag(null);
        this.tagEdit = (TextInputEditText) bindings[2];
        this.tagEdit.setTag(null);
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setViewModel(ManuscriptEditViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is inside every read mask (0x19, 0x1a, 0x1c, 0x18), so a new model refreshes
            // all three texts, the enabled state and the visibility. It also moves the observers
            // onto the new model's fields.
            dirtyFlags |= 0x8L;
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
        ManuscriptEditViewModel vm = this.viewModel;
        String vmContentValue;
        String vmTopicValue;
        String vmTitleValue;
        boolean manuscriptIdI0;
        boolean vmEnabled;
        // 0x1f covers every bit, and each inner block tests its own mask. For example, a content
        // change alone (0x1) rereads only content, because 0x1 & 0x1a and 0x1 & 0x1c are both
        // zero.
        if ((dirtyFlags & 0x1fL) != 0L) {
            if ((dirtyFlags & 0x19L) != 0L) {
                ObservableField<String> vmContent;
                if (vm != null) {
                    vmContent = vm.getContent();
                } else {
                    vmContent = null;
                }
                // Registering slot 0 moves the observer to the current content field, or removes
                // it when that is null, so changes to a replaced model's field stop reaching this
                // binding.
                updateRegistration(0, vmContent);
                if (vmContent != null) {
                    vmContentValue = vmContent.get();
                } else {
                    vmContentValue = null;
                }
            } else {
                vmContentValue = null;
            }
            if ((dirtyFlags & 0x1aL) != 0L) {
                ObservableField<String> vmTopic;
                if (vm != null) {
                    vmTopic = vm.getTopic();
                } else {
                    vmTopic = null;
                }
                updateRegistration(1, vmTopic);
                if (vmTopic != null) {
                    vmTopicValue = vmTopic.get();
                } else {
                    vmTopicValue = null;
                }
            } else {
                vmTopicValue = null;
            }
            // exerciseId and enabled are plain fields, so they are reread only when the model is
            // set or everything is invalidated. Later changes to them update nothing on their own.
            if ((dirtyFlags & 0x18L) != 0L) {
                long vmManuscriptId;
                if (vm != null) {
                    vmManuscriptId = vm.getExerciseId();
                    vmEnabled = vm.getEnabled();
                } else {
                    vmManuscriptId = 0L;
                    vmEnabled = false;
                }
                // Any id above zero counts: 7 gives true, while 0 or a null model gives false.
                manuscriptIdI0 = vmManuscriptId > 0L;
            } else {
                manuscriptIdI0 = false;
                vmEnabled = false;
            }
            if ((dirtyFlags & 0x1cL) != 0L) {
                ObservableField<String> vmTitle;
                if (vm != null) {
                    vmTitle = vm.getTitle();
                } else {
                    vmTitle = null;
                }
                updateRegistration(2, vmTitle);
                if (vmTitle != null) {
                    vmTitleValue = vmTitle.get();
                } else {
                    vmTitleValue = null;
                }
            } else {
                vmTitleValue = null;
            }
        } else {
            vmTitleValue = null;
            vmContentValue = null;
            vmTopicValue = null;
            vmEnabled = false;
            manuscriptIdI0 = false;
        }
        if ((dirtyFlags & 0x18L) != 0L) {
            // With a null model the input is disabled and rootLayout is hidden.
            this.inputText.setEnabled(vmEnabled);
            VisibilityAdapter.setVisible(this.rootLayout, manuscriptIdI0);
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            // Writing the value back into an input the user just edited does not loop, because
            // TextViewBindingAdapter.setText returns early when the text is unchanged.
            TextViewBindingAdapter.setText(this.inputText, vmContentValue);
        }
        if ((dirtyFlags & 0x10L) != 0L) {
            // Watchers are attached only on a full rebind (0x10). The listeners read
            // this.viewModel when they fire, so replacing the model needs no reattachment.
            TextViewBindingAdapter.setTextWatcher(this.inputText, null, null, null, titleChangedListener);
            TextViewBindingAdapter.setTextWatcher(this.contentEdit, null, null, null, contentChangedListener);
            TextViewBindingAdapter.setTextWatcher(this.tagEdit, null, null, null, tagChangedListener);
        }
        if ((dirtyFlags & 0x1cL) != 0L) {
            TextViewBindingAdapter.setText(this.contentEdit, vmTitleValue);
        }
        if ((dirtyFlags & 0x1aL) != 0L) {
            TextViewBindingAdapter.setText(this.tagEdit, vmTopicValue);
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
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids match the updateRegistration calls: 0 is content, 1 is topic and 2 is title.
        switch (localFieldId) {
            case 0 : {
                return onChangeViewModelContent((ObservableField) object, fieldId);
            }
            case 1 : {
                return onChangeViewModelTopic((ObservableField) object, fieldId);
            }
            case 2 : {
                return onChangeViewModelTitle((ObservableField) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeViewModelContent(ObservableField ViewModelContent, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the whole-value change that ObservableField.set raises. Returning true
            // makes the base class schedule a rebind, and any other field id is ignored.
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelTopic(ObservableField ViewModelTopic, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField ViewModelTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id is reported as not handled.
        if (12 == variableId) {
            setViewModel((ManuscriptEditViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}

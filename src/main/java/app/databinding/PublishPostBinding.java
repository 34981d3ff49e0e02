/*
 * Binds a ManuscriptBuilder to a publishing form with two-way text. The model's topicField shows
 * in inputEdit and its titleField in descriptionInput, and two InverseBindingListener objects
 * write user edits back into those fields. Each field is registered under a local id (0 for
 * topicField, 1 for titleField), so a change to either sets its own dirty bit, 0x1 or 0x2.
 * setViewModel sets 0x4 and invalidateAll sets 0x8. executeBindings masks these bits, so a field
 * change rewrites only its own view. The model's isPublic value enables or disables inputEdit and
 * subtitleText.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;

import app.landing.ManuscriptBuilder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.R;

public class PublishPostBinding extends EditProfileBinding3 {

    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        // These views carry no binding expressions. The map places each one by id into slots 4 to
        // 12 of the thirteen-slot array.
        viewIds.put(R.id.app_bar, 4);
        viewIds.put(R.id.toolbar, 5);
        viewIds.put(R.id.btn_publish, 6);
        viewIds.put(R.id.btn_draft, 7);
        viewIds.put(R.id.title_layout, 8);
        viewIds.put(R.id.card_view, 9);
        viewIds.put(R.id.image_video, 10);
        viewIds.put(R.id.topic_layout, 11);
        viewIds.put(R.id.txt_count, 12);
    }

    /**
     * Called from the text watcher attached in executeBindings. It does nothing when the model or
     * its field is null.
     */
    public InverseBindingListener titleListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Pushes the text of inputEdit back into viewModel.topicField
            String callbackArg_0 = TextViewBindingAdapter.getTextString(inputEdit);
            ManuscriptBuilder viewModel = PublishPostBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            // viewModel.topicField != null
            boolean viewModelTopicFieldJavaLangObjectNull = false;
            ObservableField<String> viewModelTopicField = null;

            if (viewModelJavaLangObjectNull) {
                viewModelTopicField = viewModel.getTopicField();
                viewModelTopicFieldJavaLangObjectNull = (viewModelTopicField) != (null);
                if (viewModelTopicFieldJavaLangObjectNull) {
                    // Setting the field fires its change callback. That sets bit 0x1 and schedules
                    // a rebind, which writes the same text back into inputEdit.
                    viewModelTopicField.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Follows the same pattern as titleListener, but reads descriptionInput and writes titleField.
     */
    public InverseBindingListener descriptionListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Pushes the text of descriptionInput back into viewModel.titleField
            String callbackArg_0 = TextViewBindingAdapter.getTextString(descriptionInput);
            ManuscriptBuilder viewModel = PublishPostBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            // viewModel.titleField != null
            boolean viewModelTitleFieldJavaLangObjectNull = false;
            ObservableField<java.lang.String> viewModelTitleField = null;

            if (viewModelJavaLangObjectNull) {
                viewModelTitleField = viewModel.getTitleField();
                viewModelTitleFieldJavaLangObjectNull = (viewModelTitleField) != (null);
                if (viewModelTitleFieldJavaLangObjectNull) {
                    // TextViewBindingAdapter.setText skips text equal to what the view already
                    // shows, so writing the edit back does not start an endless loop.
                    viewModelTitleField.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    public final TextInputEditText descriptionInput;
    public long dirtyFlags = -1L;

    public PublishPostBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, viewIds));
    }

    private PublishPostBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares two local observable slots, topicField at id 0 and titleField at id 1.
        super(bindingComponent, root, 2
                , (AppBarLayout) bindings[4]
                , (MaterialButton) bindings[7]
                , (MaterialButton) bindings[6]
                , (MaterialCardView) bindings[9]
                , (TextInputEditText) bindings[3]
                , (AppCompatImageView) bindings[10]
                , (TextInputLayout) bindings[8]
                , (Toolbar) bindings[5]
                , (ConstraintLayout) bindings[11]
                , (MaterialTextView) bindings[12]
                , (MaterialTextView) bindings[2]
        );
        this.inputEdit.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.descriptionInput = (TextInputEditText) bindings[1];
        this.descriptionInput.setTag(null);
        this.subtitleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These ids are the ones passed to updateRegistration in executeBindings.
        switch (localFieldId) {
            case 0: {
                return onChangeTopicField((ObservableField<String>) object, fieldId);
            }
            case 1: {
                return onChangeTitleField((ObservableField<String>) object, fieldId);
            }
        }
        return false;
    }

    // fieldId 0 means the whole observable changed
    private boolean onChangeTopicField(ObservableField<String> viewModelTopicField, int fieldId) {
        // Any other fieldId is ignored and reported as not handled.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitleField(ObservableField<String> viewModelTitleField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ManuscriptBuilder viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x4 is part of the 0xd, 0xe and 0xc masks but not 0x8. So a new model refreshes both
            // texts and the enabled state, but no new watchers are attached.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        ObservableField<String> viewModelTopicField = null;
        String viewModelTopicFieldViewModelStr = null;
        ObservableField<java.lang.String> viewModelTitleField = null;
        String viewModelTitleFieldViewModelStr = null;
        boolean viewModelIsPublic = false;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ManuscriptBuilder viewModel = this.viewModel;
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    viewModelTopicField = viewModel.getTopicField();
                }
                // Replaces any earlier registration at id 0, so the old model's field stops
                // marking this binding dirty. A null field simply clears the slot.
                updateRegistration(0, viewModelTopicField);


                if (viewModelTopicField != null) {
                    viewModelTopicFieldViewModelStr = viewModelTopicField.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    viewModelTitleField = viewModel.getTitleField();
                }
                // Has the same effect for id 1 and titleField, which is what makes onFieldChange
                // case 1 fire.
                updateRegistration(1, viewModelTitleField);


                if (viewModelTitleField != null) {
                    viewModelTitleFieldViewModelStr = viewModelTitleField.get();
                }
            }
            // 0xc is 0x4 or 0x8. isPublic is not observable, so it is reread only for a new model
            // or a full invalidation. It stays false when there is no model.
            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    viewModelIsPublic = viewModel.isPublic();
                }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.inputEdit.setEnabled(viewModelIsPublic);
            this.subtitleText.setEnabled(viewModelIsPublic);
        }
        // Example: topicField fires and the flags are 0x1. Then 0x1 & 0xd is nonzero, while 0x1 &
        // 0xe and 0x1 & 0xc are zero, so only inputEdit's text is rewritten.
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.inputEdit, viewModelTopicFieldViewModelStr);
        }
        // 0x8 is set only by invalidateAll, which the constructor calls, so the watchers are
        // installed on the first pass.
        if ((dirtyFlags & 0x8L) != 0) {
            //  Applies events to listeners
            TextViewBindingAdapter.setTextWatcher(inputEdit, null, null, null, titleListener);
            TextViewBindingAdapter.setTextWatcher(descriptionInput, null, null, null, descriptionListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.descriptionInput, viewModelTitleFieldViewModelStr);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x8 is part of every mask, so everything is refreshed,
            // including the watchers.
            dirtyFlags = 0x8;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (12 == variableId) {
            setViewModel((ManuscriptBuilder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}

/*
 * Binds a performance edit form to a view model and keeps its text fields two-way. Nine observable
 * slots each own one bit from 0x1 to 0x100: 0 PoiItem, 1 getName, 2 getWeChatId, 3 getActorNumber,
 * 4 start time, 5 getBuilding, 6 status, 7 end time and 8 getDescription. Bit 0x200 marks a new
 * view model and 0x400 a full rebind. executeBindings reads and re-registers only the fields whose
 * mask matches, then writes texts, dates, visibility flags and the included progress layer's
 * status. Five inverse listeners copy edited text back into the matching fields, which sets their
 * bits and schedules the next pass.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.R;

import app.club.PerformanceViewModel;

public class PerformanceDetailBindingImpl extends EditProfileBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    // views
    public final MaterialTextView nameLabel;
    public final LinearLayout contentGroup;
    /**
     * Binding of the included layout; invalidation, pending checks and executeBindings all reach
     * into it.
     */
    public final VisibilityBinding progressLayer;
    public final TextInputEditText nameInput;
    public final TextInputEditText addressInput;
    public final TextInputEditText remarkInput;
    public final TextInputEditText phoneInput;
    public final MaterialTextView timeLabel;
    public final MaterialTextView addressLabel;
    public final MaterialTextView snippetText;
    // listeners that write the edited text back into the view model
    public InverseBindingListener nameTextListener;public InverseBindingListener addressTextListener;public InverseBindingListener addressInputListener;public InverseBindingListener remarkTextListener;public InverseBindingListener phoneTextListener;
    // one bit per observed field, 0x200 for the view model, 0x400 for a full rebind
    public long mDirtyFlags = -1L;

    static {
        // Sized to the 16 binding slots; root index 0 holds the include, whose binding lands at
        // index 14.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, new String[] {"progress_layer"}, new int[] {14}, new int[] {R.layout.progress_layer});
        sViewsWithIds = new SparseIntArray();
        // addressGroup is found by id at index 15 and goes to the superclass without any tag
        // change.
        sViewsWithIds.put(R.id.addressGroup, 15);
    }

    public PerformanceDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 16 slots: 0 is the root, 1 to 13 the views found by tag, 14 the include and 15 the
        // id-mapped group.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private PerformanceDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observable slots handled in onFieldChange; the casts fill the
        // superclass's view fields, with bindings[15] as the id-mapped group.
        super(bindingComponent, root, 9
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[10]
            );
        // Two-way path for inputEdit: each text change copies the current text into getName(),
        // which fires slot 1 and marks 0x2. The rebind then calls setText with that same text, and
        // TextViewBindingAdapter.setText skips unchanged text, so the round trip settles.
        nameTextListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                java.lang.String text
                    = TextViewBindingAdapter.getTextString(inputEdit);
                // viewModel.name
                androidx.databinding.ObservableField<java.lang.String> viewModelName = null;
                PerformanceViewModel viewModel = PerformanceDetailBindingImpl.this.viewModel;
                // With no view model or a null field the edit is dropped and nothing is marked
                // dirty.
                if (viewModel != null) {

                    viewModelName = viewModel.getName();

                    if (viewModelName != null) {

                        viewModelName.set(text);
                    }
                }
            }
        };
        // Same pattern for nameInput, writing into getBuilding(), which is slot 5 with bit 0x20.
        addressTextListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                java.lang.String text
                    = TextViewBindingAdapter.getTextString(nameInput);
                // viewModel.displayName
                androidx.databinding.ObservableField<java.lang.String> viewModelDisplayName = null;
                PerformanceViewModel viewModel = PerformanceDetailBindingImpl.this.viewModel;
                if (viewModel != null) {

                    viewModelDisplayName = viewModel.getBuilding();

                    if (viewModelDisplayName != null) {

                        viewModelDisplayName.set(text);
                    }
                }
            }
        };
        // addressInput writes into getActorNumber(), which is slot 3 with bit 0x8.
        addressInputListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                java.lang.String text
                    = TextViewBindingAdapter.getTextString(addressInput);
                // viewModel.address
                androidx.databinding.ObservableField<java.lang.String> viewModelAddress = null;
                PerformanceViewModel viewModel = PerformanceDetailBindingImpl.this.viewModel;
                if (viewModel != null) {

                    viewModelAddress = viewModel.getActorNumber();

                    if (viewModelAddress != null) {

                        viewModelAddress.set(text);
                    }
                }
            }
        };
        // remarkInput writes into getDescription(), which is slot 8 with bit 0x100.
        remarkTextListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                java.lang.String text
                    = TextViewBindingAdapter.getTextString(remarkInput);
                // viewModel.remark
                androidx.databinding.ObservableField<java.lang.String> viewModelRemark = null;
                PerformanceViewModel viewModel = PerformanceDetailBindingImpl.this.viewModel;
                if (viewModel != null) {

                    viewModelRemark = viewModel.getDescription();

                    if (viewModelRemark != null) {

                        viewModelRemark.set(text);
                    }
                }
            }
        };
        // phoneInput writes into getWeChatId(), which is slot 2 with bit 0x4.
        phoneTextListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                java.lang.String text
                    = TextViewBindingAdapter.getTextString(phoneInput);
                // viewModel.phone
                androidx.databinding.ObservableField<java.lang.String> viewModelPhone = null;
                PerformanceViewModel viewModel = PerformanceDetailBindingImpl.this.viewModel;
                if (viewModel != null) {

                    viewModelPhone = viewModel.getWeChatId();

                    if (viewModelPhone != null) {

                        viewModelPhone.set(text);
                    }
                }
            }
        };
        // Views with binding expressions were located by their tags; each tag is cleared once the
        // view is held in a field.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.inputEdit.setTag(null);
        androidx.constraintlayout.widget.ConstraintLayout _root = ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]);
        _root.setTag(null);
        // The include slot holds a binding, not a view, hence the cast to VisibilityBinding.
        this.progressLayer = (VisibilityBinding) bindings[14];
        // Marking it contained routes the included layer's rebind requests through this binding.
        setContainedBinding(this.progressLayer);
        this.nameLabel = (com.google.android.material.textview.MaterialTextView) bindings[1];
        this.nameLabel.setTag(null);
        this.contentGroup = (android.widget.LinearLayout) bindings[11];
        this.contentGroup.setTag(null);
        this.nameInput = (com.google.android.material.textfield.TextInputEditText) bindings[12];
        this.nameInput.setTag(null);
        this.addressInput = (com.google.android.material.textfield.TextInputEditText) bindings[13];
        this.addressInput.setTag(null);
        this.remarkInput = (com.google.android.material.textfield.TextInputEditText) bindings[2];
        this.remarkInput.setTag(null);
        this.phoneInput = (com.google.android.material.textfield.TextInputEditText) bindings[3];
        this.phoneInput.setTag(null);
        this.timeLabel = (com.google.android.material.textview.MaterialTextView) bindings[4];
        this.timeLabel.setTag(null);
        this.addressLabel = (com.google.android.material.textview.MaterialTextView) bindings[7];
        this.addressLabel.setTag(null);
        this.snippetText = (com.google.android.material.textview.MaterialTextView) bindings[9];
        this.snippetText.setTag(null);
        this.hintText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Replaces the -1 start value with 0x400 and schedules the first full pass, which is also
        // the pass that installs the text watchers.
        invalidateAll();
    }

    /**
     * Invalidates all binding expressions.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 1024 is 0x400, the only bit that installs watchers and label strings; it is also
                // part of every 0x6xx mask, so every field is read.
                mDirtyFlags = 1024L;
        }
        // The included progress layer is invalidated too, so a full rebind reaches it.
        progressLayer.invalidateAll();
        requestRebind();
    }

    /**
     * Returns {@code true} if any {@link ViewDataBinding} has been invalidated
     * or {@code false} if all bindings validated.
     *
     * @return True if the UI has been invalidated due to a data change.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layer counts as pending here.
        if (progressLayer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(
        int localFieldId, Object object, int fieldId) {

        // Slot n maps to bit 1 << n, so slot 0 is 0x1 and slot 8 is 0x100; an unknown slot returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangePoiVFieldPoi((androidx.databinding.ObservableField<com.amap.api.services.core.PoiItem>) object, fieldId);
            case 1 :
                return onChangeViewModelNameObservableFieldString((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelPhoneObservableFieldString((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelAddressObservableFieldString((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelStartTimeObservableFieldCalendar((androidx.databinding.ObservableField<java.util.Calendar>) object, fieldId);
            case 5 :
                return onChangeViewModelDisplayNameObservableFieldString((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelStatusObservableFieldInteger((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelEndTimeObservableFieldCalendar((androidx.databinding.ObservableField<java.util.Calendar>) object, fieldId);
            case 8 :
                return onChangeViewModelRemarkObservableFieldString((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePoiVFieldPoi(androidx.databinding.ObservableField<com.amap.api.services.core.PoiItem> POIVFieldPoi, int fieldId) {
        // Only field id 0, the id an ObservableField reports from set(), marks the bit; other ids
        // change nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNameObservableFieldString(androidx.databinding.ObservableField<java.lang.String> viewModelNameObservableFieldString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoneObservableFieldString(androidx.databinding.ObservableField<java.lang.String> viewModelPhoneObservableFieldString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAddressObservableFieldString(androidx.databinding.ObservableField<java.lang.String> viewModelAddressObservableFieldString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStartTimeObservableFieldCalendar(androidx.databinding.ObservableField<java.util.Calendar> viewModelStartTimeObservableFieldCalendar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDisplayNameObservableFieldString(androidx.databinding.ObservableField<java.lang.String> viewModelDisplayNameObservableFieldString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatusObservableFieldInteger(androidx.databinding.ObservableField<java.lang.Integer> viewModelStatusObservableFieldInteger, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEndTimeObservableFieldCalendar(androidx.databinding.ObservableField<java.util.Calendar> viewModelEndTimeObservableFieldCalendar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRemarkObservableFieldString(androidx.databinding.ObservableField<java.lang.String> viewModelRemarkObservableFieldString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(PerformanceViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x200 is in every read mask, so all nine fields and the mode are re-read from the
            // new view model; the 0x400-only watcher block does not run.
            mDirtyFlags |= 0x200L;
        }
        // Tells observers of this binding that variable 12 changed.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means changes made while the views update
        // set new bits and cause another pass, rather than being cleared.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPOIPoiGetSnippet = null;
        java.lang.String viewModelNameBinding = null;
        java.util.Calendar viewModelStartTimeBinding = null;
        java.util.Calendar viewModelEndTimeBinding = null;
        java.lang.String viewModelRemarkBinding = null;
        int viewModelStatusInt0 = 0;
        java.lang.String viewModelPhoneBinding = null;
        java.lang.String viewModelAddressBinding = null;
        java.lang.String viewModelDisplayNameBinding = null;
        PerformanceViewModel viewModel = PerformanceDetailBindingImpl.this.viewModel;
        androidx.databinding.ObservableField<com.amap.api.services.core.PoiItem> viewModelPOIObservableFieldPoi = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelNameObservableFieldString = null;
        com.amap.api.services.core.PoiItem viewModelPOIPoi = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPhoneObservableFieldString = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAddressObservableFieldString = null;
        boolean viewModelPOIPoiJavaLangObjectNull = false;
        boolean viewModelPOIPoiJavaLangObjectNull1 = false;
        androidx.databinding.ObservableField<java.util.Calendar> viewModelStartTimeObservableFieldCalendar = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDisplayNameObservableFieldString = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelStatusObservableFieldInteger = null;
        androidx.databinding.ObservableField<java.util.Calendar> viewModelEndTimeObservableFieldCalendar = null;
        java.lang.String viewModelMode = null;
        boolean viewModelModeEquals2 = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelRemarkObservableFieldString = null;
        java.lang.Integer viewModelStatusObservableFieldIntegerBoxed = null;

        // 0x7ff spans every bit from 0x1 to 0x400, so the read block runs on any change; each
        // inner mask is 0x600 plus at most one slot bit.
        if ((dirtyFlags & 0x7ffL) != 0) {

                // Example: a PoiItem change sets only 0x1. 0x1 & 0x601 is non-zero while every
                // other inner mask fails, so only the poi is read and only the snippet and hint
                // update below.
                if ((dirtyFlags & 0x601L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.poi
                            viewModelPOIObservableFieldPoi = viewModel.getPoiItem();
                        }
                        // Re-points slot 0 at the field returned now, so a replaced field object
                        // is followed; a null field stops observation.
                        updateRegistration(0, viewModelPOIObservableFieldPoi);

                        // A missing view model, field or value all count as no PoiItem: the
                        // non-null flag is false and its negation true.
                        if (viewModelPOIObservableFieldPoi != null) {
                            // read viewModel.poi.get()
                            viewModelPOIPoi = viewModelPOIObservableFieldPoi.get();
                        }

                        // read viewModel.poi.get() != null
                        viewModelPOIPoiJavaLangObjectNull = (viewModelPOIPoi) != (null);
                        // read !(viewModel.poi.get() != null)
                        viewModelPOIPoiJavaLangObjectNull1 = !viewModelPOIPoiJavaLangObjectNull;
                }
                // 0x602 is the name bit 0x2 plus the view-model and full-rebind bits; the value
                // goes to inputEdit below.
                if ((dirtyFlags & 0x602L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.name
                            viewModelNameObservableFieldString = viewModel.getName();
                        }
                        updateRegistration(1, viewModelNameObservableFieldString);


                        if (viewModelNameObservableFieldString != null) {
                            // read viewModel.name.get()
                            viewModelNameBinding = viewModelNameObservableFieldString.get();
                        }
                }
                // 0x604 is bit 0x4 from slot 2, the getWeChatId field, which is shown in
                // phoneInput.
                if ((dirtyFlags & 0x604L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.phone
                            viewModelPhoneObservableFieldString = viewModel.getWeChatId();
                        }
                        updateRegistration(2, viewModelPhoneObservableFieldString);


                        if (viewModelPhoneObservableFieldString != null) {
                            // read viewModel.phone.get()
                            viewModelPhoneBinding = viewModelPhoneObservableFieldString.get();
                        }
                }
                // 0x608 is slot 3, getActorNumber, which is shown in addressInput.
                if ((dirtyFlags & 0x608L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.address
                            viewModelAddressObservableFieldString = viewModel.getActorNumber();
                        }
                        updateRegistration(3, viewModelAddressObservableFieldString);


                        if (viewModelAddressObservableFieldString != null) {
                            // read viewModel.address.get()
                            viewModelAddressBinding = viewModelAddressObservableFieldString.get();
                        }
                }
                // 0x610 is the start-time bit; the Calendar stays null when the field or value is
                // absent and is passed on as null.
                if ((dirtyFlags & 0x610L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.startTime
                            viewModelStartTimeObservableFieldCalendar = viewModel.getStartTime();
                        }
                        updateRegistration(4, viewModelStartTimeObservableFieldCalendar);


                        if (viewModelStartTimeObservableFieldCalendar != null) {
                            // read viewModel.startTime.get()
                            viewModelStartTimeBinding = viewModelStartTimeObservableFieldCalendar.get();
                        }
                }
                // 0x620 is slot 5, getBuilding, which is shown in nameInput.
                if ((dirtyFlags & 0x620L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.displayName
                            viewModelDisplayNameObservableFieldString = viewModel.getBuilding();
                        }
                        updateRegistration(5, viewModelDisplayNameObservableFieldString);


                        if (viewModelDisplayNameObservableFieldString != null) {
                            // read viewModel.displayName.get()
                            viewModelDisplayNameBinding = viewModelDisplayNameObservableFieldString.get();
                        }
                }
                // 0x640 is the status bit that drives the included progress layer.
                if ((dirtyFlags & 0x640L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.status
                            viewModelStatusObservableFieldInteger = viewModel.getStatus();
                        }
                        updateRegistration(6, viewModelStatusObservableFieldInteger);


                        if (viewModelStatusObservableFieldInteger != null) {
                            // read viewModel.status.get()
                            viewModelStatusObservableFieldIntegerBoxed = viewModelStatusObservableFieldInteger.get();
                        }


                        // safeUnbox turns a null status into 0 before it goes to the progress
                        // layer.
                        viewModelStatusInt0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelStatusObservableFieldIntegerBoxed);
                }
                // 0x680 is the end-time bit; the value is shown in titleText.
                if ((dirtyFlags & 0x680L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.endTime
                            viewModelEndTimeObservableFieldCalendar = viewModel.getEndTime();
                        }
                        updateRegistration(7, viewModelEndTimeObservableFieldCalendar);


                        if (viewModelEndTimeObservableFieldCalendar != null) {
                            // read viewModel.endTime.get()
                            viewModelEndTimeBinding = viewModelEndTimeObservableFieldCalendar.get();
                        }
                }
                // Mode has no slot of its own, so it is re-read only on a new view model or a full
                // rebind; later changes to it are not observed.
                if ((dirtyFlags & 0x600L) != 0) {

                        // Calling equals on the literal means a null mode gives false instead of
                        // throwing; a missing view model also gives false.
                        if (viewModel != null) {
                            // read viewModel.mode
                            viewModelMode = viewModel.getPageIndex();
                        }


                        // read ("2").equals(viewModel.mode)
                        viewModelModeEquals2 = ("2").equals(viewModelMode);
                }
                // 0x700 pairs the remark bit 0x100 with the view-model and full-rebind bits.
                if ((dirtyFlags & 0x700L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.remark
                            viewModelRemarkObservableFieldString = viewModel.getDescription();
                        }
                        updateRegistration(8, viewModelRemarkObservableFieldString);


                        if (viewModelRemarkObservableFieldString != null) {
                            // read viewModel.remark.get()
                            viewModelRemarkBinding = viewModelRemarkObservableFieldString.get();
                        }
                }
        }
        if ((dirtyFlags & 0x680L) != 0) {

            // The end time goes to titleText and the start time to subtitleText, both with the
            // same pattern string.
            ResourceAdapter.setDate(titleText, viewModelEndTimeBinding, ("MM-dd E HH:mm"));
        }
        if ((dirtyFlags & 0x610L) != 0) {

            ResourceAdapter.setDate(subtitleText, viewModelStartTimeBinding, ("MM-dd E HH:mm"));
        }
        if ((dirtyFlags & 0x602L) != 0) {

            // The name field feeds inputEdit, whose watcher installed below writes edits back into
            // the same field.
            TextViewBindingAdapter.setText(inputEdit, viewModelNameBinding);
        }
        // Runs only on a full rebind, so setViewModel alone leaves the watchers and labels as they
        // are. Each label gets an empty string as its format argument.
        if ((dirtyFlags & 0x400L) != 0) {

            // The last argument makes inputEdit call nameTextListener after each change; the three
            // nulls install no before, on or after text callbacks.
            TextViewBindingAdapter.setTextWatcher(inputEdit, null, null, null, nameTextListener);
            TextViewBindingAdapter.setText(this.nameLabel, this.nameLabel.getResources().getString(R.string.performance_name, ""));
            TextViewBindingAdapter.setTextWatcher(nameInput, null, null, null, addressTextListener);
            TextViewBindingAdapter.setTextWatcher(addressInput, null, null, null, addressInputListener);
            TextViewBindingAdapter.setTextWatcher(remarkInput, null, null, null, remarkTextListener);
            TextViewBindingAdapter.setTextWatcher(phoneInput, null, null, null, phoneTextListener);
            TextViewBindingAdapter.setText(this.timeLabel, this.timeLabel.getResources().getString(R.string.performance_time, ""));
            TextViewBindingAdapter.setText(this.addressLabel, this.addressLabel.getResources().getString(R.string.performance_address, ""));
        }
        if ((dirtyFlags & 0x640L) != 0) {

            // The status goes to the included layer and is applied by executeBindingsOn at the end
            // of this pass.
            progressLayer.setStatus(viewModelStatusInt0);
        }
        if ((dirtyFlags & 0x600L) != 0) {

            // contentGroup's flag is true only when mode equals "2".
            VisibilityAdapter.setVisible(contentGroup, viewModelModeEquals2);
        }
        // Each two-way text is set only under its own mask, so an edit in one input rebinds only
        // that input.
        if ((dirtyFlags & 0x620L) != 0) {

            TextViewBindingAdapter.setText(nameInput, viewModelDisplayNameBinding);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            TextViewBindingAdapter.setText(addressInput, viewModelAddressBinding);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            TextViewBindingAdapter.setText(remarkInput, viewModelRemarkBinding);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            TextViewBindingAdapter.setText(phoneInput, viewModelPhoneBinding);
        }
        // 0x601 runs on a PoiItem change, a new view model or a full rebind.
        if ((dirtyFlags & 0x601L) != 0) {

            // The snippet is read only when a PoiItem is present, otherwise null is set; hintText
            // receives the negated flag.
            if (viewModelPOIPoiJavaLangObjectNull) {
                if (viewModelPOIPoi != null) {
                    // read viewModel.poi.get().getSnippet()
                    viewModelPOIPoiGetSnippet = viewModelPOIPoi.getSnippet();
                }
            }
            TextViewBindingAdapter.setText(snippetText, viewModelPOIPoiGetSnippet);
            VisibilityAdapter.setVisible(hintText, viewModelPOIPoiJavaLangObjectNull1);
        }
        // Runs the included layer's pending bindings in this same pass, after its status was set
        // above.
        executeBindingsOn(progressLayer);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 12 is accepted; any other id returns false without changing state.
        if (12 == variableId) {
            setViewModel((PerformanceViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}

/*
 * Keeps the event-creation form's views in step with an EventFormState. A new item, or a change in
 * one of the item's four observed fields, sets a bit in dirtyFlags and asks for a rebind.
 * executeBindings then takes and clears those bits and updates only the views whose inputs
 * changed. The club and address edit fields also write typed text back into the state through
 * inverse listeners, which are attached on a full invalidation.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.R;

import app.calendar.picker.EventFormState;

import java.util.Calendar;

public class ActivityCreateBinding extends ButtonTextBinding2 {

    /**
     * Gives slots 5 to 8 of the array built by mapBindings to views that have no bound value; the
     * constructor reads every slot from that array.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    // Writes the edited club text back to the form state
    public InverseBindingListener clubTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs after each edit of edtClub, through the watcher attached in executeBindings. A
            // null item or club field drops the text; otherwise setting club comes back through
            // onFieldChange slot 3 as bit 8.
            String text = TextViewBindingAdapter.getTextString(ActivityCreateBinding.this.edtClub);
            EventFormState item = ActivityCreateBinding.this.item;
            if (item != null) {
                ObservableField<String> club = item.club;
                if (club != null) {
                    club.set(text);
                }
            }
        }
    };

    // Writes the edited address text back to the form state
    public InverseBindingListener addressTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same path as the club listener, for edtAddress and the address field, which come
            // back as slot 1 and bit 2.
            String text = TextViewBindingAdapter.getTextString(ActivityCreateBinding.this.edtAddress);
            EventFormState item = ActivityCreateBinding.this.item;
            if (item != null) {
                ObservableField<String> address = item.address;
                if (address != null) {
                    address.set(text);
                }
            }
        }
    };

    /**
     * Bits: 1 start time, 2 address, 4 end time, 8 club (field slots 0 to 3), 16 item replaced, 32
     * full invalidation. Every change after construction is made under synchronized(this).
     */
    public long dirtyFlags = -1L;
    public final TextInputEditText edtClub;
    public final TextInputEditText edtAddress;

    static {
        viewIdToIndex.put(R.id.txtClub, 5);
        viewIdToIndex.put(R.id.txtTime, 6);
        viewIdToIndex.put(R.id.txtAddress, 7);
        viewIdToIndex.put(R.id.btnCreate, 8);
    }

    public ActivityCreateBinding(
        DataBindingComponent component,
        View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 9, null, viewIdToIndex));
    }

    private ActivityCreateBinding(DataBindingComponent component, View root, Object[] bindings) {
        // 4 is the number of observable fields that can be watched, matching registration slots 0
        // to 3.
        super(component, root, 4, (MaterialButton) bindings[8], (MaterialTextView) bindings[7],
                (MaterialTextView) bindings[5], (MaterialTextView) bindings[3], (MaterialTextView) bindings[2],
                (MaterialTextView) bindings[6]);
        ((LinearLayout) bindings[0]).setTag(null);
        edtClub = (TextInputEditText) bindings[1];
        edtClub.setTag(null);
        edtAddress = (TextInputEditText) bindings[4];
        edtAddress.setTag(null);
        titleText.setTag(null);
        subtitleText.setTag(null);
        // Storing this binding under R.id.dataBinding on the root lets later lookups of the root's
        // binding return this instance.
        root.setTag(R.id.dataBinding, this);
        // Sets bit 32, so the first pass fills every view and attaches the text watchers.
        invalidateAll();
    }

    /** Binds a view inflated from R.layout.fragment_create_event. */
    public static ActivityCreateBinding bind(View view) {
        return (ActivityCreateBinding) ViewDataBinding.bind(null, view, R.layout.fragment_create_event);
    }

    @Override
    public void setItem(EventFormState eventFormState) {
        // The item is stored before the flag is raised so the pass reads the new state. Bit 16 is
        // in every field mask, so all four fields are reread and their registrations move to the
        // new item's fields.
        this.item = eventFormState;
        synchronized (this) {
            this.dirtyFlags = dirtyFlags | 16L;
        }
        notifyPropertyChanged(12);
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the bits in one locked step means a change that arrives mid-pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        EventFormState eventFormState = this.item;
        Calendar startTime;
        String address;
        Calendar endTime;
        String club;
        // 63 matches any bit; each inner mask is one field bit plus 16 and 32. Example: bit 2
        // alone, an address change, passes only mask 50, so only address is read and only
        // edtAddress is set. The other locals stay null, but their setters are skipped.
        if ((dirtyFlags & 63L) != 0L) {
            if ((dirtyFlags & 49L) != 0L) {
                ObservableField startTimeField;
                if (eventFormState != null) {
                    startTimeField = eventFormState.startTime;
                } else {
                    startTimeField = null;
                }
                // Moves the slot-0 listener to the current startTime field, or drops it for a null
                // item, so later changes to that field raise bit 1.
                updateRegistration(0, startTimeField);
                if (startTimeField != null) {
                    startTime = (Calendar) startTimeField.get();
                } else {
                    startTime = null;
                }
            } else {
                startTime = null;
            }
            if ((dirtyFlags & 50L) != 0L) {
                ObservableField addressField;
                if (eventFormState != null) {
                    addressField = eventFormState.address;
                } else {
                    addressField = null;
                }
                updateRegistration(1, addressField);
                if (addressField != null) {
                    address = (String) addressField.get();
                } else {
                    address = null;
                }
            } else {
                address = null;
            }
            if ((dirtyFlags & 52L) != 0L) {
                ObservableField endTimeField;
                if (eventFormState != null) {
                    endTimeField = eventFormState.endTime;
                } else {
                    endTimeField = null;
                }
                updateRegistration(2, endTimeField);
                if (endTimeField != null) {
                    endTime = (Calendar) endTimeField.get();
                } else {
                    endTime = null;
                }
            } else {
                endTime = null;
            }
            if ((dirtyFlags & 56L) != 0L) {
                ObservableField clubField;
                if (eventFormState != null) {
                    clubField = eventFormState.club;
                } else {
                    clubField = null;
                }
                updateRegistration(3, clubField);
                if (clubField != null) {
                    club = (String) clubField.get();
                } else {
                    club = null;
                }
            } else {
                club = null;
            }
        } else {
            club = null;
            startTime = null;
            endTime = null;
            address = null;
        }
        // On the first pass the club text is set before the watchers are attached, so that first
        // fill of edtClub does not reach clubTextListener.
        if ((dirtyFlags & 56L) != 0L) {
            TextViewBindingAdapter.setText(edtClub, club);
        }
        // Only bit 32 attaches the watchers; field or item changes do not.
        if ((dirtyFlags & 32L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(edtClub, null, null, null, clubTextListener);
            TextViewBindingAdapter.setTextWatcher(edtAddress, null, null, null, this.addressTextListener);
        }
        if ((dirtyFlags & 50L) != 0L) {
            TextViewBindingAdapter.setText(edtAddress, address);
        }
        if ((dirtyFlags & 52L) != 0L) {
            // End time goes to titleText and start time to subtitleText, both with the same date
            // pattern.
            ResourceAdapter.setDate(titleText, endTime, "MM-dd E HH:mm");
        }
        if ((dirtyFlags & 49L) != 0L) {
            ResourceAdapter.setDate(subtitleText, startTime, "MM-dd E HH:mm");
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 32 is in every mask, so any pending field bits add nothing.
            this.dirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object obj, int itemId) {
        // index is the registration slot, mapped 0 to 3 onto bits 1, 2, 4 and 8. itemId 0 is the
        // whole-value change an ObservableField reports, and other ids are ignored. Returning true
        // makes the caller request a rebind.
        switch (index) {
            case 0:
                obj = (ObservableField) obj;
                if (itemId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags = dirtyFlags | 1L;
                }
                return true;
            case 1:
                obj = (ObservableField) obj;
                if (itemId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags = dirtyFlags | 2L;
                }
                return true;
            case 2:
                obj = (ObservableField) obj;
                if (itemId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags = dirtyFlags | 4L;
                }
                return true;
            case 3:
                obj = (ObservableField) obj;
                if (itemId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags = dirtyFlags | 8L;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 12, the item, is accepted; false tells the caller that this binding has no such
        // variable.
        if (12 == variableId) {
            setItem((EventFormState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}

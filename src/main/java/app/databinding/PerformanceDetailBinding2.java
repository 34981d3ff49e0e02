/*
 * Binds a card that shows one PerformanceAction: the sender's avatar and name, the action's
 * content and time, and the action's Performance passed on to an included performance_item
 * binding. Setting the action marks bit 0x1 and requests a rebind. executeBindings then snapshots
 * and clears the flags, reads the action and its sender null-safely, writes the five targets, and
 * runs the included binding's own pending pass. The included binding shares this binding's life
 * cycle, because invalidateAll and hasPendingBindings both reach into it, so it must be assigned
 * before the first invalidateAll.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.brivavo.boarstar.data.PerformanceAction;


public class PerformanceDetailBinding2 extends PerformanceActionBinding {

    @Nullable
    public static final IncludedLayouts INCLUDES;
    static {
        // 9 slots: card root 0, avatar 1, name 2, content 3, time 4, LinearLayout 5, included
        // binding 6, constraint 7, flow 8.
        INCLUDES = new IncludedLayouts(9);
        // The included layout sits inside the LinearLayout in slot 5, and mapBindings puts its
        // binding object, not a view, in slot 6.
        INCLUDES.setIncludes(5, 
            new String[] {"performance_item"},
            new int[] {6},
            new int[] {com.brivavo.boarstar.R.layout.performance_item});
    }
    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(com.brivavo.boarstar.R.id.constraint, 7);
        VIEWS_WITH_IDS.put(com.brivavo.boarstar.R.id.flow, 8);
    }

    @NonNull
    public final PerformanceBindingBase performanceItem;
    public long dirtyFlags = -1;

    public PerformanceDetailBinding2(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Passing INCLUDES lets mapBindings bind the included performance_item and store that
        // binding in slot 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, INCLUDES, VIEWS_WITH_IDS));
    }

    // Receives the views mapped once by the public constructor.
    private PerformanceDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The text views come from slots 4, 3 and 2 in that order: time, content, name.
        super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (androidx.constraintlayout.helper.widget.Flow) bindings[8]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (com.google.android.material.textview.MaterialTextView) bindings[4]
        , (com.google.android.material.textview.MaterialTextView) bindings[3]
        , (com.google.android.material.textview.MaterialTextView) bindings[2]
        );
        this.avatarImage.setTag(null);
        ((com.google.android.material.card.MaterialCardView) bindings[0]).setTag(null);
        ((android.widget.LinearLayout) bindings[5]).setTag(null);
        // Must be assigned before invalidateAll runs below, as invalidateAll calls into
        // performanceItem.
        this.performanceItem = (PerformanceBindingBase) bindings[6];
        if( this.performanceItem != null) {
            // Makes this binding the container, so a rebind that the included binding requests is
            // routed through this one.
            setContainedBinding(this.performanceItem);
        }
        this.timeText.setTag(null);
        this.contentText.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means everything is stale; the 0x3 masks in executeBindings treat it
                // like a new action.
                dirtyFlags = 0x2L;
        }
        this.performanceItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here too.
        if (this.performanceItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setPerformanceAction(@Nullable PerformanceAction performanceAction) {
        this.performanceAction = performanceAction;
        synchronized(this) {
            // Bit 0x1 marks the action as changed; the OR keeps 0x2 if a full invalidate is still
            // pending.
            dirtyFlags |= 0x1L;
        }
        // 2 is the same variable id that setVariable matches.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a change that lands during this pass
        // sets fresh bits for the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String performanceActionSenderName = null;
        com.brivavo.boarstar.data.Performance performanceActionPerformance = null;
        com.brivavo.boarstar.data.User performanceActionSender = null;
        com.brivavo.boarstar.data.PerformanceAction performanceAction = this.performanceAction;
        java.lang.String performanceActionCreatedAt = null;
        android.net.Uri performanceActionSenderUri = null;
        java.lang.String performanceActionContent = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null action every value stays null, so each view and the included binding
                // are handed null rather than skipped.
                if (performanceAction != null) {
                    // read performanceAction.sender
                    performanceActionSender = performanceAction.getSender();
                    // read performanceAction.performance
                    performanceActionPerformance = performanceAction.getPerformance();
                    // read performanceAction.createdAt
                    performanceActionCreatedAt = performanceAction.getCreatedAt();
                    // read performanceAction.content
                    performanceActionContent = performanceAction.getContent();
                }


                // The uri and name are read only from a non-null sender; a null sender leaves both
                // null for the avatar and name views.
                if (performanceActionSender != null) {
                    // read performanceAction.sender.uri()
                    performanceActionSenderUri = performanceActionSender.uri();
                    // read performanceAction.sender.name
                    performanceActionSenderName = performanceActionSender.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ImageAdapter.loadImage(this.avatarImage, performanceActionSenderUri);
            this.performanceItem.setPerformance(performanceActionPerformance);
            // The createdAt date is bound to timeText through setDate, and the content string
            // to contentText.
            ResourceAdapter.setDate(this.timeText, performanceActionCreatedAt);
            TextViewBindingAdapter.setText(this.contentText, performanceActionContent);
            TextViewBindingAdapter.setText(this.nameText, performanceActionSenderName);
        }
        // Runs outside the 0x3 check, so the included binding executes its own pending changes on
        // every pass, even when the action did not change.
        executeBindingsOn(this.performanceItem);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 2 is recognized; any other id returns false and leaves the action unchanged.
        if (2 == variableId) {
            setPerformanceAction((PerformanceAction) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}

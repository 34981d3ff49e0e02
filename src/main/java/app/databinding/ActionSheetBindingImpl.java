/*
 * Binds the share sheet layout to a ShareHandler. The constructor maps the layout into a 27-slot
 * array, pulls the views out by index, and builds six click listeners whose ids 1 to 6 select a
 * case in onClick. Rebinding runs on the pendingFlags bit set: invalidateAll sets 0x2,
 * setViewModel sets 0x1, and executeBindings snapshots and clears the flags, attaching the
 * listeners only when 0x2 was set. Each click reads viewModel afresh and calls the matching
 * ShareHandler method if a handler is present.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import callback.BindingClickListener;
import app.util3.ShareHandler;

import com.brivavo.boarstar.R;

public class ActionSheetBindingImpl extends ActionSheetBinding implements BindingClickListener.ClickCallback {

    // view ids mapped to their binding index
    @Nullable
    public static final SparseIntArray sActionViewIds = new SparseIntArray();

    static {
        // Slots 0 through 6 are absent from this map; they are the bound views whose tags the
        // constructor clears, so mapBindings fills them from the layout's binding tags rather than
        // by view id.
        sActionViewIds.put(R.id.imageWeChat, 7);
        sActionViewIds.put(R.id.imageMoment, 8);
        sActionViewIds.put(R.id.imageQQ, 9);
        sActionViewIds.put(R.id.imageQQZone, 10);
        sActionViewIds.put(R.id.imageWeiBo, 11);
        sActionViewIds.put(R.id.moreAction, 12);
        sActionViewIds.put(R.id.againstLayout, 13);
        sActionViewIds.put(R.id.imageAgainst, 14);
        sActionViewIds.put(R.id.blockLayout, 15);
        sActionViewIds.put(R.id.imageBlock, 16);
        sActionViewIds.put(R.id.txtBlock, 17);
        sActionViewIds.put(R.id.extra2, 18);
        sActionViewIds.put(R.id.imageExtra2, 19);
        sActionViewIds.put(R.id.txtExtra2, 20);
        sActionViewIds.put(R.id.extra3, 21);
        sActionViewIds.put(R.id.imageExtra3, 22);
        sActionViewIds.put(R.id.txtExtra3, 23);
        sActionViewIds.put(R.id.extra4, 24);
        sActionViewIds.put(R.id.imageExtra4, 25);
        sActionViewIds.put(R.id.txtExtra4, 26);
    }

    /**
     * One listener per clickable row; each is final and created once in the constructor, so every
     * full rebind re-attaches the same instances.
     */
    @Nullable
    public final android.view.View.OnClickListener clickMoment;
    @Nullable
    public final android.view.View.OnClickListener clickCancel;
    @Nullable
    public final android.view.View.OnClickListener clickQqZone;
    @Nullable
    public final android.view.View.OnClickListener clickWeibo;
    @Nullable
    public final android.view.View.OnClickListener clickWeChat;
    @Nullable
    public final android.view.View.OnClickListener clickQq;

    public ActionSheetBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the slot count, one more than the highest index (26) put into sActionViewIds;
        // mapBindings returns the array the private constructor indexes into.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27,
                null, sActionViewIds));
    }

    private ActionSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because nothing observable is tracked, which is why onFieldChange
        // has no cases. The casts must line up with ActionSheetBinding's parameter order: for
        // example slot 7 (imageWeChat) goes in the imageWeChat position, right after slot 10 for
        // imageQQZone.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.ImageView) bindings[19]
                , (android.widget.ImageView) bindings[22]
                , (android.widget.ImageView) bindings[25]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[11]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[26]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        // Clears the tags of the views located by binding tag, slots 1 to 6, after the root's slot
        // 0 above.
        this.qqZoneLayout.setTag(null);
        this.txtAgainst.setTag(null);
        this.momentLayout.setTag(null);
        this.qqLayout.setTag(null);
        this.weChatLayout.setTag(null);
        this.weiboLayout.setTag(null);
        // Lets the binding be recovered later from its root view.
        root.setTag(R.id.dataBinding, this);
        // Each listener int must match a case in onBindingClick: 1 clickWeChat, 2 clickMoment, 3
        // clickQq, 4 clickQqZone, 5 clickWeibo, 6 clickCancel.
        this.clickMoment = new BindingClickListener(this, 2);
        this.clickCancel = new BindingClickListener(this, 6);
        this.clickQqZone = new BindingClickListener(this, 4);
        this.clickWeibo = new BindingClickListener(this, 5);
        this.clickWeChat = new BindingClickListener(this, 1);
        this.clickQq = new BindingClickListener(this, 3);
        // Runs after all six listeners exist, so the pass it schedules has them to attach. The -1L
        // field initializer has already run, because initializers execute right after super
        // returns, and this call replaces it with 0x2.
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable ShareHandler ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 records a handler change; executeBindings does not act on it, because the
            // listeners read viewModel when clicked instead of capturing it.
            pendingFlags |= 0x1L;
        }
        // 7 is the same id that setVariable routes to this method.
        notifyPropertyChanged(7);
        requestRebind();
    }

    /**
     * Every read and write below holds the instance lock; -1L has all bits set, so
     * hasPendingBindings is true even before invalidateAll runs.
     */
    public long pendingFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment replaces any pending 0x1 bit; 0x2 alone already triggers the full pass in
            // executeBindings.
            pendingFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending; after setViewModel alone the flags are 0x1 and this
            // returns true.
            if (pendingFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // With no observed fields there is nothing to react to, so every change is reported as not
        // handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long flagsLocal;
        synchronized (this) {
            // Snapshot and reset under the lock, so a setViewModel or invalidateAll arriving while
            // bindings run sets fresh bits for the next pass instead of being lost.
            flagsLocal = pendingFlags;
            pendingFlags = 0L;
        }
        // click listeners are only attached on a full rebind
        if ((flagsLocal & 0x2L) != 0) {
            // After setViewModel alone, flagsLocal is 0x1 and 0x1 & 0x2 is 0, so this block is
            // skipped and the listeners already attached stay in place.
            this.weiboLayout.setOnClickListener(this.clickWeibo);
            this.qqZoneLayout.setOnClickListener(this.clickQqZone);
            this.weChatLayout.setOnClickListener(this.clickWeChat);
            this.qqLayout.setOnClickListener(this.clickQq);
            // The cancel listener goes on the txtAgainst label; againstLayout, blockLayout and
            // moreAction get no listener here.
            this.txtAgainst.setOnClickListener(this.clickCancel);
            this.momentLayout.setOnClickListener(this.clickMoment);
        }
    }

    @Override
    public final void onClick(int i, View view) {
        // Each case copies viewModel into a local before the null check, so the call uses the same
        // reference that was tested. Ids with no case fall to default and do nothing.
        switch (i) {
            case 1:
                {
                    boolean leadingVarGetViewModelJavaLangObjectNull2 = false;
                    final ShareHandler leadingVarGetViewModel = viewModel;

                    leadingVarGetViewModelJavaLangObjectNull2 = (leadingVarGetViewModel) != (null);
                    if (leadingVarGetViewModelJavaLangObjectNull2) {

                        leadingVarGetViewModel.shareToWeChat();
                    }
                    break;
                }
            case 2:
                {
                    boolean leadingVarGetViewModelJavaLangObjectNull2 = false;
                    final ShareHandler leadingVarGetViewModel = viewModel;

                    leadingVarGetViewModelJavaLangObjectNull2 = (leadingVarGetViewModel) != (null);
                    if (leadingVarGetViewModelJavaLangObjectNull2) {

                        leadingVarGetViewModel.shareToWeChatMoments();
                    }
                    break;
                }
            case 3:
                {
                    boolean leadingVarGetViewModelJavaLangObjectNull2 = false;
                    final ShareHandler leadingVarGetViewModel = viewModel;

                    leadingVarGetViewModelJavaLangObjectNull2 = (leadingVarGetViewModel) != (null);
                    if (leadingVarGetViewModelJavaLangObjectNull2) {

                        leadingVarGetViewModel.shareToQq();
                    }
                    break;
                }
            case 4:
                {
                    boolean leadingVarGetViewModelJavaLangObjectNull2 = false;
                    final ShareHandler leadingVarGetViewModel = viewModel;

                    leadingVarGetViewModelJavaLangObjectNull2 = (leadingVarGetViewModel) != (null);
                    if (leadingVarGetViewModelJavaLangObjectNull2) {

                        leadingVarGetViewModel.shareToQZone();
                    }
                    break;
                }
            case 5:
                {
                    boolean leadingVarGetViewModelJavaLangObjectNull2 = false;
                    final ShareHandler leadingVarGetViewModel = viewModel;

                    leadingVarGetViewModelJavaLangObjectNull2 = (leadingVarGetViewModel) != (null);
                    if (leadingVarGetViewModelJavaLangObjectNull2) {

                        leadingVarGetViewModel.shareToWeibo();
                    }
                    break;
                }
            case 6:
                {
                    boolean leadingVarGetViewModelJavaLangObjectNull2 = false;
                    final ShareHandler leadingVarGetViewModel = viewModel;

                    leadingVarGetViewModelJavaLangObjectNull2 = (leadingVarGetViewModel) != (null);
                    if (leadingVarGetViewModelJavaLangObjectNull2) {

                        // Case 6 is the id given to clickCancel, which sits on txtAgainst, so
                        // tapping that label calls cancel.
                        leadingVarGetViewModel.cancel();
                    }
                    break;
                }
            default:
                break;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 7 is accepted; any other id returns false so the caller learns the variable does
        // not belong to this layout. A value under id 7 that is not a ShareHandler fails the cast.
        if (7 == variableId) {
            setViewModel((ShareHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}

/*
 * Declares the view holder for a share sheet layout: ten of its containers and labels are kept as
 * final fields, and a nullable ShareHandler is the sheet's only variable. ActionSheetBindingImpl
 * supplies the views from its bindings array, implements setViewModel, and sends row clicks to
 * whatever handler is stored in viewModel at the moment of the click.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.util3.ShareHandler;

public abstract class ActionSheetBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout againstLayout;
    @NonNull
    public final ConstraintLayout blockLayout;
    @NonNull
    public final ConstraintLayout momentLayout;
    @NonNull
    public final ConstraintLayout moreAction;
    @NonNull
    public final ConstraintLayout qqLayout;
    @NonNull
    public final ConstraintLayout qqZoneLayout;
    @NonNull
    public final TextView txtBlock;
    @NonNull
    public final TextView txtAgainst;
    @NonNull
    public final ConstraintLayout weChatLayout;
    @NonNull
    public final ConstraintLayout weiboLayout;
    /**
     * Read at click time by the subclass, so a handler set after the listeners are attached still
     * receives clicks; while it is null, clicks do nothing.
     */
    @Nullable
    public ShareHandler viewModel;

    /**
     * Receives every view of the layout in a fixed positional order that the subclass's casts must
     * follow. The extra2 to extra4 layouts, txtExtra2 to txtExtra4 and all ImageView arguments are
     * accepted but not stored, and localFieldCount goes straight to ViewDataBinding.
     */
    public ActionSheetBinding(Object bindingComponent, View root, int localFieldCount
            , ConstraintLayout againstLayout,
                                 ConstraintLayout blockLayout,
                                 ConstraintLayout extra2Layout,
                                 ConstraintLayout extra3Layout,
                                 ConstraintLayout extra4Layout,
                                 ImageView imageAgainst,
                                 ImageView imageBlock,
                                 ImageView imageExtra2,
                                 ImageView imageExtra3,
                                 ImageView imageExtra4,
                                 ImageView imageMoment,
                                 ImageView imageQQ,
                                 ImageView imageQQZone,
                                 ImageView imageWeChat,
                                 ImageView imageWeiBo,
                                 ConstraintLayout momentLayout,
                                 ConstraintLayout moreAction,
                                 ConstraintLayout qqLayout,
                                 ConstraintLayout qqZoneLayout,
                                 TextView txtBlock,
                                 TextView txtAgainst,
                                 TextView txtExtra2,
                                 TextView txtExtra3,
                                 TextView txtExtra4,
                                 ConstraintLayout weChatLayout,
                                 ConstraintLayout weiboLayout) {
        super(bindingComponent, root, localFieldCount);
        this.againstLayout = againstLayout;
        this.blockLayout = blockLayout;
        this.momentLayout = momentLayout;
        this.moreAction = moreAction;
        this.qqLayout = qqLayout;
        this.qqZoneLayout = qqZoneLayout;
        this.txtBlock = txtBlock;
        this.txtAgainst = txtAgainst;
        this.weChatLayout = weChatLayout;
        this.weiboLayout = weiboLayout;
    }

    /**
     * The implementation stores the handler, marks it changed and schedules a rebind; null is
     * accepted.
     */
    public abstract void setViewModel(@Nullable ShareHandler viewModel);
}

/*
 * Abstract data-binding base for a share dialog. It holds a cancel button, five service buttons
 * and a first extra row, plus a ShareHandler variable. A generated subclass fills the views from
 * its mapped array and implements setShareListener, which stores the handler that click handling
 * later calls.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.util3.ShareHandler;

public abstract class ShareDialogBinding2 extends ViewDataBinding {

    /**
     * Read when a click happens rather than when the views bind, so replacing it takes effect for
     * the next click.
     */
    public ShareHandler shareListener;

    public abstract void setShareListener(ShareHandler listener);

    // Common UI
    public final TextView cancelButton;

    // Services
    public final ConstraintLayout weChatButton;
    public final ConstraintLayout momentButton;
    public final ConstraintLayout qqButton;
    public final ConstraintLayout qqZoneButton;
    public final ConstraintLayout weiboButton;


    // Extra
    public final ConstraintLayout extraLayout;
    public final AppCompatImageView imageExtra;
    public final TextView txtExtra;

    /**
     * The subclass passes its mapped slots in exactly this parameter order. Swapping two arguments
     * of the same type still compiles but binds the wrong view.
     */
    public ShareDialogBinding2(Object bindingComponent, View root, int localFieldCount, ConstraintLayout extra2, ConstraintLayout extra3, ConstraintLayout extra4, ConstraintLayout extraLayout, ConstraintLayout extraLayout1, AppCompatImageView imageExtra, AppCompatImageView imageExtra1, ImageView imageExtra2, ImageView imageExtra3, ImageView imageExtra4, AppCompatImageView imageMoment, AppCompatImageView imageQQ, AppCompatImageView imageQQZone, AppCompatImageView imageWeChat, AppCompatImageView imageWeiBo, ConstraintLayout momentButton, ConstraintLayout qqButton, ConstraintLayout qqZoneButton, TextView cancelButton, TextView txtExtra, TextView txtExtra2, TextView txtExtra3, TextView txtExtra4, ConstraintLayout weChatButton, ConstraintLayout weiboButton) {
        super(bindingComponent, root, localFieldCount);

        this.extraLayout = extraLayout;
        this.imageExtra = imageExtra;
        this.momentButton = momentButton;
        this.qqButton = qqButton;
        this.qqZoneButton = qqZoneButton;
        this.cancelButton = cancelButton;
        this.txtExtra = txtExtra;
        this.weChatButton = weChatButton;
        this.weiboButton = weiboButton;
    }
}

/*
 * Abstract data-binding base for a user card. It holds an avatar, name and description texts, a
 * follow button and an action row, plus a User variable that a subclass sets through setUser. A
 * static flag is fixed at 0 in a static block.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.data.User;

public abstract class UserCardBinding extends ViewDataBinding {
    public final LinearLayout actionLayout;

    /**
     * Assigned once in the static block below, so its value is 0 for every instance.
     */
    public static final int sDefaultFlag;
    public final AppCompatImageView avatar;
    /**
     * Non-final, so setUser in a subclass can replace it.
     */
    public User user;

    public final MaterialButton followButton;
    public final MaterialTextView descText;
    public final MaterialTextView nameText;

    static {
        sDefaultFlag = 0;
    }

    /**
     * The subclass passes its mapped views in this order, starting with the follow button.
     */
    public UserCardBinding(Object bindingComponent, View root, int localFieldCount, MaterialButton followButton, AppCompatImageView avatar, LinearLayout actionLayout, MaterialTextView nameText, MaterialTextView descText) {
        super(bindingComponent, root, localFieldCount);
        this.followButton = followButton;
        this.avatar = avatar;
        this.actionLayout = actionLayout;
        this.nameText = nameText;
        this.descText = descText;
    }
    public abstract void setUser(User user);
}

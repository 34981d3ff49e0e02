/*
 * Binds one user row: primary and secondary buttons, an icon, and title and subtitle texts are
 * kept as final fields, while a User and a UserActionListener presenter are @Bindable variables
 * assigned by a subclass through setUser and setPresenter.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.data.User;

import app.collecting.UserActionListener;

public abstract class UserItemBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton btnPrimary;
    @NonNull
    public final MaterialButton btnSecondary;
    @NonNull
    public final AppCompatImageView imgIcon;
    @NonNull
    public final MaterialTextView txtSubtitle;
    @NonNull
    public final MaterialTextView txtTitle;
    @Bindable
    public UserActionListener presenter;
    @Bindable
    public User user;

    /**
     * The txtSub argument is stored as txtSubtitle; all five views are kept.
     */
    public UserItemBinding(Object bindingComponent, View root, int localFieldCount
            , MaterialButton btnPrimary, MaterialButton btnSecondary,
                              AppCompatImageView imgIcon, MaterialTextView txtTitle,
                              MaterialTextView txtSub) {
        super(bindingComponent, root, localFieldCount);
        this.btnPrimary = btnPrimary;
        this.btnSecondary = btnSecondary;
        this.imgIcon = imgIcon;
        this.txtTitle = txtTitle;
        this.txtSubtitle = txtSub;
    }

    public abstract void setPresenter(UserActionListener presenter);

    public abstract void setUser(User user);
}

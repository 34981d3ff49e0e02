/*
 * Abstract binding for a user row. The constructor keeps the chat, follow and unfollow buttons,
 * the root constraint layout and the avatar. Subclasses bind a User and a UserActionListener
 * through setUser and setHandler.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.brivavo.boarstar.data.User;

import app.collecting.UserActionListener;

public abstract class UserBinding extends ViewDataBinding {

    public final MaterialButton chatButton;

    public final MaterialButton followButton;

    public final MaterialButton unfollowButton;

    public final ConstraintLayout rootLayout;

    public final AppCompatImageView avatarView;

    /**
     * user and handler are never assigned in this class, so both stay null until a subclass setter
     * stores them.
     */
    public User user;

    public UserActionListener handler;

    public UserBinding(Object bindingComponent, View root, int localFieldCount
            , MaterialButton chatButton
            , MaterialButton followButton
            , MaterialButton unfollowButton
            , ConstraintLayout rootLayout
            , AppCompatImageView avatarView
    ) {
        super(bindingComponent, root, localFieldCount);

        this.chatButton = chatButton;
        this.followButton = followButton;
        this.unfollowButton = unfollowButton;
        this.rootLayout = rootLayout;
        this.avatarView = avatarView;
    }


    public abstract void setUser(User User);

    public abstract void setHandler(UserActionListener Handler);
}

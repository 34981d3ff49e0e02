/*
 * Inflates a user's profile screen, keeps its header, counts, follow button and paged tabs, and
 * keeps them in step with the view model. The user and the follow status share one callback that
 * redraws everything through bind. That callback is removed once the root leaves its window. bind
 * also runs once right away, so values held before the call show too.
 */
package com.brivavo.buyinhand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Observable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.brivavo.boarstar.R;
import com.brivavo.buyinhand.activity.user.UserIndexViewModel;
import com.brivavo.buyinhand.data.User;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * BuyInHand's views of layout activity_user_index (written by hand). The view model's user fills
 * the name, the counts and the avatar; its follow status names the follow button.
 */
public final class UserIndexBinding implements ViewBinding {
    private final View root;
    public final AppBarLayout appBarLayout;
    public final Toolbar toolbar;
    public final View constraintLayout;
    public final ImageView imageAvatar;
    public final Button btnFollow;
    public final View followGroup;
    public final View fansGroup;
    public final TextView txtName;
    public final TextView txtFollow;
    public final TextView txtFans;
    public final MagicIndicator indicator;
    public final ViewPager2 viewPager2;

    private UserIndexBinding(View root) {
        this.root = root;
        appBarLayout = root.findViewById(R.id.appBarLayout);
        toolbar = root.findViewById(R.id.toolbar);
        constraintLayout = root.findViewById(R.id.constraintLayout);
        imageAvatar = root.findViewById(R.id.imageAvatar);
        btnFollow = root.findViewById(R.id.btnFollow);
        followGroup = root.findViewById(R.id.followGroup);
        fansGroup = root.findViewById(R.id.fansGroup);
        txtName = root.findViewById(R.id.txtName);
        txtFollow = root.findViewById(R.id.txtFollow);
        txtFans = root.findViewById(R.id.txtFans);
        indicator = root.findViewById(R.id.indicator);
        viewPager2 = root.findViewById(R.id.viewPager2);
    }

    public static UserIndexBinding inflate(LayoutInflater inflater) {
        return new UserIndexBinding(inflater.inflate(R.layout.activity_user_index, null, false));
    }

    public void setViewModel(final UserIndexViewModel viewModel) {
        // Ignores sender and propertyId; bind always reads both values afresh.
        Observable.OnPropertyChangedCallback rebind = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                bind(viewModel);
            }
        };
        viewModel.getUser().addOnPropertyChangedCallback(rebind);
        viewModel.getFollowStatus().addOnPropertyChangedCallback(rebind);
        // The observables hold their callbacks. Without this removal they would keep this binding
        // and its views reachable after the root detaches.
        root.addOnAttachStateChangeListener(new ReleaseOnDetach(() -> {
            viewModel.getUser().removeOnPropertyChangedCallback(rebind);
            viewModel.getFollowStatus().removeOnPropertyChangedCallback(rebind);
        }));
        bind(viewModel);
    }

    private void bind(UserIndexViewModel viewModel) {
        Integer status = viewModel.getFollowStatus().get();
        // Any non-null, non-zero status counts as followed. A status of 1 activates the button and
        // labels it followed; null or 0 leaves it plain with buy_follow.
        btnFollow.setActivated(status != null && status != 0);
        btnFollow.setText(status != null && status != 0 ? R.string.followed : R.string.buy_follow);
        User user = viewModel.getUser().get();
        // The follow button is drawn before this check, so it stays current while the user has not
        // loaded. Until then the name, counts and avatar keep their old values.
        if (user == null) {
            return;
        }
        txtName.setText(user.getName());
        txtFollow.setText(user.follow());
        txtFans.setText(user.fans());
        // Glide.with(view) ties the load to the view's host lifecycle, and into(imageAvatar)
        // replaces any load still pending for the same view.
        Glide.with(imageAvatar).load(user.getAvatar()).into(imageAvatar);
    }

    @Override
    public View getRoot() {
        return root;
    }
}

/*
 * Shows one user's profile page, identified by the user id in the launching intent. onCreate
 * inflates the binding, builds a two-page pager and its tab indicator, registers this activity as
 * the click listener, and begins observing the user. The view model is created lazily and holds
 * the user and follow status that onClick reads when deciding where to go. The binding and userId
 * are only set inside onCreate, so the static accessors and click handling depend on onCreate
 * having run. Launcher writes the user id under the same extra key that onCreate reads.
 */
package com.brivavo.buyinhand.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.brivavo.boarstar.R;
import com.brivavo.buyinhand.activity.LoginActivity;
import com.brivavo.buyinhand.activity.base.BaseActivity;
import com.brivavo.buyinhand.activity.preview.ImagePreviewer;
import com.brivavo.buyinhand.data.User;
import com.brivavo.buyinhand.data.promotion.Image;
import com.brivavo.buyinhand.activity.note.TabTitleAdapter;
import com.brivavo.buyinhand.activity.note.TopicPagerAdapter;
import com.brivavo.buyinhand.databinding.UserIndexBinding;
import com.brivavo.buyinhand.util.ext.ContextExt;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Ref;
import net.lucode.hackware.magicindicator.ViewPager2Helper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public final class UserIndexActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Shared launcher instance; the private constructor of Launcher makes this the only one.
     */
    public static final Launcher launcher = new Launcher();
    private UserIndexBinding binding;
    /**
     * Stays 0 when the intent has no extras.
     */
    private long userId;

    /**
     * The view model is built on the first getValue call, using an initializer that receives this
     * activity.
     */
    private final Lazy<UserIndexViewModel> viewModel = LazyKt.lazy(new UserIndexViewModelInitializer(this));
    private UserIndexViewModel obtainViewModel() {
        return viewModel.getValue();
    }

    // Accessors used by the listener and callback classes of this screen.
    public static UserIndexBinding getBinding(UserIndexActivity activity) {
        return activity.binding;
    }

    public static long getUserId(UserIndexActivity activity) {
        return activity.userId;
    }

    public static UserIndexViewModel getViewModel(UserIndexActivity activity) {
        return activity.obtainViewModel();
    }

    @Override
    public void setupToolbar(boolean homeAsUp) {
        Toolbar toolbar = this.findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            ActionBar ab = getSupportActionBar();
            if (ab != null) {
                ab.setDisplayShowTitleEnabled(false);
                if (homeAsUp) {
                    ab.setDisplayHomeAsUpEnabled(true);
                    ab.setHomeButtonEnabled(true);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The follow group passes 0 and the fans group passes 1 as the second argument. The name
        // is null while the user has not loaded yet, but userId is always passed.
        if (view.getId() == R.id.followGroup) {
            User user = obtainViewModel().getUser().get();
            FriendActivity.launcher.start(UserIndexActivity.this, 0, user != null ? user.getName() : null, userId);
        } else if (view.getId() == R.id.fansGroup) {
            User user = obtainViewModel().getUser().get();
            FriendActivity.launcher.start(UserIndexActivity.this, 1, user != null ? user.getName() : null, userId);
        } else if (view.getId() == R.id.imageAvatar) {
            // Wraps the avatar URL in a one-element image list for the previewer. A missing user
            // or a null avatar makes the tap do nothing.
            User user = obtainViewModel().getUser().get();
            if (user != null) {
                String avatar = user.getAvatar();
                if (avatar != null) {
                    ArrayList<Image> list = new ArrayList<>();
                    Image image = new Image();
                    image.setPictureUrl(avatar);
                    list.add(image);
                    // The third argument takes its default value.
                    ImagePreviewer.launcher.show(getSupportFragmentManager(), list);
                }
            }
        } else if (view.getId() == R.id.btnFollow) {
            // Only a status of exactly 0 takes the follow path. Any other value, including null,
            // goes to the unfollow confirmation.
            Integer followStatus = obtainViewModel().getFollowStatus().get();
            if (followStatus != null && followStatus == 0) {
                // A guest is sent to login instead, and the return skips follow(), so no request
                // is made without a session.
                if (!ContextExt.isLoggedIn(UserIndexActivity.this)) {
                    LoginActivity.Starter.startFromActivity(this);
                    return;
                }
                obtainViewModel().follow();
            } else {
                // Unfollowing needs confirmation. The negative button has no listener and only
                // dismisses, while the positive button runs the unfollow through
                // UnfollowClickListener.
                new AlertDialog.Builder(UserIndexActivity.this)
                        .setMessage(R.string.tip_unfollow)
                        .setNegativeButton(R.string.think_again, null)
                        .setPositiveButton(R.string.confirm, new UnfollowClickListener(UserIndexActivity.this)).create().show();
            }
        }
    }


    /**
     * Lazy cache from view id to view, created on first lookup.
     */
    private HashMap viewCache;

    @Override
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        // A null lookup is stored too, but the null check means that id is searched again on the
        // next call rather than being served from the cache.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before any accessor or listener below reads it.
        this.binding = UserIndexBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        Intent intent = getIntent();

        Bundle extras = intent.getExtras();
        // Defaults to the first page when there are no extras. Launcher never writes MW_EXTRA_1,
        // so starts through it always open page 0.
        int currentItem = 0;
        if (null != extras) {
            currentItem = extras.getInt("MW_EXTRA_1", 0);
            userId = extras.getLong("MW_EXTRA_2", 0);
        }

        ArrayList pages = new ArrayList();
        pages.add(FollowTabFragment.Companion.newInstance(userId));
        pages.add(FansTabFragment.Companion.newInstance(userId));
        TopicPagerAdapter pagerAdapter = new TopicPagerAdapter(this, pages, this);
        UserIndexBinding indexBinding = this.binding;
        // A limit of 2 keeps both pages alive while the user swipes between them.
        indexBinding.viewPager2.setOffscreenPageLimit(2);
        indexBinding = this.binding;
        indexBinding.viewPager2.setAdapter(pagerAdapter);
        ArrayList titles = new ArrayList();
        titles.add(getString(R.string.note));
        titles.add(getString(R.string.promotion));
        CommonNavigator navigator = new CommonNavigator(this);
        // Sets the point in the navigator's width that the selected tab scrolls toward, as a
        // fraction.
        navigator.setScrollPivotX(0.65F);
        navigator.setAdapter(new TabTitleAdapter(this, titles));
        indexBinding = this.binding;
        indexBinding.indicator.setNavigator(navigator);

        // Links the indicator to the pager.
        ViewPager2Helper.bind(indexBinding.indicator, indexBinding.viewPager2);
        // Jumps to the requested page without animation, after the indicator is bound so that it
        // shows the same tab.
        this.binding.viewPager2.setCurrentItem(currentItem, false);
        this.binding.setViewModel(this.obtainViewModel());
        // A mutable flag shared with the offset listener, which starts false.
        final Ref.BooleanRef toggled = new Ref.BooleanRef();
        toggled.element = false;
        this.binding.appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this, toggled));
        // Uses the default argument of setupToolbar.
        setupToolbar();
        // Top padding equal to the status bar height keeps the header content below the status
        // bar. The same height is handed to UserObserver.
        final int statusBarHeight = ContextExt.getStatusBarHeight(this);
        View constraintLayout = this.binding.constraintLayout;
        constraintLayout.setPadding(constraintLayout.getPaddingLeft(), statusBarHeight, constraintLayout.getPaddingRight(), constraintLayout.getPaddingBottom());
        this.binding.followGroup.setOnClickListener(this);
        this.binding.fansGroup.setOnClickListener(this);
        this.binding.btnFollow.setOnClickListener(this);
        this.binding.imageAvatar.setOnClickListener(this);

        // The observer is registered last, after the binding, the toolbar and the click listeners
        // are in place.
        obtainViewModel().observeUser(new UserObserver(this, statusBarHeight));
    }

    public static final class Launcher {
        private Launcher() {
        }

        /**
         * Holds only the user id, under the key that onCreate reads.
         */
        private Bundle buildArgs(long userId) {
            Bundle args = new Bundle();
            args.putLong("MW_EXTRA_2", userId);
            return args;
        }

        public void start(Context from, long userId) {
            Intent intent = new Intent(from, UserIndexActivity.class);
            intent.putExtras(launcher.buildArgs(userId));
            from.startActivity(intent);
        }

        /**
         * Builds the intent from the fragment's context but starts it through the fragment.
         */
        public void start(Fragment from, long userId) {
            Intent intent = new Intent(from.getContext(), UserIndexActivity.class);
            intent.putExtras(launcher.buildArgs(userId));
            from.startActivity(intent);
        }
    }
}

/*
 * Fills a user profile screen from a MainViewModel: names, counts, avatar, blurred cover, sex icon
 * and location, plus the follow buttons and a card chosen by a follow-state number. Two observable
 * fields are watched: the user (slot 0, bit 1) and the follow count (slot 1, bit 2). Replacing the
 * view model sets bit 4, and a full invalidation sets bit 8. executeBindings splits its work by
 * mask, 13 for user views and 14 for follow views, and adds higher bits to its local copy of the
 * flags to decide which derived checks it still needs.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.R;
import com.brivavo.boarstar.data.User;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.RequestOptions;

import jp.wasabeef.glide.transformations.BlurTransformation;

import app.collecting.MainViewModel;

public class UserProfileBinding2 extends RadioGroupBinding2 {

    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    public long dirtyFlags = -1L;
    /**
     * Location text at slot 13; it is the only view field declared in this class.
     */
    public final MaterialTextView txtLocation;

    static {
        // Slots 15 to 28 hold views with no bound value. Slots 0 to 14 are the root and the
        // fourteen views whose tags the constructor clears.
        viewIdToIndex.put(R.id.app_bar, 15);
        viewIdToIndex.put(R.id.collapsing, 16);
        viewIdToIndex.put(R.id.user_layout, 17);
        viewIdToIndex.put(R.id.constraint_follow, 18);
        viewIdToIndex.put(R.id.btn_edit, 19);
        viewIdToIndex.put(R.id.flow, 20);
        viewIdToIndex.put(R.id.view, 21);
        viewIdToIndex.put(R.id.view2, 22);
        viewIdToIndex.put(R.id.sheet_layout, 23);
        viewIdToIndex.put(R.id.txt_story, 24);
        viewIdToIndex.put(R.id.radio_group, 25);
        viewIdToIndex.put(R.id.btn_publish, 26);
        viewIdToIndex.put(R.id.btn_draft, 27);
        viewIdToIndex.put(R.id.fragment_container, 28);
    }

    public UserProfileBinding2(
        DataBindingComponent component,
        View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 29, null, viewIdToIndex));
    }

    private UserProfileBinding2(DataBindingComponent component, View root, Object[] bindings) {
        // 2 registrations, for the user field and the follow-count field.
        super(component, root, 2, (AppBarLayout) bindings[15], (RadioButton) bindings[27],
                (MaterialButton) bindings[19], (MaterialCardView) bindings[3], (MaterialButton) bindings[4],
                (RadioButton) bindings[26], (MaterialButton) bindings[5], (CollapsingToolbarLayout) bindings[16],
                (ConstraintLayout) bindings[18], (Flow) bindings[20], (FragmentContainerView) bindings[28],
                (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[2],
                (AppCompatImageView) bindings[12], (RadioGroup) bindings[25], (ConstraintLayout) bindings[23],
                (Toolbar) bindings[14], (MaterialTextView) bindings[11], (MaterialTextView) bindings[9],
                (MaterialTextView) bindings[8], (MaterialTextView) bindings[6], (MaterialTextView) bindings[24],
                (MaterialTextView) bindings[10], (MaterialTextView) bindings[7], (ConstraintLayout) bindings[17],
                (View) bindings[21], (View) bindings[22]);
        cardView.setTag(null);
        btnSecond.setTag(null);
        btnThird.setTag(null);
        iconFirst.setTag(null);
        iconSecond.setTag(null);
        iconThird.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        txtLocation = (MaterialTextView) bindings[13];
        txtLocation.setTag(null);
        toolbar.setTag(null);
        txtThird.setTag(null);
        txtFirst.setTag(null);
        txtFirstCount.setTag(null);
        txtSecond.setTag(null);
        txtThirdCount.setTag(null);
        txtSecondCount.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets bit 8, which is in both masks, so the first pass fills every bound view.
        invalidateAll();
    }

    @Override
    public void setViewModel(MainViewModel viewModel) {

        // Bit 4 is in both masks 13 and 14, so a new view model rereads both fields and moves both
        // registrations to it.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags = dirtyFlags | 4L;
        }
        notifyPropertyChanged(12);
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock. The copy is then extended with derived
            // bits that never reach the field.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MainViewModel viewModel = this.viewModel;
        Uri userCover;
        boolean hasProvince;
        int followValue;
        boolean isNotFollowing;
        boolean btnFollowVisibility;
        String userName;
        boolean isFollowing;
        boolean isTwoWay;
        String fansStr;
        String followedStr;
        String userCity;
        String thumbUpStr;
        Uri userUri;
        String idStr;
        String locationStr;
        String userSlogan;
        String followingStr;
        int userSex;
        // Mask 15 matches any input bit. When none is set, every local keeps its null or zero
        // default and no setter below runs, since each setter checks 13 or 14.
        if ((dirtyFlags & 15L) != 0L) {
            long userDirty = dirtyFlags & 13L;
            if (userDirty != 0L) {
                ObservableField user;
                if (viewModel != null) {
                    user = viewModel.getUser();
                } else {
                    user = null;
                }
                // Moves the slot-0 listener to the view model's user field, or drops it for a null
                // view model, so a later user change raises bit 1.
                updateRegistration(0, user);
                User userValue;
                if (user != null) {
                    userValue = (User) user.get();
                } else {
                    userValue = null;
                }
                String userProvince;
                int userLike;
                long userId;
                int userFollow;
                int userFans;
                // With no user, the id and counts become 0 and the texts null, so the count
                // strings still format and show 0.
                if (userValue != null) {
                    userProvince = userValue.getProvince();
                    userCity = userValue.getCity();
                    userUri = userValue.uri();
                    userLike = userValue.getLike();
                    userName = userValue.getName();
                    userId = userValue.getId();
                    userSex = userValue.getSex();
                    userSlogan = userValue.getSlogan();
                    userFollow = userValue.getFollow();
                    userFans = userValue.getFans();
                    userCover = userValue.cover();
                } else {
                    userId = 0L;
                    userLike = 0;
                    userSex = 0;
                    userFollow = 0;
                    userFans = 0;
                    userCover = null;
                    userProvince = null;
                    userCity = null;
                    userUri = null;
                    userName = null;
                    userSlogan = null;
                }
                int provinceLength = userProvince != null ? userProvince.length() : 0;
                // The location string is built from province and city whatever their values;
                // whether it shows is decided later by locationVisibility.
                locationStr = txtLocation.getResources().getString(R.string.format_two_string, userProvince, userCity);
                // Each count fills its own format string through the Resources of the view it will
                // be shown in.
                thumbUpStr = txtThirdCount.getResources().getString(R.string.format_thumb_up, Integer.valueOf(userLike));
                idStr = txtSecond.getResources().getString(R.string.format_id, Long.valueOf(userId));
                followingStr = txtFirstCount.getResources().getString(R.string.format_following, Integer.valueOf(userFollow));
                fansStr = txtFirst.getResources().getString(R.string.format_fans, Integer.valueOf(userFans));
                if (provinceLength > 0) {
                    hasProvince = true;
                } else {
                    hasProvince = false;
                }
                if (userDirty != 0L) {
                    // Records the province as bit 2048 when non-empty or 1024 when null or empty.
                    // Only 1024 lets hasCity be checked below, like the short circuit of
                    // hasProvince || hasCity.
                    dirtyFlags |= hasProvince ? 2048L : 1024L;
                }
            } else {
                hasProvince = false;
                userSex = 0;
                locationStr = null;
                thumbUpStr = null;
                followingStr = null;
                fansStr = null;
                userCover = null;
                idStr = null;
                userCity = null;
                userUri = null;
                userName = null;
                userSlogan = null;
            }
            long followDirty = dirtyFlags & 14L;
            if (followDirty != 0L) {
                ObservableField follow;
                if (viewModel != null) {
                    follow = viewModel.getFollowCount();
                } else {
                    follow = null;
                }
                updateRegistration(1, follow);
                // safeUnbox turns a null value or a missing field into 0, which takes the
                // not-following branch and shows the card. Values: -1 shows btnThird, 0 and -2
                // show the card, 1 means followed, 2 means mutual.
                followValue = ViewDataBinding.safeUnbox(follow != null ? (Integer) follow.get() : null);
                // Any value other than -2 to 2 leaves all four flags false, which hides the card,
                // btnSecond and btnThird.
                isTwoWay = followValue == 2;
                isNotFollowing = followValue == 0;
                btnFollowVisibility = followValue == -1;
                isFollowing = followValue == 1;
                if (followDirty != 0L) {
                    // The pairs 256/512, 16/32 and 64/128 record isTwoWay, isNotFollowing and
                    // isFollowing as false/true, in the local flags only.
                    dirtyFlags |= isTwoWay ? 512L : 256L;
                }
                if ((dirtyFlags & 14L) != 0L) {
                    if (isNotFollowing) {
                        dirtyFlags |= 32L;
                    } else {
                        dirtyFlags |= 16L;
                    }
                }
                if ((dirtyFlags & 14L) != 0L) {
                    dirtyFlags |= isFollowing ? 128L : 64L;
                }
                // btnSecond reads mutual_following for value 2 and followed otherwise; it is only
                // visible for 1 or 2.
                followedStr = btnSecond.getResources()
                        .getString(isTwoWay ? R.string.mutual_following : R.string.followed);
            } else {
                followValue = 0;
                btnFollowVisibility = false;
                followedStr = null;
                isNotFollowing = false;
                isTwoWay = false;
                isFollowing = false;
            }
        } else {
            followValue = 0;
            userSlogan = null;
            userUri = null;
            userName = null;
            btnFollowVisibility = false;
            userSex = 0;
            followedStr = null;
            hasProvince = false;
            userCover = null;
            locationStr = null;
            fansStr = null;
            isNotFollowing = false;
            userCity = null;
            isTwoWay = false;
            thumbUpStr = null;
            idStr = null;
            isFollowing = false;
            followingStr = null;
        }
        long followDirty = dirtyFlags & 14L;
        // The followed button shows for a one-way or a mutual follow
        boolean followedVisibility;
        if (followDirty != 0L) {
            followedVisibility = isTwoWay || isFollowing;
        } else {
            followedVisibility = false;
        }
        boolean hasCity;
        // Checked only when the province is empty (bit 1024). Example: an empty province with a
        // non-empty city gives hasCity true, so the location shows. A non-empty province skips
        // this check and shows the location through hasProvince.
        if ((dirtyFlags & 1024L) != 0L && (userCity != null ? userCity.length() : 0) > 0) {
            hasCity = true;
        } else {
            hasCity = false;
        }
        boolean cardVisibility;
        // Bit 16 means the value is not 0, so -2 is tested here, and the next block turns the card
        // on for 0. Together the card shows for 0 or -2.
        if ((dirtyFlags & 16L) != 0L && followValue == -2) {
            cardVisibility = true;
        } else {
            cardVisibility = false;
        }
        if (followDirty != 0L) {
            if (isNotFollowing) {
                cardVisibility = true;
            }
        } else {
            cardVisibility = false;
        }
        long userDirty = dirtyFlags & 13L;
        // Location hides only when both province and city are null or empty.
        boolean locationVisibility = userDirty != 0L ? (hasProvince || hasCity) : false;
        if (followDirty != 0L) {
            // All four follow setters run together, and only when a follow input bit is set.
            VisibilityAdapter.setVisible(cardView, cardVisibility);
            TextViewBindingAdapter.setText(btnSecond, followedStr);
            VisibilityAdapter.setVisible(btnSecond, followedVisibility);
            VisibilityAdapter.setVisible(btnThird, btnFollowVisibility);
        }
        if (userDirty != 0L) {
            AppCompatImageView coverView = this.iconFirst;
            // A null cover starts no load, so iconFirst keeps whatever it showed before.
            if (userCover != null) {
                // Cover image loaded with a blur transformation
                BlurTransformation blur = new BlurTransformation(25, 3);
                RequestBuilder<Drawable> request = Glide.with(coverView).asDrawable().load(userCover);
                // GIF animation is turned off, so an animated cover is shown as a still, blurred
                // frame.
                request.set(GifOptions.DISABLE_ANIMATION, Boolean.TRUE).apply(RequestOptions.bitmapTransform(blur)).into(coverView);
            }
            // Avatar and sex icon go through ImageAdapter and ResourceAdapter, which receive null
            // or 0 when there is no user.
            ImageAdapter.loadImage(iconSecond, userUri);
            ResourceAdapter.setSex(iconThird, userSex);
            TextViewBindingAdapter.setText(txtLocation, locationStr);
            VisibilityAdapter.setVisible(txtLocation, locationVisibility);
            // The user name is shown twice: as the toolbar title and in txtSecondCount.
            toolbar.setTitle(userName);
            TextViewBindingAdapter.setText(txtThird, userSlogan);
            TextViewBindingAdapter.setText(txtFirst, fansStr);
            TextViewBindingAdapter.setText(txtFirstCount, followingStr);
            TextViewBindingAdapter.setText(txtSecond, idStr);
            TextViewBindingAdapter.setText(txtThirdCount, thumbUpStr);
            TextViewBindingAdapter.setText(txtSecondCount, userName);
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
            // Bit 8 is in both masks, so one pass refreshes every bound view; assigning rather
            // than ORing loses nothing.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object obj, int itemId) {
        // Slot 0, the user field, marks bit 1, and slot 1, the follow count, marks bit 2. itemId 0
        // is the whole-value change an ObservableField reports; other ids or slots return false
        // and cause no rebind.
        if (index != 0) {
            if (index != 1) {
                return false;
            } else {
                obj = (ObservableField) obj;
                if (itemId != 0) {
                    return false;
                }
                synchronized (this) {
                    dirtyFlags = dirtyFlags | 2L;
                }
            }
        } else {
            obj = (ObservableField) obj;
            if (itemId != 0) {
                return false;
            }
            synchronized (this) {
                dirtyFlags = dirtyFlags | 1L;
            }
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 12 selects the view model; other ids return false.
        if (12 == variableId) {
            setViewModel((MainViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}

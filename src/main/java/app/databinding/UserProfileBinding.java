/*
 * Binds a user profile screen from a MainViewModel. Two observable fields drive it: the user and a
 * follow state. Each of these, the view model variable and a full invalidation has its own dirty
 * bit. executeBindings splits the work: one pass derives the cover, avatar, counts, name, location
 * and contact visibility from the user, and another derives the bottom bar and follow buttons from
 * the follow state. The derived bits it adds to its local flag copy decide which optional values
 * are read and which views appear.
 */
package app.databinding;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;


import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.R;
import com.brivavo.boarstar.data.User;

import net.lucode.hackware.magicindicator.MagicIndicator;

import app.collecting.MainViewModel;

public class UserProfileBinding extends MainLayoutBaseBinding {

    /**
     * Views found by id fill slots 14 to 28. Slots 1 to 13 are resolved by mapBindings, and slot 0
     * is the root.
     */
    public static final SparseIntArray VIEW_INDEX = new SparseIntArray();
    /**
     * The input bits are 0x1 (user field changed), 0x2 (follow field changed), 0x4 (view model
     * set) and 0x8 (full invalidation). executeBindings adds higher derived bits only to its local
     * copy.
     */
    public long dirtyFlags = -1L;

    static {
        VIEW_INDEX.put(R.id.app_bar, 14);
        VIEW_INDEX.put(R.id.collapsing, 15);
        VIEW_INDEX.put(R.id.user_layout, 16);
        VIEW_INDEX.put(R.id.flow, 17);
        VIEW_INDEX.put(R.id.view, 18);
        VIEW_INDEX.put(R.id.view2, 19);
        VIEW_INDEX.put(R.id.constraint, 20);
        VIEW_INDEX.put(R.id.constraint_follow, 21);
        VIEW_INDEX.put(R.id.btn_edit, 22);
        VIEW_INDEX.put(R.id.toolbar, 23);
        VIEW_INDEX.put(R.id.sheet_layout, 24);
        VIEW_INDEX.put(R.id.indicator, 25);
        VIEW_INDEX.put(R.id.view_pager, 26);
        VIEW_INDEX.put(R.id.btn_calendar, 27);
        VIEW_INDEX.put(R.id.btn_invite, 28);
    }

    public UserProfileBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 29, null, VIEW_INDEX));
    }

    private UserProfileBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The local field count of 2 covers the user and follow fields registered in
        // executeBindings. The argument order must match the base constructor.
        super(component, view, 2, (AppBarLayout) bindings[14], (MaterialButton) bindings[27],
                (MaterialButton) bindings[22], (LinearLayout) bindings[12], (MaterialButton) bindings[28],
                (MaterialButton) bindings[11], (MaterialButton) bindings[10], (CollapsingToolbarLayout) bindings[15],
                (ConstraintLayout) bindings[20], (ConstraintLayout) bindings[21], (Flow) bindings[17],
                (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[9],
                (AppCompatImageView) bindings[7], (MagicIndicator) bindings[25], (ConstraintLayout) bindings[24],
                (Toolbar) bindings[23], (MaterialTextView) bindings[5], (MaterialTextView) bindings[4],
                (MaterialTextView) bindings[13], (MaterialTextView) bindings[8], (MaterialTextView) bindings[6],
                (MaterialTextView) bindings[3], (ConstraintLayout) bindings[16], (View) bindings[18],
                (View) bindings[19], (ViewPager) bindings[26]);
        this.bottomBar.setTag(null);
        this.btnFourth.setTag(null);
        this.btnFifth.setTag(null);
        this.iconFirst.setTag(null);
        this.iconSecond.setTag(null);
        this.iconThird.setTag(null);
        this.iconFourth.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.labelText.setTag(null);
        this.valueText.setTag(null);
        this.hintText.setTag(null);
        this.captionText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setViewModel(MainViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        // 12 is the view model variable id, which setVariable also checks.
        notifyPropertyChanged(12);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The snapshot is taken and cleared under the lock, so field changes that arrive
            // during the rebind trigger another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MainViewModel viewModel = this.viewModel;
        String contact = null;
        User user;
        String city;
        int myselfFlag;
        String followingText;
        String fansText;
        Drawable labelDrawable;
        int hasProvince;
        int followState;
        int stateZero;
        boolean stateMinusOne;
        int stateOne;
        String followStateText;
        boolean mutualFollowing;
        Drawable nameDrawable;
        Uri avatarUri;
        String name;
        int sex;
        String thumbUpText;
        Uri coverUri;
        String locationText;
        // Mask 0xf covers any input bit. When none is set, every value keeps its default and no
        // view is touched.
        if ((0xfL & dirtyFlags) != 0L) {
            // Mask 0xd covers the user field, a new view model or an invalidation. A change to the
            // follow field alone skips all the user work.
            long userDirty = dirtyFlags & 0xdL;
            if (userDirty != 0L) {
                ObservableField userField;
                if (viewModel != null) {
                    userField = viewModel.getUser();
                } else {
                    userField = null;
                }
                // Registers the current user field as local field 0, so its changes come back
                // through onFieldChange as bit 0x1. This runs again whenever the view model
                // changes.
                updateRegistration(0, userField);
                if (userField != null) {
                    user = (User) userField.get();
                } else {
                    user = null;
                }
                int myself;
                int like;
                int follow;
                int fans;
                int type;
                String province;
                if (user != null) {
                    myself = user.getMyself();
                    type = user.getType();
                    province = user.getProvince();
                    city = user.getCity();
                    avatarUri = user.uri();
                    like = user.getLike();
                    name = user.getName();
                    sex = user.getSex();
                    follow = user.getFollow();
                    fans = user.getFans();
                    coverUri = user.cover();
                } else {
                    type = 0;
                    myself = 0;
                    like = 0;
                    sex = 0;
                    follow = 0;
                    fans = 0;
                    province = null;
                    city = null;
                    avatarUri = null;
                    name = null;
                    coverUri = null;
                }
                // getMyself() == 1 marks the viewer's own profile. That later forces the contact
                // icon to be visible.
                if (myself == 1) {
                    myselfFlag = 1;
                } else {
                    myselfFlag = 0;
                }
                int isActor;
                // Type 1 picks the actor icon and anything else the club icon, for both captionText
                // and labelText.
                if (type == 1) {
                    isActor = 1;
                } else {
                    isActor = 0;
                }
                // With a null user, the counts fed into these formats are 0, and the province and
                // city are null.
                locationText = valueText.getResources().getString(R.string.format_two_string, province, city);
                thumbUpText = hintText.getResources()
                        .getString(R.string.format_thumb_up, Integer.valueOf(like));
                followingText = subtitleText.getResources()
                        .getString(R.string.format_following, Integer.valueOf(follow));
                fansText = titleText.getResources().getString(R.string.format_fans, Integer.valueOf(fans));
                if (userDirty != 0L) {
                    // Bit 0x2000 means the viewer's own profile and 0x1000 anyone else's. Only
                    // 0x1000 is tested later, to decide whether the contact string is read at all.
                    dirtyFlags |= myselfFlag != 0 ? 8192L : 4096L;
                }
                if ((dirtyFlags & 0xdL) != 0L) {
                    long updatedFlags;
                    long extraFlag;
                    if (isActor != 0) {
                        updatedFlags = dirtyFlags | 0x800L;
                        extraFlag = 32768L;
                    } else {
                        updatedFlags = dirtyFlags | 0x400L;
                        extraFlag = 16384L;
                    }
                    dirtyFlags = updatedFlags | extraFlag;
                }
                // A null province counts as length 0.
                int provinceLength = province != null ? province.length() : 0;
                Context context = captionText.getContext();
                if (isActor != 0) {
                    nameDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_actor);
                } else {
                    nameDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_club);
                }
                labelDrawable = isActor != 0 ? AppCompatResources.getDrawable(labelText.getContext(), R.drawable.ic_actor)
                        : AppCompatResources.getDrawable(labelText.getContext(), R.drawable.ic_club);
                // A non-empty province sets 0x20000 and later forces the location to show. An
                // empty one sets 0x10000, which lets the city decide instead.
                if (provinceLength > 0) {
                    hasProvince = 1;
                } else {
                    hasProvince = 0;
                }
                if ((dirtyFlags & 0xdL) != 0L) {
                    if (hasProvince != 0) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
            } else {
                labelDrawable = null;
                locationText = null;
                thumbUpText = null;
                fansText = null;
                user = null;
                followingText = null;
                nameDrawable = null;
                city = null;
                avatarUri = null;
                name = null;
                coverUri = null;
                hasProvince = 0;
                myselfFlag = 0;
                sex = 0;
            }
            // Mask 0xe covers the follow field, a new view model or an invalidation.
            long followDirty = dirtyFlags & 0xeL;
            if (followDirty != 0L) {
                ObservableField followField;
                if (viewModel != null) {
                    followField = viewModel.getFollowCount();
                } else {
                    followField = null;
                }
                // Registers the follow field as local field 1, so its changes set bit 0x2.
                updateRegistration(1, followField);
                // safeUnbox turns a missing value into 0, so a null field or view model behaves
                // like state 0.
                followState = ViewDataBinding.safeUnbox(followField != null ? (Integer) followField.get() : null);
                // The states read are 2 (mutual follow label), 1 (btnFifth shown), 0 and -2
                // (bottom bar shown) and -1 (btnFourth shown).
                if (followState == 2) {
                    mutualFollowing = true;
                } else {
                    mutualFollowing = false;
                }
                if (followState == 0) {
                    stateZero = 1;
                } else {
                    stateZero = 0;
                }
                stateMinusOne = followState == -1;
                if (followState == 1) {
                    stateOne = 1;
                } else {
                    stateOne = 0;
                }
                if (followDirty != 0L) {
                    dirtyFlags |= mutualFollowing ? 512L : 256L;
                }
                if ((dirtyFlags & 0xeL) != 0L) {
                    if (stateZero != 0) {
                        dirtyFlags |= 0x20L;
                    } else {
                        // Bit 0x10 marks a non-zero state. It gates the check for -2 below.
                        dirtyFlags |= 0x10L;
                    }
                }
                if ((dirtyFlags & 0xeL) != 0L) {
                    dirtyFlags |= stateOne != 0 ? 128L : 64L;
                }
                // State 2 picks the mutual_following label; any other state picks followed.
                followStateText = btnFifth.getResources()
                        .getString(mutualFollowing ? R.string.mutual_following : R.string.followed);
            } else {
                followStateText = null;
                followState = 0;
                mutualFollowing = false;
                stateZero = 0;
                stateMinusOne = false;
                stateOne = 0;
            }
        } else {
            labelDrawable = null;
            followStateText = null;
            locationText = null;
            coverUri = null;
            avatarUri = null;
            fansText = null;
            user = null;
            followingText = null;
            name = null;
            city = null;
            nameDrawable = null;
            thumbUpText = null;
            followState = 0;
            hasProvince = 0;
            myselfFlag = 0;
            sex = 0;
            mutualFollowing = false;
            stateZero = 0;
            stateMinusOne = false;
            stateOne = 0;
        }
        long followChanged = dirtyFlags & 0xeL;
        // From here on the flag also covers one-way following (state 1)
        if (followChanged != 0L) {
            if (stateOne != 0) {
                mutualFollowing = true;
            }
        } else {
            mutualFollowing = false;
        }
        // Without a province (bit 0x10000), the location shows only for a non-empty city. For
        // example, an empty province with a non-empty city gives true, and both empty gives false.
        boolean showLocation = (dirtyFlags & 0x10000L) != 0L && (city != null ? city.length() : 0) > 0;
        boolean showBottomBar;
        // For a non-zero state, the bar shows only when the state is -2.
        if ((dirtyFlags & 0x10L) != 0L && followState == -2) {
            showBottomBar = true;
        } else {
            showBottomBar = false;
        }
        boolean showContact;
        // On someone else's profile (bit 0x1000), the contact icon shows only when getContact()
        // returns a non-empty string. For example, an empty contact hides it.
        if ((dirtyFlags & 0x1000L) != 0L) {
            if (user != null) {
                contact = user.getContact();
            }
            if ((contact != null ? contact.length() : 0) > 0) {
                showContact = true;
            } else {
                showContact = false;
            }
        } else {
            showContact = false;
        }
        // State 0 also shows the bar, so it is visible for states 0 and -2 and hidden otherwise. A
        // null follow value unboxes to 0, so the bar shows.
        if (followChanged != 0L) {
            if (stateZero != 0) {
                showBottomBar = true;
            }
        } else {
            showBottomBar = false;
        }
        long userChanged = dirtyFlags & 0xdL;
        // The viewer's own profile always shows the contact icon, and a non-empty province always
        // shows the location.
        if (userChanged != 0L) {
            if (myselfFlag != 0) {
                showContact = true;
            }
            if (hasProvince != 0) {
                showLocation = true;
            }
        } else {
            showLocation = false;
            showContact = false;
        }
        // The follow views are updated only when a follow-related bit is set. btnFourth shows at
        // state -1, and btnFifth takes the label chosen above and the widened flag.
        if (followChanged != 0L) {
            VisibilityAdapter.setVisible(this.bottomBar, showBottomBar);
            VisibilityAdapter.setVisible(this.btnFourth, stateMinusOne);
            TextViewBindingAdapter.setText(this.btnFifth, followStateText);
            VisibilityAdapter.setVisible(this.btnFifth, mutualFollowing);
        }
        // The cover goes into iconFirst and the avatar into iconSecond. titleText gets fans,
        // subtitleText following and hintText likes. The name, with an actor or club icon, goes
        // into both labelText and captionText.
        if (userChanged != 0L) {
            ImageAdapter.loadImage(this.iconFirst, coverUri);
            ImageAdapter.loadImage(this.iconSecond, avatarUri);
            VisibilityAdapter.setVisible(this.iconThird, showContact);
            ResourceAdapter.setSex(this.iconFourth, sex);
            TextViewBindingAdapter.setText(this.titleText, fansText);
            TextViewBindingAdapter.setText(this.subtitleText, followingText);
            TextSetter.setDrawable(this.labelText, labelDrawable);
            TextViewBindingAdapter.setText(this.labelText, name);
            TextViewBindingAdapter.setText(this.valueText, locationText);
            VisibilityAdapter.setVisible(this.valueText, showLocation);
            TextViewBindingAdapter.setText(this.hintText, thumbUpText);
            TextSetter.setDrawable(this.captionText, nameDrawable);
            TextViewBindingAdapter.setText(this.captionText, name);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 falls inside both 0xd and 0xe, so a full invalidation re-registers both fields
            // and recomputes every view.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Local field 0 (user) sets 0x1 and local field 1 (follow) sets 0x2, but only when fieldId is
     * 0. Any other combination returns false and requests nothing.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                    changed = true;
                }
            }
            return changed;
        }
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than 12 returns false.
        if (12 == variableId) {
            setViewModel((MainViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}

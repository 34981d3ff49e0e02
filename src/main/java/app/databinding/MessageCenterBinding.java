/*
 * Binds a profile page to a UserObservables view model: the current User drives visibility of
 * rows, dividers and badges plus the formatted counters and labels, while an InvitedResponse
 * drives an invite header and its image. Two observable fields are tracked, the user as local id 0
 * and the invite as id 1; their changes, setViewModel and invalidateAll raise bits in dirtyFlags
 * and request a rebind. executeBindings takes and clears those bits under a lock, re-registers
 * each field whose bits are set, derives the values and pushes them through VisibilityAdapter,
 * ImageAdapter and TextViewBindingAdapter.
 */
package app.databinding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.data.InvitedResponse;
import com.brivavo.boarstar.data.User;

import viewmodel.UserObservables;

public class MessageCenterBinding extends ProfileBinding {

    /**
     * Filled by the static block near the end of the class; class initialisation runs both before
     * any constructor, so the map is complete when mapBindings reads it.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public final ConstraintLayout headerLayout;
    public final View divider1;
    public final View divider2;
    public final View divider3;
    public final MaterialTextView badgeText;
    public final LinearLayout actionRow;
    public final View divider4;
    // bit 0: user field, bit 1: invited field, bit 2: view model, bit 3: invalidate all
    public long dirtyFlags = -1L;

    public MessageCenterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 41 slots: ids in VIEW_IDS land in 22 to 40, and the other slots are views that
        // mapBindings finds by their binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 41, null, VIEW_IDS));
    }

    private MessageCenterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local observables, matching the two ids handled in onFieldChange;
        // the slot numbers passed here and read below must agree with VIEW_IDS and the layout.
        super(bindingComponent, root, 2, (ConstraintLayout) bindings[19], (ConstraintLayout) bindings[30], (ConstraintLayout) bindings[22], (View) bindings[9], (Flow) bindings[23], (AppCompatImageView) bindings[12], (AppCompatImageView) bindings[1], (ConstraintLayout) bindings[28], (LinearLayout) bindings[2], (LinearLayout) bindings[5], (ConstraintLayout) bindings[26], (ConstraintLayout) bindings[34], (ConstraintLayout) bindings[32], (ConstraintLayout) bindings[20], (MaterialTextView) bindings[35], (MaterialTextView) bindings[6], (ConstraintLayout) bindings[37], (MaterialTextView) bindings[31], (ConstraintLayout) bindings[38], (MaterialTextView) bindings[8], (ConstraintLayout) bindings[39], (MaterialTextView) bindings[7], (MaterialTextView) bindings[4], (MaterialTextView) bindings[29], (MaterialTextView) bindings[27], (MaterialTextView) bindings[18], (ConstraintLayout) bindings[40], (MaterialTextView) bindings[33], (MaterialTextView) bindings[36], (MaterialTextView) bindings[10], (MaterialTextView) bindings[3], (View) bindings[24], (View) bindings[25]);
        // Clearing each bound view's tag removes the marker mapBindings used to find it.
        this.rootLayout.setTag(null);
        this.dividerView.setTag(null);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.firstRow.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        // These views are held by this class rather than the base binding, each read from its own
        // slot.
        this.headerLayout = (ConstraintLayout) bindings[11];
        this.headerLayout.setTag(null);
        this.divider1 = (View) bindings[13];
        this.divider1.setTag(null);
        this.divider2 = (View) bindings[14];
        this.divider2.setTag(null);
        this.divider3 = (View) bindings[15];
        this.divider3.setTag(null);
        this.badgeText = (MaterialTextView) bindings[16];
        this.badgeText.setTag(null);
        this.actionRow = (LinearLayout) bindings[17];
        this.actionRow.setTag(null);
        this.divider4 = (View) bindings[21];
        this.divider4.setTag(null);
        this.secondRow.setTag(null);
        this.header.setTag(null);
        this.subtitleView.setTag(null);
        this.footerText.setTag(null);
        this.bodyTextOne.setTag(null);
        this.bodyTextTwo.setTag(null);
        this.labelThree.setTag(null);
        this.chipThree.setTag(null);
        this.chipFour.setTag(null);
        // Tagging the root lets the binding be found from its view; invalidateAll then replaces
        // the initial -1 with the invalidate-all bit and schedules the first pass.
        root.setTag(com.brivavo.boarstar.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under one lock, so a change arriving during this pass sets a fresh
        // bit for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        UserObservables viewModel = this.mViewModel;
        // Every derived value starts at false, 0 or null; the views fed by a value are only
        // updated under the same mask that computes it.
        int type = 0;
        boolean noUser = false;
        boolean isJoined = false;
        boolean visibleMember = false;
        String joinedLabel = null;
        boolean isNewMember = false;
        String name = null;
        String fansText = null;
        Uri avatarUri = null;
        boolean hasInvite = false;
        String idText = null;
        boolean visibleStage = false;
        Uri inviteUri = null;
        boolean visibleLike = false;
        String noticeLikeText = null;
        boolean visibleComment = false;
        boolean visibleSystem = false;
        String followingText = null;
        boolean hasUser = false;
        // Mask 15 is any of the four base bits; the inner masks pick the user work (13: user
        // field, view model, invalidate-all) and the invite work (14: invite field, view model,
        // invalidate-all).
        if ((dirtyFlags & 15L) != 0L) {
            long userFlags = dirtyFlags & 13L;
            if (userFlags != 0L) {
                ObservableField<User> userField = viewModel != null ? viewModel.getUser() : null;
                // Registering as local id 0 sends later changes of this field to onFieldChange(0,
                // ...); a null view model passes null and drops any earlier registration.
                updateRegistration(0, userField);
                User user = userField != null ? userField.get() : null;
                int like;
                long id;
                int follow;
                int fans;
                int newFans;
                int noticeStage;
                int noticeLike;
                int noticeComment;
                int noticeSystem;
                // A null user leaves every counter at 0 and the name and avatar null, so the
                // formatted strings below still render, with 0 in place of each count.
                if (user != null) {
                    newFans = user.getNewFans();
                    type = user.getType();
                    noticeStage = user.getNoticeStage();
                    avatarUri = user.uri();
                    like = user.getLike();
                    noticeLike = user.getNoticeLike();
                    name = user.getName();
                    id = user.getId();
                    noticeComment = user.getNoticeComment();
                    noticeSystem = user.getNoticeSystem();
                    follow = user.getFollow();
                    fans = user.getFans();
                } else {
                    id = 0L;
                    noticeStage = 0;
                    noticeLike = 0;
                    newFans = 0;
                    type = 0;
                    noticeComment = 0;
                    noticeSystem = 0;
                    like = 0;
                    follow = 0;
                    fans = 0;
                    avatarUri = null;
                    name = null;
                }
                // noUser and hasUser are exact opposites; noUser goes to secondRow, hasUser to
                // firstRow and subtitleView.
                noUser = user == null;
                hasUser = user != null;
                // Each notice flag counts as on only when it equals 1; any other value, including
                // 2, passes false to VisibilityAdapter.
                isNewMember = newFans == 1;
                isJoined = type == 1;
                visibleStage = noticeStage == 1;
                // Counters go into string resources as format arguments; for example like 5 fills
                // format_thumb_up with 5, and that text goes to chipThree.
                noticeLikeText = this.chipThree.getResources().getString(com.brivavo.boarstar.R.string.format_thumb_up, Integer.valueOf(like));
                visibleLike = noticeLike == 1;
                idText = this.bodyTextTwo.getResources().getString(com.brivavo.boarstar.R.string.format_id, Long.valueOf(id));
                visibleComment = noticeComment == 1;
                visibleSystem = noticeSystem == 1;
                // Reset here and decided after this block from isJoined and the type check.
                visibleMember = false;
                followingText = this.bodyTextOne.getResources().getString(com.brivavo.boarstar.R.string.format_following, Integer.valueOf(follow));
                fansText = this.footerText.getResources().getString(com.brivavo.boarstar.R.string.format_fans, Integer.valueOf(fans));
                // Records which type branch was taken in bits of value 32 and 128 for type 1, or
                // 16 and 64 otherwise; of these only the 16 bit is read again, below.
                if (userFlags != 0L) {
                    if (isJoined) {
                        dirtyFlags = dirtyFlags | 32L | 128L;
                    } else {
                        dirtyFlags = dirtyFlags | 16L | 64L;
                    }
                }
                // Type 1 selects the i_joined label; every other type, including a missing user,
                // selects i_published.
                joinedLabel = this.labelThree.getResources().getString(isJoined ? com.brivavo.boarstar.R.string.i_joined : com.brivavo.boarstar.R.string.i_published);
            }
            if ((dirtyFlags & 14L) != 0L) {
                ObservableField<InvitedResponse> invitedField = viewModel != null ? viewModel.getInvitedResponse() : null;
                // Local id 1; changes to the invite field reach onFieldChange with that id.
                updateRegistration(1, invitedField);
                InvitedResponse invited = invitedField != null ? invitedField.get() : null;
                // Without an invite the image is loaded with a null Uri and headerLayout gets
                // false.
                inviteUri = invited != null ? invited.uri() : null;
                hasInvite = invited != null;
            }
        }
        // bit 4 is set only when the user is not of type 1
        boolean isType2 = (dirtyFlags & 16L) != 0L && type == 2;
        long userFlags = dirtyFlags & 13L;
        if (userFlags != 0L) {
            // Trace: type 1 gives true; type 2 sets the 16 bit above so isType2 is true; type 0, 3
            // or a null user gives false. The result feeds badgeText, actionRow and header
            // together.
            visibleMember = isJoined ? true : isType2;
        }
        if (userFlags != 0L) {
            // Only the user-driven views are set here; a change reported for the invite field
            // alone (bit value 2) gives userFlags 0 and skips this whole block.
            VisibilityAdapter.setVisible(this.rootLayout, isJoined);
            VisibilityAdapter.setVisible(this.dividerView, isNewMember);
            ImageAdapter.loadImage(this.rightIcon, avatarUri);
            VisibilityAdapter.setVisible(this.firstRow, hasUser);
            VisibilityAdapter.setVisible(this.divider1, visibleSystem);
            VisibilityAdapter.setVisible(this.divider2, visibleLike);
            VisibilityAdapter.setVisible(this.divider3, visibleComment);
            VisibilityAdapter.setVisible(this.badgeText, visibleMember);
            VisibilityAdapter.setVisible(this.actionRow, visibleMember);
            VisibilityAdapter.setVisible(this.divider4, visibleStage);
            VisibilityAdapter.setVisible(this.secondRow, noUser);
            VisibilityAdapter.setVisible(this.header, visibleMember);
            VisibilityAdapter.setVisible(this.subtitleView, hasUser);
            TextViewBindingAdapter.setText(this.footerText, fansText);
            TextViewBindingAdapter.setText(this.bodyTextOne, followingText);
            TextViewBindingAdapter.setText(this.bodyTextTwo, idText);
            TextViewBindingAdapter.setText(this.labelThree, joinedLabel);
            TextViewBindingAdapter.setText(this.chipThree, noticeLikeText);
            TextViewBindingAdapter.setText(this.chipFour, name);
        }
        // Runs for the invite field, a new view model or invalidate-all; a user-only change (value
        // 1) skips it.
        if ((dirtyFlags & 14L) != 0L) {
            ImageView imageView = this.leftIcon;
            // The dimen_12dp resource is read in pixels through getDimension and passed with the
            // Uri to ImageAdapter.
            ImageAdapter.loadRoundedImage(imageView, inviteUri, imageView.getResources().getDimension(com.brivavo.boarstar.R.dimen.dimen_12dp));
            VisibilityAdapter.setVisible(this.headerLayout, hasInvite);
        }
    }

    @Override
    public void setViewModel(@Nullable UserObservables viewModel1) {
        this.mViewModel = viewModel1;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        // 12 is the view-model id that setVariable also matches.
        notifyPropertyChanged(12);
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning, not or-ing, leaves only the invalidate-all bit; executeBindings then
            // redoes both the user and the invite work.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean res = false;
        // Local id 1 is the invite field (bit value 2) and 0 the user field (bit value 1); any
        // other id, or a field id other than 0, changes nothing and returns false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            ObservableField observableField = (ObservableField) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 2L;
                    res = true;
                }
            }
            return res;
        }
        ObservableField observableField2 = (ObservableField) object;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                res = true;
            }
        }
        return res;
    }

    static {
        // Slot numbers 22 to 40 here must stay in step with the casts in the private constructor.
        VIEW_IDS.put(com.brivavo.boarstar.R.id.constraint, 22);
        VIEW_IDS.put(com.brivavo.boarstar.R.id.flow, 23);
        VIEW_IDS.put(com.brivavo.boarstar.R.id.view, 24);
        VIEW_IDS.put(com.brivavo.boarstar.R.id.view2, 25);
        VIEW_IDS.put(com.brivavo.boarstar.R.id.notice_layout, 26);
        VIEW_IDS.put(com.brivavo.boarstar.R.id.txt_notice, 27);
        VIEW_IDS.put(com.brivavo.boarstar.R.id.interact_layout, 28);
        VIEW_IDS.put(com.brivavo.boarstar.R.id.txt_interact, 29);
        VIEW_IDS.put(com.brivavo.boarstar.R.id.comment_layout, 30);
        VIEW_IDS.put(com.brivavo.boarstar.R.id.txt_comment, 31);
        VIEW_IDS.put(com.brivavo.boarstar.R.id.squareGroup, 32);
        VIEW_IDS.put(com.brivavo.boarstar.R.id.txtSquare, 33);
        VIEW_IDS.put(com.brivavo.boarstar.R.id.performanceGroup, 34);
        VIEW_IDS.put(com.brivavo.boarstar.R.id.txtCalendar, 35);
        VIEW_IDS.put(com.brivavo.boarstar.R.id.txtStageNotice, 36);
        VIEW_IDS.put(com.brivavo.boarstar.R.id.txt_collecting, 37);
        VIEW_IDS.put(com.brivavo.boarstar.R.id.txt_customer, 38);
        VIEW_IDS.put(com.brivavo.boarstar.R.id.txt_feedback, 39);
        VIEW_IDS.put(com.brivavo.boarstar.R.id.txt_setting, 40);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (12 == variableId) {
            setViewModel((UserObservables) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}

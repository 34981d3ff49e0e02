/*
 * Binds a pun detail screen: the constructor maps the inflated view tree into fields, and
 * executeBindings copies values from a PunLandingViewModel and its observables onto those views.
 * One long, mDirtyFlags, guarded by the binding's own lock, records what changed. Setters,
 * onFieldChange and invalidateAll only set bits and request a rebind. executeBindings later reads
 * and clears the bits and refreshes only the views whose inputs are marked. Ten view model
 * observables are registered in local slots 0 to 9, each with one dirty bit, and an included
 * progress layer binding is invalidated, queried and executed alongside this one.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.R;
import com.brivavo.boarstar.activity.pun.PunLandingViewModel;
import com.brivavo.boarstar.data.Comment;
import com.brivavo.boarstar.data.Exercise;
import com.brivavo.boarstar.data.Mood;
import com.brivavo.boarstar.data.Pun;
import com.brivavo.boarstar.data.Topic;
import com.brivavo.boarstar.data.User;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.util.AppUtils;
import kotlin.ranges.IntRange;
import kotlin.text.MatchResult;
import kotlin.text.Regex;

import java.util.List;
import java.util.Objects;

/**
 * Extends PunLandingBinding, which receives most views through its constructor and also holds the
 * clickListener and viewModel variables; this class adds fields for the other views it writes to.
 */
public class PunLandingBinding2 extends PunLandingBinding {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The root at index 0 includes one layout, progress_layer, whose binding lands at index
        // 21; 27 matches the array size passed to mapBindings.
        sIncludes = new IncludedLayouts(27);
        sIncludes.setIncludes(0,
            new String[] {"progress_layer"},
            new int[] {21},
            new int[] {R.layout.progress_layer});
        // These views are found by id rather than by binding tag, and each id is given the array
        // index the constructor reads back: 22 is the app bar, 23 the collapsing layout, 24 the
        // trace text, 25 the toolbar and 26 the constraint layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 22);
        sViewsWithIds.put(R.id.collapsing, 23);
        sViewsWithIds.put(R.id.txtTrace, 24);
        sViewsWithIds.put(R.id.toolbar, 25);
        sViewsWithIds.put(R.id.constraint, 26);
    }
    // views
    @NonNull
    public final MaterialCardView mCard;
    @NonNull
    public final MaterialTextView mCommentCountText;
    @NonNull
    public final MaterialTextView mContentText;
    @NonNull
    public final MaterialTextView mDateText;
    @NonNull
    public final FlexboxLayout mTopicsLayout;
    @NonNull
    public final MaterialTextView mTitleText;
    @NonNull
    public final NestedScrollView mScrollView;
    @Nullable
    public final VisibilityBinding mProgressLayer;

    // ~ Constructors ================================================================================

    public PunLandingBinding2(@NonNull final DataBindingComponent component, @NonNull final View root) {
        // mapBindings walks the root and returns a 27-slot array with each tagged view, each
        // id-mapped view and the included binding at its index; the private constructor then casts
        // the slots to their view types.
        this(component, root, mapBindings(component, root, 27, sIncludes, sViewsWithIds));
    }

    private PunLandingBinding2(@NonNull final DataBindingComponent component, @NonNull final View root, @NonNull final Object[] bindings) {
        // The 10 passed to the base class is the number of observable slots, matching local field
        // ids 0 to 9 in onFieldChange. Slot 8 is passed here and is also stored as mContentText,
        // so both names refer to the same text view.
        super(component, root, 10
            , (AppBarLayout) bindings[22]
            , (MaterialButton) bindings[17]
            , (MaterialButton) bindings[16]
            , (MaterialButton) bindings[18]
            , (MaterialButton) bindings[19]
            , (MaterialButton) bindings[20]
            , (CollapsingToolbarLayout) bindings[23]
            , (ConstraintLayout) bindings[26]
            , (AppCompatImageView) bindings[1]
            , (AppCompatImageView) bindings[7]
            , (AppCompatImageView) bindings[2]
            , (RecyclerView) bindings[13]
            , (SmartRefreshLayout) bindings[12]
            , (Toolbar) bindings[25]
            , (MaterialTextView) bindings[11]
            , (MaterialTextView) bindings[5]
            , (MaterialTextView) bindings[24]
            , (MaterialTextView) bindings[3]
            , (MaterialTextView) bindings[8]
        );
        // Each view's lookup tag is cleared once the view has been captured, since mapBindings has
        // already used it.
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        this.fourthButton.setTag(null);
        this.fifthButton.setTag(null);
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        this.thirdImage.setTag(null);
        // The root CoordinatorLayout is needed only to clear its tag, so it is kept in a local and
        // not stored.
        final CoordinatorLayout mboundView0 = (CoordinatorLayout) bindings[0];
        mboundView0.setTag(null);
        this.mProgressLayer = (VisibilityBinding) bindings[21];
        // Links the included progress binding to this one as its container.
        this.setContainedBinding(this.mProgressLayer);
        this.mCard = (MaterialCardView) bindings[6];
        this.mCard.setTag(null);
        this.mCommentCountText = (MaterialTextView) bindings[15];
        this.mCommentCountText.setTag(null);
        this.mContentText = (MaterialTextView) bindings[8];
        this.mContentText.setTag(null);
        this.mDateText = (MaterialTextView) bindings[10];
        this.mDateText.setTag(null);
        this.mScrollView = (NestedScrollView) bindings[14];
        this.mScrollView.setTag(null);
        this.mTitleText = (MaterialTextView) bindings[4];
        this.mTitleText.setTag(null);
        this.mTopicsLayout = (FlexboxLayout) bindings[9];
        this.mTopicsLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        this.fourthText.setTag(null);
        // setRootTag stores this binding on the root view, and invalidateAll then marks everything
        // dirty for the first pass.
        setRootTag(root);
        invalidateAll();
    }

    // ~ Methods =====================================================================================

    @Override
    public void invalidateAll() {
        // Replaces all pending bits with the invalidate-all bit 0x1000, which every section mask
        // in executeBindings includes, so the next pass rebinds every view. The included layer is
        // invalidated too.
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        mProgressLayer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work is also pending when the included progress layer has its own unread changes, even
        // if this binding's bits are clear.
        if (mProgressLayer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        // The listener is stored before bit 0x400 is raised. executeBindings applies it only under
        // mask 0x1400, so a new listener reaches the five buttons without re-reading view model
        // data.
        this.clickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        // Property id 7 is the same id that setVariable routes to this setter.
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public void setViewModel(PunLandingViewModel viewModel) {
        // Bit 0x800 is in every view model mask, so a new view model makes the next pass re-read
        // all ten observables and re-register each slot against the new instance. A null view
        // model leaves every local at null, 0 or false.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(12);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Each case matches the slot number given to updateRegistration in executeBindings, so the
        // cast type must match the observable registered in that slot; unknown slots report no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCommentCount((ObservableField<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelPun((ObservableField<Pun>) object, fieldId);
            case 2 :
                return onChangeViewModelLoading((ObservableField<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelMoodColor((ObservableField<Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelCollected((ObservableField<Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelFollowed((ObservableField<Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelReplyCount((ObservableField<Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelComments((ObservableArrayList<Comment>) object, fieldId);
            case 8 :
                return onChangeViewModelShareCount((ObservableField<Integer>) object, fieldId);
            case 9 :
                return onChangeViewModelIconColor((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below follows one pattern: a whole-value change arrives with field id 0 and
     * sets the slot's single bit, slot n giving 1 << n (slot 6 gives 0x40), then returns true so a
     * rebind is scheduled; any other field id is ignored.
     */
    private boolean onChangeViewModelCommentCount(final ObservableField<Integer> commentCount, final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPun(final ObservableField<Pun> pun, final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(final ObservableField<Boolean> loading, final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMoodColor(final ObservableField<Integer> moodColor, final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCollected(final ObservableField<Boolean> collected, final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFollowed(final ObservableField<Boolean> followed, final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReplyCount(final ObservableField<Integer> replyCount, final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelComments(final ObservableArrayList<Comment> comments, final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShareCount(final ObservableField<Integer> shareCount, final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIconColor(final ObservableField<Integer> iconColor, final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Bits are read and cleared together under the lock, so a change that lands while views
        // are being written sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        final View.OnClickListener clickListener = this.clickListener;
        final PunLandingViewModel viewModel = this.viewModel;
        // Mask 0x1802 is the pun bit 0x2 plus view model bit 0x800 plus invalidate-all 0x1000, and
        // it gates every value taken from the pun.
        final long punFlags = dirtyFlags & 0x1802L;
        String exerciseTypeText = null;
        String exerciseTypeImage = null;
        if (punFlags != 0) {
            exerciseTypeText = Exercise.Type.Text.getValue();
            exerciseTypeImage = Exercise.Type.Image.getValue();
        }
        Pun pun = null;
        boolean punTitleVisible = false;
        boolean topicsVisible = false;
        Drawable collectIcon = null;
        String content = null;
        String exerciseTitle = null;
        boolean exerciseIsText = false;
        List<Topic> topics = null;
        int replyCount = 0;
        String userName = null;
        int moodColor = 0;
        String createdAt = null;
        int iconColor = 0;
        String commentCountText = null;
        String moodCountText = null;
        boolean exerciseTitleMissing = false;
        String collectCountText = null;
        ObservableArrayList<Comment> comments = null;
        Uri exerciseUri = null;
        int status = 0;
        String punTitle = null;
        int shareCount = 0;
        Drawable moodIcon = null;
        Boolean followed = null;
        Uri userUri = null;
        boolean exerciseIsImage = false;
        int commentCount = 0;
        Boolean loading = null;

        // 0x1bff covers slots 0 to 9, the view model bit and invalidate-all, but not the
        // click-listener bit 0x400. A listener-only change, with dirty flags of 0x400, gives 0x400
        // & 0x1bff = 0 and skips every view model read.
        if ((dirtyFlags & 0x1bffL) != 0) {
            if ((dirtyFlags & 0x1801L) != 0) {
                // updateRegistration points slot 0's listener at the current field or drops it
                // when the field is null, and safeUnbox turns a missing value into 0. The local
                // named status holds getCommentCount's value, which goes to the progress layer; it
                // is separate from the pun's own comment count.
                final ObservableField<Integer> viewModelCommentCount = viewModel != null ? viewModel.getCommentCount() : null;
                updateRegistration(0, viewModelCommentCount);
                status = safeUnbox(viewModelCommentCount != null ? viewModelCommentCount.get() : null);
            }
            if (punFlags != 0) {
                final ObservableField<Pun> viewModelPun = viewModel != null ? viewModel.getPun() : null;
                updateRegistration(1, viewModelPun);
                pun = viewModelPun != null ? viewModelPun.get() : null;
                int moodCount = 0;
                Exercise exercise = null;
                Mood mood = null;
                User user = null;
                int collectCount = 0;
                if (pun != null) {
                    moodCount = pun.moodCount();
                    commentCount = pun.getComment();
                    exercise = pun.getExercise();
                    mood = pun.getMood();
                    createdAt = pun.getCreatedAt();
                    content = pun.getContent();
                    user = pun.getUser();
                    collectCount = pun.getCollect();
                    punTitle = pun.getTitle();
                    topics = pun.getTopics();
                }
                // formatCount runs even without a pun, so a missing pun still yields formatted
                // zeros for the three count labels.
                moodCountText = AppUtils.formatCount(moodCount);
                commentCountText = AppUtils.formatCount(commentCount);
                collectCountText = AppUtils.formatCount(collectCount);
                String exerciseType = null;
                if (exercise != null) {
                    exerciseType = exercise.getType();
                    exerciseUri = exercise.uri();
                    exerciseTitle = exercise.getTitle();
                }
                final int moodLiked = mood != null ? mood.getLiked() : 0;
                if (user != null) {
                    userUri = user.uri();
                    userName = user.getName();
                }
                final int punTitleLength = punTitle != null ? punTitle.length() : 0;
                final int topicCount = topics != null ? topics.size() : 0;
                // Type matching here ignores case. When the exercise or its type is null, neither
                // the text flag nor the image flag is set.
                if (exerciseType != null) {
                    exerciseIsText = exerciseType.equalsIgnoreCase(exerciseTypeText);
                    exerciseIsImage = exerciseType.equalsIgnoreCase(exerciseTypeImage);
                }
                // A title of "" is not missing, so bit 0x8000 is raised below and the later length
                // test sees 0; a null title raises 0x10000 instead.
                exerciseTitleMissing = exerciseTitle == null;
                // Only a liked value of exactly 1 picks the selected mood icon. 0, which is also
                // used when mood is null, and any other value pick the normal icon.
                final boolean liked = moodLiked == 1;
                punTitleVisible = punTitleLength > 0;
                topicsVisible = topicCount > 0;
                if (punFlags != 0) {
                    // The bit chosen here is read again after this block, and only 0x8000 lets the
                    // title length be tested.
                    dirtyFlags |= exerciseTitleMissing ? 0x10000L : 0x8000L;
                }
                if ((dirtyFlags & 0x1802L) != 0) {
                    dirtyFlags |= liked ? 0x4000L : 0x2000L;
                }
                moodIcon = AppCompatResources.getDrawable(this.fourthButton.getContext(),
                        liked ? R.drawable.ic_grinning_selected_18dp : R.drawable.ic_grinning_normal_18dp);
            }
            if ((dirtyFlags & 0x1804L) != 0) {
                // Slot 2 is filled from isEmpty and kept boxed, so it can reach the visibility
                // adapters as null when the view model or field is absent.
                final ObservableField<Boolean> viewModelLoading = viewModel != null ? viewModel.isEmpty() : null;
                updateRegistration(2, viewModelLoading);
                loading = viewModelLoading != null ? viewModelLoading.get() : null;
            }
            if ((dirtyFlags & 0x1808L) != 0) {
                final ObservableField<Integer> viewModelMoodColor = viewModel != null ? viewModel.getPrimaryColor() : null;
                updateRegistration(3, viewModelMoodColor);
                moodColor = safeUnbox(viewModelMoodColor != null ? viewModelMoodColor.get() : null);
            }
            final long collectedFlags = dirtyFlags & 0x1810L;
            if (collectedFlags != 0) {
                final ObservableField<Boolean> viewModelCollected = viewModel != null ? viewModel.getCollected() : null;
                updateRegistration(4, viewModelCollected);
                // A missing collected value unboxes to false, which picks the normal collect icon.
                final boolean collected = safeUnbox(viewModelCollected != null ? viewModelCollected.get() : null);
                if (collectedFlags != 0) {
                    dirtyFlags |= collected ? 0x40000L : 0x20000L;
                }
                collectIcon = AppCompatResources.getDrawable(this.firstButton.getContext(),
                        collected ? R.drawable.ic_collect_selected_18dp : R.drawable.ic_collect_normal_18dp);
            }
            if ((dirtyFlags & 0x1820L) != 0) {
                final ObservableField<Boolean> viewModelFollowed = viewModel != null ? viewModel.getFollowed() : null;
                updateRegistration(5, viewModelFollowed);
                // followed also stays boxed and may be null when passed to setGone for the third
                // image.
                followed = viewModelFollowed != null ? viewModelFollowed.get() : null;
            }
            if ((dirtyFlags & 0x1840L) != 0) {
                // Slot 6 is filled from getEmptyTextColor and slot 8 from getEmptyTextRes, held in
                // the locals replyCount and shareCount. Both end up on mCommentCountText, as a
                // colour resource and as a text resource.
                final ObservableField<Integer> viewModelReplyCount = viewModel != null ? viewModel.getEmptyTextColor() : null;
                updateRegistration(6, viewModelReplyCount);
                replyCount = safeUnbox(viewModelReplyCount != null ? viewModelReplyCount.get() : null);
            }
            if ((dirtyFlags & 0x1880L) != 0) {
                // The comment list itself is registered, so a change to its items raises bit 0x80
                // and the same list is handed to the recycler view again.
                comments = viewModel != null ? viewModel.getItems() : null;
                updateRegistration(7, comments);
            }
            if ((dirtyFlags & 0x1900L) != 0) {
                final ObservableField<Integer> viewModelShareCount = viewModel != null ? viewModel.getEmptyTextRes() : null;
                updateRegistration(8, viewModelShareCount);
                shareCount = safeUnbox(viewModelShareCount != null ? viewModelShareCount.get() : null);
            }
            if ((dirtyFlags & 0x1a00L) != 0) {
                // Slot 9 comes from getAccentColor and slot 3 from getPrimaryColor, and both are
                // applied to refreshLayout.
                final ObservableField<Integer> viewModelIconColor = viewModel != null ? viewModel.getAccentColor() : null;
                updateRegistration(9, viewModelIconColor);
                iconColor = safeUnbox(viewModelIconColor != null ? viewModelIconColor.get() : null);
            }
        }
        // Worked cases: title "abc" sets 0x8000 with length 3, giving false; title "" sets 0x8000
        // with length 0, giving true; a null title sets 0x10000, so the first test fails but the
        // missing check below makes it true. The result is read only inside the pun block.
        boolean exerciseTitleEmpty = (dirtyFlags & 0x8000L) != 0
                && (exerciseTitle != null ? exerciseTitle.length() : 0) == 0;
        final long punDirty = dirtyFlags & 0x1802L;
        if (punDirty != 0) {
            if (exerciseTitleMissing) {
                exerciseTitleEmpty = true;
            }
        } else {
            exerciseTitleEmpty = false;
        }
        // batch finished
        if ((dirtyFlags & 0x1400L) != 0) {
            this.firstButton.setOnClickListener(clickListener);
            this.secondButton.setOnClickListener(clickListener);
            this.thirdButton.setOnClickListener(clickListener);
            this.fourthButton.setOnClickListener(clickListener);
            this.fifthButton.setOnClickListener(clickListener);
        }
        if (punDirty != 0) {
            // The collect, comment and mood counts go to the first, third and fourth buttons. The
            // first button's icon is set under its own mask further down.
            TextViewBindingAdapter.setText(this.firstButton, collectCountText);
            TextViewBindingAdapter.setText(this.thirdButton, commentCountText);
            TextViewBindingAdapter.setText(this.fourthButton, moodCountText);
            this.fourthButton.setIcon(moodIcon);
            // The avatar loads from the user's uri and the exercise picture from the exercise's
            // uri. Each uri is passed as null when the pun, user or exercise is missing.
            ImageAdapter.loadImage(this.firstImage, userUri);
            final ImageView exerciseImage = this.secondImage;
            // The 32dp dimension is passed in pixels, as getDimension returns it.
            ImageAdapter.loadRoundedImage(exerciseImage, exerciseUri,
                    exerciseImage.getResources().getDimension(R.dimen.dimen_32dp));
            ResourceAdapter.setDate(this.mDateText, createdAt);
            TextViewBindingAdapter.setText(this.mTitleText, punTitle);
            VisibilityAdapter.setVisible(this.mTitleText, punTitleVisible);
            VisibilityAdapter.setVisible(this.mCard, exerciseIsImage);
            TextViewBindingAdapter.setText(this.mContentText, content);
            VisibilityAdapter.setGone(this.mContentText, exerciseIsText);
            VisibilityAdapter.setVisible(this.mTopicsLayout, topicsVisible);
            ListAdapter.setTopics(this.mTopicsLayout, topics);
            // The comment label formats the choice_comment string with the pun's comment count,
            // which is 0 when there is no pun.
            final TextView commentText = this.secondText;
            TextViewBindingAdapter.setText(commentText,
                    String.format(commentText.getResources().getString(R.string.choice_comment), commentCount));
            final TextView exerciseText = this.thirdText;
            // When the pun or its exercise is missing, the third text keeps its previous text and
            // only its visibility is updated below.
            if (pun != null && pun.getExercise() != null) {
                final Exercise exercise = pun.getExercise();
                // Here the type is compared exactly with Exercise.Type.Text's value, while
                // exerciseIsText above ignores case.
                if (!Objects.equals(exercise.getType(), Exercise.Type.Text.getValue())) {
                    exerciseText.setText(pun.getExercise().getTitle());
                } else {
                    // Fill the blank in the exercise title with the pun's content and emphasise it
                    final Regex regex = new Regex("_____");
                    // A title with no blank of five underscores is shown unchanged.
                    final MatchResult firstMatch = regex.find(pun.getExercise().getTitle(), 0);
                    final IntRange blankRange = firstMatch == null ? null : firstMatch.getRange();
                    if (blankRange == null) {
                        exerciseText.setText(pun.getExercise().getTitle());
                    } else {
                        final MatchResult match = regex.find(pun.getExercise().getTitle(), 0);
                        Integer blankStart = null;
                        if (match != null) {
                            final IntRange range = match.getRange();
                            if (range != null) {
                                blankStart = range.getFirst();
                            }
                        }
                        if (blankStart != null) {
                            final int start = blankStart;
                            // Worked case: title "Time _____ fast" with content "flies" gives
                            // "Time flies fast". The blank starts at 5, so all three spans cover 5
                            // to 10. Regex.replace fills every blank, but the spans mark only the
                            // first, measured by the content's length.
                            final String filled = regex.replace(pun.getExercise().getTitle(), pun.getContent());
                            final SpannableStringBuilder builder = new SpannableStringBuilder(filled);
                            builder.setSpan(new UnderlineSpan(), start, pun.getContent().length() + start, 17);
                            builder.setSpan(new StyleSpan(1), start, pun.getContent().length() + start, 17);
                            builder.setSpan(new RelativeSizeSpan(1.5F), start, pun.getContent().length() + start, 17);
                            exerciseText.setText(builder);
                        }
                    }
                }
            }
            VisibilityAdapter.setGone(this.thirdText, exerciseTitleEmpty);
            TextViewBindingAdapter.setText(this.fourthText, userName);
        }
        if ((dirtyFlags & 0x1810L) != 0) {
            // The collect icon has its own mask, so toggling collected changes only this icon
            // while the count text stays under the pun mask.
            this.firstButton.setIcon(collectIcon);
        }
        if ((dirtyFlags & 0x1820L) != 0) {
            VisibilityAdapter.setGone(this.thirdImage, followed);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            // The progress layer's status takes slot 0's value, read as 0 when absent.
            this.mProgressLayer.setStatus(status);
        }
        if ((dirtyFlags & 0x1804L) != 0) {
            VisibilityAdapter.setVisible(this.mScrollView, loading);
            VisibilityAdapter.setGone(this.refreshLayout, loading);
        }
        if ((dirtyFlags & 0x1840L) != 0) {
            ResourceAdapter.setTextColorResource(this.mCommentCountText, replyCount);
        }
        if ((dirtyFlags & 0x1900L) != 0) {
            // The empty text's colour (above) and its string both go to mCommentCountText.
            ResourceAdapter.setTextResource(this.mCommentCountText, shareCount);
        }
        if ((dirtyFlags & 0x1880L) != 0) {
            // The same observable list object is passed on registration changes and on every
            // change to its items.
            ListAdapter.setItems(this.recyclerView, comments);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {
            ColorAdapter.setAccentColor(this.refreshLayout, iconColor);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            ColorAdapter.setPrimaryColor(this.refreshLayout, moodColor);
        }
        // The included progress layer's pending bindings run last, after setStatus has been
        // applied to it.
        executeBindingsOn(this.mProgressLayer);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.commentCount
        flag 1 (0x2L): viewModel.pun
        flag 2 (0x4L): viewModel.loading
        flag 3 (0x8L): viewModel.moodColor
        flag 4 (0x10L): viewModel.collected
        flag 5 (0x20L): viewModel.followed
        flag 6 (0x40L): viewModel.replyCount
        flag 7 (0x80L): viewModel.comments
        flag 8 (0x100L): viewModel.shareCount
        flag 9 (0x200L): viewModel.iconColor
        flag 10 (0x400L): clickListener
        flag 11 (0x800L): viewModel
        flag 12 (0x1000L): invalidate all
        flag 13 (0x2000L): pun.mood.liked != 1
        flag 14 (0x4000L): pun.mood.liked == 1
        flag 15 (0x8000L): pun.exercise.title != null
        flag 16 (0x10000L): pun.exercise.title == null
        flag 17 (0x20000L): collected == false
        flag 18 (0x40000L): collected == true
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for ids 7 and 12, the same ids the two setters announce through
        // notifyPropertyChanged; any other id yields false.
        boolean variableSet = true;
        if (7 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (12 == variableId) {
            setViewModel((PunLandingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}

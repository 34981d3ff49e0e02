/*
 * Binds one Pun list item: the pun's user, exercise, mood, topics, counts and texts are pushed
 * into fifteen view slots, and seven click listeners forward taps to the listener held in
 * mViewModel. No observable fields are watched, so only setViewModel, setPun and invalidateAll
 * mark work, as bits 0x1, 0x2 and 0x4 of dirtyFlags. executeBindings reads the pun only when bit
 * 0x2 or 0x4 is set, derives visibility flags, records intermediate outcomes as extra local bits,
 * and then writes all pun-dependent views together. Click listeners are attached on the full
 * invalidation and look up the current pun and listener only at click time.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.R;
import com.brivavo.boarstar.data.Category;
import com.brivavo.boarstar.data.Exercise;
import com.brivavo.boarstar.data.Mood;
import com.brivavo.boarstar.data.Pun;
import com.brivavo.boarstar.data.Topic;
import com.brivavo.boarstar.data.User;

import callback.BindingClickListener;
import home.ExerciseListener;
import home.PunListener;
import app.util.AppUtils;

import java.util.List;

public class PunItemBinding extends PunDetailBinding2 implements BindingClickListener.ClickCallback {


    /**
     * Pending-work bits: 0x1 listener, 0x2 pun, 0x4 full invalidation; they are read and written
     * under the instance lock.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout itemLayout;
    public final LinearLayout noteLayout;
    public final MaterialTextView usernameView;
    public final AppCompatImageButton likeButton;
    /**
     * Each listener wraps this binding with an id that onClick switches on, so one method handles
     * all seven views.
     */
    public final View.OnClickListener ageClick;
    public final View.OnClickListener avatarRightClick;
    public final View.OnClickListener likeClick;
    public final View.OnClickListener usernameClick;
    public final View.OnClickListener rootClick;
    public final View.OnClickListener itemClick;
    public final View.OnClickListener schoolClick;


    public PunItemBinding(DataBindingComponent bindingComponent, View view) {
        // 15 slots with no includes and no id-only views: every bound view is tagged in the
        // layout.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 15, null, null));
    }

    private PunItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 0 means no observable fields, which is why onFieldChange never asks for a rebind.
        super(bindingComponent, view, 0,
                (ConstraintLayout) bindings[5],
                (AppCompatImageView) bindings[8],
                (AppCompatImageView) bindings[1],
                (LinearLayout) bindings[11],
                (FlexboxLayout) bindings[10],
                (MaterialTextView) bindings[6],
                (MaterialTextView) bindings[14],
                (MaterialTextView) bindings[9],
                (MaterialTextView) bindings[12],
                (MaterialTextView) bindings[4],
                (MaterialTextView) bindings[7]);

        this.rootLayout.setTag(null);
        this.avatarLeft.setTag(null);
        this.avatarRight.setTag(null);
        this.itemLayout = (ConstraintLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.noteLayout = (LinearLayout) bindings[13];
        this.noteLayout.setTag(null);
        this.usernameView = (MaterialTextView) bindings[2];
        this.usernameView.setTag(null);
        this.likeButton = (AppCompatImageButton) bindings[3];
        this.likeButton.setTag(null);
        this.tagsLayout.setTag(null);
        this.flexTags.setTag(null);
        this.nameView.setTag(null);
        this.ageView.setTag(null);
        this.cityView.setTag(null);
        this.schoolView.setTag(null);
        this.detailView.setTag(null);
        this.bioView.setTag(null);

        // Lets the binding be found again from the item's root view.
        view.setTag(R.id.dataBinding, this);
        // listeners
        ageClick = new BindingClickListener(this, 7);
        // Ids: 1 item, 2 right avatar, 3 username, 4 like button, 5 root layout, 6 school view, 7
        // age view; they must match the cases in onClick.
        avatarRightClick = new BindingClickListener(this, 2);
        likeClick = new BindingClickListener(this, 4);
        usernameClick = new BindingClickListener(this, 3);
        rootClick = new BindingClickListener(this, 5);
        itemClick = new BindingClickListener(this, 1);
        schoolClick = new BindingClickListener(this, 6);
        // Sets bit 0x4, so the first pass attaches these listeners and fills every view.
        invalidateAll();
    }

    /**
     * Bit 0x1 is in no mask of executeBindings, so a new listener changes no view; the click cases
     * read mViewModel when tapped.
     */
    @Override
    public void setViewModel(ExerciseListener viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * Bit 0x2 is inside mask 6, so every pun-dependent view is rewritten on the next pass.
     */
    @Override
    public void setPun(Pun pun) {
        this.mPun = pun;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Assigns rather than ORs; 0x4 covers both the listener attachment and the pun-dependent
     * block.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    /**
     * With no observable fields registered, this always returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags_l;
        // Snapshot and reset in one locked step, so a pun set during the pass is flagged for the
        // next one.
        synchronized (this) {
            dirtyFlags_l = dirtyFlags;
            dirtyFlags = 0;
        }
        Pun pun = this.mPun;
        int commentCount = 0;
        String detailText = null;
        String authorImage = null;
        String exerciseType = null;
        Category exerciseCategory = null;

        int moodCount = 0;
        boolean hasTopic = false;

        List<Topic> topics = null;
        boolean exerciseTextType = false;

        String exerciseTitle = null;
        Exercise exercise = null;

        boolean exerciseImageType = false;

        int pageStatus = 0;
        boolean exerciseTextVisible = false;
        boolean exercise2Visible = false;

        Uri exerciseCard = null;
        Mood mood = null;

        Uri user = null;

        boolean exerciseCategoryVisible = false;


        // Mask 6 means a new pun or a full invalidation. A null pun leaves every local at its
        // default: counts 0, texts and uris null, status 0.
        if ((dirtyFlags_l & 6L) != 0) {


            // The type string that marks an image exercise; the comparison below calls equals on
            // the exercise's type, so a null type simply counts as not an image.
            String TYPE_IMAGE = Exercise.Type.Image.getValue();
            User user2 = null;

            if (pun != null) {
                // read pun.moodCount()
                moodCount = pun.moodCount();
                // read pun.topics
                topics = pun.getTopics();
                // read pun.description
                detailText = pun.getDescription();
                // read pun.status
                pageStatus = pun.getStatus();
                // read pun.mood
                mood = pun.getMood();
                // read pun.comment
                commentCount = pun.getComment();
                // read pun.user
                user2 = pun.getUser();
                // read pun.title
                exerciseTitle = pun.getTitle();
                // read pun.exercise
                exercise = pun.getExercise();

            }
            // Status 2 is the state in which the note and tags sections are shown; the outcome is
            // recorded as local bit 0x40 (status 2) or 0x20 (any other status).
            exerciseTextVisible = pageStatus == 2;
            exercise2Visible = exercise != null;
            if ((dirtyFlags_l & 6L) != 0) {
                if (exerciseTextVisible) {
                    dirtyFlags_l |= 0x40L;
                } else {
                    dirtyFlags_l |= 0x20L;
                }
            }

            // An empty or null topic list gives false, which is the visibility flag passed for
            // flexTags.
            hasTopic = (topics != null) ? (topics.size() > 0) : false;

            if (user2 != null) {
                authorImage = user2.getName();
                user = user2.uri();

            }

            boolean exerciseTitle2 = (exerciseTitle != null ? exerciseTitle.length() > 0 : false);

            if (exercise != null) {
                // read pun.exercise.type
                exerciseType = exercise.getType();
                // read pun.exercise.category
                exerciseCategory = exercise.getCategory();
                // read pun.exercise.uri
                exerciseCard = exercise.uri();

            }

            // The detail view's visibility flag is true only for a non-empty title.
            exerciseTextType = (exerciseTitle2) ? true : false;
            if (exerciseType != null) {
                // read exerciseType.equals(TYPE_IMAGE)
                exerciseImageType = exerciseType.equals(TYPE_IMAGE);
            }
            // Local bit 16 marks an image exercise and 8 a non-image one; bit 16 gates the
            // category check below.
            if ((dirtyFlags_l & 6L) != 0) {

                if (exerciseImageType == true) {
                    dirtyFlags_l |= 16L;
                } else {
                    dirtyFlags_l |= 8L;
                }

            }
        }


        // Category text counts as visible only for image exercises whose category has a non-empty
        // name; a null category or an empty name gives false.
        if ((dirtyFlags_l & 0x10L) != 0) {
            String categoryName = exerciseCategory != null ? exerciseCategory.getName() : null;

            exerciseCategoryVisible = (categoryName != null ? categoryName.length() : 0) > 0;
        }
        // the like button is only shown for status 2 puns without an exercise
        boolean likeButtonVisible = (dirtyFlags_l & 0x40L) != 0 && (pun != null ? pun.getExerciseId() : 0) == 0;
        // Both flags are forced off unless their condition held in this pass, and forced off
        // entirely when the pun was not re-read, though in that case no pun-dependent view is
        // written.
        if ((dirtyFlags_l & 6L) != 0) {
            if (!exerciseImageType) {
                exerciseCategoryVisible = false;
            }
            if (!exerciseTextVisible) {
                likeButtonVisible = false;
            }
        } else {
            likeButtonVisible = false;
            exerciseCategoryVisible = false;
        }

        // Listeners are attached only on the full invalidation, that is on the first pass after
        // construction.
        if ((dirtyFlags_l & 4L) != 0) {
            this.rootLayout.setOnClickListener(this.rootClick);
            this.avatarRight.setOnClickListener(this.avatarRightClick);
            this.itemLayout.setOnClickListener(this.itemClick);
            this.usernameView.setOnClickListener(this.usernameClick);
            this.likeButton.setOnClickListener(this.likeClick);
            this.ageView.setOnClickListener(this.ageClick);
            this.schoolView.setOnClickListener(this.schoolClick);
        }
        if ((dirtyFlags_l & 6L) != 0) {
            // rootLayout's flag is whether the pun has an exercise; avatarLeft's is whether it is
            // an image exercise, and avatarLeft is loaded with the exercise uri and a corner
            // radius read from dimen_10dp.
            VisibilityAdapter.setVisible(this.rootLayout, exercise2Visible);

            VisibilityAdapter.setVisible(this.avatarLeft, exerciseImageType);

            ImageAdapter.loadRoundedImage(this.avatarLeft, exerciseCard,
                    this.avatarLeft.getResources().getDimension(R.dimen.dimen_10dp));
            ImageAdapter.loadImage(this.avatarRight, user);
            VisibilityAdapter.setVisible(this.noteLayout, exerciseTextVisible);

            TextViewBindingAdapter.setText(this.usernameView, authorImage);
            VisibilityAdapter.setVisible(this.likeButton, likeButtonVisible);
            VisibilityAdapter.setVisible(this.tagsLayout, exerciseTextVisible);
            VisibilityAdapter.setVisible(this.flexTags, hasTopic);

            ListAdapter.setTopics(this.flexTags, topics);

            // nameView is hidden for image exercises and otherwise shows format_quote filled with
            // the exercise's category name and title, each null when missing, parsed as HTML
            // through AppUtils.fromHtml2.
            VisibilityAdapter.setHidden(this.nameView, exerciseImageType);

            TextView nameViewtextView = this.nameView;

            // When the pun is null, nameView's text is not set in this pass.
            if (pun != null) {
                Context quoteContext = nameViewtextView.getContext();
                Object[] quoteArgs = new Object[2];
                // read pun.exercise
                Exercise dialogPunExercise = pun.getExercise();
                // read pun.exercise.category
                Category dialogPunExerciseCategory = dialogPunExercise == null ? null : dialogPunExercise.getCategory();

                // read pun.exercise.category.name
                String dialogPunExerciseCategoryName = dialogPunExerciseCategory == null ? null : dialogPunExerciseCategory.getName();
                quoteArgs[0] = dialogPunExerciseCategoryName;
                // read pun.exercise
                Exercise titleExercise = pun.getExercise();

                // read pun.exercise.title
                quoteArgs[1] = titleExercise == null ? null : titleExercise.getTitle();

                String text = quoteContext.getString(R.string.format_quote, quoteArgs);
                nameViewtextView.setText(AppUtils.fromHtml2(text));
            }

            // The comment count goes to ageView; schoolView receives both the mood and the mood
            // count.
            ResourceAdapter.setCount(ageView, commentCount);

            TextViewBindingAdapter.setText(cityView, detailText);
            ResourceAdapter.setMood(this.schoolView, mood);

            ResourceAdapter.setCount(this.schoolView, moodCount);
            TextViewBindingAdapter.setText(this.detailView, exerciseTitle);
            VisibilityAdapter.setVisible(this.detailView, exerciseTextType);

            // bioView's text is set only when there is a category; its visibility follows
            // exerciseCategoryVisible computed above.
            TextView moodText1textView = bioView;
            if (exerciseCategory != null) {
                String categoryText = moodText1textView.getContext()
                        .getString(R.string.format_type, exerciseCategory.getName());
                moodText1textView.setText(AppUtils.fromHtml2(categoryText));

            }
            VisibilityAdapter.setVisible(bioView, exerciseCategoryVisible);
        }
    }


    /**
     * Reads mPun and mViewModel at tap time, so a reused item reports the pun it currently shows.
     * Every case skips the call when the listener is null; only case 5 also requires a non-null
     * pun, since it passes the pun's exercise to onExerciseSelected.
     */
    @Override
    public final void onClick(int _id, View _view) {
        switch (_id) {
            case 1: {
                Pun callbackArg1 = this.mPun;
                PunListener eventHandler = this.mViewModel;
                boolean eventHandler005 = false;

                if (eventHandler == null) {

                    eventHandler005 = false;
                } else {

                    eventHandler005 = true;
                }
                if (eventHandler005) {
                    // event handling
                    eventHandler.onPunClick(callbackArg1);


                }

                break;
            }
            // Cases 2 and 3 both call onPunUserClick, so the right avatar and the username lead to
            // the same action.
            case 2: {
                Pun callbackArg2 = this.mPun;
                PunListener eventHandler = this.mViewModel;
                boolean eventHandler00 = false;

                if (eventHandler == null) {

                    eventHandler00 = false;
                } else {

                    eventHandler00 = true;
                }
                if (eventHandler00) {
                    // event handling
                    eventHandler.onPunUserClick(callbackArg2);


                }

                break;
            }
            case 3: {
                Pun callbackArg0 = this.mPun;
                PunListener eventHandler = this.mViewModel;
                boolean eventHandler003 = false;

                if (eventHandler == null) {

                    eventHandler003 = false;
                } else {

                    eventHandler003 = true;
                }
                if (eventHandler003) {
                    // event handling
                    eventHandler.onPunUserClick(callbackArg0);


                }

                break;
            }
            // Case 4, from the like button, calls onPunImitateClick, while case 6, from
            // schoolView, calls onPunLikeClick.
            case 4: {
                Pun callbackArg4 = this.mPun;
                PunListener eventHandler = this.mViewModel;
                boolean eventHandler01 = false;

                if (eventHandler == null) {

                    eventHandler01 = false;
                } else {

                    eventHandler01 = true;
                }
                if (eventHandler01) {
                    // event handling
                    eventHandler.onPunImitateClick(callbackArg4);


                }

                break;
            }
            case 5: {
                Pun callbackArg5 = this.mPun;
                ExerciseListener eventHandler = this.mViewModel;
                boolean eventHandler02 = false;

                if (eventHandler == null) {

                    eventHandler02 = false;
                } else {

                    eventHandler02 = true;
                }
                boolean eventHandler002 = eventHandler02;

                if (eventHandler002 && callbackArg5 != null) {
                    // event handling
                    eventHandler.onExerciseSelected(callbackArg5.getExercise());
                }

                break;
            }
            case 6: {
                Pun value2 = this.mPun;
                PunListener eventHandler = this.mViewModel;
                boolean eventHandler04 = false;

                if (eventHandler == null) {

                    eventHandler04 = false;
                } else {

                    eventHandler04 = true;
                }
                if (eventHandler04) {
                    // event handling
                    eventHandler.onPunLikeClick(value2);


                }

                break;
            }
            case 7: {
                Pun callbackArg7 = this.mPun;
                PunListener eventHandler = this.mViewModel;
                boolean eventHandler024 = false;

                if (eventHandler == null) {

                    eventHandler024 = false;
                } else {

                    eventHandler024 = true;
                }
                if (eventHandler024) {
                    // event handling
                    eventHandler.onPunCommentClick(callbackArg7);


                }
                break;
            }
            // Unknown ids are ignored.
            default:
                break;
        }
    }

    /**
     * Variable id 7 sets the listener and 9 the pun; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (7 == variableId) {
            setViewModel((ExerciseListener) variable);
        } else if (9 == variableId) {
            setPun((Pun) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}

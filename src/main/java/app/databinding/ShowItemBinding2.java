/*
 * Binds a Show and a ShowActionListener, held in the category field, to a show card. setShow and
 * invalidateAll mark data dirty, and executeBindings then fills the cover, avatar, user name,
 * counts, mood, topics and title, showing or hiding parts by the show's status. The click
 * listeners are attached only on a full invalidation. Taps go through five BindingClickListener
 * objects into onClick, which reads the category and show at tap time, so swapping the listener
 * needs no rebind. Dirty bits: 0x1 means the show was replaced, 0x2 the listener was replaced, and
 * 0x4 a full invalidation.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.BindingClickListener;
import app.landing.ShowActionListener;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.R;
import com.brivavo.boarstar.data.Mood;
import com.brivavo.boarstar.data.Show;
import com.brivavo.boarstar.data.Topic;
import com.brivavo.boarstar.data.User;

import java.util.List;

public class ShowItemBinding2 extends ShowItemBinding implements BindingClickListener.ClickCallback {

    // views
    public final MaterialTextView commentCountView;
    public final MaterialTextView userNameView;
    public final ConstraintLayout rootLayout;
    public final LinearLayout moodContainer;
    // listeners
    public final View.OnClickListener onLikeClick;
    public final View.OnClickListener onItemClick;
    public final View.OnClickListener onAvatarClick;
    public final View.OnClickListener onCommentClick;
    public final View.OnClickListener onCardClick;
    // values
    public long dirtyFlags = -1L;

    public ShowItemBinding2(DataBindingComponent bindingComponent,
                            View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 11, null, null));
    }

    private ShowItemBinding2(DataBindingComponent bindingComponent,
                             View root,
                             Object[] bindings) {
        // Local field count 0: nothing observable is registered, so edits inside the current Show
        // appear only after setShow or invalidateAll.
        super(bindingComponent,
                root,
                0,
                (AppCompatImageView) bindings[1],
                (AppCompatImageView) bindings[4],
                (LinearLayout) bindings[6],
                (FlexboxLayout) bindings[5],
                (MaterialTextView) bindings[9],
                (MaterialTextView) bindings[7],
                (MaterialTextView) bindings[3]
        );

        this.imgCover.setTag(null);
        this.imgAvatar.setTag(null);
        rootLayout = ((ConstraintLayout) bindings[0]);
        rootLayout.setTag(null);
        this.commentCountView = ((MaterialTextView) bindings[10]);
        this.commentCountView.setTag(null);
        this.userNameView = ((MaterialTextView) bindings[2]);
        this.userNameView.setTag(null);
        moodContainer = ((LinearLayout) bindings[8]);
        moodContainer.setTag(null);
        this.tagsLayout.setTag(null);
        this.tagsFlexbox.setTag(null);
        this.txtName.setTag(null);
        this.txtDate.setTag(null);
        this.txtDesc.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The source id, not the field name, decides the callback: 1 onShowClick, 2 and 3
        // onUserClick, 4 onShowLikeClick, 5 onShowCommentClick.
        this.onLikeClick = new BindingClickListener(this, 4);
        this.onItemClick = new BindingClickListener(this, 2);
        this.onCommentClick = new BindingClickListener(this, 5);
        this.onAvatarClick = new BindingClickListener(this, 3);
        this.onCardClick = new BindingClickListener(this, 1);
        // This runs after the listener fields are assigned, because the full pass it schedules
        // attaches them to the views.
        this.invalidateAll();
    }

    @Override
    public void setShow(Show Show) {
        this.show = Show;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // 2 is the id that setVariable maps to setShow.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setCategory(ShowActionListener Category) {
        this.category = Category;
        synchronized (this) {
            // 0x2 lies outside the 0x5 and 0x4 masks tested in executeBindings, so a new listener
            // changes no view; onClick picks it up at the next tap.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackView) {
        // Each case copies the fields to locals first, so the null check and the call use the same
        // values. Cases 1, 4 and 5 need only a listener and pass the show even when it is null;
        // cases 2 and 3 also need a show, since they read its user. Example: with a listener set
        // and the show null, a card tap calls onShowClick(null), while a cover tap does nothing.
        switch (sourceId) {
            case 1: {
                boolean Category = false;
                ShowActionListener cCategory = category;
                // CategoryField != null
                Category = (cCategory != null);
                Show cShow = show;

                if (Category) {
                    cCategory.onShowClick(cShow);
                }
                break;
            }
            case 2: {
                boolean Category1 = false;
                ShowActionListener cCategory1 = category;
                // CategoryField != null
                Category1 = (cCategory1 != null);
                Show cShow1 = show;

                boolean CategoryShowNotnull = false;

                if (Category1) {
                    // Show != null
                    CategoryShowNotnull = (cShow1 != null);
                    if (CategoryShowNotnull) {
                        // getUser may return null here; only the listener and the show are
                        // checked.
                        cCategory1.onUserClick(cShow1.getUser());
                    }
                }
                break;
            }
            case 3: {
                boolean Category2 = false;
                ShowActionListener cCategory2 = category;
                // CategoryField != null
                Category2 = (cCategory2 != null);
                Show cShow2 = show;

                boolean CategoryShowNotnull1 = false;

                if (Category2) {
                    // Show != null
                    CategoryShowNotnull1 = (cShow2 != null);
                    if (CategoryShowNotnull1) {
                        cCategory2.onUserClick(cShow2.getUser());
                    }
                }
                break;
            }
            case 4: {
                boolean Category3 = false;
                ShowActionListener cCategory3 = category;
                // CategoryField != null
                Category3 = (cCategory3 != null);
                Show cShow3 = show;

                if (Category3) {
                    cCategory3.onShowLikeClick(cShow3);
                }
                break;
            }
            case 5: {
                boolean Category4 = false;
                ShowActionListener cCategory4 = category;
                // CategoryField != null
                Category4 = (cCategory4 != null);
                Show cShow4 = show;

                if (Category4) {
                    cCategory4.onShowCommentClick(cShow4);
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing the flags under the lock lets a setter that runs during this
            // pass set fresh bits for another pass instead of losing them.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Show show = this.show;
        Mood mood = null;
        User user = null;
        int commentCount = 0;
        int status = 0;
        List<Topic> topics = null;
        Uri showUri = null;
        int moodCount = 0;
        java.lang.String title = null;
        java.lang.String userName = null;
        Uri userUri = null;
        boolean statusIs2 = false;
        boolean statusIs0 = false;
        boolean hasTopics = false;
        boolean hasTitle = false;

        // 0x5 means the show was replaced or everything was invalidated. With a null show, every
        // value below keeps its default of 0, false or null.
        if ((dirtyFlags & 0x5L) != 0L) {

            if (show != null) {
                // read Show.Mood
                mood = show.getMood();
                // read Show.User
                user = show.getUser();
                // read Show.Comment
                commentCount = show.getComment();
                // read Show.Status
                status = show.getStatus();
                // read Show.Topics
                topics = show.getTopics();
                // read Show.Uri()
                showUri = show.uri();
                // read Show.MoodCount()
                moodCount = show.moodCount();
                // read Show.Title
                title = show.getTitle();
            }


            if (user != null) {
                // read Show.User.name
                userName = user.getName();
                // read Show.User.Uri()
                userUri = user.uri();
            }


            // read Show.Status == 2
            statusIs2 = (status) == (2);
            // read Show.Status == 0
            statusIs0 = (status) == (0);
            if ((dirtyFlags & 0x5L) != 0L) {
                // 0x8 records a status other than 0 and is read below for the comment count view.
                if (statusIs0) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            int topicCount = (topics) != (null) ? (topics).size() : 0;
            int titleLength = (title) != (null) ? (title).length() : 0;
            // read Show.Topics.size() > 0
            hasTopics = (topicCount) > (0);
            // read Show.Title.length > 0
            hasTitle = (titleLength) > (0);
        }

        // visible for status 0 and status 1
        boolean moodCountView = false;
        if ((dirtyFlags & 0x5L) != 0L) {
            // Traced: status 0 gives true directly. Status 1 sets 0x8 and matches; status 2 sets
            // 0x8 but fails the match. A null show leaves status at 0 and so shows the view.
            moodCountView = statusIs0 ? true : ((dirtyFlags & 0x8L) != 0L) && (status) == (1);
        }
        // The listener objects are final, so they need attaching only on a full invalidation, not
        // on every show change.
        if ((dirtyFlags & 0x4L) != 0L) {

            this.imgCover.setOnClickListener(this.onItemClick);

            this.rootLayout.setOnClickListener(this.onCardClick);

            this.userNameView.setOnClickListener(this.onAvatarClick);

            this.txtName.setOnClickListener(this.onCommentClick);

            this.txtDate.setOnClickListener(this.onLikeClick);
        }
        if ((dirtyFlags & 0x5L) != 0L) {

            // The cover loads the user's uri, and the avatar loads the show's uri, rounded by
            // dimen_10dp converted to pixels by getDimension.
            ImageAdapter.loadImage(this.imgCover, userUri);

            ImageAdapter.loadRoundedImage(this.imgAvatar, showUri, this.imgAvatar.getResources().getDimension(R.dimen.dimen_10dp));

            VisibilityAdapter.setVisible(this.commentCountView, moodCountView);

            TextViewBindingAdapter.setText(this.userNameView, userName);

            // The mood container and the tags layout are both shown only for status 2.
            VisibilityAdapter.setVisible(this.moodContainer, statusIs2);

            VisibilityAdapter.setVisible(this.tagsLayout, statusIs2);

            // The flexbox is hidden when the topic list is null or empty, but setTopics still
            // receives that list. The description view below is hidden the same way when the title
            // is null or empty.
            VisibilityAdapter.setVisible(this.tagsFlexbox, hasTopics);

            ListAdapter.setTopics(this.tagsFlexbox, topics);

            ResourceAdapter.setCount(this.txtName, commentCount);

            // txtDate takes the mood first and then the mood count; txtName above takes the
            // comment count.
            ResourceAdapter.setMood(this.txtDate, mood);

            ResourceAdapter.setCount(this.txtDate, moodCount);

            TextViewBindingAdapter.setText(this.txtDesc, title);

            VisibilityAdapter.setVisible(this.txtDesc, hasTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls in both masks, so the next pass rewrites the data and reattaches the
            // listeners.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 2 and 7 match the notifyPropertyChanged calls in the two setters; any other id
        // returns false.
        boolean variableSet = true;
        if (2 == variableId) {
            setShow((Show) variable);
        } else if (7 == variableId) {
            setCategory((ShowActionListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}

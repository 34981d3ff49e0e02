/*
 * Binds one Topic to a card with an icon, a title and an answer count. setTopic sets bit 0x1 and
 * invalidateAll sets 0x2; executeBindings clears both and, when either was set, loads the topic's
 * uri as a rounded image, shows its name and formats its total through format_answer. No
 * observable fields are watched.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.R;
import com.brivavo.boarstar.data.Topic;


public class TopicItemBinding2 extends TopicItemBinding {

    public long dirtyFlags = -1L;
    public final MaterialTextView answerCountView;

    public TopicItemBinding2(DataBindingComponent bindingComponent, View view) {
        // Four slots: the card root at 0, the icon at 1, the title at 2 and the answer count at 3.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null));
    }

    private TopicItemBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0,
                (AppCompatImageView) bindings[1],
                (MaterialTextView) bindings[2]);
        this.iconView.setTag(null);
        MaterialCardView topicCard = (MaterialCardView) bindings[0];
        topicCard.setTag(null);
        this.answerCountView = (MaterialTextView) bindings[3];
        this.answerCountView.setTag(null);
        this.titleView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setTopic(Topic topic) {
        this.mTopic = topic;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // Id 2 is the same one setVariable maps to this setter.
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Bit 0x2 makes the first pass fill all views even before a topic is set.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags_l;
        // Snapshot and reset in one locked step, so a topic set during the pass is flagged for the
        // next one.
        synchronized (this) {
            dirtyFlags_l = dirtyFlags;
            dirtyFlags = 0;
        }
        Topic topic = this.mTopic;
        Uri topicUri = null;
        int answerCountInt = 0;
        String answerCountText = null;
        String topicName = null;
        // A null topic still formats the answer text, with a count of 0, and leaves the title and
        // image uri null.
        if ((dirtyFlags_l & 3L) != 0) {

            if (topic != null) {
                topicUri = topic.uri();
                topicName = topic.getName();
                answerCountInt = topic.getTotal();
            }

            // The total is boxed with Integer.valueOf because getString takes its format arguments
            // as objects.
            answerCountText = this.answerCountView.getResources().getString(R.string.format_answer, Integer.valueOf(answerCountInt));
        }
        if ((dirtyFlags_l & 3L) != 0) {
            ImageAdapter.loadRoundedImage(this.iconView, topicUri,
                    this.iconView.getResources().getDimension(R.dimen.dimen_4dp));

            TextViewBindingAdapter.setText(this.answerCountView, answerCountText);
            TextViewBindingAdapter.setText(this.titleView, topicName);
        }
    }

    /**
     * Only id 2 is accepted, mapping to setTopic; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setTopic((Topic) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}

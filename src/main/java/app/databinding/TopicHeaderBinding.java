/*
 * Concrete binding for a topic feed screen: a collapsing header showing the topic name and a
 * joined-count line, a refresh layout tinted with the view model's colors, and a list of feeds.
 * setViewModel stores a TopicFeedViewModel and sets bit 0x10. executeBindings then reads the view
 * model's observables and registers each in its own slot (0 to 5), so onFieldChange can set the
 * matching dirty bit. It updates only the views whose bits are set. Slots 4 and 5 watch the
 * refresh and load-more states, which are forwarded to ColorAdapter.setLoadStates.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.R;
import com.brivavo.boarstar.data.Feed;
import com.brivavo.boarstar.data.Topic;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.click.TopicFeedViewModel;

public class TopicHeaderBinding extends RefreshListBinding5 {

    /**
     * Ids of views with no binding expression, mapped to slots 6 to 11. Slots 0 to 5 are the
     * tagged views: the root, the collapsing toolbar, the title, the join text, the refresh layout
     * and the list.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.app_bar, 6);
        viewIds.put(R.id.image_cover, 7);
        viewIds.put(R.id.constraint, 8);
        viewIds.put(R.id.image_topic, 9);
        viewIds.put(R.id.toolbar, 10);
        viewIds.put(R.id.linear, 11);
    }

    /**
     * From slot 1. executeBindings sets its title to the topic name.
     */
    public final CollapsingToolbarLayout collapsingToolbar;
    /**
     * From slot 3. Shows the format_join string filled with the topic's total.
     */
    public final MaterialTextView joinText;

    // 0x1 topic, 0x2 tint color, 0x4 feeds, 0x8 background color, 0x10 view model, 0x20 full rebind
    public long dirtyFlags = -1L;

    public TopicHeaderBinding(DataBindingComponent bindingComponent, View view) {
        // Twelve slots cover 0 to 11.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, null, viewIds));
    }

    private TopicHeaderBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 6 is the number of observable slots. It matches local field ids 0 to 5 in
        // updateRegistration and onFieldChange.
        super(bindingComponent, view, 6,
                (AppBarLayout) bindings[6], (ConstraintLayout) bindings[8],
                (AppCompatImageView) bindings[7], (AppCompatImageView) bindings[9],
                (LinearLayout) bindings[11], (RecyclerView) bindings[5],
                (SmartRefreshLayout) bindings[4], (Toolbar) bindings[10],
                (MaterialTextView) bindings[2]);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.collapsingToolbar = (CollapsingToolbarLayout) bindings[1];
        this.collapsingToolbar.setTag(null);
        this.joinText = (MaterialTextView) bindings[3];
        this.joinText.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(view);
        // Replaces the initial -1 with 0x20 alone. Every mask in executeBindings contains 0x20, so
        // the first pass binds all views.
        invalidateAll();
    }

    @Override
    public void setViewModel(TopicFeedViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x10 is inside the masks 0x31, 0x32, 0x34, 0x38 and 0xf0, so a new view model
            // refreshes every group and re-registers all six slots.
            dirtyFlags |= 0x10L;
        }
        // Uses id 12, the same variable id setVariable accepts.
        notifyPropertyChanged(12);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reads and resets the flags under the lock. Bits that onFieldChange sets during the
            // pass survive for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        TopicFeedViewModel viewModel = this.viewModel;
        String titleTextAndroidStringCollapsingToolbarLayoutGetTitle = null;
        String toIntTopicGetName = null;
        ObservableArrayList<Feed> feeds = null;
        ObservableField<Topic> topic = null;
        int topicGetTotal = 0;
        Integer tintColorGet = null;
        int x = 0;
        ObservableField<Integer> tintColor = null;
        Integer colorInt = null;
        Integer backgroundColorGet = null;
        Integer backgroundColorGet2 = null;
        int x2 = 0;
        ObservableField<Integer> backgroundColor = null;
        Topic topicGet = null;

        // Mask 0x3f covers bits 0x1 to 0x20. The load-state bits 0x40 and 0x80 are handled after
        // this block.
        if ((dirtyFlags & 0x3fL) != 0L) {
            // Mask 0x31 covers the topic, view-model and full-rebind bits.
            if ((dirtyFlags & 0x31L) != 0L) {
                if (viewModel != null) {
                    topic = viewModel.getTopic();
                }

                // Registering a null field clears any earlier registration in slot 0, so an old
                // view model's topic stops notifying.
                updateRegistration(0, topic);

                if (topic != null) {
                    topicGet = topic.get();
                }

                // With no topic, the total stays 0 and the name stays null. The join line then
                // shows the format with 0, and both title views get null.
                if (topicGet != null) {
                    topicGetTotal = topicGet.getTotal();
                    toIntTopicGetName = topicGet.getName();
                }

                // Example: a topic with total 25 yields format_join formatted with the int 25.
                titleTextAndroidStringCollapsingToolbarLayoutGetTitle = joinText.getResources()
                        .getString(R.string.format_join, topicGetTotal);
            }

            // Mask 0x32 covers the tint-color, view-model and full-rebind bits.
            if ((dirtyFlags & 0x32L) != 0L) {
                if (viewModel != null) {
                    tintColor = viewModel.getAccentColor();
                }

                updateRegistration(1, tintColor);

                if (tintColor != null) {
                    tintColorGet = tintColor.get();
                }

                colorInt = tintColorGet;
                // safeUnbox turns a null Integer into 0, so with no view model or color the accent
                // passed on is 0.
                x = ViewDataBinding.safeUnbox(colorInt);
            }

            // Mask 0x34 covers the feeds, view-model and full-rebind bits. The list is registered
            // here but not read.
            if ((dirtyFlags & 0x34L) != 0L) {
                if (viewModel != null) {
                    feeds = viewModel.getItems();
                }

                updateRegistration(2, feeds);
            }

            // Mask 0x38 covers the background-color, view-model and full-rebind bits. A null color
            // is also unboxed to 0 before it goes to setPrimaryColor.
            if ((dirtyFlags & 0x38L) != 0L) {
                if (viewModel != null) {
                    backgroundColor = viewModel.getPrimaryColor();
                }

                updateRegistration(3, backgroundColor);

                if (backgroundColor != null) {
                    backgroundColorGet = backgroundColor.get();
                }

                backgroundColorGet2 = backgroundColorGet;
                x2 = ViewDataBinding.safeUnbox(backgroundColorGet2);
            }
        }

        // The view writes use the same masks as the reads above, so each local is written to a
        // view only on a pass that computed it.
        if ((dirtyFlags & 0x31L) != 0L) {
            {
                collapsingToolbar.setTitle(toIntTopicGetName);
                TextViewBindingAdapter.setText(joinText, titleTextAndroidStringCollapsingToolbarLayoutGetTitle);
                TextViewBindingAdapter.setText(titleText, toIntTopicGetName);
            }
        }

        if ((dirtyFlags & 0x34L) != 0L) {
            // Passes the registered list object itself, or null when there is no view model.
            ListAdapter.setItems(recyclerView, feeds);
        }

        if ((dirtyFlags & 0x38L) != 0L) {
            ColorAdapter.setPrimaryColor(refreshLayout, x2);
        }

        if ((dirtyFlags & 0x32L) != 0L) {
            ColorAdapter.setAccentColor(refreshLayout, x);
        }

        // Slots 4 and 5 (bits 0x40 and 0x80) end the layout's refresh and load-more once their
        // requests answer.
        if ((dirtyFlags & 0xf0L) != 0L) {
            // Re-registers both load-state observables on each such pass. A null view model clears
            // slots 4 and 5.
            updateRegistration(4, viewModel != null ? viewModel.getRefreshing() : null);
            updateRegistration(5, viewModel != null ? viewModel.getLoadingMore() : null);
            // The third argument is true when the refresh bit 0x40, the view-model bit or the
            // full-rebind bit is set. The fourth is true for the load-more bit 0x80 or those same
            // two bits. For example, a load-more change alone sets 0x80, giving false and true.
            ColorAdapter.setLoadStates(refreshLayout, viewModel, (dirtyFlags & 0x70L) != 0L, (dirtyFlags & 0xb0L) != 0L);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks only this binding's own bits, since it has no included binding to ask.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case maps one slot to one dirty bit: slots 0 to 3 map to 0x1, 0x2, 0x4 and 0x8.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTopic((ObservableField<Topic>) object, fieldId);
            case 1:
                return onChangeViewModelTintColor((ObservableField<Integer>) object, fieldId);
            case 2:
                return onChangeViewModelFeeds((ObservableArrayList<Feed>) object, fieldId);
            case 3:
                return onChangeViewModelBackgroundColor((ObservableField<Integer>) object, fieldId);
            case 4:
            // Example: slot 4 sets 1 << 6 = 0x40 and slot 5 sets 1 << 7 = 0x80. Unlike the cases
            // above, any field id is accepted here.
            case 5:
                // A load state changed: its bit is 1 << (slot + 2).
                synchronized (this) {
                    dirtyFlags |= 1L << (localFieldId + 2);
                }
                return true;
        }
        return false;
    }

    private boolean onChangeViewModelTopic(ObservableField<Topic> viewModelTopic, int fieldId) {
        // Field id 0 means the whole field changed. Other ids return false and mark nothing.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTintColor(ObservableField<Integer> viewModelTintColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFeeds(ObservableArrayList<Feed> viewModelFeeds, int fieldId) {
        // List changes arrive with field id 0, so they set 0x4 and the list is passed to
        // ListAdapter again on the next pass.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelBackgroundColor(ObservableField<Integer> viewModelBackgroundColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 12 is accepted. A value of another type throws ClassCastException in the cast.
        if (12 == variableId) {
            setViewModel((TopicFeedViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}

/*
 * Adapts the layout shared with BoarStar to BuyInHand's topic landing screen: the constructor
 * strips the root down to the app bar and the topic content, shows both, and then looks up the
 * remaining views inside them. setViewModel ties the view model's topic field to bind through one
 * callback whose removal is handed to ReleaseOnDetach, and binds once at the start; a null topic
 * leaves the views as they are.
 */
package com.brivavo.buyinhand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Observable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.brivavo.boarstar.R;
import com.brivavo.buyinhand.activity.note.TopicViewModel;
import com.brivavo.buyinhand.data.note.Topic;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * BuyInHand's views of layout activity_topic_landing (written by hand). The layout is shared with
 * BoarStar: inflating it here removes BoarStar's views and shows BuyInHand's app bar and pages.
 * The view model's topic fills the title, the cover and the follow button.
 */
public final class ActivityTopicLandingBinding implements ViewBinding {
    private final ViewGroup root;
    public final ImageView imageCover;
    public final ImageView imageMask;
    public final AppBarLayout appBar;
    public final Toolbar toolbar;
    public final TextView txtName;
    public final Button btnFollow;
    public final Button btnShare;
    public final ViewPager2 viewPager2;
    public final MagicIndicator indicator;
    private TopicViewModel viewModel;
    private SmoothRefreshLayout.OnRefreshListener refreshListener;

    private ActivityTopicLandingBinding(ViewGroup root) {
        this.root = root;
        appBar = root.findViewById(R.id.appBar);
        // Both appBar and topicContent are expected as direct children of the root; a nested one
        // would be removed with the child that holds it.
        View content = root.findViewById(R.id.topicContent);
        // Walking from the last index down keeps the indices still to visit valid as views are
        // removed.
        for (int i = root.getChildCount() - 1; i >= 0; i--) {
            View child = root.getChildAt(i);
            if (child != appBar && child != content) {
                root.removeViewAt(i);
            }
        }
        appBar.setVisibility(View.VISIBLE);
        content.setVisibility(View.VISIBLE);
        // These lookups run after the removal, so they find only views under the two kept
        // children.
        imageCover = root.findViewById(R.id.imageCover);
        imageMask = root.findViewById(R.id.imageMask);
        toolbar = root.findViewById(R.id.topicToolbar);
        txtName = root.findViewById(R.id.txtName);
        btnFollow = root.findViewById(R.id.btnFollow);
        btnShare = root.findViewById(R.id.btnShare);
        viewPager2 = root.findViewById(R.id.viewPager2);
        indicator = root.findViewById(R.id.indicator);
    }

    public static ActivityTopicLandingBinding inflate(LayoutInflater inflater) {
        // The cast requires the layout's root to be a ViewGroup.
        return new ActivityTopicLandingBinding((ViewGroup) inflater.inflate(R.layout.activity_topic_landing, null, false));
    }

    public TopicViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(TopicViewModel viewModel) {
        this.viewModel = viewModel;
        Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                bind();
            }
        };
        viewModel.getTopic().addOnPropertyChangedCallback(callback);
        root.addOnAttachStateChangeListener(new ReleaseOnDetach(() -> viewModel.getTopic().removeOnPropertyChangedCallback(callback)));
        bind();
    }

    public SmoothRefreshLayout.OnRefreshListener getRefreshListener() {
        return refreshListener;
    }

    public void setRefreshListener(SmoothRefreshLayout.OnRefreshListener refreshListener) {
        // Stored for callers to read back through getRefreshListener.
        this.refreshListener = refreshListener;
    }

    private void bind() {
        Topic topic = viewModel.getTopic().get();
        if (topic == null) {
            return;
        }
        txtName.setText(topic.getTitle());
        // followed equal to 1 marks the topic as followed; any other value, such as 0, shows the
        // follow text with the button not activated.
        btnFollow.setActivated(topic.getFollowed() == 1);
        btnFollow.setText(topic.getFollowed() == 1 ? R.string.followed : R.string.buy_follow);
        // An empty cover skips the load, so the image keeps what it showed before.
        if (!topic.getCover().isEmpty()) {
            Glide.with(imageCover).load(topic.getCover()).into(imageCover);
        }
    }

    @Override
    public View getRoot() {
        return root;
    }
}

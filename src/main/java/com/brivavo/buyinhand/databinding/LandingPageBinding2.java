/*
 * Binds a NoteViewModel's note and its thumb-up and favourite flags into the note page.
 * setViewModel subscribes one callback to all three and binds at once. bind() fills the author
 * row, switches the media area between video and image pager, sets the title, text and counts,
 * then reports the note to the Callback. Set the callback before the view model if the first bind
 * should be reported. The media views come from a MediaItemBinding over the same root.
 */
package com.brivavo.buyinhand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brivavo.boarstar.R;
import com.brivavo.buyinhand.activity.note.NoteViewModel;
import com.brivavo.buyinhand.data.User;
import com.brivavo.buyinhand.data.note.Note;
import com.brivavo.buyinhand.widget.CatRefreshLayout;
import com.bumptech.glide.Glide;

/**
 * BuyInHand's note page, layout activity_note_landing_page (written by hand). The view model's
 * note fills the author row, its title and text, and the counts; the callback hears each loaded note.
 */
public final class LandingPageBinding2 implements ViewBinding {
    /** Told after a loaded note has been bound. */
    public interface Callback {
        void onNoteBound(Note note);
    }

    private final View root;
    public final ViewGroup constraint;
    public final ImageView imageClose;
    public final ImageView imageAvatar;
    public final TextView txtNickname;
    public final TextView txtFollow;
    public final TextView txtTitle;
    public final TextView txtContent;
    public final TextView txt;
    public final TextView txtComment;
    public final TextView txtThumbUp;
    public final TextView txtFavorite;
    public final CatRefreshLayout refreshLayout;
    public final RecyclerView recycler;
    public final MediaItemBinding media;
    private NoteViewModel viewModel;
    private Callback callback;

    private LandingPageBinding2(View root) {
        this.root = root;
        constraint = root.findViewById(R.id.constraint);
        imageClose = root.findViewById(R.id.imageClose);
        imageAvatar = root.findViewById(R.id.imageAvatar);
        txtNickname = root.findViewById(R.id.txtNickname);
        txtFollow = root.findViewById(R.id.txtFollow);
        txtTitle = root.findViewById(R.id.txtTitle);
        txtContent = root.findViewById(R.id.txtContent);
        txt = root.findViewById(R.id.txt);
        txtComment = root.findViewById(R.id.txtComment);
        txtThumbUp = root.findViewById(R.id.txtThumbUp);
        txtFavorite = root.findViewById(R.id.txtFavorite);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        recycler = root.findViewById(R.id.recycler);
        // MediaItemBinding wraps this same root, so its video layout, pager and indicator are
        // found in this page's tree.
        media = new MediaItemBinding(root);
    }

    public static LandingPageBinding2 inflate(LayoutInflater inflater) {
        return new LandingPageBinding2(inflater.inflate(R.layout.activity_note_landing_page, null, false));
    }

    public void setViewModel(NoteViewModel viewModel) {
        this.viewModel = viewModel;
        // One callback serves the note and both flags, since bind() redraws everything from the
        // current values.
        Observable.OnPropertyChangedCallback rebind = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                bind();
            }
        };
        viewModel.getNote().addOnPropertyChangedCallback(rebind);
        viewModel.getHasFavorite().addOnPropertyChangedCallback(rebind);
        viewModel.getHasThumbUp().addOnPropertyChangedCallback(rebind);
        bind();
    }

    public void setCallback(Callback callback) {
        // Only stored: the next bind uses it, and an earlier bind is not replayed.
        this.callback = callback;
    }

    private void bind() {
        Note note = viewModel.getNote().get();
        // Until a note loads, nothing is drawn and the callback is not told.
        if (note == null) {
            return;
        }
        User user = note.getUser();
        // A note without a user leaves the author row as it was.
        if (user != null) {
            txtNickname.setText(user.getName());
            // Followed equal to 1 picks the followed label; the follow text is hidden when
            // isSelf() is 1 and shown for any other value.
            txtFollow.setText(user.getFollowed() == 1 ? R.string.followed : R.string.buy_follow);
            txtFollow.setVisibility(user.isSelf() == 1 ? View.GONE : View.VISIBLE);
            Glide.with(imageAvatar).load(user.getAvatar()).into(imageAvatar);
        }
        // isVideo() equal to 1 shows the video layout and hides the pager and indicator. Any other
        // value does the reverse, so exactly one of the two media areas shows.
        boolean video = note.isVideo() == 1;
        media.videoLayout.setVisibility(video ? View.VISIBLE : View.GONE);
        media.viewPager2.setVisibility(video ? View.GONE : View.VISIBLE);
        media.indicator.setVisibility(video ? View.GONE : View.VISIBLE);
        txtTitle.setText(note.getTitle());
        txtContent.setText(note.getContent());
        txtComment.setText(note.formatComment());
        txtThumbUp.setText(note.formatLike());
        // The activated states come from the view model's flags, not the note. Boolean.TRUE.equals
        // makes a null flag read as false.
        txtThumbUp.setActivated(Boolean.TRUE.equals(viewModel.getHasThumbUp().get()));
        txtFavorite.setText(note.formatFavorite());
        txtFavorite.setActivated(Boolean.TRUE.equals(viewModel.getHasFavorite().get()));
        // The callback runs after every bind that has a note. That includes rebinds caused only by
        // a flag change, not just a newly loaded note.
        if (callback != null) {
            callback.onNoteBound(note);
        }
    }

    @Override
    public View getRoot() {
        return root;
    }
}

/*
 * Shows one comment together with its replies. The comment id and a Parceler-wrapped Comment
 * arrive as intent extras, written by the companion's start method. If either is missing, the
 * activity finishes immediately. Otherwise onCreate sizes the app bar to fit the comment text,
 * sets up pull-to-refresh and the reply list, and builds the reply view model to load replies. It
 * also gets a comment view model from ViewModelProvider and binds click listeners. Static bridges
 * let those listener classes reach the private binding, view models and helper methods.
 */
package com.brivavo.buyinhand.activity.note;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.brivavo.boarstar.R;
import com.brivavo.buyinhand.activity.adapter.ListHolder;
import com.brivavo.buyinhand.activity.base.BaseActivity;
import com.brivavo.buyinhand.activity.user.UserIndexActivity;
import com.brivavo.buyinhand.callback.CategoryPresenter;
import com.brivavo.buyinhand.data.User;
import com.brivavo.buyinhand.data.note.Comment;
import com.brivavo.buyinhand.databinding.CommentReplyBinding;
import com.brivavo.buyinhand.util.ext.ContextExt;

import org.parceler.Parcels;

import java.util.HashMap;

public final class CommentReplyActivity extends BaseActivity {
    public static final Companion Companion = new Companion();

    /**
     * Built at field initialization with an empty ListHolder, but attached to the recycler only
     * when valid extras are present.
     */
    private final CommentReplyAdapter commentAdapter = new CommentReplyAdapter(this, new ListHolder<>());
    private ReplyViewModel replyViewModel;
    private CommentViewModel viewModel;
    private CommentReplyBinding binding;
    private long commentId;

    public static final CommentReplyBinding access$getBinding$p(CommentReplyActivity activity) {
        return activity.binding;
    }

    public static final void access$openUserProfile(CommentReplyActivity activity, User user) {
        activity.openUserProfile(user);
    }

    public static final void access$showReplyDialog(CommentReplyActivity activity, Comment comment) {
        activity.showReplyDialog(comment);
    }

    public static final ReplyViewModel access$getReplyViewModel$p(CommentReplyActivity activity) {
        return activity.replyViewModel;
    }

    /**
     * Same id-keyed lookup cache as the other screens; the map field is declared at the end of the
     * class and created on first call.
     */
    @Override
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View result = (View) viewCache.get(id);
        if (result == null) {
            result = this.findViewById(id);
            viewCache.put(id, result);
        }
        return result;
    }

    /**
     * Hides the title text, and turns on the up arrow only when requested; if there is no toolbar
     * view or no action bar, nothing happens.
     */
    @Override
    public void setupToolbar(boolean showHomeAsUp) {
        Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        if (toolbar != null) {
            this.setSupportActionBar(toolbar);
            ActionBar actionBar = this.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowTitleEnabled(false);
                if (showHomeAsUp) {
                    actionBar.setDisplayHomeAsUpEnabled(true);
                    actionBar.setHomeButtonEnabled(true);
                }
            }
        }
    }

    /**
     * A null user is ignored; otherwise the user's id opens that user's profile screen.
     */
    private final void openUserProfile(User user) {
        if (user != null) {
            UserIndexActivity.launcher.start(this, user.getId());
        }
    }

    private final void showReplyDialog(Comment comment) {
        // The comment being replied to is recorded on the comment view model before the input
        // dialog is shown with a listener bound to this activity.
        viewModel.setReplyTo(comment);
        CommentInputDialog.Companion launcher = CommentInputDialog.companion;
        CommentInputDialog.Companion.show(launcher, this.getSupportFragmentManager(), null, new ReplyDialogListener(this), 2, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CommentReplyBinding.inflate(this.getLayoutInflater());
        this.setContentView(binding.getRoot());
        this.setupToolbar();
        Comment comment = null;
        Intent intent = this.getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // A missing id defaults to 0, which the check below treats as invalid.
            commentId = bundle.getLong("MW_EXTRA_1", 0L);
            Parcelable parcelable = bundle.getParcelable("MW_EXTRA_2");
            comment = (Comment) Parcels.unwrap(parcelable);
        }
        // Setup needs both a nonzero id and an unwrapped comment; without them the activity closes
        // without touching the views.
        if (commentId != 0L && comment != null) {
            // Top padding equal to the status bar plus action bar height keeps the comment content
            // below the toolbar.
            int offset = ContextExt.getStatusBarHeight(this) + ContextExt.getActionBarHeight(this);
            CommentReplyBinding binding;
            binding = this.binding;
            binding.constraint.setPadding(binding.constraint.getPaddingLeft(), offset, binding.constraint.getPaddingRight(), binding.constraint.getPaddingBottom());
            // Size the app bar so the whole comment text fits above the replies.
            int width = this.getResources().getDisplayMetrics().widthPixels - (int) ContextExt.dpToPx(this, 66.0F);
            String text = comment.getContent();
            TextPaint paint = binding.txtComment.getPaint();
            // Measures with the text view's own paint, max lines and line spacing, so the height
            // matches how the text renders at that width.
            StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                    .setMaxLines(binding.txtComment.getMaxLines())
                    .setLineSpacing(binding.txtComment.getLineSpacingExtra(), binding.txtComment.getLineSpacingMultiplier())
                    .build();
            // Adds 3dp for each gap between lines on top of the measured height. For example, 4
            // lines measuring 200px, with dpToPx(3) returning 6, give 200 + ceil(3 × 6) = 218.
            float height = layout.getHeight() + (float) Math.ceil((float) (layout.getLineCount() - 1) * ContextExt.dpToPx(this, 3.0F));
            ViewGroup.LayoutParams layoutParams = binding.appBar.getLayoutParams();
            // Offset plus text height plus 80dp of room. For example, an offset of 150, text of
            // 218 and 80dp as 160px give 528px.
            int appBarHeight = offset + (int) height + (int) ContextExt.dpToPx(this, 80.0F);
            layoutParams.height = appBarHeight;
            binding.refreshLayout.applyRefreshDefaults(1.5f);
            binding.refreshLayout.setOnRefreshListener(new ReplyRefreshListener(this));
            ContextExt.setup(binding.recycler);
            binding.recycler.setAdapter(this.commentAdapter);
            // Created directly rather than through ViewModelProvider, so a new instance is made
            // each time onCreate runs.
            replyViewModel = new ReplyViewModel(new CategoryPresenter(this));
            replyViewModel.setComment(comment);
            replyViewModel.setCommentId(commentId);
            replyViewModel.loadReplies();
            // Obtained through ViewModelProvider with NewInstanceFactory, so the same instance
            // survives configuration changes of this activity.
            viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(CommentViewModel.class);
            this.setTitle(this.getString(R.string.format_reply, comment.getCommentsTotal()));
            CommentReplyBinding binding3;
            binding3 = this.binding;
            binding3.setReplyViewModel(replyViewModel);
            binding3.setViewModel(viewModel);
            // Listeners that need the comment receive it along with the activity; the reply
            // listener only needs the activity.
            binding3.txtName.setOnClickListener(new NameClickListener(this, comment));
            binding3.txtComment.setOnClickListener(new CommentTextClickListener(this, comment));
            binding3.txtReply.setOnClickListener(new ReplyClickListener(this));
            binding3.imgAvatar.setOnClickListener(new AvatarClickListener(this, comment));
            binding3.txtLike.setOnClickListener(new LikeClickListener(this, comment));
        } else {
            this.finish();
        }
    }

    public final long getCommentId() { return commentId; }

    public static final class Companion {
        private Companion() {}

        /**
         * Writes the extras under the same keys that onCreate reads. The comment is wrapped with
         * Parceler so it fits in the bundle, and ruleId is what onCreate reads back as the comment
         * id.
         */
        public final void start(AppCompatActivity from, long ruleId, Comment comment) {
            final Intent intent = new Intent(from, CommentReplyActivity.class);
            final Bundle bundle = new Bundle();
            bundle.putLong("MW_EXTRA_1", ruleId);
            bundle.putParcelable("MW_EXTRA_2", Parcels.wrap(comment));
            intent.putExtras(bundle);
            from.startActivity(intent);
        }
    }

    /**
     * Stays null until findCachedViewById first runs.
     */
    private HashMap viewCache;
}

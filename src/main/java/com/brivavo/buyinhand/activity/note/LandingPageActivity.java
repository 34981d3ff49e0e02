/*
 * Shows one note's detail screen: a swipeable media pager or an ExoPlayer video, author controls,
 * like, favorite and follow buttons, a comment list and a share menu. onCreate reads the note id
 * and an open-comment flag from the intent extras and records the screen size. It then attaches
 * the NoteViewModel to the layout, wires the views and asks the view model to load the note. The
 * click handlers read the note and its flags from the view model's observable fields and change
 * them on screen before calling the view model. Public static accessors forward to private members
 * so other classes can reach them, and the nested Launcher builds the intents that open this
 * screen.
 */
package com.brivavo.buyinhand.activity.note;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.brivavo.boarstar.R;
import com.brivavo.buyinhand.activity.LoginActivity;
import com.brivavo.buyinhand.activity.adapter.BaseRecyclerAdapter;
import com.brivavo.buyinhand.activity.adapter.DiffItem;
import com.brivavo.buyinhand.activity.adapter.ListHolder;
import com.brivavo.buyinhand.activity.base.BaseActivity;
import com.brivavo.buyinhand.activity.base.BaseActivity2;
import com.brivavo.buyinhand.activity.user.UserIndexActivity;
import com.brivavo.buyinhand.activity.util.ImageSizeHelper;
import com.brivavo.buyinhand.data.Share;
import com.brivavo.buyinhand.data.User;
import com.brivavo.buyinhand.data.note.Comment;
import com.brivavo.buyinhand.data.note.Note;
import com.brivavo.buyinhand.data.note.Photo;
import com.brivavo.buyinhand.databinding.LandingPageBinding2;
import com.brivavo.buyinhand.databinding.MediaItemBinding;
import com.brivavo.buyinhand.util.ext.ContextExt;
import com.brivavo.buyinhand.widget.CatRefreshLayout;

import org.parceler.Parcels;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The activity itself is the click listener for the seven text and avatar views registered in
 * setupViews.
 */
public final class LandingPageActivity extends BaseActivity2 implements View.OnClickListener {
    /**
     * The single shared Launcher; its constructor is private, so this field is the way to reach
     * its start methods.
     */
    public static final Launcher launcher = new Launcher();
    /**
     * Created only by bindMedia for a video note and otherwise null, which onPause, onResume and
     * onDestroy each check before using it.
     */
    private SimpleExoPlayer player;
    /**
     * Set from outside through setShare; when non-null it is passed to the share dialog in
     * onOptionsItemSelected.
     */
    private Share share;
    private LandingPageBinding2 binding;
    /**
     * Read from the MW_EXTRA_1 extra in onCreate; stays 0 when the intent carries no extras.
     */
    private long noteId;
    /**
     * True only when the launching intent set MW_EXTRA_2 to true; onCreate attaches a binding
     * callback only in that case.
     */
    private boolean openCommentOnStart;
    /**
     * Display size in pixels, captured in onCreate and used by computeSize to fit media to the
     * screen.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Comment list adapter, created in setupViews and null before that.
     */
    private BaseRecyclerAdapter<DiffItem, ViewDataBinding> adapter;
    /**
     * Both view models are created on the first getValue call through their getters, not when the
     * activity is constructed.
     */
    private final Lazy viewModel = LazyKt.lazy(new yc(this));
    private final Lazy commentViewModel = LazyKt.lazy(new cc(this));
    /**
     * Lazily created map from view id to found view, filled by findCachedViewById.
     */
    private HashMap viewCache;

    /**
     * Each static method below forwards to one private field or method of the given instance,
     * letting other classes read or call it.
     */
    public static BaseRecyclerAdapter getAdapter(LandingPageActivity activity) {
        return activity.adapter;
    }

    public static void setIndicator(LandingPageActivity activity, TextView view, int index, int count) {
        activity.setIndicator(view, index, count);
    }

    public static void bindMedia(LandingPageActivity activity, MediaItemBinding binding, Note note) {
        activity.bindMedia(binding, note);
    }

    public static void setShare(LandingPageActivity activity, Share share) {
        activity.share = share;
    }

    public static void showCommentDialog(LandingPageActivity activity, Comment comment) {
        activity.showCommentDialog(comment);
    }

    public static void sendComment(LandingPageActivity activity, String content, Long parentId) {
        activity.sendComment(content, parentId);
    }

    public static LandingPageBinding2 getBinding(LandingPageActivity activity) {
        return activity.binding;
    }

    public static CommentViewModel getCommentViewModel(LandingPageActivity activity) {
        return activity.getCommentViewModel();
    }

    public static long getNoteId(LandingPageActivity activity) {
        return activity.noteId;
    }

    public static SimpleExoPlayer getPlayer(LandingPageActivity activity) {
        return activity.player;
    }

    public static NoteViewModel getViewModel(LandingPageActivity activity) {
        return activity.getViewModel();
    }

    /**
     * Shows a zero-based index as a one-based position over the count, e.g. index 0 with count 3
     * gives "1/3".
     */
    private void setIndicator(TextView view, int index, int count) {
        Object[] args = new Object[]{index + 1, count};
        String text = String.format("%d/%d", Arrays.copyOf(args, args.length));
        view.setText(text);
    }

    /**
     * Attaches a pager adapter for the note, then sets up either a video player or a pager sized
     * to the photos. The indicator starts at the first page, and later page changes reach it
     * through the registered page callback.
     */
    private void bindMedia(MediaItemBinding binding, Note note) {
        MediaPagerAdapter pagerAdapter = new MediaPagerAdapter(this, note);
        ViewPager2 viewPager = binding.viewPager2;
        viewPager.setAdapter(pagerAdapter);
        binding.viewPager2.registerOnPageChangeCallback(new IndicatorPageCallback(this, binding, pagerAdapter));
        TextView indicator = binding.indicator;
        setIndicator(indicator, 0, pagerAdapter.getItemCount());
        // isVideo is an int flag; only 1 takes the video path, and any other value is treated as a
        // photo note.
        if (note.isVideo() == 1) {
            // Only the height of the video layout is changed; its width stays as laid out.
            int[] size = this.computeSize(note.getWidth(), note.getHeight());
            ViewGroup videoLayout = binding.videoLayout;
            ViewGroup.LayoutParams layoutParams = videoLayout.getLayoutParams();
            layoutParams.height = size[1];
            videoLayout = binding.videoLayout;
            videoLayout.setLayoutParams(layoutParams);
            binding.imageBack.setOnClickListener(new ec(this));
            View imageFullscreen = binding.videoView.findViewById(R.id.imageFullscreen);
            View imageExit = binding.videoView.findViewById(R.id.imageExit);
            // One exit listener serves the player's exit button and the activity's close button,
            // so leaving fullscreen runs the same code from either.
            jc exitListener = new jc(this, binding, imageFullscreen, imageExit);
            imageFullscreen.setOnClickListener(new fc(this, imageFullscreen, imageExit, binding));
            imageExit.setOnClickListener(exitListener);
            this.binding.imageClose.setOnClickListener(exitListener);
            // A new player is built and attached to this binding's video view; the data source
            // sends a user-agent string built from the app context.
            player = new SimpleExoPlayer.Builder(this).build();
            PlayerView videoView = binding.videoView;
            videoView.setPlayer(player);
            String userAgent = Util.getUserAgent(this, "com.brivavo.boarstar");
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, userAgent);
            Uri uri = Uri.parse(note.getVideoUrl());
            // 0 is DASH, 2 is HLS, anything else is played as a progressive stream
            int type = Util.inferContentType(uri, "");
            MediaSource videoSource;
            if (type != 0) {
                if (type != 2) {
                    videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
                } else {
                    videoSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
                }
            } else {
                videoSource = new DashMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            }

            // The listener is added before prepare, and setPlayWhenReady(true) makes playback
            // start as soon as the source is ready.
            player.addListener(new VideoEventListener(this, player));
            player.prepare(videoSource);
            player.setPlayWhenReady(true);
        } else {
            // A photo note sizes the pager to its first photo only; with null or empty photos the
            // pager keeps its layout size.
            List<Photo> photos = note.getPhoto();
            if (photos != null && !photos.isEmpty()) {
                Photo photo = photos.get(0);
                ViewGroup pager = binding.viewPager2;
                ViewGroup.LayoutParams layoutParams = pager.getLayoutParams();
                int[] size = this.computeSize(photo.getWidth(), photo.getHeight());
                layoutParams.width = size[0];
                layoutParams.height = size[1];
                pager = binding.viewPager2;
                pager.setLayoutParams(layoutParams);
            }
        }

    }

    /**
     * Stores the comment being replied to (null for a top-level comment) in the comment view model
     * before the input dialog is shown.
     */
    private void showCommentDialog(Comment comment) {
        this.getCommentViewModel().setReplyTo(comment);
        CommentInputDialog.Companion companion = CommentInputDialog.companion;
        FragmentManager supportFragmentManager = this.getSupportFragmentManager();
        CommentInputDialog.Companion.show(companion, supportFragmentManager, null, new wc(this), 2, null);
    }

    /**
     * Posts through the note view model; parentId is also passed to the completion callback.
     */
    private void sendComment(String content, Long parentId) {
        this.getViewModel().postComment(content, parentId, new xc(this, parentId));
    }

    /**
     * Passes the size through ImageSizeHelper.scaleToWidth with the screen width, then
     * limitToHeight with the screen height. bindMedia reads the result as index 0 for width and
     * index 1 for height.
     */
    private int[] computeSize(int width, int height) {
        int[] size = ImageSizeHelper.scaleToWidth(this.screenWidth, width, height);
        return ImageSizeHelper.limitToHeight(this.screenHeight, size[0], size[1]);
    }

    private CommentViewModel getCommentViewModel() {
        return (CommentViewModel) this.commentViewModel.getValue();
    }

    private NoteViewModel getViewModel() {
        return (NoteViewModel) this.viewModel.getValue();
    }

    /**
     * Must run after the binding is inflated in onCreate, because it reads every view from it.
     */
    private void setupViews() {
        this.binding.txt.setOnClickListener(this);
        this.binding.txtComment.setOnClickListener(this);
        this.binding.txtThumbUp.setOnClickListener(this);
        this.binding.txtFavorite.setOnClickListener(this);
        this.binding.txtFollow.setOnClickListener(this);
        this.binding.imageAvatar.setOnClickListener(this);
        this.binding.txtNickname.setOnClickListener(this);

        // Configures the pull-to-refresh container; refresh events go to the listener set last.
        CatRefreshLayout refreshLayout = this.binding.refreshLayout;
        refreshLayout.applyRefreshDefaults(1.5f);
        this.binding.refreshLayout.setEnableNoMoreDataAndNoSpringBack(false);
        this.binding.refreshLayout.setDisableWhenAnotherDirectionMove(true);
        this.binding.refreshLayout.setDisableLoadMoreWhenContentNotFull(false);
        this.binding.refreshLayout.setOnRefreshListener(new kc(this));

        RecyclerView recycler = this.binding.recycler;
        recycler.setNestedScrollingEnabled(false);
        // Orientation 1 is DividerItemDecoration.VERTICAL, so dividers are drawn between stacked
        // comment rows using the inset drawable.
        DividerItemDecoration divider = new DividerItemDecoration(this, 1);
        Drawable drawable = this.getDrawable(R.drawable.divider_inset_note);
        divider.setDrawable(drawable);
        this.binding.recycler.addItemDecoration(divider);
        // The adapter starts with an empty ListHolder.
        this.adapter = new CommentListAdapter(this, new ListHolder<>());
        RecyclerView list = this.binding.recycler;
        list.setAdapter(this.adapter);
    }

    @Override
    public View findCachedViewById(int id) {
        // The map is created on the first lookup. A found view is stored under its id so later
        // calls skip findViewById.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void onBackPressed() {
        // A visible constraint layout (0 is View.VISIBLE) marks fullscreen video. Clicking
        // imageClose runs the same exit listener as the player's exit button.
        ViewGroup constraint = this.binding.constraint;
        // leave fullscreen video first
        if (constraint.getVisibility() == 0) {
            this.binding.imageClose.performClick();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void onClick(View view) {
        // Avatar and nickname open the author's page without a login check. Every other view needs
        // a logged-in user and otherwise opens LoginActivity.
        if (view.getId() != R.id.imageAvatar && view.getId() != R.id.txtNickname) {
            if (!ContextExt.isLoggedIn(this)) {
                this.openActivity(LoginActivity.class);
            } else {
                Note note;
                switch (view.getId()) {
                    case R.id.txt:
                    case R.id.txtComment:
                        // Clears any reply target so the dialog posts a top-level comment.
                        this.getCommentViewModel().setReplyTo((Comment) null);
                        this.showCommentDialog((Comment) null);
                        break;
                    case R.id.txtFavorite: {
                        // The click does nothing until the note has loaded.
                        if (this.getViewModel().getNote().get() == null) {
                            break;
                        }
                        // A null flag counts as not favorited.
                        Boolean favorite = (Boolean) this.getViewModel().getHasFavorite().get();
                        if (favorite == null) {
                            favorite = false;
                        }

                        boolean hasFavorite = favorite;
                        // The flag and count change on screen before toggleFavorite is called. For
                        // example, not favorited with 10 becomes favorited with 11, and favorited
                        // with 10 becomes 9.
                        this.getViewModel().getHasFavorite().set(!hasFavorite);
                        int total;
                        if (hasFavorite) {
                            note = (Note) this.getViewModel().getNote().get();
                            total = note.getFavoriteTotal() - 1;
                        } else {
                            note = (Note) this.getViewModel().getNote().get();
                            total = note.getFavoriteTotal() + 1;
                        }
                        note.setFavoriteTotal(total);

                        TextView txtFavorite = this.binding.txtFavorite;
                        note = (Note) this.getViewModel().getNote().get();
                        txtFavorite.setText(note.formatFavorite());
                        this.getViewModel().toggleFavorite(new pc(this));
                        break;
                    }
                    case R.id.txtFollow: {
                        Note current = (Note) this.getViewModel().getNote().get();
                        if (current != null) {
                            User user = current.getUser();
                            if (user != null) {
                                // Follow needs a loaded note with a user; otherwise the click does
                                // nothing.
                                this.getViewModel().follow(user.getId(), new oc(this));
                            }
                        }
                        break;
                    }
                    // The same local flip as favorites, applied to the like flag and getTotal and
                    // shown with formatLike; toggleThumbUp is called without a callback.
                    case R.id.txtThumbUp: {
                        if (this.getViewModel().getNote().get() == null) {
                            break;
                        }
                        Boolean thumbUp = (Boolean) this.getViewModel().getHasThumbUp().get();
                        if (thumbUp == null) {
                            thumbUp = false;
                        }

                        boolean hasThumbUp = thumbUp;
                        this.getViewModel().getHasThumbUp().set(!hasThumbUp);
                        int total;
                        if (hasThumbUp) {
                            note = (Note) this.getViewModel().getNote().get();
                            total = note.getTotal() - 1;
                        } else {
                            note = (Note) this.getViewModel().getNote().get();
                            total = note.getTotal() + 1;
                        }
                        note.setTotal(total);

                        TextView txtThumbUp = this.binding.txtThumbUp;
                        note = (Note) this.getViewModel().getNote().get();
                        txtThumbUp.setText(note.formatLike());
                        this.getViewModel().toggleThumbUp();
                        break;
                    }
                    default:
                        break;
                }
            }

        } else {
            Note note = (Note) this.getViewModel().getNote().get();
            if (note != null) {
                User user = note.getUser();
                if (user != null) {
                    // The author's id goes to UserIndexActivity under MW_EXTRA_2.
                    Bundle bundle = new Bundle();
                    bundle.putLong("MW_EXTRA_2", user.getId());
                    this.openActivity(UserIndexActivity.class, bundle);
                }
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen size is stored here because computeSize reads it when media is fitted.
        Resources resources = this.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        this.screenWidth = displayMetrics.widthPixels;
        this.screenHeight = displayMetrics.heightPixels;
        this.binding = LandingPageBinding2.inflate(this.getLayoutInflater());
        this.setContentView(this.binding.getRoot());
        this.setupToolbar();
        Intent intent = this.getIntent();
        // Missing extras leave noteId at 0 and openCommentOnStart false.
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                this.noteId = bundle.getLong("MW_EXTRA_1", 0L);
                this.openCommentOnStart = bundle.getBoolean("MW_EXTRA_2", false);
            }
        }

        // The view model is attached to the layout before loadNote is called at the end of
        // onCreate.
        this.binding.setViewModel(this.getViewModel());
        if (this.openCommentOnStart) {
            this.binding.setCallback(new rc(this));
        }

        this.setupViews();
        this.getViewModel().loadNote();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.activity_note, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        // Releases the player's resources when a video was bound; without a video note the field
        // is null and nothing is released.
        super.onDestroy();
        SimpleExoPlayer current = this.player;
        if (current != null) {
            current.release();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The share dialog opens only for a loaded note whose deleted flag is not 1. The item is
        // still consumed (returns true) when no dialog is shown.
        if (item.getItemId() == R.id.share) {
            if (this.getViewModel().getNote().get() != null) {
                Note it = (Note) this.getViewModel().getNote().get();
                if (it == null || it.getDeleted() != 1) {
                    Bundle args = new Bundle();
                    Note current = (Note) this.getViewModel().getNote().get();
                    args.putLong("MW_EXTRA_1", current.getId());
                    Share currentShare = this.share;
                    if (currentShare != null) {
                        args.putParcelable("MW_EXTRA_2", Parcels.wrap(currentShare));
                    }

                    Note note = (Note) this.getViewModel().getNote().get();
                    User user;
                    boolean isSelf;
                    // isSelf is true only when the note has a user and that user's isSelf is 1.
                    if (note != null && (user = note.getUser()) != null && user.isSelf() == 1) {
                        isSelf = true;
                    } else {
                        isSelf = false;
                    }
                    args.putBoolean("MW_EXTRA_3", isSelf);
                    ShareDialog dialog = new ShareDialog();
                    dialog.setOnDeleteListener(new tc(this));
                    dialog.setOnShareListener(new uc(this));
                    dialog.setArguments(args);
                    dialog.show(this.getSupportFragmentManager(), "share");
                    return true;
                }
            }

            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        SimpleExoPlayer it = this.player;
        // A playing or buffering player is paused. setPlayWhenReady(false) keeps the position, so onResume
        // can continue from there.
        if (it != null) {
            SimpleExoPlayer current = this.player;
            if (current != null) {
                current.setPlayWhenReady(false);
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Nothing is resumed when no player was created.
        SimpleExoPlayer current = this.player;
        if (current != null) {
            int state = current.getPlaybackState();
            // do not resume when idle (1) or ended (4)
            if (state != 1 && state != 4) {
                current.setPlayWhenReady(true);
            }
        }

    }

    /**
     * Builds intents that open this activity with the note id and, when started from a fragment,
     * the open-comment flag.
     */
    public static final class Launcher {
        private Launcher() {
        }

        private Bundle buildArgs(Note note) {
            Bundle args = new Bundle();
            args.putLong("MW_EXTRA_1", note.getId());
            return args;
        }

        /**
         * When bit 4 of mask is set, openComment is replaced by false; otherwise the given value
         * is used.
         */
        public static void startWithDefaults(Launcher launcher, Fragment from, Note note, boolean openComment, int mask, Object marker) {
            launcher.start(from, note, (mask & 4) != 0 ? false : openComment);
        }

        /**
         * Passes only the note id, so the activity's open-comment flag stays false.
         */
        public void start(AppCompatActivity from, Note note) {
            Intent intent = new Intent(from, LandingPageActivity.class);
            intent.putExtras(LandingPageActivity.launcher.buildArgs(note));
            from.startActivity(intent);
        }

        /**
         * Uses the fragment's context for the intent and adds the open-comment flag under
         * MW_EXTRA_2.
         */
        public void start(Fragment from, Note note, boolean openComment) {
            Intent intent = new Intent(from.getContext(), LandingPageActivity.class);
            Bundle args = LandingPageActivity.launcher.buildArgs(note);
            args.putBoolean("MW_EXTRA_2", openComment);
            intent.putExtras(args);
            from.startActivity(intent);
        }
    }
}

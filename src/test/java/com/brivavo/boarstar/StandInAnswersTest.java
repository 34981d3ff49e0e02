/*
 * Checks behaviour that depends on how the backend answers, often by reading the backend's stored
 * rows to see what a screen action changed. Most tests log in with their own mobile number through
 * AppRun.login. They then drive an activity, fragment or service built by Robolectric and poll
 * either the views or a table such as moods, notices, blocks, users or videos. The private helpers
 * filter table rows, search a view tree by type, bind a single list row by hand and find the
 * fragment a navigation host shows. The class setup starts the backend once, and every test sends
 * requests to it.
 */
package com.brivavo.boarstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.FormScreenBinding;
import app.databinding.LoginBinding;
import app.databinding.PunItemBinding;
import app.databinding.ThumbUpItemBinding;
import app.databinding.UserBinding;

import com.brivavo.boarstar.activity.home.HomeActivity;
import com.brivavo.boarstar.activity.home.index.FollowFragment;
import com.brivavo.boarstar.activity.home.mine.UserFragment;
import com.brivavo.boarstar.activity.notice.NoticeActivity;
import com.brivavo.boarstar.activity.pun.ShowFixedLandingActivity;
import com.brivavo.boarstar.activity.pun.SuccessActivity;
import com.brivavo.boarstar.activity.setting.SettingActivity;
import com.brivavo.boarstar.activity.user.BlocklistFragment;
import com.brivavo.boarstar.activity.user.login.BindMobileActivity;
import com.brivavo.boarstar.activity.user.login.LoginActivity;
import com.brivavo.boarstar.data.Empty;
import com.brivavo.boarstar.data.Follow;
import com.brivavo.boarstar.data.Manuscript;
import com.brivavo.boarstar.data.SocialLoginResponse;
import com.brivavo.boarstar.repository.ServiceHubRepository;
import com.google.android.material.textfield.TextInputLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import rx.CallbackMaybeObserver;
import rx.LifecycleDistributor;

/**
 * Jobs that rest on how the backend stand-in answers: the SMS countdown (J19, J21), a gone video
 * (J25), likes in the follow feed (J9) and their notices (J50), the block list (J48), a new avatar
 * (J18) and a chunked video upload (J64).
 */
@RunWith(RobolectricTestRunner.class)
public class StandInAnswersTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    /** Logs in by SMS code as the log-in screen does, and keeps the session; the user's id. */
    private static long logIn(AppCompatActivity activity, String mobile) {
        // Returns only the user id; AppRun.login keeps the session, so later repository calls in
        // the same test are made as this user.
        return AppRun.login(activity, mobile).getUserId();
    }

    private static AppCompatActivity blank() {
        // A resumed plain activity, used as a Context, as a lifecycle owner, or as the activity
        // that starts other screens.
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private static List<Map<String, Object>> stored(String table, Predicate<Map<String, Object>> which) throws Exception {
        // The rows are copied into a new list so that removeIf filters the copy, not the list
        // rows() returned. Removing every row that fails the predicate keeps exactly the matching
        // ones, and an empty result means none matched.
        List<Map<String, Object>> l = new ArrayList<>(AppRun.backend().rows(table));
        l.removeIf(which.negate());
        return l;
    }

    private static boolean counting(TextView button) {
        // Counting means disabled and showing only digits followed by s, for example "42s". An
        // enabled button, or a disabled one showing other text such as "Get code", does not count.
        return !button.isEnabled() && button.getText().toString().matches("\\d+s");
    }

    /**
     * Lets a polled condition call stored(), which throws checked exceptions that a plain lambda
     * cannot.
     */
    private interface CheckedCondition { boolean holds() throws Exception; }

    private static boolean await(CheckedCondition c) {
        return AppRun.await(() -> {
            try {
                return c.holds();
            } catch (Exception e) {
                // Any exception is wrapped in an AssertionError and not returned as false, so a
                // failed table read stops the test.
                throw new AssertionError(e);
            }
        });
    }

    /**
     * Depth-first search that returns the view itself if it matches, otherwise the first match
     * among its descendants in child order. It returns null when nothing matches, and callers use
     * the result directly, so the type must be present.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup g) {
            for (int i = 0; i < g.getChildCount(); i++) {
                T t = find(g.getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The binding of the row at the position, bound as the list binds it. */
    @SuppressWarnings("unchecked")
    private static <B extends ViewDataBinding> B row(RecyclerView list, int position) {
        // The raw adapter creates a holder of the view type at that position and binds it outside
        // any layout pass.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        B binding = DataBindingUtil.getBinding(holder.itemView);
        // executePendingBindings applies the data-binding expressions at once, so fields read
        // straight after hold the bound values. The cast to B is unchecked, so a wrong binding
        // type only fails where the caller uses it.
        binding.executePendingBindings();
        return binding;
    }

    /** The fragment the activity's navigation host shows. */
    private static Fragment shown(FragmentActivity activity) {
        // Works only while the host is the activity's first fragment and the current screen is the
        // host's first child; either get(0) throws on an empty list.
        Fragment host = activity.getSupportFragmentManager().getFragments().get(0);
        return host.getChildFragmentManager().getFragments().get(0);
    }

    /**
     * The screen qualifiers fix the size, so the view positions compared later come from one known
     * layout.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void getCodeStartsTheCountdownOnLoginAndOnBindMobile() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView code = login.findViewById(R.id.btn_code);
        // a number the server refuses: its message is shown and no countdown starts
        ((LoginBinding) login.binding).phoneInput.setText("12345");
        // The button becomes enabled even for this five-digit number, so the refusal checked below
        // comes from the server's reply.
        assertTrue(AppRun.await(code::isEnabled));
        code.performClick();
        assertTrue(AppRun.await(() -> ShadowToast.getLatestToast() != null));
        // The toast shows the server's message word for word, read from the custom toast view.
        assertEquals("invalid mobile number", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txt_content)).getText().toString());
        assertFalse(counting(code));

        ((LoginBinding) login.binding).phoneInput.setText("13918000001");
        code.performClick();
        // The same button that stayed idle after the refusal must start counting once the number
        // is accepted.
        assertTrue(AppRun.await(() -> counting(code)));

        // a social sign-in that still needs a mobile number, then the binding screen's own code button
        AppCompatActivity start = blank();
        AtomicReference<SocialLoginResponse> social = new AtomicReference<>();
        // This request runs with no login and no activity on screen; only the account token from
        // its response is used below.
        ServiceHubRepository.getInstance().socialLogin(new LifecycleDistributor(start), "qq", "g18-qq-openid", () -> {
            CallbackMaybeObserver<SocialLoginResponse> o = new CallbackMaybeObserver<>();
            o.setSuccessCallback(r -> { social.set(r); return kotlin.Unit.INSTANCE; });
            return o;
        });
        assertTrue(AppRun.await(() -> social.get() != null));
        // start() only records the intent on the blank activity, which is then taken from its
        // shadow and built so the test holds the BindMobileActivity.
        BindMobileActivity.Companion.start(start, social.get().getAccountToken());
        BindMobileActivity bind = Robolectric.buildActivity(BindMobileActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
        ((TextInputLayout) bind.findViewById(R.id.input_layout)).getEditText().setText("13918000002");
        TextView bindCode = bind.findViewById(R.id.btn_code);
        assertTrue(AppRun.await(bindCode::isEnabled));
        // it reads number, Get code, code, then the bind button
        TextView bindButton = bind.findViewById(R.id.btn_login);
        View codeInput = ((FormScreenBinding) bind.binding).codeEdit;
        // Strictly increasing tops mean each view sits below the one before it, so two views side
        // by side at the same top would fail the check.
        assertTrue(LoginScreenTest.top(bind.findViewById(R.id.input_layout)) < LoginScreenTest.top(bindCode) && LoginScreenTest.top(bindCode) < LoginScreenTest.top(codeInput)
                && LoginScreenTest.top(codeInput) < LoginScreenTest.top(bindButton) && bindButton.getText().toString().equals("Bind number"));
        bindCode.performClick();
        assertTrue(AppRun.await(() -> counting(bindCode)));
    }

    @Test
    public void aGoneVideoShowsTheDeletedViewAndAnExistingOneItsPost() {
        AppCompatActivity start = blank();
        // Id 2 is expected to exist, so its poster's name loads and the deleted view stays hidden.
        ShowFixedLandingActivity.Companion.start(start, 2L, false);
        ShowFixedLandingActivity shown = Robolectric.buildActivity(ShowFixedLandingActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
        assertTrue(AppRun.await(() -> shown.findViewById(R.id.txt_username) != null));
        assertEquals("小鹿", ((TextView) shown.findViewById(R.id.txt_username)).getText().toString());
        // Any state other than VISIBLE passes, whether GONE or INVISIBLE.
        assertTrue(shown.findViewById(R.id.deleted_show).getVisibility() != View.VISIBLE);

        // The test expects the server to have no video with this id, so the page must show
        // deleted_show. The wait treats a view that is not inflated yet as not done.
        ShowFixedLandingActivity.Companion.start(start, 987654L, false);
        ShowFixedLandingActivity page = Robolectric.buildActivity(ShowFixedLandingActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
        assertTrue(AppRun.await(() -> {
            View gone = page.findViewById(R.id.deleted_show);
            return gone != null && gone.getVisibility() == View.VISIBLE;
        }));
    }

    @Test
    public void aJokeInTheFollowFeedShowsItsLikeAndTheLikeIsStored() throws Exception {
        // The follow request below is made as this user because logIn keeps the session.
        long me = logIn(blank(), "13918000003");
        AppCompatActivity start = blank();
        AtomicReference<Follow> followed = new AtomicReference<>();
        // The follow request must complete before the home screen is built, so the feed loads with
        // it already in place.
        ServiceHubRepository.getInstance().follow(new LifecycleDistributor(start), 1L, () -> {
            CallbackMaybeObserver<Follow> o = new CallbackMaybeObserver<>();
            o.setSuccessCallback(f -> { followed.set(f); return kotlin.Unit.INSTANCE; });
            return o;
        });
        assertTrue(AppRun.await(() -> followed.get() != null));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Fragment index = home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The result of this wait is not asserted, but the lookup right after throws on get() if
        // FollowFragment never appeared.
        AppRun.await(() -> index.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof FollowFragment), 2000);
        FollowFragment follow = (FollowFragment) index.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FollowFragment).findFirst().get();
        assertTrue(AppRun.await(() -> follow.getViewModel().getItems().size() > 0));
        int row = 0;
        while (follow.getViewModel().getItems().get(row).getData().getJoke() == null) row++;
        long joke = follow.getViewModel().getItems().get(row).getData().getJoke().getId();
        // Binding the row by hand gives the view the list would show for that joke, with its tags
        // and like views.
        PunItemBinding binding = row(follow.binding.recyclerList, row);
        assertEquals(View.VISIBLE, binding.tagsLayout.getVisibility());
        assertEquals(View.VISIBLE, binding.schoolView.getVisibility());

        // schoolView is the like control here, and the wait looks in moods for a row matching this
        // user, kind "joke", this joke's id and type "like".
        binding.schoolView.performClick();
        assertTrue(AppRun.await(() -> {
            try {
                return !stored("moods", m -> Long.valueOf(me).equals(m.get("user_id")) && "joke".equals(m.get("kind"))
                        && Long.valueOf(joke).equals(m.get("target_id")) && "like".equals(m.get("type"))).isEmpty();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));
    }

    @Test
    public void likeNoticesReadTheMoodOfTheLike() throws Exception {
        AppCompatActivity liker = blank();
        long me = logIn(liker, "13918000004");
        LifecycleDistributor d = new LifecycleDistributor(liker);
        // Both reactions are sent without observers. The wait then needs exactly two notices with
        // this user as sender, one for each call.
        ServiceHubRepository.getInstance().standpoint(d, 6L, "like");
        ServiceHubRepository.getInstance().showStandpoint(d, 4L, "nb");
        assertTrue(await(() -> stored("notices", n -> Long.valueOf(me).equals(n.get("sender_id"))).size() == 2));

        AppCompatActivity start = blank();
        // A second login, with another number, comes before the notice screen is opened, and that
        // screen is built from the intent start() recorded.
        logIn(start, "13800000001");
        NoticeActivity.Companion.start(start, 1);
        NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
        // Two seconds of looper time let the navigation host and its list fragment be created
        // before the view search.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        RecyclerView list = find(shown(notices).requireView(), RecyclerView.class);
        assertTrue(AppRun.await(() -> list.getAdapter().getItemCount() >= 2));
        // the two newest notices are these likes, in the order the server took them
        String both = ((ThumbUpItemBinding) row(list, 0)).countText.getText() + "|" + ((ThumbUpItemBinding) row(list, 1)).countText.getText();
        assertTrue(both, both.contains("cheered your post") && both.contains("laughed at your post"));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theBlockListShowsTheBlockedUserWithAnUnblockButtonThatUnblocks() throws Exception {
        AppCompatActivity start = blank();
        long me = logIn(start, "13918000005");
        // An observer with no callbacks is enough, because the result is read from the blocks
        // table, which must then hold exactly one row for this user.
        ServiceHubRepository.getInstance().block(new LifecycleDistributor(start), 3L, () -> new CallbackMaybeObserver<Empty>());
        assertTrue(await(() -> stored("blocks", b -> Long.valueOf(me).equals(b.get("user_id"))).size() == 1));

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The blacklist entry moves the settings host to BlocklistFragment. The wait is not
        // asserted, so the cast on the next line throws if that screen never appeared.
        settings.findViewById(R.id.txt_blacklist).performClick();
        AppRun.await(() -> shown(settings) instanceof BlocklistFragment, 2000);
        BlocklistFragment blocklist = (BlocklistFragment) shown(settings);
        RecyclerView list = find(blocklist.requireView(), RecyclerView.class);
        assertTrue(AppRun.await(() -> list.getAdapter().getItemCount() == 1));
        // the refresh that loaded it ends
        SmartRefreshLayout refresh = find(blocklist.requireView(), SmartRefreshLayout.class);
        assertTrue(ListsTest.until(() -> refresh.getState() == RefreshState.None));
        UserBinding user = row(list, 0);
        // AppRun.screen is passed as the failure message, so the settings screen's text is printed
        // if the row holds no TextView.
        assertTrue(AppRun.screen(settings), find(user.getRoot(), TextView.class) != null);
        assertEquals(View.VISIBLE, user.chatButton.getVisibility());
        // In this row chatButton unblocks the user. Its click must delete the blocks row for this
        // user and leave the view model with no items.
        user.chatButton.performClick();
        assertTrue(await(() -> stored("blocks", b -> Long.valueOf(me).equals(b.get("user_id"))).isEmpty()));
        // The view model must already be empty once the row is gone, with no reload in between.
        assertEquals(0, blocklist.getViewModel().getItems().size());

        // blocked again, a finger pull loads the user back and that refresh ends too
        ServiceHubRepository.getInstance().block(new LifecycleDistributor(start), 3L, () -> new CallbackMaybeObserver<Empty>());
        assertTrue(await(() -> stored("blocks", b -> Long.valueOf(me).equals(b.get("user_id"))).size() == 1));
        // ListsTest.pull starts a refresh the way a finger drag would. The state must be something
        // other than None straight away, which shows a refresh actually began.
        ListsTest.pull(refresh);
        assertTrue(refresh.getState() != RefreshState.None);
        assertTrue(ListsTest.until(() -> list.getAdapter().getItemCount() == 1 && refresh.getState() == RefreshState.None));
    }

    @Test
    public void theAvatarPreviewUploadsThePickedPicture() throws Exception {
        long me = logIn(blank(), "13918000006");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Choosing the user item in the bottom navigation puts UserFragment into
        // fragment_container.
        home.getBinding().navigationView.setSelectedItemId(R.id.user);
        AppRun.await(() -> home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof UserFragment, 2000);
        UserFragment tab = (UserFragment) home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // the server gives a new user its default avatar, so the preview (the way to change it) opens
        assertTrue(AppRun.await(() -> tab.getViewModel().getUser().get() != null && !tab.getViewModel().getUser().get().getAvatar().isEmpty()));
        tab.requireView().findViewById(R.id.image_avatar).performClick();
        AppRun.await(() -> tab.getChildFragmentManager().findFragmentByTag("PreviewImage2") != null, 2000);
        // The preview is found by its "PreviewImage2" tag among the tab's child fragments, and the
        // assertion after it fails if the tag was never added.
        PreviewImageFragment2 preview = (PreviewImageFragment2) tab.getChildFragmentManager().findFragmentByTag("PreviewImage2");
        assertNotNull(preview);
        AppRun.await(() -> preview.getView() != null, 2000);
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // btnClose opens the source dialog. Item 0 of its list starts the picker for a result, and
        // item 1, used further down, starts the camera.
        preview.binding.btnClose.performClick();
        androidx.appcompat.app.AlertDialog source = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        source.getListView().performItemClick(null, 0, 0);
        AppRun.await(() -> shadowOf(home).peekNextStartedActivityForResult() != null, 2000);
        // The picker intent is kept, because the result that delivers the picked file must be
        // answered against it.
        Intent picker = shadowOf(home).getNextStartedActivityForResult().intent;

        File picture = new File(home.getCacheDir(), "g18-avatar.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // An 8 by 8 PNG written to the cache is the file that both the cancelled camera shot
            // and the picker result point at.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // a camera shot the user cancels uploads nothing, though its gallery row holds an old picture
        String before = String.valueOf(stored("users", u -> Long.valueOf(me).equals(u.get("id"))).get(0).get("avatar"));
        // A camera activity with an IMAGE_CAPTURE filter in the default category is registered so
        // the capture intent has an activity that handles it.
        ComponentName camera = new ComponentName("camera", "camera.Shoot");
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter shoots = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        shoots.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(camera, shoots);
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        preview.binding.btnClose.performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        AppRun.await(() -> shadowOf(home).peekNextStartedActivityForResult() != null, 2000);
        Intent shot = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        // The uri the preview gave the camera is backed by the real PNG, so nothing would stop an
        // upload except the cancelled result itself.
        shadowOf(home.getContentResolver()).registerInputStream(preview.getImageUri(), new FileInputStream(picture));
        shadowOf(home).receiveResult(shot, Activity.RESULT_CANCELED, null);
        // assertFalse requires the avatar to stay the same through the whole 2000 wait, and read
        // errors are rethrown so they do not pass as unchanged.
        assertFalse(AppRun.await(() -> {
            try {
                return !before.equals(String.valueOf(stored("users", u -> Long.valueOf(me).equals(u.get("id"))).get(0).get("avatar")));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }, 2000));

        ArrayList<Uri> picked = new ArrayList<>(List.of(Uri.fromFile(picture)));
        // The picked uri travels as an ArrayList under "extra_result_selection", and RESULT_OK on
        // the saved picker intent is what should start the upload.
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_selection", picked));
        assertTrue(await(() -> {
            String avatar = String.valueOf(stored("users", u -> Long.valueOf(me).equals(u.get("id"))).get(0).get("avatar"));
            // The stored avatar must now be an uploaded file whose path contains /uploads/ and
            // whose name ends in "_file".
            return avatar.contains("/uploads/") && avatar.endsWith("_file");
        }));
    }

    @Test
    public void publishServiceUploadsTheVideoInChunksAndPublishes() throws Exception {
        AppCompatActivity start = blank();
        long me = logIn(start, "13918000007");
        File video = new File(start.getCacheDir(), "g18-clip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            // The file holds 200,000 zero bytes; its content is only uploaded, never played.
            out.write(new byte[200_000]);
        }
        // Registers one frame at time 0 for this path, so ShadowMediaMetadataRetriever has an
        // image to return when a frame of this file is read.
        ShadowMediaMetadataRetriever.addFrame(video.getAbsolutePath(), 0, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        // The manuscript names this user as owner and points at the local file, and it reaches the
        // service in the "BS_EXTRA_1" extra.
        Manuscript manuscript = new Manuscript(0, me, "分片上传", "分片上传的视频", "", 0, 0, video.getAbsolutePath(), 0, 0, null);
        Intent intent = new Intent(start, PublishService.class);
        intent.putExtra("BS_EXTRA_1", manuscript);
        // create() followed by startCommand(0, 1) runs the service the way a single start with
        // start id 1 would.
        Robolectric.buildService(PublishService.class, intent).create().startCommand(0, 1);

        assertTrue(await(() -> !stored("videos", v -> Long.valueOf(me).equals(v.get("user_id"))).isEmpty()));
        Map<String, Object> published = stored("videos", v -> Long.valueOf(me).equals(v.get("user_id"))).get(0);
        assertEquals("分片上传", published.get("title"));
        // The stored video name must end with "_" followed by the local file name.
        assertTrue(String.valueOf(published.get("video")).endsWith("_g18-clip.mp4"));
        assertTrue(AppRun.await(() -> {
            // The success screen is looked for on the application's shadow, because the service,
            // not an activity, starts it.
            Intent next = shadowOf((Application) RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && SuccessActivity.class.getName().equals(next.getComponent().getClassName());
        }));
    }
}

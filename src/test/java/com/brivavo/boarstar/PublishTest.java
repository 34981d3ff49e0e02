/*
 * Drives Home's publish flows under Robolectric: a joke through CreatePunActivity, a recorded clip
 * through ShootFragment and CreateShowActivity, a gallery video through a fake media provider and
 * PublishService, and a draft through UserHostActivity. Each test logs in its own phone through
 * home(), so drafts and posts don't mix across tests on the shared backend. Navigation is followed
 * by taking the next started intent and building its activity by hand. Nav-host pages are read
 * through shown(). Services don't run by themselves: the test builds PublishService from the
 * started intent and counts progress over EventBus.
 */
package com.brivavo.boarstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.collecting.DraftListFragment;
import app.databinding.PublishEditorBinding;
import app.databinding.PublishPostBinding;
import app.event.UploadProgressEvent;
import app.util.AppUtils;
import com.brivavo.boarstar.activity.home.HomeActivity;
import com.brivavo.boarstar.activity.pun.CreatePunActivity;
import com.brivavo.boarstar.activity.pun.CreatePunDraftActivity;
import com.brivavo.boarstar.activity.pun.CreatePunFragment;
import com.brivavo.boarstar.activity.pun.CreateShowActivity;
import com.brivavo.boarstar.activity.pun.CreatorActivity;
import com.brivavo.boarstar.activity.pun.PreviewFragment;
import com.brivavo.boarstar.activity.pun.ShareFragment;
import com.brivavo.boarstar.activity.pun.ShootFragment;
import com.brivavo.boarstar.activity.pun.SuccessActivity;
import com.brivavo.boarstar.activity.user.UserHostActivity;
import com.brivavo.boarstar.data.Manuscript;
import com.brivavo.boarstar.data.ShareResponse;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.VideoResult;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

/** Publishing from Home's publish buttons: a joke (J36), a recorded clip (J37), a gallery video (J38, J39), a draft (J40). */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {

    /** Home for a user logged in by SMS (each test its own phone, so drafts and posts are its own). */
    private static HomeActivity home(String phone) throws Exception {
        // Every test comes through here, so the backend is ensured before Home is built.
        AppRun.backend();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppRun.login(home, phone);
        // Storage, camera and microphone permissions are granted up front, so no prompt interrupts
        // the flows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        return home;
    }

    private static Intent next(Activity from) {
        // Idles first, because a start may be posted to the main looper rather than done inside
        // the click.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(from).getNextStartedActivity();
    }

    private static Fragment shown(FragmentActivity a) {
        shadowOf(Looper.getMainLooper()).idle();
        // Pages host a NavHostFragment in fragment_container, and its primary navigation fragment
        // is the current destination. This gives null if none is set.
        NavHostFragment host = (NavHostFragment) a.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** A Home publish button, then the creator's page and its card (pun_layout or show_layout). */
    private static CreatorActivity creator(HomeActivity home, int button, int card) {
        home.findViewById(button).performClick();
        // next(home) is the intent the publish button queued.
        CreatorActivity creator = Robolectric.buildActivity(CreatorActivity.class, next(home)).setup().get();
        creator.findViewById(card).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return creator;
    }

    private static PublishEditorBinding form(FragmentActivity page) {
        return (PublishEditorBinding) ((CreatePunFragment) shown(page)).binding;
    }

    private static CreatePunActivity jokeForm(HomeActivity home) {
        CreatorActivity creator = creator(home, R.id.image_calendar, R.id.pun_layout);
        return Robolectric.buildActivity(CreatePunActivity.class, next(creator)).setup().get();
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txt_content)).getText().toString();
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aJokeWrittenFromHomeIsPublishedAndItsSharePageOpens() throws Exception {
        CreatePunActivity page = jokeForm(home("13900002201"));
        PublishEditorBinding form = form(page);
        form.contentEdit.setText("早高峰");
        form.tagEdit.setText("地铁里没人笑, 只有我笑出了声");
        form.saveButton.performClick();

        // Publishing is asynchronous, so the test waits for the page to switch to ShareFragment.
        assertTrue(AppRun.await(() -> shown(page) instanceof ShareFragment));
        // The share argument carries the server's link, and a joke's link has /joke/ in its path.
        ShareResponse share = shown(page).requireArguments().getParcelable("share");
        assertTrue(share.getShare().getUrl(), share.getShare().getUrl().contains("/joke/"));
        // the page after publishing says so under its picture, with no placeholder words
        String shown = AppRun.screen(page);
        // No line may show placeholder hint text for a title or content field.
        assertTrue(shown, shown.contains("text: " + page.getString(R.string.publish_success)) && !shown.contains(": Title\n") && !shown.contains(": Content\n"));
        assertNotNull(((ImageView) page.findViewById(R.id.image)).getDrawable());
        // its five share targets stand in one row on the phone's screen, each its own picture over its word
        int[] targets = {R.id.btn_we_chat, R.id.btn_moments, R.id.btn_qq, R.id.btn_qzone, R.id.btn_weibo};
        Set<Integer> pictures = new HashSet<>();
        // For each target, its word must show and its top must equal the first target's top. Its
        // drawable's resource id is also collected. Five distinct ids mean no two targets share a
        // picture.
        for (int i = 0; i < targets.length; i++) {
            assertTrue(shown, shown.contains("text: " + page.getString(ContentSteps.CHANNEL_WORDS[i])));
            assertEquals(LoginScreenTest.top(page.findViewById(targets[0])), LoginScreenTest.top(page.findViewById(targets[i])));
            pictures.add(shadowOf(((ImageView) page.findViewById(targets[i])).getDrawable()).getCreatedFromResId());
        }
        assertEquals(5, pictures.size());
        // a finger on WeChat shares there, which asks for its client
        LoginScreenTest.finger(page, page.findViewById(R.id.btn_we_chat));
        // No WeChat client exists here, so sharing shows the install toast.
        assertEquals(page.getString(R.string.install_we_chat_client), toast());
    }

    @Test
    public void aRecordedClipReachesThePublishForm() throws Exception {
        CreatorActivity creator = creator(home("13900002202"), R.id.btn_microphone, R.id.show_layout);
        ShootFragment shoot = (ShootFragment) shown(creator);
        // Starts recording. Five seconds of fake time let any countdown run.
        shoot.binding.circleProgress.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The host can't record: the clip the camera would have written is handed to the fragment's listener.
        File clip = new File(creator.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "take.mp4");
        // 4096 zero bytes give the clip file some content.
        Files.write(clip.toPath(), new byte[4096]);
        // CameraView keeps its listeners in a private field, reached by reflection.
        Field listeners = CameraView.class.getDeclaredField("mListeners");
        listeners.setAccessible(true);
        // VideoResult and its Stub have non-public constructors, so reflection builds a result
        // that points at the clip.
        Constructor<VideoResult.Stub> stub = VideoResult.Stub.class.getDeclaredConstructor();
        stub.setAccessible(true);
        VideoResult.Stub taken = stub.newInstance();
        taken.file = clip;
        Constructor<VideoResult> result = VideoResult.class.getDeclaredConstructor(VideoResult.Stub.class);
        result.setAccessible(true);
        // Each registered listener gets the result, as the camera would call it.
        for (Object l : (List<?>) listeners.get(shoot.binding.camera)) {
            ((CameraListener) l).onVideoTaken(result.newInstance(taken));
        }
        assertTrue(shown(creator) instanceof PreviewFragment);

        creator.findViewById(R.id.btn_next).performClick();
        CreateShowActivity form = Robolectric.buildActivity(CreateShowActivity.class, next(creator)).setup().get();
        // the cover opens the clip's preview, and its back arrow closes it
        form.findViewById(R.id.image_video).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The back arrow must remove the PreviewVideo fragment.
        form.getSupportFragmentManager().findFragmentByTag("PreviewVideo").requireView().findViewById(R.id.image_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(form.getSupportFragmentManager().findFragmentByTag("PreviewVideo"));
        form.findViewById(R.id.btn_publish).performClick();
        // Publishing starts a service instead of uploading in the activity. The manuscript in the
        // intent must name the clip's path.
        Manuscript sent = shadowOf(form).getNextStartedService().getParcelableExtra("BS_EXTRA_1");
        assertEquals(clip.getPath(), sent.getVideo());
    }

    /** What Home hears from PublishService. */
    public static final class Progress {
        /**
         * -1 marks the done event, so a list like [0.2, 0.7, -1] means progress and then the end.
         */
        final List<Float> seen = new ArrayList<>();

        @Subscribe
        public void on(UploadProgressEvent event) {
            seen.add(event.getDone() ? -1f : event.getProgress());
        }
    }

    @Test
    public void aGalleryVideoPublishesWithProgressAndItsSharePageOpens() throws Exception {
        HomeActivity home = home("13900002203");
        // The MediaStore: rows inserted with their file, read back by id.
        List<String> rows = new ArrayList<>();
        // Stands in for the "media" authority. insert records the DATA path and returns an id
        // equal to the row count, so the first insert gets id 1. query maps the id back to that
        // path through index id - 1. getType always reports video/mp4.
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            public boolean onCreate() { return true; }
            public Uri insert(Uri uri, ContentValues v) { rows.add(v.getAsString(MediaStore.MediaColumns.DATA)); return ContentUris.withAppendedId(uri, rows.size()); }
            public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
                String path = rows.get((int) ContentUris.parseId(uri) - 1);
                MatrixCursor c = new MatrixCursor(new String[] {MediaStore.MediaColumns.DATA});
                c.addRow(new Object[] {path});
                return c;
            }
            public String getType(Uri uri) { return "video/mp4"; }
            public int delete(Uri uri, String s, String[] a) { return 0; }
            public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
        });
        File video = new File(home.getCacheDir(), "commute.mp4");
        Files.write(video.toPath(), new byte[300_000]);
        // A frame at time 0 gives any thumbnail read an 8x8 bitmap.
        ShadowMediaMetadataRetriever.addFrame(video.getAbsolutePath(), 0, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, video.getAbsolutePath());
        Uri picked = home.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);

        CreatorActivity creator = creator(home, R.id.btn_microphone, R.id.show_layout);
        creator.findViewById(R.id.txt_gallery).performClick();
        ArrayList<Uri> selection = new ArrayList<>(List.of(picked));
        // The picker's result is delivered by hand, with the picked uri under the picker's
        // selection key.
        shadowOf(creator).receiveResult(next(creator), Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("extra_result_selection", selection));
        CreateShowActivity form = Robolectric.buildActivity(CreateShowActivity.class, next(creator)).setup().get();
        ((PublishPostBinding) form.binding).descriptionInput.setText("早高峰实录");
        form.binding.inputEdit.setText("#通勤 #上班");
        form.findViewById(R.id.btn_publish).performClick();

        Progress progress = new Progress();
        EventBus.getDefault().register(progress);
        try {
            // Builds the service from the intent the form started, with start flags 0 and startId
            // 1.
            Robolectric.buildService(PublishService.class, shadowOf(form).getNextStartedService()).create().startCommand(0, 1);
            AtomicReference<Intent> done = new AtomicReference<>();
            // Polls Home's started intents until one arrives and keeps the first non-null one.
            // Once it is set, the first clause short-circuits. The wait is up to 20 seconds.
            assertTrue(AppRun.await(() -> done.get() != null || done.compareAndSet(null, next(home)) && done.get() != null, 20_000));
            assertEquals(SuccessActivity.class.getName(), done.get().getComponent().getClassName());
            // At least one midway value lies strictly between 0 and 1.
            assertTrue(progress.seen.stream().anyMatch(p -> p > 0 && p < 1));
            // the service posts the end right after it opens the share page
            assertTrue(AppRun.await(() -> progress.seen.get(progress.seen.size() - 1) == -1f));

            SuccessActivity success = Robolectric.buildActivity(SuccessActivity.class, done.get()).setup().get();
            assertTrue(AppRun.await(() -> shown(success) instanceof ShareFragment));
            ShareResponse share = shown(success).requireArguments().getParcelable("share");
            // A video's share link has /video/ in its path.
            assertTrue(share.getShare().getUrl(), share.getShare().getUrl().contains("/video/"));
        } finally {
            EventBus.getDefault().unregister(progress);
        }
    }

    @Test
    public void aFailedPublishKeepsTheManuscriptAsADraftAndHomeSaysSo() throws Exception {
        HomeActivity home = home("13900002205");
        // A manuscript with id 0 whose video path does not exist, so its upload cannot succeed.
        Manuscript lost = new Manuscript(0, AppUtils.getUserId(home), "丢了", "", "", 0, 0, "/nowhere/gone.mp4", 0, 1, new Date());
        PublishService service = Robolectric.buildService(PublishService.class, new Intent().putExtra("BS_EXTRA_1", lost))
                .create().startCommand(0, 1).get();
        // The failed manuscript must show up in the service's draft box, matched by its title.
        assertTrue(AppRun.await(() -> service.getDraftBox().getValue().getAll().stream().anyMatch(m -> m.getTitle().equals("丢了"))));
        assertTrue(AppRun.await(() -> ShadowToast.getLatestToast() != null));
        assertEquals(home.getString(R.string.publish_failed), toast());
        // No share page is started from Home after a failure.
        assertEquals(null, next(home));
    }

    @Test
    public void aJokeDraftReopensWithItsFieldsAndPublishes() throws Exception {
        HomeActivity home = home("13900002204");
        PublishEditorBinding form = form(jokeForm(home));
        form.contentEdit.setText("草稿A");
        form.tagEdit.setText("周一的地铁比周五的笑话还挤");
        // Cancel keeps the text as a draft and confirms with a toast.
        form.cancelButton.performClick();
        assertEquals(home.getString(R.string.save_manuscript), toast());

        UserHostActivity mine = Robolectric.buildActivity(UserHostActivity.class).setup().get();
        mine.findViewById(R.id.btn_draft).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DraftListFragment drafts = (DraftListFragment) mine.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The phone is fresh, so exactly one draft is expected.
        assertTrue(AppRun.await(() -> drafts.adapter.getItemCount() == 1));
        // The list is the first child of refreshLayout.
        RecyclerView list = (RecyclerView) ((android.view.ViewGroup) drafts.requireView().findViewById(R.id.refreshLayout)).getChildAt(0);
        RecyclerView.ViewHolder row = drafts.adapter.createViewHolder(list, 0);
        drafts.adapter.bindViewHolder(row, 0);
        row.itemView.performClick();

        CreatePunDraftActivity draft = Robolectric.buildActivity(CreatePunDraftActivity.class, next(mine)).setup().get();
        PublishEditorBinding again = form(draft);
        assertEquals("草稿A", again.contentEdit.getText().toString());
        assertEquals("周一的地铁比周五的笑话还挤", again.tagEdit.getText().toString());
        // The hashtag field was never filled, so it reopens empty.
        assertEquals("", again.inputText.getText().toString());
        again.saveButton.performClick();
        assertTrue(AppRun.await(() -> shown(draft) instanceof ShareFragment));
        // The adapter is watched live, and publishing the draft removes it from the list.
        assertTrue(AppRun.await(() -> drafts.adapter.getItemCount() == 0));
    }

    @Test
    public void theHashtagBoxShowsForAnExerciseAndTakesAtMostThreeTopicsOfFifteenCharacters() throws Exception {
        AppRun.backend();
        Intent plain = new Intent(RuntimeEnvironment.getApplication(), CreatePunActivity.class);
        // Without BS_EXTRA_2, the hashtag box is GONE.
        assertEquals(View.GONE, form(Robolectric.buildActivity(CreatePunActivity.class, plain).setup().get()).rootLayout.getVisibility());

        // An exercise id under BS_EXTRA_2 makes the box visible.
        CreatePunActivity page = Robolectric.buildActivity(CreatePunActivity.class, new Intent(plain).putExtra("BS_EXTRA_2", 1L)).setup().get();
        PublishEditorBinding form = form(page);
        assertEquals(View.VISIBLE, form.rootLayout.getVisibility());
        form.tagEdit.setText("周一的地铁");
        form.inputText.setText("#通勤 #上班 #地铁 #周一");
        // The count reads 4 against a limit of 3.
        assertEquals(page.getString(R.string.format_count, 4, 3), form.titleView.getText().toString());
        form.saveButton.performClick();
        // With four topics, save is refused with the max-topic toast.
        assertEquals(page.getString(R.string.max_topic), toast());

        // Two topics, the second with 16 characters, one over the limit of fifteen.
        form.inputText.setText("#通勤 #abcdefghijklmnop");
        assertEquals(page.getString(R.string.format_count, 2, 3), form.titleView.getText().toString());
        form.saveButton.performClick();
        // The count now passes at 2 of 3, so the refusal comes from topic length.
        assertEquals(page.getString(R.string.max_topic_count), toast());
    }
}

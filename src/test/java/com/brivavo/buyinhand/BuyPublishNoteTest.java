/*
 * Drives note publishing as user 3, from Home's publish button into the gallery screen, which is
 * backed by BuyMediaStore holding one seven-byte file from the cache dir. pick selects that file
 * and moves on to the composer. The two publish tests fill in the composer, tap publish, and then
 * build and run the NoteService the composer started, waiting for the note row in the backend. The
 * photo test also chooses a category through the selector's result. The video test registers a
 * first frame for the metadata retriever. The empty-gallery test checks that the empty view and
 * the camera view replace each other as the tabs are tapped.
 */
package com.brivavo.buyinhand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavo.boarstar.AppRun;
import com.brivavo.boarstar.LoginScreenTest;
import com.brivavo.boarstar.R;
import com.brivavo.buyinhand.activity.HomeActivity;
import com.brivavo.buyinhand.activity.note.BrowseMediaActivity;
import com.brivavo.buyinhand.activity.note.CategorySelectorActivity;
import com.brivavo.buyinhand.activity.note.CreateNoteActivity;
import com.brivavo.buyinhand.activity.user.UserIndexActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

/** B6, B7: Home's publish button picks a photo (or a video) from the gallery (an empty one says so and still opens the camera); the note, in the category chosen in the composer, reaches the server and the author's profile. */
@RunWith(RobolectricTestRunner.class)
public class BuyPublishNoteTest {
    @Test
    public void aPickedPhotoIsPublishedInTheChosenCategory() throws Exception {
        CreateNoteActivity composer = pick("leaves.png", "image/png");
        ((EditText) composer.findViewById(R.id.editTitle)).setText("Leaves");
        ((EditText) composer.findViewById(R.id.editContent)).setText("Green and fresh");
        composer.findViewById(R.id.txtCategory).performClick();
        // The category screen is started for a result, so its intent is taken from the for-result
        // queue and later handed back to receiveResult.
        Intent select = shadowOf(composer).getNextStartedActivityForResult().intent;
        CategorySelectorActivity selector = Robolectric.buildActivity(CategorySelectorActivity.class, select).setup().get();
        RecyclerView children = selector.findViewById(R.id.recycler);
        // Waits until the selector's list has drawn rows and its first row reads "Tea", the
        // category tapped next.
        assertTrue(AppRun.await(() -> children.getChildCount() > 0 && "Tea".equals(((TextView) children.getChildAt(0)).getText().toString())));
        children.getChildAt(0).performClick();
        // Results are not passed between separately built activities, so the selector's result
        // intent is delivered to the composer by hand.
        shadowOf(composer).receiveResult(select, Activity.RESULT_OK, shadowOf(selector).getResultIntent());
        assertEquals("Tea", ((TextView) composer.findViewById(R.id.txtCategory)).getText().toString());
        composer.findViewById(R.id.btnPublish).performClick();

        // Publishing only starts NoteService; building it and calling startCommand runs the upload
        // that creates the note row.
        Robolectric.buildService(NoteService.class, shadowOf(composer).getNextStartedService()).create().startCommand(0, 1);
        assertTrue(AppRun.await(() -> !BuyInHandRun.find("notes", "user_id", 3, "title", "Leaves").isEmpty()));
        Map<String, Object> note = BuyInHandRun.find("notes", "user_id", 3, "title", "Leaves").get(0);
        // The stored category id is 2, which is expected to match the "Tea" row tapped above.
        assertEquals(2L, note.get("category_id"));
        // The uploaded photo's address lands in the images column.
        assertTrue(note.get("images").toString().contains("uploads/image-"));

        UserIndexActivity profile = Robolectric.buildActivity(UserIndexActivity.class,
                new Intent(composer, UserIndexActivity.class).putExtra("MW_EXTRA_2", 3L)).setup().get();
        assertTrue(AppRun.await(() -> AppRun.screen(profile).contains("Leaves")));
    }

    @Test
    public void aPickedVideoIsPublishedWithItsFirstFrameAsCover() throws Exception {
        CreateNoteActivity composer = pick("walk.mp4", "video/mp4");
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "walk.mp4");
        // A 4x4 frame at time 0 is registered for the path pick wrote, so the retriever has a
        // frame to return. This must happen before publish, because the cover comes from that
        // frame.
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(video.getPath()), 0, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        ((EditText) composer.findViewById(R.id.editContent)).setText("An evening walk");
        composer.findViewById(R.id.btnPublish).performClick();
        // As in the photo test, the started service is run by hand.
        Robolectric.buildService(NoteService.class, shadowOf(composer).getNextStartedService()).create().startCommand(0, 1);
        assertTrue(AppRun.await(() -> !BuyInHandRun.find("notes", "user_id", 3, "content", "An evening walk").isEmpty()));
        Map<String, Object> note = BuyInHandRun.find("notes", "user_id", 3, "content", "An evening walk").get(0);
        // Both the video and its cover frame were uploaded.
        assertTrue(note.get("video_url").toString().contains("uploads/video-") && note.get("cover_url").toString().contains("uploads/image-"));
    }

    /**
     * The fixed screen size gives views real dimensions, so the camera view's height checked below
     * can be positive.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aPhoneWithNoPhotosSaysThereIsNothingToPick() throws Exception {
        // A null file leaves the store empty, so the gallery has nothing to list.
        BuyMediaStore.only(null, null);
        BrowseMediaActivity browse = browse();
        View empty = browse.findViewById(R.id.emptyView);
        assertTrue(AppRun.await(() -> empty.isShown()));
        assertEquals("Nothing here yet", ((TextView) empty).getText().toString());
        // Photo and Shoot open the camera; Gallery says again that there is nothing to pick
        LoginScreenTest.finger(browse, browse.findViewById(R.id.txtPhoto));
        View camera = browse.findViewById(R.id.txtCapture);
        // A positive height shows the camera view was laid out, not only made visible.
        assertTrue(camera.isShown() && camera.getHeight() > 0 && !empty.isShown());
        LoginScreenTest.finger(browse, browse.findViewById(R.id.txtGallery));
        assertTrue(empty.isShown() && !camera.isShown());
        LoginScreenTest.finger(browse, browse.findViewById(R.id.txtShoot));
        assertTrue(camera.isShown() && !empty.isShown());
    }

    /** Logged in as Lin, picks the one file (made here) in the gallery that Home's publish button opens; returns the composer it leads to. */
    private static CreateNoteActivity pick(String name, String mimeType) throws Exception {
        // Seven arbitrary bytes; only the file's path, mime type and length reach the store.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), new byte[]{1, 2, 3, 4, 5, 6, 7});
        BuyMediaStore.only(file, mimeType);
        BrowseMediaActivity browse = browse();
        ViewGroup content = browse.findViewById(R.id.content);
        // Waits for one list under content holding one row, the single stored file.
        assertTrue(AppRun.await(() -> content.getChildCount() == 1 && ((RecyclerView) content.getChildAt(0)).getChildCount() == 1));
        // The bar holding txtNext stays gone until a file is selected, and tapping child 1 of the
        // row selects it.
        assertEquals(View.GONE, browse.findViewById(R.id.linear).getVisibility());
        ((ViewGroup) ((RecyclerView) content.getChildAt(0)).getChildAt(0)).getChildAt(1).performClick();
        assertEquals(View.VISIBLE, browse.findViewById(R.id.linear).getVisibility());
        browse.findViewById(R.id.txtNext).performClick();
        // txtNext starts the composer, which is built from that intent so it receives the
        // selection.
        return Robolectric.buildActivity(CreateNoteActivity.class, shadowOf(browse).getNextStartedActivity()).setup().get();
    }

    /** Logged in as Lin, the gallery that Home's publish button opens. */
    private static BrowseMediaActivity browse() throws Exception {
        // User 3 is signed in, so published notes are filed under user_id 3.
        BuyInHandRun.loginAs(3);
        // Storage, camera and microphone permissions are granted up front, so the gallery and
        // camera do not ask for them at run time.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.publishButton).performClick();
        // The gallery is built from the intent Home's publish button recorded, so it gets whatever
        // extras Home puts in.
        return Robolectric.buildActivity(BrowseMediaActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }
}

/*
 * Exercises profile pages as seen by a visitor and by their owner, against the class-wide backend.
 * Each test logs in with a fixture phone, reaches a profile through the joke library's author link
 * or through my page, then waits for network results with ContentSteps.until or AppRun.await. It
 * idles the main looper so posted UI work runs. Which page class opens depends on who is logged
 * in: ActorAudienceActivity for someone else and ActorHostActivity or UserHostActivity for my own.
 * Editing tests pause and stop my page's controller while the editor runs, then restart and resume
 * it to check that the page reloads the change.
 */
package com.brivavo.boarstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.collecting.BaseActorActivity;
import app.collecting.PosterListFragment;
import app.collecting.UserShareFragment;

import com.brivavo.boarstar.activity.AgainstActivity;
import com.brivavo.boarstar.activity.home.HomeActivity;
import com.brivavo.boarstar.activity.pun.PunLandingActivity;
import com.brivavo.boarstar.activity.user.ActorAudienceActivity;
import com.brivavo.boarstar.activity.user.ActorHostActivity;
import com.brivavo.boarstar.activity.user.ActorHostResumeFragment;
import com.brivavo.boarstar.activity.user.EditStatusActivity;
import com.brivavo.boarstar.activity.user.NicknameFragment;
import com.brivavo.boarstar.activity.user.PosterHostFragment;
import com.brivavo.boarstar.activity.user.ProfileActivity;
import com.brivavo.boarstar.activity.user.ProfileFragment;
import com.brivavo.boarstar.activity.user.RegionWheelFragment;
import com.brivavo.boarstar.activity.user.UserHostActivity;
import com.brivavo.boarstar.data.User;
import com.brivavo.boarstar.data.User_;
import com.brivavo.boarstar.data.Image;
import com.brivavo.boarstar.repository.ServiceHubRepository;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import io.objectbox.Box;

import rx.CallbackMaybeObserver;
import rx.LifecycleDistributor;

/** Profiles: another user's posters, more sheet and report (J42), editing my profile (J44), my cover (J45), my posters (J46). */
@RunWith(RobolectricTestRunner.class)
public class UserPagesTest {
    /**
     * Runs once per class; every test here reads users, posters and jokes from this backend.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    private static void idle() {
        // One second of looper time lets posted runnables and short delays finish; waits on the
        // server go through until or await instead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Home › joke library › 加班 › its author's name. */
    private static PunLandingActivity authorOfOvertime(HomeActivity home) {
        // Opens the joke with this title from Home's joke library.
        PunLandingActivity joke = JokePageTest.openJoke(home, "加班");
        // The author's name appears only after the joke loads, so the test waits for it before
        // clicking.
        assertTrue(ContentSteps.until(() -> ContentSteps.labelled(joke.getWindow().getDecorView(), "老周") != null));
        ContentSteps.labelled(joke.getWindow().getDecorView(), "老周").performClick();
        // Returns the joke page, not the profile; callers get the started profile with
        // ContentSteps.next, whose type depends on the logged-in account.
        return joke;
    }

    /** The comedian header's contact control, once it shows its picture and says Contact. */
    private static ImageView contact(BaseActorActivity page) {
        // The contact control is the header's third icon.
        ImageView contact = page.getBinding().iconThird;
        // Fails unless the icon is on screen, has a picture and describes itself as "Contact", so
        // a blank or hidden control cannot pass.
        assertTrue(contact.isShown() && contact.getDrawable() != null && "Contact".contentEquals(contact.getContentDescription()));
        return contact;
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void anotherUsersPageListsTheirPostersAndItsMoreSheetOffersReportAndBlock() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // This account is not the joke's author, so the author link opens the visitor's page,
        // ActorAudienceActivity.
        ContentSteps.logIn(home, "13900000042");
        ActorAudienceActivity page = ContentSteps.next(authorOfOvertime(home), ActorAudienceActivity.class);
        idle();
        // nothing wires Edit or Invite on someone else's page
        assertNotEquals(View.VISIBLE, page.findViewById(R.id.btn_edit).getVisibility());
        assertNotEquals(View.VISIBLE, page.findViewById(R.id.btn_invite).getVisibility());
        // the follow bar reads Follow, not the comedian's name
        assertEquals(page.getString(R.string.buy_follow) + " | ", ContentSteps.text(page.getBinding().bottomBar));
        // the header shows a contact, as 老周 has one; a finger on it copies his ID
        LoginScreenTest.finger(page, contact(page));
        // The toast confirms the copy with the copy_id string.
        assertEquals(page.getString(R.string.copy_id), ContentSteps.toast());
        // The clipboard holds "1", the author's user id; the cover test later queries the same id.
        assertEquals("1", page.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        ContentSteps.labelled(page.getWindow().getDecorView(), page.getString(R.string.poster)).performClick();
        idle();
        PosterListFragment posters = ContentSteps.fragment(page.getSupportFragmentManager(), PosterListFragment.class);
        // The visitor sees exactly one poster, and its URL is checked next.
        assertTrue(ContentSteps.until(() -> posters.getViewModel().images.size() == 1));
        assertEquals("https://media.comedy.lumen.example/p/1.jpg", posters.getViewModel().images.get(0).getImage());
        // a refresh brings back the first page, not the page after the last poster
        posters.getViewModel().getPageIndex().set(0);
        posters.getViewModel().refresh();
        // The refresh counts as done once the page index holds STATE_SUCCESS.
        assertTrue(ContentSteps.until(() -> posters.getViewModel().getPageIndex().get() == CallbackMaybeObserver.STATE_SUCCESS));
        // Still exactly one poster, so the refresh neither added the same item again nor emptied
        // the list.
        assertEquals(1, posters.getViewModel().images.size());

        // Uses a simulated finger on More rather than performClick, so the touch has to reach the
        // toolbar item.
        LoginScreenTest.finger(page, page.findViewById(R.id.more));
        idle();
        View sheetView = ContentSteps.fragment(page.getSupportFragmentManager(), UserShareFragment.class).requireView();
        ContentSteps.channelsShow(sheetView);
        // Both the report and the block entries must show an icon, not just a label.
        assertNotNull(((ImageView) sheetView.findViewById(R.id.imageAgainst)).getDrawable());
        assertNotNull(((ImageView) sheetView.findViewById(R.id.imageBlock)).getDrawable());
        String sheet = ContentSteps.text(sheetView);
        assertTrue(sheet, sheet.contains(page.getString(R.string.against)) && sheet.contains(page.getString(R.string.block)));
        // The visitor's sheet carries no entry with the text "Extra".
        assertFalse(sheet, sheet.contains("Extra"));
        // once blocked, the page offers Unblock
        sheetView.findViewById(R.id.blockLayout).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(page.getString(R.string.unblock) + " | ", ContentSteps.text(page.getBinding().btnFourth));
        // Report on the sheet opens the report form
        LoginScreenTest.finger(page, page.findViewById(R.id.more));
        // The sheet is looked up again because More opened a new one; tapping its report row must
        // start AgainstActivity.
        ListsTest.tap(ContentSteps.fragment(page.getSupportFragmentManager(), UserShareFragment.class).requireView().findViewById(R.id.againstLayout));
        ContentSteps.next(page, AgainstActivity.class);
    }

    @Test
    public void myPosterOpensInItsPreviewAndIsDeleted() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // This is the author's account, so the author link later opens ActorHostActivity, the
        // owner's page.
        ContentSteps.logIn(home, "13800000001");
        // A blank 60x80 picture encoded as PNG in memory gives the upload real image bytes.
        BufferedImage picture = new BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", png);
        // The success callback stores the created Image here so the test can wait on it and later
        // find it by id.
        AtomicReference<Image> uploaded = new AtomicReference<>();
        // Uploads through the repository as a multipart part named "file"; the lambda supplies the
        // observer that receives the result.
        ServiceHubRepository.getInstance().uploadPoster(new LifecycleDistributor(home),
                MultipartBody.Part.createFormData("file", "mine.png", RequestBody.create(png.toByteArray(), MediaType.parse("image/png"))), () -> {
                    CallbackMaybeObserver<Image> observer = new CallbackMaybeObserver<>();
                    observer.setSuccessCallback(i -> { uploaded.set(i); return kotlin.Unit.INSTANCE; });
                    return observer;
                });
        // Waits until the upload has succeeded, before the page that lists it is opened.
        assertTrue(AppRun.await(() -> uploaded.get() != null));

        ActorHostActivity page = ContentSteps.next(authorOfOvertime(home), ActorHostActivity.class);
        idle();
        ContentSteps.labelled(page.getWindow().getDecorView(), page.getString(R.string.poster)).performClick();
        idle();
        PosterHostFragment posters = ContentSteps.fragment(page.getSupportFragmentManager(), PosterHostFragment.class);
        RecyclerView grid = ContentSteps.find(posters.requireView(), RecyclerView.class);
        // Picks the grid item bound to the uploaded image by id, so posters the author already had
        // are skipped.
        ContentSteps.bound(grid, (Image i) -> i.getId() == uploaded.get().getId()).performClick();
        idle();
        // The preview is a different class with the same simple name, hence the full name; it
        // lives in the posters fragment's child manager.
        app.collecting.PosterHostFragment preview = ContentSteps.fragment(posters.getChildFragmentManager(), app.collecting.PosterHostFragment.class);
        preview.requireView().findViewById(R.id.image_delete).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Passes once the host list no longer holds an image with the uploaded id.
        assertTrue(ContentSteps.until(() -> posters.getViewModel().images.stream().noneMatch(i -> i.getId() == uploaded.get().getId())));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void myNicknameIsChangedFromMyPage() {
        // Logs in on one Home; my page is then reached from a second Home built after the session
        // exists.
        ContentSteps.logIn(Robolectric.buildActivity(HomeActivity.class).setup().get(), "13900000044");
        // For this account, ContentSteps.myPage opens UserHostActivity and returns its controller
        // so the test can drive its lifecycle.
        ActivityController<UserHostActivity> myPage = ContentSteps.myPage(Robolectric.buildActivity(HomeActivity.class).setup().get(), UserHostActivity.class);
        UserHostActivity mine = myPage.get();
        // a finger on More in my page's toolbar opens its share sheet
        LoginScreenTest.finger(mine, mine.findViewById(R.id.more));
        View sheet = ContentSteps.fragment(mine.getSupportFragmentManager(), UserShareFragment.class).requireView();
        // it shares to every channel and offers no Report or Block of myself
        ContentSteps.channelsShow(sheet);
        // On my own sheet neither the report text nor the block text appears.
        assertFalse(ContentSteps.text(sheet), ContentSteps.text(sheet).contains(mine.getString(R.string.against)) || ContentSteps.text(sheet).contains(mine.getString(R.string.block)));
        mine.findViewById(R.id.btn_edit).performClick();
        // open returns a controller for the started editor, so the test can later destroy it.
        ActivityController<ProfileActivity> editor = ContentSteps.open(mine, ProfileActivity.class);
        ProfileActivity profile = editor.get();
        // My page is paused and stopped while the editor covers it, so the later restart and
        // resume replay a return to it.
        myPage.pause().stop();
        idle();
        // The first child of the rows' end layout is the nickname row.
        View nameRow = ((ViewGroup) ContentSteps.fragment(profile.getSupportFragmentManager(), ProfileFragment.class).binding.endLayout).getChildAt(0);
        ListsTest.tap(nameRow);
        idle();
        // system Back on the nickname page returns to the editor's rows
        profile.onBackPressed();
        // Back pops the navigation stack to the rows and leaves the activity running.
        assertTrue(profile.navController.getCurrentDestination().getId() == R.id.profileFragment && !profile.isFinishing());
        ListsTest.tap(nameRow);
        idle();
        NicknameFragment name = ContentSteps.fragment(profile.getSupportFragmentManager(), NicknameFragment.class);
        name.binding.inputText.setText("木木新");
        // Saving is done through the toolbar's save menu item, which Robolectric clicks directly.
        shadowOf(profile).clickMenuItem(R.id.save);
        // The save is done once navigation is back on the rows, and the rows must then show the
        // new name.
        assertTrue(ContentSteps.until(() -> profile.navController.getCurrentDestination().getId() == R.id.profileFragment));
        assertTrue(AppRun.screen(profile), AppRun.screen(profile).contains("木木新"));

        // the gender and region rows open their pickers; the wheel's OK saves the region
        ProfileFragment rows = ContentSteps.fragment(profile.getSupportFragmentManager(), ProfileFragment.class);
        ListsTest.tap(rows.binding.titleView);
        // The gender picker is dismissed without choosing, so only the region is changed.
        ShadowDialog.getLatestDialog().dismiss();
        TextView region = rows.binding.subtitleView;
        // Keeps the old region text so the wait below can see it change.
        String before = region.getText().toString();
        ListsTest.tap(region);
        // The wheel is a child fragment of the rows fragment and appears after a delay, so the
        // test waits for it.
        assertTrue(ContentSteps.until(() -> ContentSteps.fragment(rows.getChildFragmentManager(), RegionWheelFragment.class) != null));
        View wheel = ContentSteps.fragment(rows.getChildFragmentManager(), RegionWheelFragment.class).requireView();
        ListsTest.tap(ContentSteps.labelled(wheel, profile.getString(R.string.confirm)));
        // Confirming the wheel saves a region; the test waits until the row's text differs from
        // before.
        assertTrue(ContentSteps.until(() -> !region.getText().toString().equals(before)));

        // back on my page, it shows the new name and region
        String after = region.getText().toString();
        // Destroys the editor and brings my page back through restart and resume, as a return from
        // the editor would.
        editor.pause().stop().destroy();
        myPage.restart().resume();
        idle();
        assertTrue(AppRun.screen(mine), AppRun.screen(mine).contains("木木新") && AppRun.screen(mine).contains(after));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void myStatusIsChangedFromMyBioTab() {
        // The author's account; its own page is ActorHostActivity.
        ContentSteps.logIn(Robolectric.buildActivity(HomeActivity.class).setup().get(), "13800000001");
        ActivityController<ActorHostActivity> myPage = ContentSteps.myPage(Robolectric.buildActivity(HomeActivity.class).setup().get(), ActorHostActivity.class);
        ActorHostActivity page = myPage.get();
        idle();
        // my own page shows no follow bar
        assertFalse(page.getBinding().bottomBar.isShown());
        // my header's contact opens the profile editor on its contact page
        LoginScreenTest.finger(page, contact(page));
        // The contact control on my own header opens the profile editor directly on its contact
        // destination.
        assertEquals(R.id.contactFragment, ContentSteps.next(page, ProfileActivity.class).navController.getCurrentDestination().getId());
        ListsTest.tap(ContentSteps.labelled(page.getWindow().getDecorView(), page.getString(R.string.i_bio)));
        idle();
        ActorHostResumeFragment bio = ContentSteps.fragment(page.getSupportFragmentManager(), ActorHostResumeFragment.class);
        // The bio tab shows the stored status before it is edited.
        assertTrue(AppRun.screen(page), AppRun.screen(page).contains("讲段子的周师傅"));
        // The bio footer opens EditStatusActivity, and my page is stopped while it runs.
        ListsTest.tap(bio.binding.footer);
        ActivityController<EditStatusActivity> editor = ContentSteps.open(page, EditStatusActivity.class);
        myPage.pause().stop();
        // the status field says what it is for
        assertEquals(page.getString(R.string.hint_personal_status), editor.get().binding.searchInput.getHint().toString());
        editor.get().binding.searchInput.setText("新的状态");
        shadowOf(editor.get()).clickMenuItem(R.id.save);
        // Saving finishes the editor once the server accepts the new status.
        assertTrue(ContentSteps.until(() -> editor.get().isFinishing()));

        // back on my page, the bio tab shows the new status
        editor.pause().stop().destroy();
        // Restarting my page must reload the bio so the new status shows.
        myPage.restart().resume();
        idle();
        assertTrue(AppRun.screen(page), AppRun.screen(page).contains("新的状态"));
    }

    @Test
    public void myCoverIsChangedFromMyPage() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ContentSteps.logIn(home, "13800000001");
        // Logged in as the author, the author link leads to my own host page.
        ActorHostActivity page = ContentSteps.next(authorOfOvertime(home), ActorHostActivity.class);
        idle();
        // Storage and camera permissions are granted first, so choosing a source goes straight to
        // the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Tapping the cover opens a chooser dialog; item 0 is picked from its list.
        page.getBinding().footerContainer.performClick();
        AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
        choose.getListView().performItemClick(null, 0, 0);
        idle();
        ShadowActivity.IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
        // The picker is started for a result with request code 10; the result below is delivered
        // against that intent.
        assertEquals(10, picker.requestCode);

        File picked = File.createTempFile("cover", ".png");
        // Writes a real 90x40 PNG to a temporary file so the page has an image to read.
        ImageIO.write(new BufferedImage(90, 40, BufferedImage.TYPE_INT_RGB), "png", picked);
        ArrayList<Uri> selection = new ArrayList<>(List.of(Uri.fromFile(picked)));
        // Returns the file's URI in a list under "extra_result_selection" with RESULT_OK.
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_selection", selection));
        // Reads the local ObjectBox store, which the page updates after the upload.
        Box<User> users = app.clicks.BoxStoreHolder.INSTANCE.getBoxStore().boxFor(User.class);
        assertTrue(ContentSteps.until(() -> {
            // User id 1 is the logged-in author.
            User me = users.query().equal(User_.id, 1L).build().findFirst();
            // Passes once the stored cover path ends with "_file".
            return me != null && me.getCover().endsWith("_file");
        }));
    }
}

/*
 * Covers a comedian's gig flows end to end, each opened from Home's user tab under a fixed screen
 * size. The first test creates a gig, then finds it on the square. There it applies and, after a
 * dialog, revokes, and checks that Back returns to the square's list. It then creates a second gig
 * and sends an invitation through the repository. Opening it from another account's notices, it
 * accepts, quits, and checks that Back and quitting both land on the notices list. The second test
 * opens the list of joined gigs and checks that Back from a gig returns to that list without
 * finishing the activity.
 */
package com.brivavo.boarstar;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavo.boarstar.activity.notice.NoticeActivity;
import com.brivavo.boarstar.activity.notice.StageActorFragment;
import com.brivavo.boarstar.activity.stage.SquareActivity;
import com.brivavo.boarstar.activity.stage.SquareFragment;
import com.brivavo.boarstar.activity.stage.actor.ActorStagesActivity;
import com.brivavo.boarstar.activity.stage.actor.ApplyingLandingFragment;
import com.brivavo.boarstar.activity.stage.actor.BeInvitedLandingFragment;
import com.brivavo.boarstar.activity.stage.actor.CommonLandingFragment;
import com.brivavo.boarstar.activity.stage.actor.JoinedLandingFragment;
import com.brivavo.boarstar.data.Empty;
import com.brivavo.boarstar.repository.ServiceHubRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A comedian's side of gigs: finding, applying, accepting and quitting (J56), and their list (J57). */
@RunWith(RobolectricTestRunner.class)
public class ComedianGigsTest {
    /**
     * Confirms whatever dialog was shown last, so it must come right after the action that opens
     * one.
     */
    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
    }

    /**
     * Taps the row showing the text in the shown fragment's first list. It first waits for the
     * fragment's view and list, then for the adapter to hold a matching item.
     */
    private static void tapRow(androidx.fragment.app.FragmentActivity a, String text) {
        assertTrue(GigRun.await(() -> GigRun.shown(a).getView() != null && GigRun.list(GigRun.shown(a).getView()) != null));
        RecyclerView list = GigRun.list(GigRun.shown(a).getView());
        // GigRun.find binds each adapter position itself, so a match is found even for rows not
        // yet drawn.
        assertTrue(GigRun.await(() -> list.getAdapter() != null && GigRun.find(list, text) >= 0));
        // a finger on the middle of the drawn row opens its gig
        int at = GigRun.find(list, text);
        // Scrolling brings the row into the laid-out window. findViewHolderForAdapterPosition
        // stays null until a layout pass, which await's looper idling provides.
        list.scrollToPosition(at);
        assertTrue(GigRun.await(() -> list.findViewHolderForAdapterPosition(at) != null));
        LoginScreenTest.finger(a, list.findViewHolderForAdapterPosition(at).itemView);
    }

    /**
     * The fixed 411 by 891 dp screen gives the lists a known height to lay rows out in.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aComedianFindsAppliesRevokesThenAcceptsAnInvitationAndQuits() throws Exception {
        // The returned gig id is not needed here; the row is found by its title.
        GigsTest.newGig("周日午场", "xgc_noon");
        // fromMe logs in as the given account, taps the square entry on the user tab, and hands
        // back the intent it started.
        SquareActivity square = GigRun.open(SquareActivity.class, GigRun.fromMe("13800000003", R.id.txtSquare));
        tapRow(square, "周日午场");
        // A gig the comedian has not applied to opens on the common landing page.
        assertTrue(GigRun.await(() -> GigRun.shown(square) instanceof CommonLandingFragment));
        assertTrue(GigRun.await(() -> AppRun.screen(square).contains("周日午场")));
        // the gig page shows no fixed line on who joined
        assertFalse(GigRun.shown(square).getView().findViewById(R.id.txtEmpty).isShown());
        ((CommonLandingFragment) GigRun.shown(square)).binding.actionButton.performClick();
        // The apply action asks for confirmation before the page moves to the applying state.
        confirm();
        assertTrue(GigRun.await(() -> GigRun.shown(square) instanceof ApplyingLandingFragment));
        ((ApplyingLandingFragment) GigRun.shown(square)).getBinding().btnBack.performClick();
        // Revoking also needs a confirm, and the page returns to the common landing.
        confirm();
        assertTrue(GigRun.await(() -> GigRun.shown(square) instanceof CommonLandingFragment));
        // Back from the gig goes back to the square's list, not through the routing screen to the same gig
        square.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(GigRun.await(() -> GigRun.shown(square) instanceof SquareFragment));

        // This id feeds the invitation below.
        long id = GigsTest.newGig("周日晚场", "xgc_night");
        // call blocks until the repository answers, so the invitation exists before the notices
        // are opened. It is sent to actor id 1.
        GigRun.<Empty>call((d, o) -> ServiceHubRepository.getInstance().inviteActor(d, id, 1L, o));
        // Logs in as a different account, whose notices hold the invitation.
        NoticeActivity notices = GigRun.open(NoticeActivity.class, GigRun.fromMe("13800000001", R.id.txtStageNotice));
        tapRow(notices, "周日晚场");
        assertTrue(GigRun.await(() -> GigRun.shown(notices) instanceof BeInvitedLandingFragment));
        // Back from the gig goes back to the notices, which stay open
        notices.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(GigRun.await(() -> GigRun.shown(notices) instanceof StageActorFragment));
        assertFalse(notices.isFinishing());
        // Reopening the same notice gives the invitation page again after the earlier Back.
        tapRow(notices, "周日晚场");
        assertTrue(GigRun.await(() -> GigRun.shown(notices) instanceof BeInvitedLandingFragment));
        ((BeInvitedLandingFragment) GigRun.shown(notices)).getBinding().btnAction.performClick();
        assertTrue(GigRun.await(() -> GigRun.shown(notices) instanceof JoinedLandingFragment));
        assertTrue(GigRun.await(() -> AppRun.screen(notices).contains("周日晚场")));
        // Quitting uses the activity's quite menu item and then a confirm.
        shadowOf(notices).clickMenuItem(R.id.quite);
        confirm();
        // quitting goes back to the notices the gig was opened from
        assertTrue(GigRun.await(() -> GigRun.shown(notices) instanceof com.brivavo.boarstar.activity.notice.StageActorFragment));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aComedianListsTheGigsTheyJoined() throws Exception {
        // Opens the joined-gigs list from the user tab's performance entry.
        ActorStagesActivity a = GigRun.open(ActorStagesActivity.class, GigRun.fromMe("13800000001", R.id.txtPerformance));
        assertTrue(GigRun.await(() -> GigRun.shown(a).getView() != null));
        ListsTest.pages(GigRun.shown(a).getView());
        tapRow(a, "周五商演专场");
        assertTrue(GigRun.await(() -> GigRun.shown(a) instanceof JoinedLandingFragment));
        // system Back is the nav host's: it goes back to the list, past the routing screen
        a.getOnBackPressedDispatcher().onBackPressed();
        // Idling the looper runs the navigation pop before isFinishing is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(a.isFinishing());
        assertTrue(GigRun.await(() -> GigRun.shown(a) instanceof app.stage.ParticipantListFragment));
    }
}

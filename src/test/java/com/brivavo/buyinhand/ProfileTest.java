/*
 * Opens note 3's author profile from the avatar and checks the profile's name, fan count and
 * follow label. A follow must store a follows row, flip the label and list the new user first
 * among the fans. A second tap needs a dialog confirmation before the row is removed and the label
 * restored.
 */
package com.brivavo.buyinhand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.brivavo.boarstar.AppRun;
import com.brivavo.boarstar.R;
import com.brivavo.buyinhand.activity.note.LandingPageActivity;
import com.brivavo.buyinhand.activity.user.FriendActivity;
import com.brivavo.buyinhand.activity.user.UserIndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** B13: a note author's avatar opens their profile; following them is stored and lists the follower among their fans; unfollowing asks first. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * The first follows query ignores user_id, so the fan count covers every follower of user 3.
     */
    @Test
    public void anAuthorsProfileIsFollowedAndUnfollowed() throws Exception {
        long me = BuyInHandRun.loginAsNewUser();
        String myName = (String) BuyInHandRun.find("users", "id", me).get(0).get("name");
        // the seed's note 3, by Lin (3)
        Intent note = new Intent(RuntimeEnvironment.getApplication(), LandingPageActivity.class).putExtra("MW_EXTRA_1", 3L);
        LandingPageActivity page = Robolectric.buildActivity(LandingPageActivity.class, note).setup().get();
        assertTrue(AppRun.await(() -> "Lin".equals(((TextView) page.findViewById(R.id.txtNickname)).getText().toString())));
        page.findViewById(R.id.imageAvatar).performClick();
        Intent open = shadowOf(page).getNextStartedActivity();
        // The avatar passes the author's id as the MW_EXTRA_2 extra.
        assertEquals(3L, open.getLongExtra("MW_EXTRA_2", 0));
        UserIndexActivity profile = Robolectric.buildActivity(UserIndexActivity.class, open).setup().get();
        TextView fans = profile.findViewById(R.id.txtFans);
        // The count is kept as a string because it is compared with the fans TextView's text.
        String before = String.valueOf(BuyInHandRun.find("follows", "target_id", 3L).size());
        assertTrue(AppRun.await(() -> "Lin".equals(((TextView) profile.findViewById(R.id.txtName)).getText().toString())));
        assertEquals(before, fans.getText().toString());
        TextView follow = profile.findViewById(R.id.btnFollow);
        assertEquals(profile.getString(R.string.buy_follow), follow.getText().toString());

        follow.performClick();
        assertTrue(AppRun.await(() -> BuyInHandRun.find("follows", "user_id", me, "target_id", 3L).size() == 1));
        assertTrue(AppRun.await(() -> profile.getString(R.string.followed).equals(follow.getText().toString())));
        // The fans row opens the friend list, whose first row must then be this user's name.
        profile.findViewById(R.id.fansGroup).performClick();
        FriendActivity friends = Robolectric.buildActivity(FriendActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        assertTrue(AppRun.await(() -> BuyInHandRun.shownList(friends) != null));
        assertEquals(myName, ((TextView) BuyInHandRun.shownList(friends).getChildAt(0).findViewById(android.R.id.text1)).getText().toString());

        // Tapping the followed button again opens a confirmation dialog instead of unfollowing at
        // once.
        follow.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppRun.await(() -> BuyInHandRun.find("follows", "user_id", me, "target_id", 3L).isEmpty()));
        assertTrue(AppRun.await(() -> profile.getString(R.string.buy_follow).equals(follow.getText().toString())));
    }
}

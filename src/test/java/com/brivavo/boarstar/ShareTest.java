/*
 * Opens SuccessActivity with a ShareResponse in the "BS_EXTRA_1" extra and works its share sheet.
 * The sheet is found as the primary navigation fragment of the fragment_container host, and its
 * arguments must still carry the share URL. Clicking btn_we_chat should show a toast asking for
 * the client to be installed, and clicking btn_cancel should finish the activity.
 */
package com.brivavo.boarstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.brivavo.boarstar.activity.pun.ShareFragment;
import com.brivavo.boarstar.activity.pun.SuccessActivity;
import com.brivavo.boarstar.data.Mini;
import com.brivavo.boarstar.data.Share;
import com.brivavo.boarstar.data.ShareResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The share sheet after publishing: WeChat needs its client, cancel closes the sheet. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    @Test
    public void weChatAsksForItsClientAndCancelCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SuccessActivity.class)
                .putExtra("BS_EXTRA_1", new ShareResponse(new Share("Joke", "Told live", "", "https://x.example/s/1"), new Mini("p", "gh_1", 0)));
        SuccessActivity success = Robolectric.buildActivity(SuccessActivity.class, intent).setup().get();
        // Idling the main looper lets the navigation host attach the sheet before the lookup on
        // the next line.
        shadowOf(Looper.getMainLooper()).idle();
        ShareFragment sheet = (ShareFragment) success.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        // The URL is read back through the sheet's arguments, which shows the intent extra reached
        // the fragment unchanged.
        assertEquals("https://x.example/s/1", sheet.getArgs().getShare().getShare().getUrl());

        success.findViewById(R.id.btn_we_chat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The toast uses a custom view, so its text is read from txt_content inside that view.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.txt_content);
        assertEquals(success.getString(R.string.install_we_chat_client), toast.getText().toString());

        success.findViewById(R.id.btn_cancel).performClick();
        assertTrue(success.isFinishing());
    }
}

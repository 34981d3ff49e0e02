/*
 * Checks that an address entered in the form is stored for the user who entered it and then shown
 * in that user's list. A new account is used so that the list starts empty. The address list and
 * the create form are separate Robolectric activities, each built from the intent the one before
 * it started. The create form's result is handed back to the list by hand. Region choice goes
 * through three chained list dialogs, in which the test always picks the first entry.
 */
package com.brivavo.buyinhand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavo.boarstar.AppRun;
import com.brivavo.boarstar.R;
import com.brivavo.buyinhand.activity.HomeActivity;
import com.brivavo.buyinhand.activity.user.address.CreateActivity;
import com.brivavo.buyinhand.activity.user.address.IndexActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/** From the home drawer a logged-in user adds an address: the form's fields and region reach the server, and the list shows it. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    @Test
    public void anAddedAddressIsSentAndListed() throws Exception {
        // The returned id is what the stored address row must carry as its user_id.
        long me = BuyInHandRun.loginAsNewUser();

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.menuAddress).performClick();
        Intent list = shadowOf(home).getNextStartedActivity();
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class, list).setup().get();
        RecyclerView rows = index.findViewById(R.id.recycler);
        // Waiting for the empty-state view proves the first load has finished and that this new
        // user has no addresses.
        assertTrue(AppRun.await(() -> index.findViewById(R.id.txtEmpty).isShown()));

        index.findViewById(R.id.addButton).performClick();
        // The add button starts the form for a result, so its intent is taken from the for-result
        // record and reused at the end.
        Intent add = shadowOf(index).getNextStartedActivityForResult().intent;
        CreateActivity create = Robolectric.buildActivity(CreateActivity.class, add).setup().get();
        ((EditText) create.findViewById(R.id.editName)).setText("Li Lei");
        ((EditText) create.findViewById(R.id.editMobile)).setText("13800000000");
        ((EditText) create.findViewById(R.id.editLanding)).setText("1 West Lake Road");
        // The region dialogs list what the view model has loaded, so the first level must be there
        // before the picker opens.
        assertTrue(AppRun.await(() -> create.getViewModel().regions(0) != null));
        create.findViewById(R.id.txtRegion).performClick();
        for (int level = 0; level < 3; level++) {
            // The dialog in front before the pick, kept to tell when the next level's dialog has
            // replaced it.
            Dialog shown = ShadowDialog.getLatestDialog();
            assertTrue(AppRun.await(() -> ShadowDialog.getLatestDialog().isShowing()));
            ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
            int next = level + 1;
            // After a pick the next level opens asynchronously; on the third level nothing
            // follows, and next == 3 ends the wait at once.
            AppRun.await(() -> next == 3 || ShadowDialog.getLatestDialog() != shown);
        }
        // Calls the menu handler directly with a fake item for the save action.
        create.onOptionsItemSelected(new RoboMenuItem(R.id.save));
        assertTrue(AppRun.await(create::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        // the stand-in's first province, its first city and that city's first district
        Map<String, Object> saved = BuyInHandRun.find("addresses", "user_id", me).get(0);
        // List.of rejects nulls, so a missing column fails here as well as a wrong value.
        assertEquals(List.of(me, "Li Lei", "13800000000", 1L, 2L, 3L, "1 West Lake Road"), List.of(saved.get("user_id"), saved.get("name"),
                saved.get("mobile"), saved.get("province_id"), saved.get("city_id"), saved.get("town_id"), saved.get("address")));

        // Separately built activities do not pass results to each other, so the form's RESULT_OK
        // is delivered to the list by hand. The list is then expected to reload and show one row.
        shadowOf(index).receiveResult(add, Activity.RESULT_OK, new Intent());
        assertTrue(AppRun.await(() -> rows.getAdapter().getItemCount() == 1));
    }
}

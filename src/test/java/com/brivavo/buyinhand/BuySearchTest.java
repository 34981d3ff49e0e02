/*
 * Checks search history on SearchActivity without a backend. Submitting "tea", a blank query and
 * "mug" through the search editor action leaves two chips, newest first. Tapping the older chip
 * moves it to the front without adding a third. Confirming the delete dialog removes every chip.
 */
package com.brivavo.buyinhand;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;


import com.brivavo.boarstar.R;
import com.brivavo.buyinhand.activity.SearchActivity;
import com.google.android.flexbox.FlexboxLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** B19: BuyInHand's search keeps its searches as history chips, newest first, until deleted (a screen the host starts). */
@RunWith(RobolectricTestRunner.class)
public class BuySearchTest {
    @Test
    public void searchesBecomeHistoryChipsUntilDeleted() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText input = search.findViewById(R.id.editSearch);
        FlexboxLayout history = search.findViewById(R.id.flexHistory);
        input.setText("tea");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        input.setText("  ");
        // A query of only spaces adds no chip, which is why the count below is 2 and not 3.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        input.setText("mug");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Idling runs any queued history updates before the chips are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, history.getChildCount());
        assertEquals("mug", ((TextView) history.getChildAt(0)).getText().toString());

        // Child 1 is "tea"; searching it again moves it to the front and keeps the count at 2, so
        // a repeated search is not duplicated.
        history.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("tea", ((TextView) history.getChildAt(0)).getText().toString());
        assertEquals(2, history.getChildCount());

        search.findViewById(R.id.imageDelete).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, history.getChildCount());
    }
}

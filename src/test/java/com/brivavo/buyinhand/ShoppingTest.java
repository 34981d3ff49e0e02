/*
 * Builds the shop screen directly and checks that it lists exactly two goods, with "Green tea"
 * first.
 */
package com.brivavo.buyinhand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavo.boarstar.AppRun;
import com.brivavo.boarstar.R;
import com.brivavo.buyinhand.activity.mall.ShoppingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The mall lists the goods the stand-in sells (nothing in the program opens it yet). */
@RunWith(RobolectricTestRunner.class)
public class ShoppingTest {
    @Test
    public void theShopListsTheGoods() throws Exception {
        // The backend must be prepared before the shop loads its goods on setup.
        BuyInHandRun.backend();
        ShoppingActivity shop = Robolectric.buildActivity(ShoppingActivity.class).setup().get();
        RecyclerView goods = shop.findViewById(R.id.recycler);
        // Both the adapter count and the laid-out children must reach 2, so child 0 exists when
        // read.
        assertTrue(AppRun.await(() -> goods.getAdapter().getItemCount() == 2 && goods.getChildCount() == 2));
        assertEquals("Green tea", ((TextView) goods.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
    }
}

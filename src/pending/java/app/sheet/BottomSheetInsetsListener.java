/*
 * Handles window insets for a bottom-sheet view. It stores values from the insets on the behavior,
 * adds insets to the initial padding on the sides that the flags m, n and o enable, and then calls
 * M(false).
 */
package app.sheet;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import i0.y_2;

import q5.l_2;

public class BottomSheetInsetsListener implements l_2.b_2
{
    public final BottomSheetBehavior behavior;
    public final boolean keepPeek;

    public BottomSheetInsetsListener(BottomSheetBehavior behavior,boolean keepPeek)
    {
        this.behavior=behavior;
        this.keepPeek=keepPeek;
    }

    @NonNull
    @Override
    public y_2 a(@NonNull View view, @NonNull y_2 insets, @NonNull l_2.c_2 initialPadding) {
        behavior.r = insets.e();
        boolean isLayoutRtl = l_2.c(view);
        int bottomPadding = view.getPaddingBottom();
        int leftPadding = view.getPaddingLeft();
        int rightPadding = view.getPaddingRight();
        if (behavior.m) {
            behavior.q = insets.b();
            bottomPadding = initialPadding.d + behavior.q;
        }
        if (behavior.n) {
            // isLayoutRtl swaps which initial padding, a or c, is added on the left and on the
            // right.
            leftPadding = (isLayoutRtl ? initialPadding.c : initialPadding.a) + insets.c();
        }
        if (behavior.o) {
            rightPadding = (isLayoutRtl ? initialPadding.a : initialPadding.c) + insets.d();
        }
        // Top padding is kept as it is; sides whose flag is off keep their current padding.
        view.setPadding(leftPadding, view.getPaddingTop(), rightPadding, bottomPadding);
        if (keepPeek) {
            behavior.k = insets.a.f().d;
        }
        // M(false) runs only when the bottom inset or the keepPeek value was written above.
        if (behavior.m || keepPeek) {
            behavior.M(false);
        }
        return insets;
    }
}

/*
 * A callback that, when invoked on any view, calls D on the behavior with the state given at
 * construction and returns true.
 */
package app.sheet;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import j0.d_2;

public class BottomSheetSettleListener implements d_2
{
    public final BottomSheetBehavior behavior;
    public final int state;

    public BottomSheetSettleListener(BottomSheetBehavior behavior,int state)
    {
        this.behavior=behavior;
        this.state=state;
    }

    @Override
    public boolean a(@NonNull View view, @Nullable d_2.a_2 arguments) {
        behavior.D(state);
        return true;
    }
}

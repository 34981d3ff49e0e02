/*
 * Abstract base for a settings screen binding that keeps only the switch view. The app bar,
 * toolbar and text view passed to the constructor are not stored.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

public abstract class SettingsBarBinding extends ViewDataBinding {
    public static final int
            sDefaultFlag;

    static {
        sDefaultFlag = 0;
    }

    public final SwitchMaterial switchView;
    /**
     * Arguments are positional: switchView is the second view after localFieldCount.
     */
    public SettingsBarBinding(Object stage, View view, int localFieldCount, AppBarLayout appBar
            , SwitchMaterial switchView, MaterialToolbar toolbar
            , MaterialTextView textSwitch
    ) {
        super(stage, view, localFieldCount);
        this.switchView = switchView;
    }
}

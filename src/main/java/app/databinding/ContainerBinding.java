/*
 * Holds a screen's back button and a nested StatsBinding header, plus a nullable
 * ParticipantViewModel variable that a subclass sets through setViewModel; the txtTitle argument
 * is accepted but not kept.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.stage.ParticipantViewModel;

public abstract class ContainerBinding extends ViewDataBinding {
    public static final int DEFAULT;
    @NonNull
    public final MaterialButton btnBack;
    @NonNull
    public final StatsBinding headerBinding;
    @Nullable
    public ParticipantViewModel viewModel;

    static {
        DEFAULT = 0;
    }

    public ContainerBinding(Object bindingComponent, View root, int localFieldCount
            , MaterialButton btnBack, StatsBinding headerBinding,
                               MaterialTextView txtTitle) {
        super(bindingComponent, root, localFieldCount);
        this.btnBack = btnBack;
        this.headerBinding = headerBinding;
    }

    public abstract void setViewModel(@Nullable ParticipantViewModel viewModel);
}

/*
 * Makes the given view visible again when the dialog this listener is attached to is dismissed,
 * for whatever reason it was dismissed.
 */
package app.club;

import android.content.DialogInterface;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ViewVisibilityDismissListener implements DialogInterface.OnDismissListener {
    public final View view;

    public ViewVisibilityDismissListener(View view) {
        this.view = view;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        View view = this.view;
        Intrinsics.checkNotNullExpressionValue(view, "it");
        view.setVisibility(View.VISIBLE);
    }
}

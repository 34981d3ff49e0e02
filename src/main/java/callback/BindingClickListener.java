package callback;

import android.view.View;

/**
 * The click listener a binding sets on its views: each carries the id of its source view and
 * passes clicks to the binding's {@link ClickCallback} with that id.
 */
public final class BindingClickListener implements View.OnClickListener {

    public interface ClickCallback {
        void onClick(int sourceId, View view);
    }

    private final ClickCallback callback;
    private final int sourceId;

    public BindingClickListener(ClickCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        callback.onClick(sourceId, view);
    }
}

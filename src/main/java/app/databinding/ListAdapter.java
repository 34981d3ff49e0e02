package app.databinding;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.data.Topic;

import java.util.List;

import adapter.BindingAdapter2;
import app.adapter.BindingAdapter;

/** Binding adapters that hand a list to a RecyclerView's adapter or fill a row of topic chips. */
public final class ListAdapter {

    private ListAdapter() {
    }

    /**
     * Gives the list to the RecyclerView's BindingAdapter / BindingAdapter2. A binding with no model
     * gives null, and the rows its screen filled stay (the remove-comedian list fills them itself).
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void setItems(RecyclerView view, List items) {
        RecyclerView.Adapter adapter = view.getAdapter();
        if (items == null) {
            return;
        }
        if (adapter instanceof BindingAdapter) {
            ((BindingAdapter) adapter).submitList(items);
        } else if (adapter instanceof BindingAdapter2) {
            ((BindingAdapter2) adapter).setItems(items);
        }
    }

    /** One "#name" chip per topic. */
    public static void setTopics(FlexboxLayout layout, List<Topic> topics) {
        layout.removeAllViews();
        if (topics == null) {
            return;
        }
        for (Topic topic : topics) {
            TextView chip = new MaterialTextView(layout.getContext());
            chip.setText("#" + topic.getName());
            int padding = Math.round(4 * layout.getResources().getDisplayMetrics().density);
            chip.setPadding(padding, 0, padding, 0);
            layout.addView(chip, new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}

package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.util3.ListViewModel;

/**
 * Binding adapters for colors. Every color is a color resource id; 0 keeps the current color.
 * On a refresh layout the primary color is the header's background and the accent color its
 * text and icon.
 */
public final class ColorAdapter {

    private ColorAdapter() {
    }

    /** The header background of a refresh layout, else the view's background. */
    public static void setPrimaryColor(View view, int colorRes) {
        if (colorRes == 0) {
            return;
        }
        if (view instanceof RefreshLayout) {
            ((RefreshLayout) view).setPrimaryColorsId(colorRes);
        } else {
            view.setBackgroundColor(ContextCompat.getColor(view.getContext(), colorRes));
        }
    }

    /** The text and icon color of a refresh layout's header and footer, over their background. */
    public static void setAccentColor(View view, int colorRes) {
        if (colorRes == 0 || !(view instanceof RefreshLayout)) {
            return;
        }
        RefreshLayout layout = (RefreshLayout) view;
        int color = ContextCompat.getColor(view.getContext(), colorRes);
        setAccent(layout.getRefreshHeader(), color);
        setAccent(layout.getRefreshFooter(), color);
    }

    private static void setAccent(RefreshComponent component, int color) {
        if (component == null) {
            return;
        }
        Drawable background = component.getView().getBackground();
        int primary = background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : 0;
        component.setPrimaryColors(primary, color);
    }

    /** Finishes the refresh animation once the load state is past 0 (not started) and 1 (loading). */
    public static void setRefreshState(RefreshLayout layout, Integer state) {
        if (state != null && state > 1) {
            layout.finishRefresh();
        }
    }

    /** Finishes load-more once the state is past 0 (not started) and 1 (loading); 2 (empty) means no more data. */
    public static void setLoadMoreState(RefreshLayout layout, Integer state) {
        if (state == null || state <= 1) {
            return;
        }
        if (state == 2) {
            layout.finishLoadMoreWithNoMoreData();
        } else {
            layout.finishLoadMore();
        }
    }

    /** Ends the list's refresh and load-more as their states say; refresh and more tell which state changed. */
    public static void setLoadStates(RefreshLayout layout, ListViewModel<?> model, boolean refresh, boolean more) {
        if (model != null && refresh) {
            setRefreshState(layout, model.getRefreshing().get());
        }
        if (model != null && more) {
            setLoadMoreState(layout, model.getLoadingMore().get());
        }
    }
}

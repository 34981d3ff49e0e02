/*
 * Abstract binding for a performance row. It exposes an image, a LinearLayout content area and
 * title and subtitle texts, and holds the bound Performance for a subclass's setPerformance to
 * use.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brivavo.boarstar.data.Performance;

public abstract class PerformanceItemBinding4 extends ViewDataBinding {

    public static final int sDefaultFlag;
    static {
        sDefaultFlag = 0;
    }

    public final androidx.appcompat.widget.AppCompatImageView imageView;
    public final android.widget.LinearLayout contentLayout;
    public final com.google.android.material.textview.MaterialTextView titleText;
    public final com.google.android.material.textview.MaterialTextView subtitleText;
    public Performance performance;

    /**
     * The first view argument, layout, is accepted but not stored; the next four are kept in this
     * order, so callers must pass the views positionally.
     */
    public PerformanceItemBinding4(Object bindingComponent, View root, int localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout layout
        , androidx.appcompat.widget.AppCompatImageView imageView
        , android.widget.LinearLayout contentLayout
        , com.google.android.material.textview.MaterialTextView titleText
        , com.google.android.material.textview.MaterialTextView subtitleText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
    public abstract void setPerformance(Performance Performance);
}

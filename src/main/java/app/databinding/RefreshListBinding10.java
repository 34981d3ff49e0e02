/*
 * Abstract base for a refreshable list layout binding. It keeps a button, a nested StatsBinding
 * header, a recycler view, a refresh layout and a title text as public fields, and holds the bound
 * ParticipantViewModel. Subclasses implement setData.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.stage.ParticipantViewModel;

public abstract class RefreshListBinding10 extends ViewDataBinding {

    /**
     * Assigned 0 once in the static block below; being final, it never changes afterwards.
     */
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public final MaterialButton button;

    public final StatsBinding header;

    public final RecyclerView recyclerView;

    public final SmartRefreshLayout refreshLayout;

    public final MaterialTextView titleText;

    public ParticipantViewModel data;

    public RefreshListBinding10(Object bindingComponent, View root, int localFieldCount, MaterialButton button, StatsBinding header, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, MaterialTextView subtitleText, MaterialTextView textView, MaterialTextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.header = header;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleText = titleText;
    }

    public abstract void setData(ParticipantViewModel data);

}

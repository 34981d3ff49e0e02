/*
 * Abstract data-binding base for a list screen with a radio group and a RecyclerView inside a
 * SmartRefreshLayout; it exposes those views and one radio button, and a concrete subclass binds a
 * ListViewModel through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.util3.ListViewModel;

public abstract class RadioViewBinding extends ViewDataBinding {
    public final MaterialRadioButton radioButton;
    public final RadioGroup radioGroup;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;
    public ListViewModel viewModel;

    public RadioViewBinding(Object bindingComponent, View root, int localFieldCount, MaterialRadioButton radioButton,
                               MaterialRadioButton materialRadioButton, RadioGroup radioGroup,
                               RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        // Only the binding component, root and field count go to ViewDataBinding.
        super(bindingComponent, root, localFieldCount);
        this.radioButton = radioButton;
        this.radioGroup = radioGroup;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setViewModel(ListViewModel viewModel);
}

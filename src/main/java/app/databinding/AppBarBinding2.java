/*
 * Abstract data-binding base for a layout whose app bar holds a radio group and a toolbar; it
 * keeps the radio group view and a ReasonPickerViewModel slot that a concrete subclass fills
 * through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import app.click.ReasonPickerViewModel;

public abstract class AppBarBinding2 extends ViewDataBinding {

    public final RadioGroup radioGroup;
    public ReasonPickerViewModel viewModel;

    public AppBarBinding2(Object bindingComponent, View root, int localFieldCount,
                             AppBarLayout appBar, RadioGroup radioGroup, MaterialToolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.radioGroup = radioGroup;
    }

    public abstract void setViewModel(ReasonPickerViewModel viewModel);
}

/*
 * Abstract binding base that keeps only the RadioGroup. The two radio buttons and the fragment
 * container passed to the constructor are not stored.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class RadioGroupBinding extends ViewDataBinding {
    public final RadioGroup radioGroup;

    public RadioGroupBinding(Object _bindingComponent, View _root, int _localFieldCount, RadioButton navLeft, RadioButton navRight, FragmentContainerView fragmentContainer, RadioGroup radioGroup) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radioGroup = radioGroup;
    }

}

/*
 * Abstract base for a layout binding that keeps one FragmentContainerView, received as layoutMedia
 * and stored as fragmentContainer; the other arguments go to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class FragmentBinding extends ViewDataBinding {

    public final FragmentContainerView fragmentContainer;

    public FragmentBinding(Object bindingComponent, View root, int localFieldCount, FragmentContainerView layoutMedia) {
        super(bindingComponent, root, localFieldCount);
        this.fragmentContainer = layoutMedia;
    }
}

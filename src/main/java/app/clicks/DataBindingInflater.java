package app.clicks;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 *  DataBinding布局填充
 */
public final class DataBindingInflater
{
    /**
     * Checks the first inflater under the given name, inflates the layout into a binding
     * and checks the binding under the second name.
     */
    public static ViewDataBinding inflate(LayoutInflater checkedInflater, String checkedName, LayoutInflater layoutInflater,
            int layoutResId, ViewGroup container, boolean attachToParent, String bindingName)
    {
        // This check runs before inflation, so if it throws, the layout is never inflated.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(checkedInflater,checkedName);
        ViewDataBinding dataBinding = DataBindingUtil.inflate(layoutInflater,layoutResId,container,attachToParent);
        // The binding is checked only after inflation, under bindingName.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dataBinding,bindingName);
        return dataBinding;
    }
}

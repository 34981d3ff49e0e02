/*
 * Abstract binding for a date picker with separate year, month and day wheel views and confirm and
 * cancel text views. It holds no layout variables, only these five view references, stored in
 * constructor order.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class WheelPickerBinding2 extends ViewDataBinding {

    public final kankan.wheel.widget.WheelView yearWheel;
    public final kankan.wheel.widget.WheelView monthWheel;
    public final kankan.wheel.widget.WheelView dayWheel;
    public final android.widget.TextView confirmText;
    public final android.widget.TextView cancelText;

    /**
     * Views must be passed as year, month and day wheels, then the confirm and cancel texts.
     */
    public WheelPickerBinding2(Object bindingComponent, View root, int localFieldCount
        , kankan.wheel.widget.WheelView yearWheel
        , kankan.wheel.widget.WheelView monthWheel
        , kankan.wheel.widget.WheelView dayWheel
        , android.widget.TextView confirmText
        , android.widget.TextView cancelText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.yearWheel = yearWheel;
        this.monthWheel = monthWheel;
        this.dayWheel = dayWheel;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
    }
}

/*
 * Abstract binding for a Performance shown in a LinearLayout container. The value is kept in the
 * performance field, and setPerformance is left for a subclass to implement.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.brivavo.boarstar.data.Performance;

public abstract class PerformanceBinding2 extends ViewDataBinding {
  public Performance performance;

  public final LinearLayout container;

  public PerformanceBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  public abstract void setPerformance(Performance performance);

  public static final int DEFAULT_STATE = 0;
}

/*
 * Provides one shared, stateless click listener that ignores every click; INSTANCE is created once
 * when the class loads.
 */
package app.collecting;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
  public static final app.collecting.EmptyClickListener INSTANCE;

  static {
    INSTANCE = new app.collecting.EmptyClickListener();
  }

  @Override
  public final void onClick(View it) {
    // Intentionally does nothing.
  }
}

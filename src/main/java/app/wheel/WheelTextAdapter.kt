package app.wheel

import android.content.Context
import kankan.wheel.widget.adapters.AbstractWheelTextAdapter

/**
 * Text adapter for the android-wheel pickers: items inflated from itemResource, the text of each
 * (getItemText) shown in itemTextResource.
 */
abstract class WheelTextAdapter(context: Context, itemResource: Int, itemTextResource: Int) :
    AbstractWheelTextAdapter(context, itemResource, itemTextResource)

/*
 * Reads the one required navigation argument, a map point-of-interest item, from a Bundle into a
 * map, and bases equality, hashing and printing on it. There is no default value: fromBundle fails
 * when the key is absent.
 */
package app.club;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.amap.api.services.core.PoiItem;

import java.io.Serializable;
import java.util.HashMap;

public class MapFragmentArgs implements NavArgs {
    public final HashMap values = new HashMap();

    public static MapFragmentArgs fromBundle(Bundle bundle) {
        PoiItem poiItem;
        MapFragmentArgs mapFragmentArgs = new MapFragmentArgs();
        bundle.setClassLoader(MapFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("poiItem")) {
            // The type check guards the cast. If PoiItem is neither Parcelable nor Serializable,
            // the call is rejected with UnsupportedOperationException instead of reading the
            // value.
            if (Parcelable.class.isAssignableFrom(PoiItem.class) || Serializable.class.isAssignableFrom(PoiItem.class)) {
                // A key that is present with a null value stores null here, and getPoiItem,
                // equals, hashCode and toString all handle null.
                poiItem = (PoiItem) bundle.get("poiItem");
            } else {
                throw new UnsupportedOperationException(PoiItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            mapFragmentArgs.values.put("poiItem", poiItem);
            return mapFragmentArgs;
        }
        // Reached only when the key is missing, because the branch that finds it returns early.
        throw new IllegalArgumentException("Required argument \"poiItem\" is missing and does not have an android:defaultValue");
    }

    public PoiItem getPoiItem() {
        return (PoiItem) this.values.get("poiItem");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || MapFragmentArgs.class != object.getClass()) {
            return false;
        }
        MapFragmentArgs that = (MapFragmentArgs) object;
        if (this.values.containsKey("poiItem") != that.values.containsKey("poiItem")) {
            return false;
        }
        if (getPoiItem() == null ? that.getPoiItem() != null : !getPoiItem().equals(that.getPoiItem())) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 31 + (getPoiItem() != null ? getPoiItem().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "MapFragmentArgs{poiItem=" + getPoiItem() + "}";
    }
}

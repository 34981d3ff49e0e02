/*
 * Unpacks the remove-actor page's only navigation argument, a Performance, from a Bundle into a
 * map and returns it through a typed getter. fromBundle checks three things in order: the key
 * exists, Performance can be stored in a Bundle, and the value is non-null. It throws at the first
 * check that fails. equals, hashCode and toString all read through the getter.
 */
package app.club;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.brivavo.boarstar.data.Performance;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Navigation arguments of the remove-actor page: the required, non-null "performance".
 */
public class RemoveActorFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public static RemoveActorFragmentArgs fromBundle(Bundle bundle) {
        RemoveActorFragmentArgs args = new RemoveActorFragmentArgs();
        // Sets the class loader so the bundle can rebuild the Performance object stored in it.
        bundle.setClassLoader(RemoveActorFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("performance")) {
            throw new IllegalArgumentException("Required argument \"performance\" is missing and does not have an android:defaultValue");
        }
        // This tests the class, not the value, so it gives the same result for every bundle.
        if (!Parcelable.class.isAssignableFrom(Performance.class) && !Serializable.class.isAssignableFrom(Performance.class)) {
            throw new UnsupportedOperationException(Performance.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        // Bundle.get returns an untyped value, so this cast throws ClassCastException if the key
        // holds some other type.
        Performance performance = (Performance) bundle.get("performance");
        if (performance == null) {
            throw new IllegalArgumentException("Argument \"performance\" is marked as non-null but was passed a null value.");
        }
        args.arguments.put("performance", performance);
        return args;
    }

    public Performance getPerformance() {
        return (Performance) arguments.get("performance");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || RemoveActorFragmentArgs.class != object.getClass()) {
            return false;
        }
        RemoveActorFragmentArgs that = (RemoveActorFragmentArgs) object;
        // Instances are compared by value only when both hold the key or neither does.
        if (arguments.containsKey("performance") != that.arguments.containsKey("performance")) {
            return false;
        }
        return getPerformance() != null ? getPerformance().equals(that.getPerformance()) : that.getPerformance() == null;
    }

    @Override
    public int hashCode() {
        // A missing performance hashes to 31, which agrees with equals treating two missing values
        // as equal.
        return 31 + (getPerformance() != null ? getPerformance().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "RemoveActorFragmentArgs{performance=" + getPerformance() + "}";
    }
}

/*
 * Holds the invitation screen's navigation arguments in a map keyed by name, with one required,
 * non-null Performance. fromBundle checks the bundle entry and copies it into the map.
 * getPerformance reads it back, and equals, hashCode and toString all derive from that single
 * entry.
 */
package app.club;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.brivavo.boarstar.data.Performance;

import java.io.Serializable;
import java.util.HashMap;

public class InvitationFragmentArgs implements NavArgs {
    @SuppressWarnings("deprecation")
    public static InvitationFragmentArgs fromBundle(Bundle bundle) {
        InvitationFragmentArgs __result = new InvitationFragmentArgs();
        // The class loader is set before get so that the bundle can unmarshal the Performance
        // class.
        bundle.setClassLoader(InvitationFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("performance")){
            // Performance must be Parcelable or Serializable, otherwise
            // UnsupportedOperationException is thrown. A missing key throws
            // IllegalArgumentException, and a present but null value also throws.
            if (Parcelable.class.isAssignableFrom(Performance.class) || Serializable.class
                    .isAssignableFrom(Performance.class)) {
                Performance performance = (Performance) bundle.get("performance");
                if (performance == null) {
                    throw new IllegalArgumentException("Argument \"performance\" is marked as non-null but was passed a null value.");
                }
                __result.arguments.put("performance", performance);
            } else throw new UnsupportedOperationException(Performance.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        else throw new IllegalArgumentException("Required argument \"performance\" is missing and does not have an android:defaultValue");
        return __result;
    }

    public Performance getPerformance() {return (Performance)arguments.get("performance");}

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        else if (obj != null && InvitationFragmentArgs.class == obj.getClass()) {
            InvitationFragmentArgs __temp = (InvitationFragmentArgs)obj;
            // Two instances are equal only if both have or both lack the key and their
            // performances are equal or both null.
            if (arguments.containsKey("performance") != __temp.arguments.containsKey
                ("performance")) return false;
            else if ((getPerformance() != null) ? !getPerformance().equals(__temp.getPerformance())
                : __temp.getPerformance() != null) return false;
            else return true;
        } else return false;
    }

    @Override
    public int hashCode() {
        int __result = 1;
        // With no performance the result is 31 * 1 + 0 = 31. Otherwise it is 31 plus the
        // performance's hash.
        __result = 31 * __result + ((getPerformance() != null) ? getPerformance().hashCode() : 0);
        return __result;
    }

    @Override
    public String toString() {
        return "InvitationFragmentArgs{" + "performance=" + getPerformance() + "}";
    }

    /**
     * The map is raw: the value is stored under the string key "performance" and cast back to
     * Performance on read.
     */
    public final HashMap arguments = new HashMap();
}

/*
 * Holds navigation arguments for one long performanceId, kept in a map keyed by the argument name.
 * fromBundle fills the map from a Bundle, and the getter, equals, hashCode and toString all read
 * the value back from it.
 */
package app.stage;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ActorBridgeFragmentArgs implements NavArgs {
    public final HashMap values = new HashMap();

    public ActorBridgeFragmentArgs() {
    }

    @SuppressWarnings("unused")
    public static ActorBridgeFragmentArgs fromBundle(Bundle bundle) {
        ActorBridgeFragmentArgs __result = new ActorBridgeFragmentArgs();
        // Sets the class loader so the Bundle can unparcel its stored values.
        bundle.setClassLoader(ActorBridgeFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("performanceId")) {
            long performanceId;
            performanceId = bundle.getLong("performanceId");
            __result.values.put("performanceId", performanceId);
        } else {
            // A missing key is stored as 0L, so the getter finds a value on any instance built by
            // fromBundle.
            __result.values.put("performanceId", 0L);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public long getPerformanceId() {
        // Expects the key to be present, as fromBundle ensures; otherwise unboxing null throws.
        return (long) values.get("performanceId");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || ActorBridgeFragmentArgs.class != object.getClass()) {
            return false;
        }
        ActorBridgeFragmentArgs that = (ActorBridgeFragmentArgs) object;
        if (values.containsKey("performanceId") != that.values.containsKey("performanceId")) {
            return false;
        }
        return getPerformanceId() == that.getPerformanceId();
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Folds the 64-bit id into 32 bits; for an id of 5 the result is 31 * 1 + (5 ^ 0) = 36.
        result = 31 * result + (int) (getPerformanceId() ^ (getPerformanceId() >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "ActorBridgeFragmentArgs{"
                + "performanceId=" + getPerformanceId()
                + "}";
    }
}

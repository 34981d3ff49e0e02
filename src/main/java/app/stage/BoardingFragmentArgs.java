/*
 * Holds the navigation arguments for a boarding screen, which carry one long, performanceId.
 * fromBundle copies it out of a Bundle into the arguments map, and the getter, equals, hashCode
 * and toString all read it back through that map.
 */
package app.stage;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

@SuppressWarnings("unused")
public class BoardingFragmentArgs implements NavArgs {

    /**
     * Keyed by argument name; fromBundle always stores performanceId, so instances it builds can
     * always be read.
     */
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public static BoardingFragmentArgs fromBundle(Bundle bundle) {
        BoardingFragmentArgs __result = new BoardingFragmentArgs();
        bundle.setClassLoader(BoardingFragmentArgs.class.getClassLoader());

        if (bundle.containsKey("performanceId")) {
            long performanceId;
            performanceId = bundle.getLong("performanceId");
            __result.arguments.put("performanceId", performanceId);
        } else {
            // A missing key falls back to 0L instead of failing.
            __result.arguments.put("performanceId", 0L);
        }

        return __result;
    }

    @SuppressWarnings("unchecked")
    public long getPerformanceId() {
        // The stored value is a boxed Long, and the cast unboxes it.
        return (long) arguments.get("performanceId");
    }

    @SuppressWarnings("unused")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || BoardingFragmentArgs.class != object.getClass()) {
            return false;
        }
        BoardingFragmentArgs that = (BoardingFragmentArgs) object;
        if (arguments.containsKey("performanceId") != that.arguments.containsKey("performanceId")) {
            return false;
        }
        if (getPerformanceId() != that.getPerformanceId()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int __result = 1;
        // Folds the 64-bit id into an int. For example, id 5 gives 31 * 1 + 5 = 36. Id 4294967297
        // gives 0x100000001 ^ 0x1 = 0x100000000, which truncates to 0, so the result is 31.
        __result = 31 * __result + (int) (getPerformanceId() ^ (getPerformanceId() >>> 32));
        return __result;
    }

    @Override
    public String toString() {
        return "BoardingFragmentArgs{" +
                "performanceId=" + getPerformanceId() +
                "}";
    }
}

/*
 * Copies the application list's navigation arguments from a Bundle into a raw map and reads them
 * back through typed getters. equals, hashCode and toString are all built on those getters.
 * fromBundle is the way to fill an instance: on a freshly constructed one the map is empty, and
 * the getters' unboxing casts would throw a NullPointerException.
 */
package app.club;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Navigation arguments of the application list: the performance id and the performance state
 * (landing_to_application passes both; each defaults to 0 when absent).
 */
public class HandleApplicationFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public static HandleApplicationFragmentArgs fromBundle(Bundle bundle) {
        HandleApplicationFragmentArgs args = new HandleApplicationFragmentArgs();
        bundle.setClassLoader(HandleApplicationFragmentArgs.class.getClassLoader());
        // Missing keys are stored as 0L and 0, so both getters work after fromBundle. For example,
        // a bundle holding only performanceId 7 gives state 0.
        args.arguments.put("performanceId", bundle.containsKey("performanceId") ? bundle.getLong("performanceId") : 0L);
        args.arguments.put("state", bundle.containsKey("state") ? bundle.getInt("state") : 0);
        return args;
    }

    public long getPerformanceId() {
        // The cast unboxes the value, so it relies on fromBundle having stored a Long here, not an
        // Integer.
        return (long) arguments.get("performanceId");
    }

    public int getState() {
        return (int) arguments.get("state");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || HandleApplicationFragmentArgs.class != object.getClass()) {
            return false;
        }
        HandleApplicationFragmentArgs that = (HandleApplicationFragmentArgs) object;
        return arguments.keySet().equals(that.arguments.keySet())
                && getPerformanceId() == that.getPerformanceId() && getState() == that.getState();
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by xoring its high and low halves, then mixes in state
        // with the multiplier 31. For example, id 1L<<32 folds to 1, which gives 32 before state
        // is added.
        int result = 31 + (int) (getPerformanceId() ^ (getPerformanceId() >>> 32));
        return 31 * result + getState();
    }

    @Override
    public String toString() {
        return "HandleApplicationFragmentArgs{performanceId=" + getPerformanceId() + ", state=" + getState() + "}";
    }
}

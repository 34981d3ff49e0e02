/*
 * Holds two navigation arguments, a performance id and a type, read out of a Bundle into a map.
 * fromBundle fills in a default when a key is absent, so any instance it builds has both keys. The
 * unboxing getters, equals, hashCode and toString all rely on that, because a missing key would
 * unbox null.
 */
package app.club;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ClubBridgeFragmentArgs implements NavArgs {
    public final HashMap values = new HashMap();

    public static ClubBridgeFragmentArgs fromBundle(Bundle bundle) {
        ClubBridgeFragmentArgs args = new ClubBridgeFragmentArgs();
        bundle.setClassLoader(ClubBridgeFragmentArgs.class.getClassLoader());
        // A missing id becomes 0 and a missing type becomes 1. A key that is present is taken as
        // it is, even when its value equals the default.
        if (bundle.containsKey("performanceId")) {
            long performanceId = bundle.getLong("performanceId");
            args.values.put("performanceId", Long.valueOf(performanceId));
        } else {
            args.values.put("performanceId", Long.valueOf(0));
        }
        if (bundle.containsKey("type")) {
            int type = bundle.getInt("type");
            args.values.put("type", Integer.valueOf(type));
        } else {
            args.values.put("type", Integer.valueOf(1));
        }
        return args;
    }

    public long getPerformanceId() {
        return ((Long) this.values.get("performanceId")).longValue();
    }

    public int getType() {
        return ((Integer) this.values.get("type")).intValue();
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || ClubBridgeFragmentArgs.class != object.getClass()) {
            return false;
        }
        ClubBridgeFragmentArgs that = (ClubBridgeFragmentArgs) object;
        // The key-presence checks come before each getter call, so two instances differ as soon as
        // only one of them holds a key.
        if (this.values.containsKey("performanceId") != that.values.containsKey("performanceId")) {
            return false;
        }
        if (getPerformanceId() != that.getPerformanceId()) {
            return false;
        }
        if (this.values.containsKey("type") != that.values.containsKey("type")) {
            return false;
        }
        if (getType() != that.getType()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the long id into 32 bits by xoring its two halves, then mixes in type with factor
        // 31. For example, id 5 and type 1 give 31*(31+5)+1 = 1117.
        return 31 * (31 + (int) (getPerformanceId() ^ (getPerformanceId() >>> 32))) + getType();
    }

    @Override
    public String toString() {
        return "ClubBridgeFragmentArgs{performanceId=" + getPerformanceId() + ", type=" + getType() + "}";
    }
}

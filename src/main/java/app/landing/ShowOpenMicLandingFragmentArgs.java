/*
 * Reads a single position argument from a navigation Bundle into a map, using 0 when the key is
 * missing. getPosition, equals, hashCode and toString all read that one map entry. Instances are
 * meant to come from fromBundle, because the public constructor leaves the map empty.
 */
package app.landing;

import android.os.Bundle;

import java.util.HashMap;

public class ShowOpenMicLandingFragmentArgs implements androidx.navigation.NavArgs {
    public final HashMap arguments = new HashMap();
    public ShowOpenMicLandingFragmentArgs() {
    }

    public static ShowOpenMicLandingFragmentArgs fromBundle(Bundle bundle) {
        ShowOpenMicLandingFragmentArgs __result = new ShowOpenMicLandingFragmentArgs();
        bundle.setClassLoader(ShowOpenMicLandingFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("position")) {
            int position = bundle.getInt("position");
            __result.arguments.put("position", position);
        } else {
            __result.arguments.put("position", 0);
        }
        return __result;
    }

    public int getPosition() {
        return (int) arguments.get("position");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ShowOpenMicLandingFragmentArgs that = (ShowOpenMicLandingFragmentArgs) object;
        // Key presence is compared before the value; instances built by fromBundle always hold the
        // key.
        if (arguments.containsKey("position") != that.arguments.containsKey("position")) {
            return false;
        }
        if (getPosition() != that.getPosition()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Example: position 5 gives 31 * 1 + 5 = 36.
        result = 31 * result + getPosition();
        return result;
    }

    @Override
    public String toString() {
        return "ShowOpenMicLandingFragmentArgs{"
            + "position=" + getPosition()
            + "}";
    }
}

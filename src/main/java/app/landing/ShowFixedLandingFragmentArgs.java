/*
 * Reads a navigation destination's position and comment arguments from a Bundle into a map, using
 * 0 and false when a key is missing. The getters, equals, hashCode and toString all read from that
 * map. An instance must therefore come from fromBundle: the public constructor leaves the map
 * empty, and the getters throw when they unbox a missing entry.
 */
package app.landing;

import android.os.Bundle;

import java.util.HashMap;

public class ShowFixedLandingFragmentArgs implements androidx.navigation.NavArgs {
    public final HashMap arguments = new HashMap();

    public ShowFixedLandingFragmentArgs() {
    }

    public static ShowFixedLandingFragmentArgs fromBundle(Bundle bundle) {
        ShowFixedLandingFragmentArgs __result = new ShowFixedLandingFragmentArgs();
        // Setting the class loader lets the Bundle resolve this app's classes when it unparcels
        // its contents.
        bundle.setClassLoader(ShowFixedLandingFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("position")) {
            int position = bundle.getInt("position");
            __result.arguments.put("position", position);
        } else {
            __result.arguments.put("position", 0);
        }
        if (bundle.containsKey("comment")) {
            boolean comment = bundle.getBoolean("comment");
            __result.arguments.put("comment", comment);
        } else {
            __result.arguments.put("comment", false);
        }
        return __result;
    }

    public int getPosition() {
        return (int) arguments.get("position");
    }

    public boolean getComment() {
        return (boolean) arguments.get("comment");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ShowFixedLandingFragmentArgs that = (ShowFixedLandingFragmentArgs) object;
        if (arguments.containsKey("position") != that.arguments.containsKey("position")) {
            return false;
        }
        // Because fromBundle always fills both keys, the presence checks pass for any two
        // instances it built, and the values decide equality.
        if (getPosition() != that.getPosition()) {
            return false;
        }
        if (arguments.containsKey("comment") != that.arguments.containsKey("comment")) {
            return false;
        }
        if (getComment() != that.getComment()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Example: position 2 with comment true gives 31 * (31 + 2) + 1 = 1024.
        result = 31 * result + getPosition();
        result = 31 * result + (getComment() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ShowFixedLandingFragmentArgs{"
            + "position=" + getPosition()
            + ", comment=" + getComment()
            + "}";
    }
}

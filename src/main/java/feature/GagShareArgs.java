/*
 * fromBundle checks that "gag" is present, that Gag can be carried in a Bundle, and that the value
 * is non-null. It then stores the value in the arguments map that getGag, equals, hashCode and
 * toString all read.
 */
package feature;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.brivavo.boarstar.data.Gag;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Navigation arguments of the gag share page (action_landing_to_share): the required, non-null "gag".
 */
public class GagShareArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public static GagShareArgs fromBundle(Bundle bundle) {
        GagShareArgs args = new GagShareArgs();
        // Sets the loader that can resolve Gag, so a parcelled Gag in the bundle can be rebuilt.
        bundle.setClassLoader(GagShareArgs.class.getClassLoader());
        if (!bundle.containsKey("gag")) {
            throw new IllegalArgumentException("Required argument \"gag\" is missing and does not have an android:defaultValue");
        }
        // Checks the Gag class, not the value, so for a given build it always passes or always
        // fails.
        if (!Parcelable.class.isAssignableFrom(Gag.class) && !Serializable.class.isAssignableFrom(Gag.class)) {
            throw new UnsupportedOperationException(Gag.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        Gag gag = (Gag) bundle.get("gag");
        if (gag == null) {
            throw new IllegalArgumentException("Argument \"gag\" is marked as non-null but was passed a null value.");
        }
        args.arguments.put("gag", gag);
        return args;
    }

    public Gag getGag() {
        return (Gag) arguments.get("gag");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || GagShareArgs.class != object.getClass()) {
            return false;
        }
        GagShareArgs that = (GagShareArgs) object;
        // Compares key presence first, so an empty map never equals one holding the gag.
        if (arguments.containsKey("gag") != that.arguments.containsKey("gag")) {
            return false;
        }
        return getGag() != null ? getGag().equals(that.getGag()) : that.getGag() == null;
    }

    @Override
    public int hashCode() {
        // A missing gag hashes to 31, the same as one whose hashCode is 0.
        return 31 + (getGag() != null ? getGag().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "GagShareArgs{gag=" + getGag() + "}";
    }
}

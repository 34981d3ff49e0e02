/*
 * Navigation arguments holding one required int, index, read from a Bundle. fromBundle fills the
 * arguments map and throws if the key is absent. getIndex, equals, hashCode and toString all unbox
 * the stored Integer.
 */
package app.feed;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class GagLandingFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    public static GagLandingFragmentArgs fromBundle(Bundle bundle) {
        GagLandingFragmentArgs gagLandingFragmentArgs = new GagLandingFragmentArgs();
        // Setting the class loader before reading lets the Bundle resolve any custom classes it
        // holds when it is unparcelled.
        bundle.setClassLoader(GagLandingFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("index")) {
            gagLandingFragmentArgs.arguments.put("index", Integer.valueOf(bundle.getInt("index")));
            return gagLandingFragmentArgs;
        }
        throw new IllegalArgumentException("Required argument \"index\" is missing and does not have an android:defaultValue");
    }

    public int getIndex() {
        // Throws NullPointerException if index was never stored, as with an instance made by the
        // default constructor rather than fromBundle.
        return ((Integer) this.arguments.get("index")).intValue();
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || GagLandingFragmentArgs.class != obj.getClass()) {
            return false;
        }
        GagLandingFragmentArgs gagLandingFragmentArgs = (GagLandingFragmentArgs) obj;
        if (this.arguments.containsKey("index") != gagLandingFragmentArgs.arguments.containsKey("index") || getIndex() != gagLandingFragmentArgs.getIndex()) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Example: index 4 hashes to 35.
        return 31 + getIndex();
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder builder = new StringBuilder("GagLandingFragmentArgs{index=");
        builder.append(getIndex());
        builder.append("}");
        return builder.toString();
    }
}

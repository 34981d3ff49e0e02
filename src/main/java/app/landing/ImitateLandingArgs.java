/*
 * Carries one required navigation argument, an int position, which fromBundle copies from a Bundle
 * into a map. A bundle without position makes fromBundle throw IllegalArgumentException. Equality,
 * hashing and the text form all depend on that single value.
 */
package app.landing;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ImitateLandingArgs implements NavArgs {

    public final HashMap arguments;

    public ImitateLandingArgs() {
        this.arguments = new HashMap();
    }

    public static ImitateLandingArgs fromBundle(final Bundle bundle) {
        final ImitateLandingArgs imitateLandingArgs = new ImitateLandingArgs();
        // Sets the app's class loader on the bundle before any value is read from it.
        bundle.setClassLoader(ImitateLandingArgs.class.getClassLoader());
        if (bundle.containsKey("position")) {
            final int int1 = bundle.getInt("position");
            // Stored boxed in the map and unboxed by getPosition; for example, bundle position 3
            // gives getPosition() 3.
            imitateLandingArgs.arguments.put("position", int1);
            return imitateLandingArgs;
        }
        throw new IllegalArgumentException("Required argument \"position\" is missing and does not have an android:defaultValue");
    }

    public int getPosition() {
        return (int) this.arguments.get("position");
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o != null && this.getClass() == o.getClass()) {
            final ImitateLandingArgs imitateLandingArgs = (ImitateLandingArgs)o;
            return this.arguments.containsKey("position") == imitateLandingArgs.arguments.containsKey("position") && this.getPosition() == imitateLandingArgs.getPosition();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash is 31 plus the position, so position 3 hashes to 34, and equal args get equal
        // hashes because both depend only on position.
        return 31 + this.getPosition();
    }

    @Override
    public String toString() {
        return "ImitateLandingFragmentArgs{position=" + this.getPosition() + "}";
    }
}

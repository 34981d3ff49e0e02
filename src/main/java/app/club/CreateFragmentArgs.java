/*
 * Holds one string navigation argument, action, read from a Bundle into a map. Equality, hashing
 * and printing are all based on that value.
 */
package app.club;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class CreateFragmentArgs implements NavArgs {
    public final HashMap values = new HashMap();

    public static CreateFragmentArgs fromBundle(Bundle bundle) {
        CreateFragmentArgs args = new CreateFragmentArgs();
        bundle.setClassLoader(CreateFragmentArgs.class.getClassLoader());
        // An absent key defaults to "1". A key that is present with a null value is rejected with
        // IllegalArgumentException, so getAction returns non-null for instances built here.
        if (bundle.containsKey("action")) {
            String action = bundle.getString("action");
            if (action == null) {
                throw new IllegalArgumentException("Argument \"action\" is marked as non-null but was passed a null value.");
            }
            args.values.put("action", action);
        } else {
            args.values.put("action", "1");
        }
        return args;
    }

    public String getAction() {
        return (String) this.values.get("action");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || CreateFragmentArgs.class != object.getClass()) {
            return false;
        }
        CreateFragmentArgs that = (CreateFragmentArgs) object;
        if (this.values.containsKey("action") != that.values.containsKey("action")) {
            return false;
        }
        // The comparison tolerates null, so two null actions count as equal.
        if (getAction() == null ? that.getAction() != null : !getAction().equals(that.getAction())) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For example, action "1" gives 31 + "1".hashCode() = 31 + 49 = 80.
        return 31 + (getAction() != null ? getAction().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "CreateFragmentArgs{action=" + getAction() + "}";
    }
}

/*
 * Holds the navigation argument share, a required non-null ShareResponse, which fromBundle copies
 * from a Bundle into a map. fromBundle throws if the key is missing, if the value is null, or if
 * ShareResponse is neither Parcelable nor Serializable. Equality, hashing and the text form then
 * follow the stored response.
 */
package app.landing;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.brivavo.boarstar.data.ShareResponse;

import java.io.Serializable;
import java.util.HashMap;

public class ShareArgs implements NavArgs {

    public final HashMap arguments;

    public ShareArgs() {
        this.arguments = new HashMap();
    }

    public static ShareArgs fromBundle(final Bundle bundle) {
        final ShareArgs shareArgs = new ShareArgs();
        // The app's class loader is set first so that bundle.get can rebuild ShareResponse, which
        // is an app class.
        bundle.setClassLoader(ShareArgs.class.getClassLoader());
        if (bundle.containsKey("share")) {
            // This check looks at the class, not the value, so for a given build it either passes
            // for every bundle or fails for every bundle.
            if (!Parcelable.class.isAssignableFrom(ShareResponse.class) && !Serializable.class.isAssignableFrom(ShareResponse.class)) {
                throw new UnsupportedOperationException(ShareResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            // Casts whatever is stored under share; a value of another type throws
            // ClassCastException here.
            final ShareResponse shareResponse = (ShareResponse)bundle.get("share");
            if (shareResponse == null) {
                throw new IllegalArgumentException("Argument \"share\" is marked as non-null but was passed a null value.");
            }
            shareArgs.arguments.put("share", shareResponse);
            return shareArgs;
        }
        throw new IllegalArgumentException("Required argument \"share\" is missing and does not have an android:defaultValue");
    }

    public ShareResponse getShare() {
        return (ShareResponse) this.arguments.get("share");
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o != null && this.getClass() == o.getClass()) {
            final ShareArgs shareArgs = (ShareArgs)o;
            if (this.arguments.containsKey("share") != shareArgs.arguments.containsKey("share")) {
                return false;
            }
            // The labelled block gives null-safe equality: two nulls are equal, and so are two
            // values where equals returns true; null against non-null returns false.
            Label_0061: {
                if (this.getShare() != null) {
                    if (this.getShare().equals(shareArgs.getShare())) {
                        break Label_0061;
                    }
                }
                else if (shareArgs.getShare() == null) {
                    break Label_0061;
                }
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null share hashes to 31, and any other share hashes to 31 plus the response's own
        // hash, which agrees with equals.
        return 31 + ((this.getShare() != null) ? this.getShare().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ShareFragmentArgs{share=" + this.getShare() + "}";
    }
}

/*
 * Builds the web page's navigation arguments from a Bundle and holds them in the arguments map.
 * fromBundle rejects a Bundle that lacks "url" or holds a null one, so a built instance carries a
 * non-null url. getUrl, equals, hashCode and toString all read that one map entry.
 */
package com.brivavo.boarstar.activity.about;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Navigation arguments of the about graph's web page: the required, non-null "url".
 */
public class WebFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public static WebFragmentArgs fromBundle(Bundle bundle) {
        WebFragmentArgs args = new WebFragmentArgs();
        // The class loader is set before any read so the bundle unparcels with this app's classes.
        bundle.setClassLoader(WebFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("url")) {
            throw new IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue");
        }
        String url = bundle.getString("url");
        if (url == null) {
            throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
        }
        args.arguments.put("url", url);
        return args;
    }

    public String getUrl() {
        return (String) arguments.get("url");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || WebFragmentArgs.class != object.getClass()) {
            return false;
        }
        WebFragmentArgs that = (WebFragmentArgs) object;
        // Both sides must have the key, or both lack it, before their urls are compared.
        if (arguments.containsKey("url") != that.arguments.containsKey("url")) {
            return false;
        }
        return getUrl() != null ? getUrl().equals(that.getUrl()) : that.getUrl() == null;
    }

    @Override
    public int hashCode() {
        // The hash is 31 plus the url's hash, or 31 with no url, so args that are equal hash
        // alike.
        return 31 + (getUrl() != null ? getUrl().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "WebFragmentArgs{url=" + getUrl() + "}";
    }
}

package lists;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Navigation arguments of the search result pager. The landing activities hand the start page over
 * under "position" (see show_search_nav_graph); it is read here as the initial position.
 */
public class SearchArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public static SearchArgs fromBundle(Bundle bundle) {
        SearchArgs args = new SearchArgs();
        bundle.setClassLoader(SearchArgs.class.getClassLoader());
        // A missing "position" starts at the first page.
        args.arguments.put("position", bundle.containsKey("position") ? bundle.getInt("position") : 0);
        return args;
    }

    public int getInitialPosition() {
        return (int) arguments.get("position");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || SearchArgs.class != object.getClass()) {
            return false;
        }
        SearchArgs that = (SearchArgs) object;
        return arguments.containsKey("position") == that.arguments.containsKey("position")
                && getInitialPosition() == that.getInitialPosition();
    }

    @Override
    public int hashCode() {
        return 31 + getInitialPosition();
    }

    @Override
    public String toString() {
        return "SearchArgs{initialPosition=" + getInitialPosition() + "}";
    }
}

package app.feed;

import androidx.annotation.NonNull;

import com.brivavo.boarstar.data.Gag;

/**
 * Navigation actions of gagLandingFragment (gag_nav_graph): action_landing_to_share opens the share
 * page with the required, non-null "gag".
 */
public class GagLandingFragmentDirections {
    private GagLandingFragmentDirections() {
    }

    @NonNull
    public static ActionLandingToShareArgs actionLandingToShare(@NonNull Gag gag) {
        return new ActionLandingToShareArgs(gag, null);
    }
}

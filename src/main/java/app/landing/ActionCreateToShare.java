/*
 * Carries a ShareResponse as the single argument of a navigation action. The constructor rejects
 * null and stores the response in the arguments map, getShare reads it back, and getArguments
 * copies it into a Bundle for the navigation library. equals and hashCode look only at the stored
 * share, so two instances holding equal responses compare as equal.
 */
package app.landing;

import android.os.Bundle;
import android.os.Parcelable;

import com.brivavo.boarstar.R;
import com.brivavo.boarstar.data.ShareResponse;

import java.io.Serializable;
import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class ActionCreateToShare implements androidx.navigation.NavDirections {
    /**
     * Raw map keyed by argument name; the constructor always puts "share", so every lookup below
     * finds it.
     */
    public final HashMap arguments = new HashMap();

    /**
     * The marker parameter is never read; only the share argument matters.
     */
    public ActionCreateToShare(ShareResponse share, DefaultConstructorMarker marker) {
        if (share == null) {
            throw new IllegalArgumentException("Argument \"share\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("share", share);
    }

    public ShareResponse getShare() {
        return (ShareResponse) arguments.get("share");
    }

    @Override
    public int getActionId() {
        return R.id.action_create_to_share;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ActionCreateToShare that = (ActionCreateToShare) object;
        // Key presence is compared before the values, so an absent key and a stored null are told
        // apart.
        if (arguments.containsKey("share") != that.arguments.containsKey("share")) {
            return false;
        }
        if (getShare() != null ? !getShare().equals(that.getShare()) : that.getShare() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getShare() != null ? getShare().hashCode() : 0);
        // A fixed constant is folded in after the share hash; with a null share the first step
        // gives 31, so the result is 961 plus that constant.
        result = 31 * result + 2131361865;
        return result;
    }

    @Override
    public String toString() {
        return "ActionCreateToShare(actionId=" + R.id.action_create_to_share + "){"
            + "share=" + getShare()
            + "}";
    }
    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("share")) {
            ShareResponse share = (ShareResponse) arguments.get("share");
            // The check is made on the class, not the instance, so every share takes the same
            // branch. A null share also goes through putParcelable, because casting null succeeds.
            if (Parcelable.class.isAssignableFrom(ShareResponse.class) || share == null) {
                __result.putParcelable("share", (Parcelable) Parcelable.class.cast(share));
            } else if (Serializable.class.isAssignableFrom(ShareResponse.class)) {
                __result.putSerializable("share", (Serializable) Serializable.class.cast(share));
            } else {
                throw new UnsupportedOperationException(ShareResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }
}

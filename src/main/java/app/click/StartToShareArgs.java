/*
 * Navigation directions for the action_start_to_share action, carrying one required ShareResponse
 * under the key "share". The constructor rejects null and stores the value in a map. getArguments
 * copies it into a Bundle as a Parcelable or a Serializable, depending on what ShareResponse
 * implements. equals, hashCode and toString all read the value through getShare.
 */
package app.click;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.brivavo.boarstar.R;
import com.brivavo.boarstar.data.ShareResponse;

import java.io.Serializable;
import java.util.HashMap;

public class StartToShareArgs implements NavDirections {
  public final HashMap arguments;

  /**
   * The second parameter is never read.
   */
  public StartToShareArgs(ShareResponse shareResponse0, kotlin.jvm.internal.DefaultConstructorMarker tag) {
    this.arguments = new HashMap();
    if(shareResponse0 == null) {
      throw new IllegalArgumentException("Argument \"share\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("share", shareResponse0);
  }

  @Override
  public boolean equals(Object object0) {
    if(this == object0) {
      return true;
    }
    if(object0 != null && StartToShareArgs.class == object0.getClass()) {
      if(this.arguments.containsKey("share") != ((StartToShareArgs)object0).arguments.containsKey("share")) {
        return false;
      }
      // Shares are compared with ShareResponse.equals, with null handled on both sides.
      if(this.getShare() != null ? !this.getShare().equals(((StartToShareArgs)object0).getShare()) : ((StartToShareArgs)object0).getShare() != null) {
        return false;
      }
      return true;
    }
    return false;
  }

  @Override  // androidx.navigation.NavDirections
  public Bundle getArguments() {
    Bundle bundle0 = new Bundle();
    if(this.arguments.containsKey("share")) {
      ShareResponse shareResponse0 = (ShareResponse)this.arguments.get("share");
      // The Parcelable test checks the class, not the instance, so the branch is the same for
      // every call. A null value also takes this branch and is stored as a null Parcelable.
      if(Parcelable.class.isAssignableFrom(ShareResponse.class) || shareResponse0 == null) {
        bundle0.putParcelable("share", ((Parcelable)((Parcelable)Parcelable.class.cast(shareResponse0))));
      }
      else {
        // If ShareResponse implements neither interface, building the bundle throws
        // UnsupportedOperationException.
        if(!Serializable.class.isAssignableFrom(ShareResponse.class)) {
          throw new UnsupportedOperationException(ShareResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        bundle0.putSerializable("share", ((Serializable)((Serializable)Serializable.class.cast(shareResponse0))));
      }
    }
    return bundle0;
  }

  public ShareResponse getShare() {
    return (ShareResponse)this.arguments.get("share");
  }

  @Override
  public int getActionId() {
    return R.id.action_start_to_share;
  }

  @Override
  public int hashCode() {
    // Computed as (share hash + 31) * 31 plus a fixed constant. Equal shares give equal hashes,
    // which is consistent with equals.
    return ((this.getShare() != null ? this.getShare().hashCode() : 0) + 31) * 31 + 2131361881;
  }

  @Override
  public String toString() {
    return new StringBuilder("ActionStartToShare(actionId=").append(R.id.action_start_to_share).append("){share=").append(this.getShare()).append("}")
        .toString();
  }
}

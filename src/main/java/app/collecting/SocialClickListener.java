/*
 * Handles clicks in a UserShareFragment. Mode 0 opens the host's user by id. Any other mode passes
 * the user id and extra type to the hosting SocialActivity, then closes the host.
 */
package app.collecting;

import android.view.View;

import com.brivavo.boarstar.activity.SocialActivity;

public final class SocialClickListener implements View.OnClickListener {
  public final int mode;

  public final UserShareFragment host;

  @Override
  public final void onClick(View view) {
    switch (mode) {
      case 0: {
        host.openAgainst("user", host.getUserId());
        break;
      } 
      default: {
        // When the host is not attached to a SocialActivity, the selection is skipped, but the
        // host is still dismissed.
        SocialActivity activity = host.getActivity() instanceof SocialActivity ? (SocialActivity) host.getActivity() : null;
        if (activity != null) {
          activity.handleSelection(host.getUserId(), host.getExtraType());
        }
        host.dismiss();
        break;
      } 
    }
  }
  
  public SocialClickListener(UserShareFragment host, int i0) {
    this.mode = i0;
    this.host = host;
  }
}

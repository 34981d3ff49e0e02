/*
 * Holds two navigation arguments, an int position and a boolean comment, in a map keyed by name,
 * and builds them from a Bundle. fromBundle reads each key when it is present and otherwise stores
 * a default (position 0, comment false), so every instance it returns has both keys. The getters
 * unbox values from that map, and equals, hashCode and toString are built on those getters.
 */
package app.collecting;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ShowCollectingLandingFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by "position" and "comment"; the getters cast its values to int and boolean.
   */
  public final HashMap values = new HashMap();

  @SuppressWarnings("unchecked")
  public static ShowCollectingLandingFragmentArgs fromBundle(Bundle bundle) {
    ShowCollectingLandingFragmentArgs __result = new ShowCollectingLandingFragmentArgs();
    // Sets this class's loader on the bundle before any value is read from it.
    bundle.setClassLoader(ShowCollectingLandingFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("position")) {
      int position;
      position = bundle.getInt("position");
      __result.values.put("position", position);
    } else {
      __result.values.put("position", 0);
    }
    if (bundle.containsKey("comment")) {
      boolean comment;
      comment = bundle.getBoolean("comment");
      __result.values.put("comment", comment);
    } else {
      __result.values.put("comment", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getPosition() {
    return (int) values.get("position");
  }

  @SuppressWarnings("unchecked")
  public boolean getComment() {
    return (boolean) values.get("comment");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    // The exact class check means an instance of a subclass is never equal to an instance of this
    // class.
    if (object == null || ShowCollectingLandingFragmentArgs.class != object.getClass()) {
        return false;
    }
    ShowCollectingLandingFragmentArgs that = (ShowCollectingLandingFragmentArgs) object;
    // Key presence is compared before values, so two instances differ whenever only one of them
    // holds a key.
    if (values.containsKey("position") != that.values.containsKey("position")) {
      return false;
    }
    if (getPosition() != that.getPosition()) {
      return false;
    }
    if (values.containsKey("comment") != that.values.containsKey("comment")) {
      return false;
    }
    if (getComment() != that.getComment()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With position 2 and comment true: 31*1+2 = 33, then 31*33+1 = 1024; the defaults give 961.
    result = 31 * result + getPosition();
    result = 31 * result + (getComment() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // For example, position 2 with comment true prints
    // ShowCollectingLandingFragmentArgs{position=2, comment=true}.
    return "ShowCollectingLandingFragmentArgs{"
        + "position=" + getPosition()
        + ", comment=" + getComment()
        + "}";
  }
}

/*
 * Holds one optional navigation argument, an int position, which fromBundle copies from a Bundle
 * into a map. Unlike ImitateLandingArgs, a missing key defaults to 0 instead of throwing.
 * Equality, hashing and the text form depend only on that position.
 */
package app.landing;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ShowRecommendLandingArgs implements NavArgs {

    public final HashMap arguments;

    public ShowRecommendLandingArgs() {
        this.arguments = new HashMap();
    }

    public static ShowRecommendLandingArgs fromBundle(final Bundle obj) {
        final ShowRecommendLandingArgs showRecommendLandingArgs = new ShowRecommendLandingArgs();
        obj.setClassLoader(ShowRecommendLandingArgs.class.getClassLoader());
        if (obj.containsKey("position")) {
            final int int1 = obj.getInt("position");
            showRecommendLandingArgs.arguments.put("position", int1);
        } else {
            // With the key missing, 0 is stored, so getPosition always finds an entry after
            // fromBundle; for example, an empty bundle gives position 0 and hashCode 31.
            showRecommendLandingArgs.arguments.put("position", 0);
        }
        return showRecommendLandingArgs;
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
            final ShowRecommendLandingArgs showRecommendLandingArgs = (ShowRecommendLandingArgs)o;
            // After fromBundle both sides contain the key, so the result depends only on the two
            // positions.
            return this.arguments.containsKey("position") == showRecommendLandingArgs.arguments.containsKey("position") && this.getPosition() == showRecommendLandingArgs.getPosition();
        }
        return false;
    }

    @Override
    public int hashCode() {
        return 31 + this.getPosition();
    }

    @Override
    public String toString() {
        return "ShowRecommendLandingFragmentArgs{position=" + this.getPosition() + "}";
    }
}

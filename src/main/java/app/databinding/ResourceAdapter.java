package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.brivavo.boarstar.R;
import com.brivavo.boarstar.data.Mood;

import java.util.Calendar;

import app.util.AppUtils;

/**
 * Binding adapters for text taken from resources, dates, counts, moods and statuses. A resource
 * id of 0 leaves the view as it is.
 */
public final class ResourceAdapter {

    /** The date pattern of gig times, e.g. "05-01 周三 20:00". */
    private static final String TIME_PATTERN = "MM-dd E HH:mm";

    private ResourceAdapter() {
    }

    public static void setTextResource(TextView view, int textRes) {
        if (textRes != 0) {
            view.setText(textRes);
        }
    }

    public static void setTextColorResource(TextView view, int colorRes) {
        if (colorRes != 0) {
            view.setTextColor(ContextCompat.getColor(view.getContext(), colorRes));
        }
    }

    /** A drawable resource as the icon above the text. */
    public static void setDrawable(TextView view, int drawableRes) {
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, drawableRes, 0, 0);
    }

    /** A date the server sent as text. */
    public static void setDate(TextView view, String date) {
        view.setText(date);
    }

    public static void setDate(TextView view, Calendar date, String pattern) {
        view.setText(date == null ? "" : AppUtils.formatDate(date, pattern));
    }

    /** "start - end" in the gig time pattern. */
    public static void setDateRange(TextView view, Calendar start, Calendar end) {
        if (start == null || end == null) {
            view.setText("");
            return;
        }
        view.setText(AppUtils.formatDate(start, TIME_PATTERN) + " - " + AppUtils.formatDate(end, TIME_PATTERN));
    }

    /** A count in short form (1.5k, 12w+); 0 shows nothing. */
    public static void setCount(TextView view, int count) {
        view.setText(AppUtils.formatCount(count));
    }

    /**
     * The reader's own mood on the content as the start icon: nb (beer), awk (downcast), else the
     * grin, filled when liked. The count beside it comes from setCount.
     */
    public static void setMood(TextView view, Mood mood) {
        int icon;
        if (mood != null && mood.getNbed() == 1) {
            icon = R.drawable.ic_beer_selected_16dp;
        } else if (mood != null && mood.getAwked() == 1) {
            icon = R.drawable.ic_downcast_selected_16dp;
        } else if (mood != null && mood.getLiked() == 1) {
            icon = R.drawable.ic_grinning_selected_16dp;
        } else {
            icon = R.drawable.ic_grinning_normal_16dp;
        }
        TextSetter.setDrawable(view, AppCompatResources.getDrawable(view.getContext(), icon));
    }

    /** A gig's status, as the landings read it: 2 recruiting, 3 cancelled, 4 finished. */
    public static void setStatus(TextView view, int status) {
        switch (status) {
            case 2:
                view.setText(R.string.performance_status_recruiting);
                break;
            case 3:
                view.setText(R.string.performance_status_cancelled);
                break;
            case 4:
                view.setText(R.string.performance_status_finished);
                break;
            default:
                view.setText("");
        }
    }

    /** The user's sex as an icon: 1 male, 2 female, anything else none. */
    public static void setSex(ImageView view, int sex) {
        if (sex == 1) {
            view.setImageResource(R.drawable.ic_male);
        } else if (sex == 2) {
            view.setImageResource(R.drawable.ic_female);
        } else {
            view.setImageDrawable(null);
        }
    }
}

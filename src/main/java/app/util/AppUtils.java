/*
 * Collects static helpers for three concerns: Android UI chores (bar heights, keyboard, clipboard,
 * a confirm dialog, centered toasts), text and date handling (tag splitting, count abbreviation,
 * Locale.CHINA date formatting and parsing), and login state kept in the private SharedPreferences
 * file named "BoarStar". The preference helpers share that one file. saveLoginInfo writes the
 * "Token", "ClientId" and "User" keys through putString and putLong. getToken, getUserId and
 * isLoggedIn read them back, so isLoggedIn turns true only after a positive user id was saved.
 * createDividersForItem maps a flat adapter position onto the divider library's Grid.
 */
package app.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.Html;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.fondesa.recyclerviewdivider.Cell;
import com.fondesa.recyclerviewdivider.Divider;
import com.fondesa.recyclerviewdivider.Grid;
import com.fondesa.recyclerviewdivider.Line;
import com.fondesa.recyclerviewdivider.Orientation;
import com.fondesa.recyclerviewdivider.Side;
import com.brivavo.boarstar.App;
import com.brivavo.boarstar.R;
import com.brivavo.boarstar.data.LoginResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

import kotlin.ExceptionsKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KCallable;
import kotlin.text.Regex;

public class AppUtils {

    public static final int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the platform has no dimen of that name, and the check turns
        // that into a height of 0 instead of a failed resource lookup.
        final int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static final int getActionBarHeight(Context context) {
        TypedValue value = new TypedValue();
        // Succeeds only if the current theme defines actionBarSize; the value is a complex
        // dimension, so e.g. 56dp on a density-3 screen becomes 168 pixels.
        if (context.getTheme().resolveAttribute(R.attr.actionBarSize, value, true)) {
            return TypedValue.complexToDimensionPixelSize(value.data, context.getResources().getDisplayMetrics());
        }
        return 0;
    }

    public static final void addSuppressed(Throwable throwable, Throwable exception) {
        Intrinsics.checkNotNullParameter(throwable, "$this$addSuppressed");
        Intrinsics.checkNotNullParameter(exception, "exception");
        // Throwable.addSuppressed throws IllegalArgumentException when a throwable is asked to
        // suppress itself, so that case is skipped.
        if (throwable != exception) {
            ExceptionsKt.addSuppressed(throwable, exception);
        }
    }

    public static final EnumMap<Side, Divider> createDividersForItem(Grid receiver, int rawPosition) {
        int rowIndex = 0;
        int cellIndex = 0;
        for (Object row : receiver.getLines()) {
            int index = rowIndex++;
            // The counter can only turn negative after an int overflow, which the Kotlin helper
            // reports as an exception.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            List<Cell> cells = ((Line) row).getCells();
            int drawPosition = rawPosition - cellIndex;
            cellIndex += cells.size();
            if (cellIndex > rawPosition) {
                EnumMap<Side, Divider> dividers = new EnumMap<>(Side.class);

                int rawRow = Integer.valueOf(index).intValue();
                int rawCol = Integer.valueOf(drawPosition).intValue();
                // The first Divider coordinate is the cell index in horizontal grids and the line
                // index otherwise. In both branches END adds one to the first coordinate and
                // BOTTOM adds one to the second, so the two indices swap roles with the
                // orientation.
                if (receiver.getOrientation() == Orientation.HORIZONTAL) {
                    dividers.put(Side.START, new Divider(receiver, rawCol, rawRow, Orientation.VERTICAL));
                    dividers.put(Side.TOP, new Divider(receiver, rawCol, rawRow, Orientation.HORIZONTAL));
                    dividers.put(Side.END, new Divider(receiver, rawCol + 1, rawRow, Orientation.VERTICAL));
                    rawRow += 1;
                    dividers.put(Side.BOTTOM, new Divider(receiver, rawCol, rawRow, Orientation.HORIZONTAL));
                } else {
                    dividers.put(Side.START, new Divider(receiver, rawRow, rawCol, Orientation.VERTICAL));
                    dividers.put(Side.TOP, new Divider(receiver, rawRow, rawCol, Orientation.HORIZONTAL));
                    dividers.put(Side.END, new Divider(receiver, rawRow + 1, rawCol, Orientation.VERTICAL));
                    rawCol += 1;
                    dividers.put(Side.BOTTOM, new Divider(receiver, rawRow, rawCol, Orientation.HORIZONTAL));
                }
                return dividers;
            }
        }
        // Reached when rawPosition is at or beyond the total number of cells, including any grid
        // with no lines.
        throw new IndexOutOfBoundsException("The grid doesn't contain the item at position " + rawPosition + ".");
    }

    public static final String formatDate(Calendar calendar, String pattern) {
        // A new formatter is built on each call, and Locale.CHINA decides the localized month and
        // weekday names; an invalid pattern makes the constructor throw IllegalArgumentException.
        String format = new SimpleDateFormat(pattern, Locale.CHINA).format(calendar.getTime());
        Intrinsics.checkNotNullExpressionValue(format, "format.format(time)");
        return format;
    }

    public static final String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * TypedValue.applyDimension with the system display metrics, e.g. applyDimension(1, 16) for
     * 16dp in pixels.
     */
    public static final float applyDimension(int unit, float value) {
        return TypedValue.applyDimension(unit, value, Resources.getSystem().getDisplayMetrics());
    }

    public static final void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // The window token comes from the focused view, so nothing is hidden when no view in the
        // activity has focus.
        if (focus != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static final void copyToClipboard(Activity activity, String text) {
        ClipboardManager manager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces the whole primary clip with a plain-text item that has no label.
        manager.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    public static final Spanned fromHtml2(String receiver) {
        Spanned fromHtml = Html.fromHtml(receiver, Html.FROM_HTML_MODE_LEGACY);
        Intrinsics.checkNotNullExpressionValue(fromHtml, "fromHtml(this, Html.FROM_HTML_MODE_LEGACY)");
        return fromHtml;
    }

    public static final int getArity(KCallable<?> receiver) {
        Intrinsics.checkNotNullParameter(receiver, "$this$arity");
        // KCallable.getParameters lists the instance and extension receivers first, so they count
        // toward the arity.
        return receiver.getParameters().size();
    }

    public static final boolean isLoggedIn(Context receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        // getUserId falls back to -1 when no id is stored, so a fresh install and a stored id of 0
        // both count as logged out.
        return getUserId(receiver) > 0;
    }

    public static final void showConfirmDialog(Context receiver, String title, String content, String strConfirm, String strCancel, Function0<Unit> callback) {
        // The dialog is shown before its views are looked up, since an AlertDialog installs its
        // content view only when created or shown and findViewById would return null earlier.
        AlertDialog dialog = new AlertDialog.Builder(receiver)
                .setView(R.layout.dialog_common)
                .show();
        View findViewById = dialog.findViewById(R.id.txtTitle);
        Intrinsics.checkNotNull(findViewById);
        ((TextView) findViewById).setText(title);
        View findViewById2 = dialog.findViewById(R.id.txtContent);
        Intrinsics.checkNotNull(findViewById2);
        ((TextView) findViewById2).setText(content);
        View findViewById3 = dialog.findViewById(R.id.btnCancel);
        Intrinsics.checkNotNull(findViewById3);
        Button btnCancel = (Button) findViewById3;
        btnCancel.setText(strCancel);
        btnCancel.setOnClickListener(v -> dialog.dismiss());
        View findViewById4 = dialog.findViewById(R.id.btnConfirm);
        Intrinsics.checkNotNull(findViewById4);
        Button btnConfirm = (Button) findViewById4;
        btnConfirm.setText(strConfirm);
        // Dismissal happens before the callback runs; cancel only dismisses and never invokes the
        // callback.
        btnConfirm.setOnClickListener(v -> {
            dialog.dismiss();
            callback.invoke();
        });
    }

    /**
     * The int is a string resource id that setText resolves; both overloads inflate the same
     * toast_frame layout and center it on screen for the short duration.
     */
    public static final void showToast(Context receiver, int text) {
        final Toast toast = new Toast(receiver);

        View content = LayoutInflater.from(receiver).inflate(R.layout.toast_frame, null);
        final TextView txtContent = content.findViewById(R.id.txt_content);
        txtContent.setText(text);
        toast.setView(content);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public static final void showToast(Context receiver, String str) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        final Toast toast = new Toast(receiver);

        View content = LayoutInflater.from(receiver).inflate(R.layout.toast_frame, null);
        final TextView txtContent = content.findViewById(R.id.txt_content);
        txtContent.setText(str);
        toast.setView(content);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public static final String normalizeTags(String text) {
        // Joins the tags from splitTags with single spaces and no prefix or suffix; a limit of -1
        // disables truncation, so the "..." marker is never added.
        return CollectionsKt.joinToString(AppUtils.splitTags(text), " ", "", "", -1, "...", null);
    }

    /**
     * Abbreviates in three bands. From 100000 up it shows whole ten-thousands with "w+" (123456
     * gives "12w+"). From 1000 up it shows one decimal of thousands (1234 gives "1.2k", while
     * 99999 rounds to "100.0k"). Positives below 1000 appear as plain digits, and zero and
     * negatives give an empty string.
     */
    public static final String formatCount(int count) {
        if (count >= 100000) {
            final String format = String.format("%dw+", Arrays.copyOf(new Object[]{Integer.valueOf(count / 10000)}, 1));
            Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
            return format;
        } else if (count >= 1000) {
            // String.format uses the default locale here, so the decimal separator follows the
            // device setting.
            final String format2 = String.format("%.1fk", Arrays.copyOf(new Object[]{Float.valueOf(((float) count) / 1000.0f)}, 1));
            Intrinsics.checkNotNullExpressionValue(format2, "java.lang.String.format(format, *args)");
            return format2;
        } else if (count > 0) {
            return String.valueOf(count);
        } else {
            return "";
        }
    }

    public static final int roundFloat(float value) {
        // Math.round would silently return 0 for NaN, so NaN is rejected up front; infinities and
        // huge values still clamp to the int range.
        if (Float.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return Math.round(value);
    }

    public static final void saveFlag(Context receiver, boolean flag) {
        SharedPreferences preferences = receiver.getSharedPreferences("BoarStar", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(preferences, "preferences()");
        SharedPreferences.Editor editor = preferences.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        // Uses the same key and file that getFlag reads; apply commits in memory at once and
        // writes to disk in the background.
        editor.putBoolean("",flag);
        editor.apply();
    }

    public static final boolean getFlag(Context receiver) {
        SharedPreferences sp = receiver.getSharedPreferences("BoarStar", Context.MODE_PRIVATE);
        // Returns false until saveFlag has stored a value.
        return sp.getBoolean("", false);
    }

    public static final <T> Set<T> singletonSet(T element) {
        // The returned set is immutable and holds exactly the one element, null included.
        Set<T> singleton = Collections.singleton(element);
        Intrinsics.checkNotNullExpressionValue(singleton, "java.util.Collections.singleton(element)");
        return singleton;
    }

    public static Calendar parseDateOrNull(String text, String pattern, int defaultsMask) {
        // The default bit stands for the default pattern; without it the given pattern is used.
        if ((defaultsMask & 1) != 0) {
            // Only the lowest bit of defaultsMask is tested; other bits have no effect.
            pattern = "yyyy-MM-dd HH:mm:ss";
        }
        Intrinsics.checkNotNullParameter(text, "<this>");
        Intrinsics.checkNotNullParameter(pattern, "pattern");
        // Both empty text and any parse failure yield null rather than an exception; a non-null
        // result carries the default time zone of Calendar.getInstance.
        if (text.length() == 0) {
            return null;
        }
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat(pattern, Locale.CHINA).parse(text));
            return calendar;
        } catch (Exception e) {
            return null;
        }
    }

    /** Sets the calendar to local midnight of the day a date picker marks by its UTC midnight. */
    public static void setLocalDay(Calendar calendar, long utcMidnight) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.setTimeInMillis(utcMidnight);
        // clear zeroes hour, minute, second and millisecond, so only the copied date fields remain
        // and the result is local midnight. Reading those fields from the UTC calendar keeps zones
        // west of UTC from landing on the previous day.
        calendar.clear();
        calendar.set(utc.get(Calendar.YEAR), utc.get(Calendar.MONTH), utc.get(Calendar.DAY_OF_MONTH));
    }

    @SuppressWarnings("unchecked")
    public static final <T> Set<T> setOf(T... elements) {
        // Empty varargs map to Kotlin's shared EmptySet; otherwise ArraysKt.toSet drops
        // duplicates, so setOf("a", "a") has one element.
        return elements.length > 0 ? ArraysKt.toSet(elements) : (Set<T>) EmptySet.INSTANCE;
    }

    /**
     * The timestamp is not treated as epoch milliseconds: its decimal digits are parsed as text by
     * the pattern, e.g. 1230 with "HHmm" yields a time of 12:30.
     */
    public static final Calendar parseTimestamp(long timestamp, String pattern) {
        try {
            Intrinsics.checkNotNullParameter(pattern, "pattern");
            Calendar calendar = Calendar.getInstance();
            Date parse = new SimpleDateFormat(pattern, Locale.CHINA).parse(String.valueOf(timestamp));
            Intrinsics.checkNotNull(parse);
            calendar.setTime(parse);
            return calendar;
        } catch (Throwable thrown) {
            // A ParseException or any other failure passes out unwrapped and undeclared through
            // rethrow.
            throw rethrow(thrown);
        }
    }

    public static final String getToken(Context receiver) {
        SharedPreferences preferences = receiver.getSharedPreferences("BoarStar", Context.MODE_PRIVATE);
        // An empty string, never null, is returned when no token was saved.
        String string = preferences.getString("Token", "");
        Intrinsics.checkNotNull(string);
        return string;
    }

    public static final List<String> splitTags(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        // Splits at each run of optional whitespace followed by one or more '#', or at plain
        // whitespace. Leading separators produce empty parts that the loop drops, e.g. "#a  #b c"
        // splits into "", "a", "b", "c" and returns [a, b, c].
        Iterable parts = new Regex("[\\s]*#+|[\\s]+").split(str, 0);
        Collection tags = new ArrayList();
        for (Object part : parts) {
            CharSequence it = (CharSequence) part;
            boolean isNotEmpty = false;
            if (it.length() > 0) {
                isNotEmpty = true;
            }
            if (isNotEmpty) {
                tags.add(part);
            }
        }
        return (List) tags;
    }

    public static final void saveLoginInfo(Context context, LoginResponse loginResponse) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // Each field is written only when present (a non-empty token or client id, or a user id
        // other than -1), so a response lacking one keeps the previously stored value. Writes go
        // through App.getInstance() rather than the passed context.
        if ((loginResponse.getToken().length() > 0)) {
            putString(App.getInstance(), "Token", loginResponse.getToken());
        }
        boolean hasClientId = true;
        if (!(loginResponse.getClientId().length() > 0)) {
            hasClientId = false;
        }
        if (hasClientId) {
            putString(App.getInstance(), "ClientId", loginResponse.getClientId());
        }
        if (loginResponse.getUserId() != -1) {
            putLong(App.getInstance(), "User", loginResponse.getUserId());
        }
    }

    private static void putString(Context context, String key, String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        SharedPreferences preferences = context.getSharedPreferences("BoarStar", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(preferences, "preferences()");
        SharedPreferences.Editor editor = preferences.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        editor.putString(key, text);
        // apply updates the in-memory map at once, so a following getToken sees the value before
        // the disk write finishes.
        editor.apply();
    }

    private static void putLong(Context context, String key, long value) {
        SharedPreferences preferences = context.getSharedPreferences("BoarStar", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(preferences, "preferences()");
        SharedPreferences.Editor editor = preferences.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        editor.putLong(key, value);
        editor.apply();
    }

    public static final long getUserId(Context receiver) {
        SharedPreferences preferences = receiver.getSharedPreferences("BoarStar", Context.MODE_PRIVATE);
        // The default of -1 is the same sentinel that saveLoginInfo skips, so here it always means
        // no stored user.
        return preferences.getLong("User", -1);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased and unchecked, so the original throwable is thrown unchanged
        // while callers infer T as an unchecked type. The RuntimeException return type lets
        // callers write throw rethrow(...) so the compiler sees the path end.
        throw (T) thrown;
    }
}

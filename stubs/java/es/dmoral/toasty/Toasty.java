package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the Toasty library (not served here): its error toast is shown as a plain
 * platform Toast with the same text and duration; the icon flag has no icon to show.
 */
public class Toasty {

    public static Toast error(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }
}

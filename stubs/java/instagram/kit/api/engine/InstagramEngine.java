package instagram.kit.api.engine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.instagram.instagramapi.activities.InstagramAuthActivity;

/**
 * Stand-in for the Instagram kit's InstagramEngine (not served here): names the extras the auth
 * screen reads and opens that screen.
 */
public class InstagramEngine {

    public static final String EXTRA_TYPE = "instagram.kit.api.TYPE";
    public static final String EXTRA_SCOPES = "instagram.kit.api.SCOPES";

    private static InstagramEngine instance;

    private InstagramEngine() {
    }

    public static synchronized InstagramEngine getInstance(Context context) {
        if (instance == null) {
            instance = new InstagramEngine();
        }
        return instance;
    }

    public void open(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, InstagramAuthActivity.class), requestCode);
    }
}

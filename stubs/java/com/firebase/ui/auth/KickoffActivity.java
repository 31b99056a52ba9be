package com.firebase.ui.auth;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for FirebaseUI Auth's sign-in screen (FirebaseUI is not served here). Firebase's phone
 * sign-in can't be had from here, so the screen answers as a user who backed out of it would:
 * RESULT_CANCELED without an IdpResponse.
 */
public class KickoffActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}

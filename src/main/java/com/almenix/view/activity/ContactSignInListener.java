package com.almenix.view.activity;

import android.util.Log;

import com.almenix.R;
import com.firebase.ui.auth.AuthUI;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Arrays;

/**
 * Completion listener for a ContactActivity task. When task.e() holds, it launches the Firebase UI
 * sign-in screen with request code 123.
 */
class ContactSignInListener implements OnCompleteListener<Void> {

    final ContactActivity activity;

    ContactSignInListener(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.e()) {

            AuthUI.SignInIntentBuilder signOut = AuthUI.d().a();
            signOut.a(R.mipmap.ic_launcher);
            signOut.b(R.style.DarkTheme);
            signOut.a(false, true);
            signOut.a(Arrays.asList(new AuthUI.IdpConfig[]{new AuthUI.IdpConfig.c_2().a()}));

            // The activity finishes right after this call, so it will not receive the 123 result
            // itself.
            activity.startActivityForResult(signOut.a(), 123);

            activity.finish();
        } else {
            // Otherwise nothing is started; task.a() is only logged under the activity tag.
            Log.i(activity.tag, "" + task.a());
        }
    }
}

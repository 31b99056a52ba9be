package com.almenix.view.activity;

import android.util.Log;

import com.almenix.R;
import com.firebase.ui.auth.AuthUI;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Arrays;

/**
 * Completion listener for a ContactActivity task. When the task succeeded, it launches the Firebase UI
 * sign-in screen with request code 123.
 */
class ContactSignInListener implements OnCompleteListener<Void> {

    final ContactActivity activity;

    ContactSignInListener(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {

            AuthUI.SignInIntentBuilder builder = AuthUI.getInstance().createSignInIntentBuilder();
            builder.setLogo(R.mipmap.ic_launcher);
            builder.setTheme(R.style.DarkTheme);
            builder.setIsSmartLockEnabled(false, true);
            builder.setAvailableProviders(Arrays.asList(new AuthUI.IdpConfig[]{new AuthUI.IdpConfig.PhoneBuilder().build()}));

            // The activity finishes right after this call, so it will not receive the 123 result
            // itself.
            activity.startActivityForResult(builder.build(), 123);

            activity.finish();
        } else {
            // Otherwise nothing is started; the task's exception is only logged under the activity tag.
            Log.i(activity.tag, "" + task.getException());
        }
    }
}

/*
 * Wraps a target object and runs a UI action on it only when it has the expected type: a short
 * toast of its message for an ApiErrorHandler, or showAlert for a Dialogs instance. Either method
 * does nothing when the target is null or of any other type.
 */
package com.almenix.model;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.almenix.data.repository.network.ApiErrorHandler;
import com.almenix.utils.Dialogs;

public class ActionHandler {

    private Context context;
    private Activity activity;
    private Object target;

    public ActionHandler(Context context, Activity activity, Object target) {
        this.context = context;
        this.activity = activity;
        this.target = target;
    }

    public void showMessage() {
        if(target instanceof ApiErrorHandler) {
            ApiErrorHandler errorHandler = (ApiErrorHandler) target;
            Toast.makeText(context, errorHandler.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public void execute() {
        if(target instanceof Dialogs) {
            ((Dialogs) target).showAlert(context, activity);
        }
    }
}

/*
 * Builds header maps for Retrofit HeaderMap parameters. The auth, bearer and mock builders add a
 * Bearer token and then call addCommonHeaders for device type, id and OS version. deviceHeaders
 * instead takes all device values from the passed StringBundle and never adds the common headers.
 */
package com.almenix.data.repository.network;

import android.os.Build;

import com.almenix.model.StringBundle;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.HashMap;

public class RequestHeaders {

    /**
     * Full JSON headers for versioned API calls; a null token becomes the literal "Bearer null"
     * through string concatenation.
     */
    public static HashMap<String, String> authHeaders(String authorization) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Accept", "application/json+v0.3");
        headers.put("Authorization", "Bearer " + authorization);
        RequestHeaders.addCommonHeaders(headers);
        return headers;
    }

    /**
     * Token plus device headers only, with no Content-Type or Accept.
     */
    public static HashMap<String, String> bearerHeaders(String authorization) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + authorization);
        RequestHeaders.addCommonHeaders(headers);
        return headers;
    }

    /**
     * Same as authHeaders plus x-mock-response-name, which passes mockResponseName to the mock
     * server.
     */
    public static HashMap<String, String> mockHeaders(String authorization, String mockResponseName) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Accept", "application/json+v0.3");
        headers.put("Authorization", "Bearer " + authorization);
        headers.put("x-mock-response-name", mockResponseName);
        RequestHeaders.addCommonHeaders(headers);
        return headers;
    }

    /**
     * Maps the six bundle fields in order to token, grant type and device headers; the caller
     * supplies device id, type and version here.
     */
    public static HashMap<String, String> deviceHeaders(StringBundle authorization) {

        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Accept", "application/json+v0.3");
        headers.put("oauth-token", authorization.first);
        headers.put("grant-type", authorization.second);
        headers.put("device-id", authorization.third);
        headers.put("device-type", authorization.fourth);
        headers.put("device-version", authorization.fifth);
        // The secret header is added only when sixth is non-null, so the map holds no entry for it
        // otherwise.
        if (authorization.sixth != null)
            headers.put("oauth-token-secret", authorization.sixth);
        return headers;
    }

    /**
     * Runs after the caller's own puts, so these device values replace any earlier entries.
     * device-id is omitted when the instance id is null.
     */
    private static void addCommonHeaders(HashMap<String, String> headers) {
        headers.put("device-type", "android");
        if (FirebaseInstanceId.getInstance().getId() != null)
            headers.put("device-id", FirebaseInstanceId.getInstance().getId());
        headers.put("device-version", Build.VERSION.RELEASE);
    }
}

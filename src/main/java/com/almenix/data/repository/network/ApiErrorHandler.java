/*
 * Turns a failed Retrofit call into a readable message. A handler holds either a Throwable or an
 * error Response, and the constructor used decides which branch runs. For a Throwable, toApiError
 * maps the exception type to a fixed message. For a Response, getMessage reads JSON fields, while
 * getErrorMessage parses a Gson list and skips 401 responses.
 */
package com.almenix.data.repository.network;

import com.almenix.model.KeyValue;
import com.almenix.model.NamePair;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class ApiErrorHandler {

    /**
     * Set only by the Response constructor; null when built from a Throwable.
     */
    private Response<?> response;
    /**
     * Set only by the Throwable constructor; it wins over response in both message methods.
     */
    private Throwable cause;


    public ApiErrorHandler(Response<?> response) {
        this.response = response;
    }

    public ApiErrorHandler(Throwable cause) {
        this.cause = cause;
    }

    /**
     * Uses the passed response, not the field, so it works for any Response.
     */
    public boolean isNotUnauthorized(Response response) {

        return response.code() != 401;

    }

    /**
     * Returns null when neither field is set, and an empty string if reading the body throws
     * IOException.
     */
    public String getMessage() {

        String errorBody = "";
        String errorMessage = "";

        if (cause != null) {
            NamePair error = toApiError(cause);
            errorMessage = error.second;
            return errorMessage;
        } else if (response != null) {

            try {
                // string() reads and closes the one-shot error body, so only one read per handler
                // gets its content.
                errorBody = response.errorBody().string();
                errorMessage = new JSONObject(errorBody).getString("message");

            } catch (JSONException e) {
                e.printStackTrace();
                try {
                    // Reached when the body is JSON without "message", or is not JSON at all;
                    // {"error":"denied"} yields "denied".
                    errorMessage = new JSONObject(errorBody).getString("error");
                } catch (JSONException Ex2) {
                    // With neither key present, or non-JSON text, the raw body text becomes the
                    // message.
                    errorMessage = errorBody;
                    Ex2.printStackTrace();
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return errorMessage;
        }

        return null;
    }

    /**
     * Only the second element (the message) is used by callers; first is a short category label.
     */
    private NamePair toApiError(Throwable t) {

        NamePair error = new NamePair();

        if (t instanceof IllegalStateException) {
            error.first = "Illegal State";
            error.second = "Conversion Error";
        } else if (t instanceof IllegalArgumentException) {
            error.first = "Params problem";
            error.second = t.getLocalizedMessage();
        } else if (t instanceof SocketTimeoutException) {
            error.first = "Timeout Problem";
            error.second = "The server fails to complete the request. Timeout";
        } else if (t instanceof IOException) {
            error.first = "Internet problem";
            error.second = "Timeout";
        } else {
            error.first = "Other problem";
            error.second = "Generic Error";
        }
        return error;

    }

    /**
     * Unlike getMessage, a response is read through parseErrorBody, so a 401 or an absent error
     * body gives "Generic error".
     */
    public String getErrorMessage() {

        if (cause != null) {
            NamePair apiError = toApiError(cause);
            return apiError.second;
        } else if (response != null) {

            KeyValue error = parseErrorBody();

            return error != null ? error.value : "Generic error";
        } else {

            return null;

        }
    }


    private KeyValue parseErrorBody() {

        // A 401 returns null here, so its body is never read.
        if (isNotUnauthorized(response)) {
            if (response != null && response.errorBody() != null) {
                try {
                    // Takes only the first parsed entry. An empty array or non-array JSON throws,
                    // and the catch below turns the exception text into the value with key
                    // "error".
                    return parseErrors(response.errorBody().string()).get(0);
                } catch (IOException e) {
                    return new KeyValue();
                } catch (Exception e) {
                    KeyValue error = new KeyValue();
                    error.value = e.getMessage();
                    error.key = "error";
                    return error;
                }
            }

        }

        return null;

    }


    /**
     * Gson builds an ArrayList for the Collection type token, matching the declared return type.
     */
    private static ArrayList<KeyValue> parseErrors(String content) {
        Gson gson = new GsonBuilder().create();
        return gson.fromJson(content, new ErrorListTypeToken().getType());
    }


}

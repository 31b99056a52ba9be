/*
 * Checks the text ApiErrorHandler gives for a failed call. The answer helper builds a Retrofit
 * error response; the transport test passes an exception instead. Each case reads either
 * getMessage or getErrorMessage, so each assertion fixes which accessor gives which string for
 * that input.
 */
package com.almenix.data.repository.network;

import static org.junit.Assert.assertEquals;

import java.net.SocketTimeoutException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Response;

/** The message a failed call shows: from the error body, or from the kind of transport failure. */
@RunWith(RobolectricTestRunner.class)
public class ApiErrorHandlerTest {

    /**
     * Builds an error response with the given status and labels the body as JSON even when it is
     * plain text, so the raw-text case below also arrives with a JSON content type.
     */
    private static ApiErrorHandler answer(int code, String body) {
        return new ApiErrorHandler(Response.error(code, ResponseBody.create(MediaType.parse("application/json"), body)));
    }

    @Test
    public void theBodysMessageIsPreferredThenErrorThenTheRawText() {
        // With both keys present, message is returned and error is ignored.
        assertEquals("Email taken", answer(400, "{\"message\":\"Email taken\",\"error\":\"conflict\"}").getMessage());
        // Without message, the error key's value is used.
        assertEquals("conflict", answer(400, "{\"error\":\"conflict\"}").getMessage());
        // A body that is not JSON comes back as its own text.
        assertEquals("Bad gateway", answer(502, "Bad gateway").getMessage());
    }

    @Test
    public void aListBodyGivesItsFirstValueAndA401Nothing() {
        // A key/value array body yields the value of its first element for a 422.
        assertEquals("Not a valid link", answer(422, "[{\"key\":\"link\",\"value\":\"Not a valid link\"}]").getErrorMessage());
        // The same array shape under 401 does not yield its value; the generic text comes back
        // instead.
        assertEquals("Generic error", answer(401, "[{\"key\":\"a\",\"value\":\"b\"}]").getErrorMessage());
    }

    @Test
    public void transportFailuresAreNamedByKind() {
        // A timeout gets its own sentence ending in the word Timeout.
        assertEquals("The server fails to complete the request. Timeout",
                new ApiErrorHandler(new SocketTimeoutException()).getMessage());
        // Any other I/O failure gets only that word, whatever the exception's own message says.
        assertEquals("Timeout", new ApiErrorHandler(new java.io.IOException("reset")).getMessage());
        // An exception that is not I/O is reported as a conversion failure.
        assertEquals("Conversion Error", new ApiErrorHandler(new IllegalStateException()).getErrorMessage());
    }
}

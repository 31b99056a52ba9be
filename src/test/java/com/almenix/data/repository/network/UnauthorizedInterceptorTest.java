/*
 * Starts a loopback HTTP server whose reply status the test sets before each call, points the
 * shared Retrofit client at it through a system property, and listens on the default EventBus for
 * IntValue events. The property must be set before createService is called, so setup does it
 * first. Teardown removes the subscription, the property and the server, so later tests do not
 * inherit them.
 */
package com.almenix.data.repository.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.almenix.data.repository.TermsEndpoint;
import com.almenix.data.repository.network.interceptor.ServerSetting;
import com.almenix.model2.IntValue;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Response;

/** The shared client, pointed at a loopback server by the setting, reports a 401 on the event bus. */
@RunWith(RobolectricTestRunner.class)
public class UnauthorizedInterceptorTest {

    private HttpServer server;
    /**
     * volatile because the server's handler thread reads the value the test thread writes just
     * before each call.
     */
    private volatile int status;
    /**
     * Codes received from the bus, in the order they were posted.
     */
    private final List<Integer> posted = new ArrayList<>();

    /**
     * Subscribed to IntValue events; registration in setUp makes this instance a receiver.
     */
    @Subscribe
    public void onEvent(IntValue value) {
        posted.add(value.getValue());
    }

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the
        // property's URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Every path answers with an empty JSON array and the status last set by the test.
            byte[] body = "[]".getBytes("UTF-8");
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Points the client at this server before any service is created.
        System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Undoes setUp in reverse order; stop(0) closes the server without waiting for open
        // exchanges.
        EventBus.getDefault().unregister(this);
        System.clearProperty(ServerSetting.PROPERTY);
        server.stop(0);
    }

    @Test
    public void a401IsPostedAndA200IsNot() throws Exception {
        // The service comes from the shared provider, so its client carries whatever interceptors
        // the provider installs.
        TermsEndpoint terms = RetrofitProvider.createService(TermsEndpoint.class);

        status = 200;
        Response<?> ok = terms.list(RequestHeaders.authHeaders("token")).execute();
        assertEquals(200, ok.code());
        // A successful call posts nothing.
        assertTrue(posted.isEmpty());

        status = 401;
        Response<?> denied = terms.list(RequestHeaders.authHeaders("stale")).execute();
        assertEquals(401, denied.code());
        // Exactly one event, carrying the code 401, while the caller still receives the 401
        // response itself.
        assertEquals(1, posted.size());
        assertEquals(401, (int) posted.get(0));
    }
}

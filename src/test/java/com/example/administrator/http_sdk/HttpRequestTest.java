/*
 * Runs HttpRequest against a local HTTP server and checks how each outcome reaches the
 * RequestCallback. A 404 must arrive as onFailure with the request type and status. A connection
 * to a port with no listener must arrive as onNetworkError. The answer must also be delivered on
 * the main looper, which the test drives by idling it while it polls.
 */
package com.example.administrator.http_sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.example.administrator.callback.RequestCallback;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpRequestTest
{
    private HttpServer server;
    private String base;

    /** Records the one answer, and whether it came on the main thread. */
    private static class Answer implements RequestCallback
    {
        /**
         * Stays null until some callback fires, and await polls on exactly this.
         */
        String answer = null;
        boolean onMain = false;

        private void set(String value)
        {
            answer = value;
            // Evaluated inside the callback, so it records which thread delivered the answer.
            onMain = Looper.myLooper() == Looper.getMainLooper();
        }

        @Override public void onAuthResult(int requestCode, String data) { set("text " + requestCode + " " + data); }
        @Override public void onNetworkError(int requestCode, int error) { set("network " + requestCode); }
        @Override public void onSuccess(byte[] data, int type) { set("bytes " + type + " " + new String(data, StandardCharsets.UTF_8)); }
        @Override public void onFailure(int error, int type) { set("failure " + type + " " + error); }
        @Override public void onStart(int type) { }
        @Override public void onObjectsLoaded(Object[] objects, int type) { }
    }

    @Before
    public void startServer() throws Exception
    {
        // Port 0 lets the OS pick a free port, and base is built afterwards from the port actually
        // bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/missing", exchange -> {
            // A length of -1 sends the 404 status with no response body.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer()
    {
        server.stop(0);
    }

    /**
     * Polls up to 500 rounds of 10 ms, about five seconds. Each round idles the main looper so
     * callbacks posted to it run. The callback is returned even if nothing arrived, leaving the
     * assertion to fail.
     */
    private static Answer await(Answer callback) throws InterruptedException
    {
        for (int i = 0; i < 500 && callback.answer == null; i++)
        {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return callback;
    }

    @Test
    public void answersAnErrorStatusAsFailureAndNoServerAsNetworkError() throws Exception
    {
        Answer callback = new Answer();
        new HttpRequest(callback, "GET", base + "/missing", null, 1, false);
        // Answer formats onFailure as type then error, so this expects request type 1 and status
        // 404.
        assertEquals("failure 1 404", await(callback).answer);
        assertTrue(callback.onMain);

        int port;
        // Binding port 0 and closing the socket yields a port that is free at that moment, so the
        // request below meets a refused connection.
        try (ServerSocket free = new ServerSocket(0))
        {
            port = free.getLocalPort();
        }
        callback = new Answer();
        new HttpRequest(callback, "GET", "http://127.0.0.1:" + port + "/token", null, 1, false);
        assertEquals("network 1", await(callback).answer);
    }
}

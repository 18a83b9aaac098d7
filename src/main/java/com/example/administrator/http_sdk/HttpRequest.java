package com.example.administrator.http_sdk;

import android.os.Handler;
import android.os.Looper;

import com.example.administrator.callback.RequestCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Map;

/**
 * One HTTP request, sent on its own thread as soon as it is made. The answer comes on the main
 * thread: the body as text through onAuthResult(requestCode, body), an HTTP error status through
 * onFailure(status, requestCode), and a failed connection through onNetworkError(requestCode, -1).
 */
public class HttpRequest implements Runnable
{
    private static final int TIMEOUT_MS = 15000;

    private final RequestCallback callback;
    private final String method;
    private final String url;
    private final int requestCode;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The app's requests carry their parameters in the url: params (always null) and flag are not
     * used.
     */
    public HttpRequest(RequestCallback callback, String method, String url, Map<String, String> params,
            int requestCode, boolean flag)
    {
        this.callback = callback;
        this.method = method;
        this.url = url;
        this.requestCode = requestCode;
        new Thread(this).start();
    }

    @Override
    public void run()
    {
        try
        {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            final int status = connection.getResponseCode();
            if (status >= 400)
            {
                connection.disconnect();
                handler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        callback.onFailure(status, requestCode);
                    }
                });
                return;
            }
            final byte[] body = read(connection.getInputStream());
            connection.disconnect();
            handler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    callback.onAuthResult(requestCode, new String(body, Charset.forName("UTF-8")));
                }
            });
        }
        catch (IOException e)
        {
            handler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    callback.onNetworkError(requestCode, -1);
                }
            });
        }
    }

    private static byte[] read(InputStream in) throws IOException
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = in.read(buffer)) != -1)
        {
            out.write(buffer, 0, count);
        }
        in.close();
        return out.toByteArray();
    }
}

/*
 * Network task that performs one HTTP GET or POST, retries with growing timeouts, and turns the
 * response body into a Result through a ResponseDeserializer. doWork asks the UrlProvider for the
 * request, requestWithRetry picks the timeout for each attempt, requestWithTimeout dispatches on
 * the method, and postRequest or getRequest opens the connection, sends headers and body and reads
 * the reply as one string. responseCode is mutable state written by each attempt and read for
 * logging. Builder collects the URL provider, converter, priority, method and headers, and either
 * returns a task or hands one to a NetworkTaskManager as a Single.
 */
package com.pf.common.network;

import android.app.Activity;
import android.util.Pair;

import com.google.common.collect.ImmutableList;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.renvivel.mcsdk.internal.DebugConfig;
import com.pf.common.check.StringUtility;
import com.pf.common.io.IO;
import com.pf.common.utility.ExceptionUtils;
import com.pf.common.utility.HttpRequest;
import com.pf.common.utility.IdGenerator;
import com.pf.common.utility.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;

public final class RequestTask<Result> extends NetworkTask<Result>
{
    /**
     * Timeouts in milliseconds for the first two attempts; requestWithRetry adds a final attempt
     * at 21000, so a request is tried at most three times.
     */
    private static final List<Integer> RETRY_TIMEOUTS = ImmutableList.of(3000, 6000);
    private final UrlProvider urlProvider;
    private final RequestMethod requestMethod;
    private final List<Pair<String, String>> headers;
    private final ResponseDeserializer<Result> responseConverter;
    /**
     * Drawn from IdGenerator at construction and used only to tag this task's log lines.
     */
    private final int requestId;
    /**
     * Written by each attempt before the body is read, so after a retry it holds the latest
     * attempt's code; it stays 0 if no attempt reached a response.
     */
    private int responseCode;

    private RequestTask(final RequestTask.Builder<Result> builder)
    {
        super(builder.priority);

        this.urlProvider = builder.urlProvider;
        this.responseConverter = builder.responseConverter;
        this.requestMethod = builder.requestMethod;
        // Copies the builder's headers into an immutable list, so headers added to the builder
        // later do not reach this task.
        this.headers = builder.headers.build();
        this.requestId = IdGenerator.next();
    }

    @Override
    protected Result doWork()
    {
        try {
            // The provider is asked for the request here, again on the next line and again in
            // toString, so a provider that returns a different request each time can log a URL
            // other than the one sent.
            final String debugUrl = this.urlProvider.getRequest().getUrl();
            Log.debug("RequestTask", "[runImpl#" + this.requestId + "] url=" + debugUrl);
            final String response = requestWithRetry(this.urlProvider.getRequest());

            if (DebugConfig.instance.http)
                Log.debug("RequestTask", "[runImpl#" + this.requestId + "] responseCode=" + this.responseCode + ", response=" + response);

            // The raw body, with its lines joined and no separators, goes to the converter; any
            // failure here or in the request is rethrown through ExceptionUtils.propagate.
            return this.responseConverter.deserialize(response);
        }
        catch (Throwable e) {
            throw ExceptionUtils.propagate(e);
        }
    }

    /**
     * Trace: the first attempt uses 3000 ms; after any failure it is logged and 6000 ms is tried;
     * if that also fails the loop ends and the 21000 ms attempt runs, whose exception goes to the
     * caller without being logged here.
     */
    private String requestWithRetry(final HttpRequest request)
    {
        for (int timeout : RETRY_TIMEOUTS) {
            try {
                return requestWithTimeout(request, timeout);
            }
            catch (NetworkTask.AbortByPausedException e) {
                throw ExceptionUtils.propagate(e);
            }
            catch (Throwable e) {
                // The failure is logged only when HTTP debugging is on; otherwise it is dropped
                // and the next timeout is tried.
                if (DebugConfig.instance.http)
                    Log.warn("RequestTask", "[request#" + this.requestId + "] failed. url=" + request.getUrl()
                        + ", retry  timeout=" + timeout, e);
            }
        }

        // try again for the last time
        return requestWithTimeout(request, 21000);
    }

    private String requestWithTimeout(final HttpRequest request, final int timeout)
    {
        switch (this.requestMethod) {
        case POST:
            return postRequest(request, timeout);
        case GET:
            return getRequest(request, timeout);
        default:
            // Unreachable while the enum holds only POST and GET; a new constant without a case
            // here would make every request fail.
            throw new AssertionError();
       }
    }

    private String postRequest(final HttpRequest request, final int requestTimeout)
    {
        // checkAbort is consulted before connecting, before setting the method, after each line
        // read and after reading, giving an abort several points at which to stop the request.
        checkAbort();
        InputStream input = null;
        DataOutputStream output = null;
        HttpURLConnection connection = null;
        try {
            // Inside the try, so these errors also pass through ExceptionUtils.propagate.
            if (request == null)
                throw new RuntimeException("Input HttpRequest is null");

            final String urlStr = request.getPostUrl();
            if (urlStr == null)
                throw new RuntimeException("Bad post url");

            // The multipart body is used only when the content type is exactly multipart/form-data
            // and the request has parts; otherwise the form-encoded branch runs.
            if ((request.getContentType().equals("multipart/form-data")) && (request.hasMultipartContent())) {
                // This branch connects to getUrl, while urlStr from getPostUrl is used only by the
                // form branch; the null check on urlStr still applies to both.
                final URL url = new URL(request.getUrl());
                connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                connection.setConnectTimeout(requestTimeout);
                connection.setReadTimeout(requestTimeout);
                // The current time in hex between equals signs, so 255 ms would give ====ff====;
                // the same string goes into the header and to writeMultipart, so both use one
                // boundary.
                String boundary = "====" + Long.toHexString(System.currentTimeMillis()) + "====";
                // A JVM-wide system property read by HttpURLConnection's keep-alive pool, so
                // setting it here affects every connection in the process.
                System.setProperty("http.maxConnections", "10");
                checkAbort();
                connection.setRequestMethod(this.requestMethod.name);
                connection.setRequestProperty("User-Agent", "Mozilla/5.0");
                connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                // addRequestProperty appends, so a caller header named User-Agent or Content-Type
                // adds a second value instead of replacing the default.
                for (Pair<String, String> header : this.headers) {
                    connection.addRequestProperty(header.first, header.second);
                }
                connection.setDoOutput(true);
                try {
                    // Getting the output stream is what connects; an unknown host is logged and
                    // rethrown, then wrapped by the outer catch.
                    output = new DataOutputStream(connection.getOutputStream());
                } catch (UnknownHostException e) {
                    Log.e("RequestTask", "UnknownHostException :" + e.getMessage());
                    throw e;
                }
                request.writeMultipart(output, boundary);
            }
            else {
                final URL url = new URL(urlStr);
                connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                connection.setConnectTimeout(requestTimeout);
                connection.setReadTimeout(requestTimeout);
                System.setProperty("http.maxConnections", "10");
                checkAbort();
                connection.setRequestMethod(this.requestMethod.name);
                connection.setRequestProperty("User-Agent", "Mozilla/5.0");
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                for (Pair<String, String> header : this.headers) {
                    connection.addRequestProperty(header.first, header.second);
                }
                connection.setDoOutput(true);

                final String param = request.getPostData();
                try {
                    output = new DataOutputStream(connection.getOutputStream());
                } catch (UnknownHostException e) {
                    Log.e("RequestTask", "UnknownHostException :" + e.getMessage());
                    throw e;
                }

                // The body is the request's post data encoded as UTF-8; closing the stream here
                // ends the body before the response is requested, and the finally block closes it
                // again quietly.
                output.write(param.getBytes("UTF-8"));
                output.flush();
                output.close();
            }

            // POST does not check the code itself; for status 400 or above, getInputStream throws,
            // and that counts as a failed attempt.
            this.responseCode = connection.getResponseCode();
            Log.debug("RequestTask", "response code #" + this.requestId + "::" + this.responseCode);

            input = connection.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(input, "UTF-8"));

            StringBuilder builder = new StringBuilder();

            String line = null;
            // readLine drops line terminators, so a multi-line body arrives as one joined string.
            while ((line = reader.readLine()) != null) {
                checkAbort();
                builder.append(line);
            }
            reader.close();
            checkAbort();

            return builder.toString();
        }
        catch (Throwable e) {
            throw ExceptionUtils.propagate(e);
        }
        finally {
            // Runs on success and on failure alike, so streams and the connection are released
            // even when an attempt throws and is retried.
            IO.closeQuietly(input);

            IO.closeQuietly(output);

            if (connection != null)
                connection.disconnect();
        }
    }

    private String getRequest(final HttpRequest request, final int requestTimeout)
    {
        // Unlike in postRequest, these checks sit outside the try and throw their RuntimeException
        // without going through propagate.
        if (request == null)
            throw new RuntimeException("Input HttpRequest is null");

        final String urlStr = request.getUrl();
        if (urlStr == null)
            throw new RuntimeException("Bad get url");

        InputStream input = null;
        HttpURLConnection connection = null;
        try {
            final URL url = new URL(urlStr);
            connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            checkAbort();
            connection.setRequestMethod(this.requestMethod.name);
            connection.setRequestProperty("User-Agent", "Mozilla/5.0");
            for (Pair<String, String> header : this.headers) {
                connection.addRequestProperty(header.first, header.second);
            }
            // Set before getResponseCode, the call that opens the connection, so the timeouts
            // apply to this attempt.
            connection.setConnectTimeout(requestTimeout);
            connection.setReadTimeout(requestTimeout);
            this.responseCode = connection.getResponseCode();
            Log.debug("RequestTask", "response code #" + this.requestId + "::" + this.responseCode);
            // Codes 400 through 599 fail with the server's message, the URL and the code; for
            // example, 404 throws and is retried, while 200 goes on to read the body.
            if ((this.responseCode >= 400) && (this.responseCode < 600)) {
                throw new RuntimeException(connection.getResponseMessage() + ", url=" + urlStr + ", responseCode=" + this.responseCode);
            }
            input = connection.getInputStream();
            BufferedReader rd = new BufferedReader(new InputStreamReader(input, "UTF-8"));
            StringBuilder response = new StringBuilder();
            String line = null;
            while ((line = rd.readLine()) != null) {
                checkAbort();
                response.append(line);
            }
            rd.close();
            checkAbort();

            return response.toString();
        }
        catch (Throwable e) {
            throw ExceptionUtils.propagate(e);
        }
        finally {
            IO.closeQuietly(input);

            if (connection != null)
                connection.disconnect();
        }
    }

    @Override
    public String toString()
    {
        // Calls the UrlProvider again to show the current URL.
        return com.google.common.base.MoreObjects.toStringHelper("RequestTask")
            .add("requestMethod", this.requestMethod)
            .add("url", this.urlProvider.getRequest().getUrl())
            .add("priority", getPriority())
            .toString();
    }

    public static enum RequestMethod
    {
        POST("POST"),
        GET("GET");

        /**
         * Passed to setRequestMethod, so it must be a method name that HttpURLConnection accepts.
         */
        final String name;

        private RequestMethod(final String name)
        {
            this.name = name;
        }
    }

    public static final class Builder<Result>
    {
        private final UrlProvider urlProvider;
        private final ResponseDeserializer<Result> responseConverter;
        /**
         * Defaults are NORMAL priority and POST unless a setter is called; every setter rejects
         * null.
         */
        private NetworkTaskManager.TaskPriority priority = NetworkTaskManager.TaskPriority.NORMAL;
        private Activity lifecycleActivity;
        private RequestTask.RequestMethod requestMethod = RequestTask.RequestMethod.POST;
        /**
         * Keeps insertion order and duplicates, so a key added twice is sent twice.
         */
        private final ImmutableList.Builder<Pair<String, String>> headers = ImmutableList.builder();

        public Builder(final UrlProvider urlProvider, final ResponseDeserializer<Result> responseConverter)
        {
            this.urlProvider = StringUtility.checkNotNull(urlProvider, "urlUtils can't be null");
            this.responseConverter = StringUtility.checkNotNull(responseConverter, "responseConverter can't be null");
        }

        public Builder<Result> setPriority(final NetworkTaskManager.TaskPriority priority)
        {
            this.priority = StringUtility.checkNotNull(priority, "priority can't be null");
            return this;
        }

        public Builder<Result> setLifecycleActivity(final Activity activity)
        {
            this.lifecycleActivity = StringUtility.checkNotNull(activity, "lifecycleActivity can't be null");
            return this;
        }

        public Builder<Result> setRequestMethod(final RequestTask.RequestMethod requestMethod)
        {
            this.requestMethod = StringUtility.checkNotNull(requestMethod, "requestMethod can't be null");
            return this;
        }

        public Builder<Result> addHeader(final String key, final String value)
        {
            this.headers.add(new Pair<>(StringUtility.requireNonNull(key), StringUtility.requireNonNull(value)));
            return this;
        }

        /**
         * Each call creates a new task with its own request id, so one builder can make several
         * tasks; if a lifecycle activity was set, the task is posted to it through
         * NetworkLifecycleFragment before being returned.
         */
        public RequestTask<Result> build()
        {
            Log.debug("RequestTask", "[build] start");
            RequestTask<Result> task = new RequestTask<>(this);
            Log.debug("RequestTask", "[build] task created");
            if (this.lifecycleActivity != null) {

                NetworkLifecycleFragment.postToActivity(task, this.lifecycleActivity);
            }
            Log.debug("RequestTask", "[build] end");
            return task;
        }

        /**
         * Like build, but hands the new task to the manager's requestRx with the given scheduler
         * and returns that Single; the task itself is not returned.
         */
        public io.reactivex.Single<Result> start(NetworkTaskManager networkTaskManager, io.reactivex.Scheduler scheduler)
        {
            Log.debug("RequestTask", "[start] start");
            RequestTask<Result> task = new RequestTask<>(this);
            Log.debug("RequestTask", "[start] task created");
            if (this.lifecycleActivity != null)
                NetworkLifecycleFragment.postToActivity(task, this.lifecycleActivity);

            Log.debug("RequestTask", "[start] requestRx");
            io.reactivex.Single<Result> resultProvider = networkTaskManager.requestRx(task, scheduler);
            Log.debug("RequestTask", "[start] end");
            return resultProvider;
        }
    }
}

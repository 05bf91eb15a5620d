/*
 * Sends form-encoded POST and query-string GET requests to the account server over
 * HttpURLConnection, and turns each reply into either a body string or a PalmServerException. Both
 * static request methods share one lazily built SSLSocketFactory. Both turn off automatic
 * redirects so that a 301, 302 or 303 can be read for an authorization code or an error in its
 * Location header. Both map error bodies to codes taken from their JSON. One instance, created
 * through getInstance, records the configured environment when it is built, and getBaseUrl uses it
 * to choose the host that the task classes put in front of their paths.
 */
package app.ssl;

import android.os.BaseBundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.transsion.landator.exception.PalmServerException;

import config.AccountServerConfig;
import logging.AppLogger;
import gslb.UrlBuilder;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONObject;

public final class AccountHttpClient {

    public static AccountHttpClient instance;

    /**
     * Checks for null outside and again inside the class lock, so concurrent first calls create
     * only one client, and later calls return it without taking the lock.
     */
    public static AccountHttpClient getInstance() {
        if (instance == null) {
            synchronized (AccountHttpClient.class) {
                if (instance == null) {
                    instance = new AccountHttpClient();
                }
            }
        }
        return instance;
    }

    /**
     * Read from AccountServerConfig.environment once in the constructor, so changing the config
     * afterwards does not move an existing client to another host.
     */
    public final int environment;
    /**
     * Shared by every HTTPS request from both methods and built on first use; it stays null while
     * SslHelper.createSslContext returns null, so the next HTTPS request tries again.
     */
    public static SSLSocketFactory socketFactory;

    public AccountHttpClient() {
        environment = AccountServerConfig.environment;
    }

    /**
     * Posts formData as an application/x-www-form-urlencoded body and returns the body of a 200
     * reply. A redirect whose Location has a code parameter returns a small JSON string instead,
     * and every other outcome throws.
     */
    public static String doPost(String url, Map headers, Map formData) throws Exception {
        HttpURLConnection conn = null;
        try {
            AppLogger.INSTANCE.debug("doPost url = " + url);
            conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument((new URL(url)).openConnection());
            if (conn instanceof HttpsURLConnection) {
                if (socketFactory == null) {
                    SSLContext sslContext = SslHelper.createSslContext();
                    if (sslContext != null) {
                        socketFactory = sslContext.getSocketFactory();
                    }
                }
                // The factory and SslHelper.verifier are installed only when a factory exists, so
                // a failed context setup leaves the connection with its platform defaults.
                if (socketFactory != null) {
                    ((HttpsURLConnection)conn).setSSLSocketFactory(socketFactory);
                    ((HttpsURLConnection)conn).setHostnameVerifier(SslHelper.verifier);
                }
            }
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            conn.setRequestProperty("accept", "*/*");
            // Redirects must not be followed here, or the 301, 302 and 303 handling below would
            // never see the Location header that carries the result.
            conn.setInstanceFollowRedirects(false);
            if (headers != null && headers.size() > 0) {
                Iterator entryIterator = headers.entrySet().iterator();
                while (entryIterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) entryIterator.next();
                    // TextUtils.isEmpty treats null as empty, so entries with a null or empty key
                    // or value are skipped rather than sent as blank headers.
                    if (!TextUtils.isEmpty((CharSequence) entry.getKey()) && !TextUtils.isEmpty((CharSequence) entry.getValue())) {
                        conn.setRequestProperty((String) entry.getKey(), (String) entry.getValue());
                    }
                }
            }
            conn.setRequestMethod("POST");
            // Both timeouts are in milliseconds, so each wait is capped at 30 seconds.
            conn.setReadTimeout(30000);
            conn.setConnectTimeout(30000);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            StringBuilder postData = new StringBuilder();
            if (formData != null) {
                Iterator entryIterator1 = formData.entrySet().iterator();
                while (entryIterator1.hasNext()) {
                    Map.Entry entry = (Map.Entry) entryIterator1.next();
                    // Joins key=value pairs with '&' in the map's iteration order, writing keys
                    // and values as given; for example {user=a, pass=b} gives user=a&pass=b, and a
                    // null value is appended as the text null.
                    if (postData.length() == 0) {
                        postData.append((String)entry.getKey());
                        postData.append("=");
                    } else {
                        postData.append("&");
                        postData.append((String)entry.getKey());
                        postData.append("=");
                    }
                    postData.append(entry.getValue());
                }
            }
            AppLogger.INSTANCE.debug("doPost formData = " + postData.toString());
            // The body must be written and the writer closed before getResponseCode, which
            // completes the request and reads the status.
            PrintWriter printWriter = new PrintWriter(conn.getOutputStream());
            printWriter.write(postData.toString());
            printWriter.flush();
            printWriter.close();
            int responseCode = conn.getResponseCode();
            AppLogger.INSTANCE.debug("doPost responseCode = " + responseCode);
            if (responseCode == 200) {
                InputStream inputStream = conn.getInputStream();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, Charset.forName("UTF-8")));
                StringBuilder builder = new StringBuilder();
                // readLine drops line breaks, so a body with the two lines a and b is returned as
                // ab.
                for (String line = bufferedReader.readLine(); line != null; line = bufferedReader.readLine()) {
                    builder.append(line);
                }
                bufferedReader.close();
                inputStream.close();
                return builder.toString();
            } else {
                int error_code = responseCode;
                String error_msg = "unknown server error";
                // Any redirect starts as error 40104; if the Location yields no parameters, the
                // exception keeps that code and the message unknown server error.
                if (responseCode == 302 || responseCode == 301 || responseCode == 303) {
                    // The redirect target carries either the authorization code or the error
                    error_code = 40104;
                    String location = conn.getHeaderField("Location");
                    BaseBundle bundle = AppLogger.parseRedirectParams(location);
                    if (bundle != null) {
                        String code = bundle.getString("code", null);
                        String state = bundle.getString("state", null);
                        if (code != null) {
                            // Android's JSONObject.put removes the key for a null value, so a
                            // redirect with code=abc and no state returns {"code":"abc"}.
                            JSONObject object = (new JSONObject()).put("code", code).put("state", state);
                            return object.toString();
                        } else {
                            error_msg = bundle.getString("error_description");
                            String temp = bundle.getString("errorCode");
                            // Only an errorCode starting with 400 replaces 40104: 40012 becomes
                            // the code, while 500 is ignored. A value such as 400x makes parseInt
                            // throw NumberFormatException, which goes to the outer catch. A
                            // missing error_description gives a null message.
                            if (temp != null && temp.startsWith("400")) {
                                error_code = Integer.parseInt(temp);
                            }
                            throw new PalmServerException(error_code, error_msg);
                        }
                    }
                    throw new PalmServerException(error_code, error_msg);
                } else {
                    // For other statuses the message comes from the error stream; when there is
                    // none, the HTTP status and the default message are thrown, for example 500
                    // with unknown server error.
                    InputStream errorStream = conn.getErrorStream();
                    if (errorStream == null) {
                        throw new PalmServerException(error_code, error_msg);
                    }
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(errorStream, Charset.forName("UTF-8")));
                    StringBuilder builder = new StringBuilder();
                    for (String line = bufferedReader.readLine(); line != null; line = bufferedReader.readLine()) {
                        builder.append(line);
                    }
                    bufferedReader.close();
                    String response = builder.toString();
                    AppLogger.INSTANCE.debug("doPost response = " + response);
                    // A JSON code field takes precedence over status, and optInt keeps the HTTP
                    // status when the field is not a number; optString gives an empty message when
                    // message is missing. For example, 401 with {"code":40055} becomes 40055 with
                    // token expired. A body that is not JSON is ignored, and the HTTP status and
                    // default message stand.
                    try {
                        JSONObject object = new JSONObject(response);
                        if (object.has("code")) {
                            error_code = object.optInt("code", error_code);
                            error_msg = object.optString("message");
                        } else if (object.has("status")) {
                            error_code = object.optInt("status", error_code);
                            error_msg = object.optString("message");
                        }
                        if (error_code == 40055) {
                            error_msg = "token expired";
                        }
                    } catch (Exception e) {
                    }
                    throw new PalmServerException(error_code, error_msg);
                }
            }
        } catch (Exception e) {
            // A host lookup failure logs only its message, a PalmServerException is not logged,
            // and any other exception logs its stack trace; each is rethrown unchanged to the
            // caller.
            if (e instanceof UnknownHostException) {
                AppLogger.INSTANCE.error(e.getMessage());
            } else if (!(e instanceof PalmServerException)) {
                AppLogger.INSTANCE.error(Log.getStackTraceString(e));
            }
            throw e;
        } finally {
            // Runs on success and on failure alike, after any body has already been read into a
            // string.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Follows the same flow as doPost for a GET: params become the query string and no body is
     * written. The reply is handled the same way, returning the 200 body or the redirect code JSON
     * and throwing otherwise.
     */
    public static String doGet(AccountHttpClient apiClient, String url, Map headers, Map params) throws Exception {
        HttpURLConnection conn = null;
        try {
            // The query is added after a literal '?', so url must not already carry one; null or
            // empty params leave url unchanged.
            if (params != null && params.size() > 0) {
                url = url + "?" + AppLogger.encodeParams(params);
            }
            AppLogger.INSTANCE.debug("doGet url = " + url);
            URL urlObject = new URL(url);
            conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(urlObject.openConnection());
            if (conn instanceof HttpsURLConnection) {
                if (socketFactory == null) {
                    SSLContext sslContext = SslHelper.createSslContext();
                    if (sslContext != null) {
                        socketFactory = sslContext.getSocketFactory();
                    }
                }
                if (socketFactory != null) {
                    ((HttpsURLConnection)conn).setSSLSocketFactory(socketFactory);
                    ((HttpsURLConnection)conn).setHostnameVerifier(SslHelper.verifier);
                }
            }
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            conn.setRequestProperty("accept", "*/*");
            // Turned off for the same reason as in doPost: the redirect branch below reads the
            // Location header itself.
            conn.setInstanceFollowRedirects(false);
            if (headers != null && headers.size() > 0) {
                Iterator entryIterator = headers.entrySet().iterator();
                while (entryIterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) entryIterator.next();
                    if (!TextUtils.isEmpty((CharSequence) entry.getKey()) && !TextUtils.isEmpty((CharSequence) entry.getValue())) {
                        conn.setRequestProperty((String) entry.getKey(), (String) entry.getValue());
                    }
                }
            }
            conn.setRequestMethod("GET");
            conn.setReadTimeout(30000);
            conn.setConnectTimeout(30000);
            conn.setDoInput(true);
            // With no output requested, getResponseCode is what sends the GET and waits for the
            // status.
            int responseCode = conn.getResponseCode();
            AppLogger.INSTANCE.debug("doGet responseCode = " + responseCode);
            if (responseCode == 200) {
                InputStream inputStream = conn.getInputStream();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, Charset.forName("UTF-8")));
                StringBuilder builder = new StringBuilder();
                for (String line = bufferedReader.readLine(); line != null; line = bufferedReader.readLine()) {
                    builder.append(line);
                }
                bufferedReader.close();
                inputStream.close();
                return builder.toString();
            } else {
                int error_code = responseCode;
                String error_msg = "unknown server error";
                if (responseCode == 301 || responseCode == 302 || responseCode == 303) {
                    // The redirect target carries either the authorization code or the error
                    error_code = 40104;
                    String location = conn.getHeaderField("Location");
                    BaseBundle bundle = AppLogger.parseRedirectParams(location);
                    if (bundle != null) {
                        String code = bundle.getString("code", null);
                        String state = bundle.getString("state", null);
                        if (code != null) {
                            JSONObject object = (new JSONObject()).put("code", code).put("state", state);
                            return object.toString();
                        } else {
                            // As in doPost, only an errorCode starting with 400 replaces the
                            // default 40104.
                            String temp = bundle.getString("errorCode");
                            if (temp != null && temp.startsWith("400")) {
                                error_code = Integer.parseInt(temp);
                            }
                            error_msg = bundle.getString("error_description");
                            throw new PalmServerException(error_code, error_msg);
                        }
                    }
                    throw new PalmServerException(error_code, error_msg);
                } else {
                    InputStream errorStream = conn.getErrorStream();
                    if (errorStream == null) {
                        throw new PalmServerException(error_code, error_msg);
                    }
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(errorStream, Charset.forName("UTF-8")));
                    StringBuilder builder = new StringBuilder();
                    for (String line = bufferedReader.readLine(); line != null; line = bufferedReader.readLine()) {
                        builder.append(line);
                    }
                    bufferedReader.close();
                    String response = builder.toString();
                    AppLogger.INSTANCE.debug("doGet response = " + response);
                    // Error bodies are mapped as in doPost, so {"status":403,"message":"denied"}
                    // becomes 403 with denied, and a code of 40055 from the body gets the message
                    // token expired.
                    try {
                        JSONObject object = new JSONObject(response);
                        if (object.has("code")) {
                            error_code = object.optInt("code", error_code);
                            error_msg = object.optString("message");
                        } else if (object.has("status")) {
                            error_code = object.optInt("status", error_code);
                            error_msg = object.optString("message");
                        }
                        if (error_code == 40055) {
                            error_msg = "token expired";
                        }
                    } catch (Exception e) {
                    }
                    throw new PalmServerException(error_code, error_msg);
                }
            }
        } catch (Exception e) {
            if (e instanceof UnknownHostException) {
                AppLogger.INSTANCE.error(e.getMessage());
            } else if (!(e instanceof PalmServerException)) {
                AppLogger.INSTANCE.error(Log.getStackTraceString(e));
            }
            throw e;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    // Picks the account host for the configured environment
    public final String getBaseUrl() {
        String baseUrl;
        // Environments 1, 2 and 3 pick the dev, test and pre hosts, and any other value falls to
        // the production host. The chosen host goes through UrlBuilder.getDomain with true, and
        // its return value is what callers put in front of paths such as /oauth/authorize.
        switch (environment) {
            case 1:
                baseUrl = "https://dev.auth.example";
                break;
            case 2:
                baseUrl = "https://test.auth.example";
                break;
            case 3:
                baseUrl = "https://pre.auth.example";
                break;
            default:
                baseUrl = "https://auth.example";
                break;
        }
        return UrlBuilder.getDomain(baseUrl, true);
    }
}

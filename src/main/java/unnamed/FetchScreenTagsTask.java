/*
 * Background task that asks the server for the screen tags of the current settings id and hands
 * them to the first callback passed to the task. The request is a GET whose query carries an empty
 * JSON params object, with a timestamp and a value from DeviceEnvironment.hmacSha256 in headers. A
 * 200 response is parsed as a JSON array of strings; any other status or failure is logged and the
 * callback receives null.
 */
package unnamed;

import android.os.AsyncTask;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class FetchScreenTagsTask extends AsyncTask {
    final OverlayManager owner;
    final OverlayManager overlay;

    FetchScreenTagsTask(OverlayManager owner, OverlayManager overlay) {
        this.owner = owner;
        this.overlay = overlay;
    }

    @Override
    protected final Object doInBackground(Object[] objArr) {
        // The task arguments are the callbacks, and only the first element is read.
        return loadScreenTags((ResultCallback[]) objArr);
    }

    private Void loadScreenTags(ResultCallback<List<String>>... callbacks) {
        String params;
        // Example: baseUrl B and settingsId S give B/v3/mobile-apps/sdk/S/screenTag.
        String url = String.format("%s/v3/mobile-apps/sdk/%s/screenTag", new Object[]{this.overlay.baseUrl, this.overlay.settings.settingsId});
        JSONObject json = new JSONObject();
        // Seconds since the epoch as a decimal string, e.g. 1234567 ms becomes "1234"; the same
        // value is signed and sent in the timestamp header.
        String timestamp = Long.toString(Calendar.getInstance().getTimeInMillis() / 1000);
        params = json.toString();
        SydalioLog.debug("paramstring : %s", params);
        // An empty JSONObject serializes to "{}", so the signed text is the timestamp on both
        // sides of it, e.g. "1234{}1234", matching the params sent in the query.
        String text = timestamp + params + timestamp;
        String hmac = DeviceEnvironment.hmacSha256(text, this.overlay.settings.apiSecret);
        List tags = null;
        HttpURLConnection connection = null;
        BufferedReader bufferedReader = null;
        try {
            List newTags;
            JSONArray array;
            int i;
            String line;
            // The params are URL-encoded before being appended, so "{}" is sent as %7B%7D.
            text = url + "?params=" + URLEncoder.encode(params, "UTF-8");
            // Wrapped by Firebase Performance instrumentation so the request is recorded by its
            // network monitoring; the cast still yields an HttpURLConnection.
            connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(text).openConnection());
            connection.setRequestMethod("GET");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("timestamp", timestamp);
            connection.setRequestProperty("hmac", hmac);
            // Reading the response code sends the request; only 200 is treated as success.
            int responseCode = connection.getResponseCode();
            StringBuilder stringBuilder;
            JSONObject responseJson;
            if (responseCode == 200) {
                SydalioLog.debug("parsing screenTags...");
                bufferedReader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                stringBuilder = new StringBuilder();
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    stringBuilder.append(readLine);
                    stringBuilder.append('\n');
                }
                SydalioLog.debug("response %s", stringBuilder.toString());
                array = new JSONArray(stringBuilder.toString());
                newTags = new ArrayList();
                // tags is set before the loop, so if reading an element fails the callback gets
                // the entries added so far instead of null.
                tags = newTags;
                for (i = 0; i < array.length(); i++) {
                    SydalioLog.debug("screenTag %s", array.getString(i));
                    newTags.add(array.getString(i));
                }
            } else {
                // On any other status the error body is read only for logging, and tags stays
                // null.
                bufferedReader = new BufferedReader(new InputStreamReader(connection.getErrorStream()));
                stringBuilder = new StringBuilder();
                while (true) {
                    line = bufferedReader.readLine();
                    if (line == null) {
                        break;
                    }
                    stringBuilder.append(line);
                }
                line = stringBuilder.toString();
                connection.disconnect();
                try {
                    responseJson = new JSONObject(line);
                } catch (Exception e) {
                    SydalioLog.error("Error 166 - Exception while parsing response. (%s)", e.getLocalizedMessage(), e);
                    responseJson = null;
                }
                if (responseJson == null) {
                    SydalioLog.error("Error 167 - Failed to parse json response. (%s)", line);
                } else {
                    String message = null;
                    try {
                        // A missing message key falls back to a placeholder so the status code is
                        // still logged.
                        message = responseJson.getString("message");
                    } catch (JSONException e2) {
                        SydalioLog.debug("Error doesn't contain a message. (%s)", line);
                    }
                    if (message == null) {
                        message = "No message found";
                    }
                    SydalioLog.error("Error 168 - Response ErrorMessage: %s - StatusCode: %d", message, Integer.valueOf(responseCode));
                }
            }
            connection.disconnect();
        } catch (MalformedURLException e3) {
            Exception exception = e3;
            SydalioLog.error("Error 169 - MalformedURLException %s", exception, exception);
        } catch (IOException e4) {
            SydalioLog.error("Error 170 - IOException %s", e4, e4);
        } catch (Exception e5) {
            SydalioLog.error("Error 171 - Exception %s", e5, e5);
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e6) {
                    SydalioLog.debug("Failed to close reader. (%s)", e6.getLocalizedMessage());
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
            // Runs on the background thread for every outcome, passing null on failure or non-200
            // status and a possibly empty list on success; the receiver must hand UI work to the
            // main thread itself.
            if (callbacks[0] != null) {
                callbacks[0].onResult(tags);
            }
        }
        return null;
    }
}

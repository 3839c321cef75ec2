/*
 * Background task that uploads a PNG screenshot together with JSON metadata about the device,
 * screen tag and string positions, then reports success to the first callback passed to the task.
 * Metadata is gathered in a map and turned into a JSON body; that exact body string is signed with
 * a timestamp and sent as one part of a multipart/form-data POST, the other part being the image
 * bytes. Only HTTP 200 counts as success; any other status or exception is logged and reported as
 * false.
 */
package unnamed;

import android.os.AsyncTask;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class UploadScreenshotTask extends AsyncTask {
    final OverlayManager owner;
    final List positions;
    final OverlayManager overlay;
    final String screenTag;
    final byte[] screenshot;

    UploadScreenshotTask(OverlayManager owner, OverlayManager overlay, List positions, String screenTag, byte[] screenshot) {
        this.owner = owner;
        this.overlay = overlay;
        this.positions = positions;
        this.screenTag = screenTag;
        this.screenshot = screenshot;
    }

    @Override
    protected final Object doInBackground(Object[] objArr) {
        // Only the first element of the task arguments is used, as the result callback.
        return upload((ResultCallback[]) objArr);
    }

    private Void upload(ResultCallback<Boolean>... callbacks) {
        // The boundary includes the current milliseconds, e.g. 42 gives ***42***, and separates
        // the two parts of the body.
        String boundary = "***" + System.currentTimeMillis() + "***";
        HashMap<String, Object> params = new HashMap<>();
        String baseUrl = this.overlay.baseUrl;
        // A list that may mix plain strings and StringPosition objects; it is converted item by
        // item below.
        params.put("stringPositions", this.positions);
        params.put("screenTag", this.screenTag);
        params.put("deviceModel", DeviceEnvironment.deviceModel);
        params.put("platform", DeviceEnvironment.platform);
        params.put("operatingSystem", DeviceEnvironment.operatingSystem);
        params.put("bundleVersion", DeviceEnvironment.versionName);
        // Fall back from the full language tag to the language code, then to the default language
        String language = DeviceEnvironment.languageTag;
        // hasLanguage decides each step: a device tag that is absent but whose language code is
        // present sends the code, and with neither present the settings' base language is sent.
        if (!this.overlay.settings.hasLanguage(language)) {
            language = DeviceEnvironment.languageCode;
            if (!this.overlay.settings.hasLanguage(language)) {
                language = this.overlay.settings.baseLanguage;
            }
        }
        params.put("deviceLanguageLong", language);
        params.put("width", DeviceEnvironment.screenWidth);
        params.put("height", DeviceEnvironment.screenHeight);
        String url = String.format("%s/v3/mobile-apps/sdk/%s/uploadScreenshot", new Object[]{baseUrl, this.overlay.settings.settingsId});
        JSONObject json = new JSONObject();
        for (String key : params.keySet()) {
            try {
                Object value = params.get(key);
                if (value instanceof List) {
                    JSONArray array = new JSONArray();
                    for (Object item : (List) value) {
                        // Items that are neither strings nor StringPosition objects are skipped
                        // without a log entry.
                        if (item instanceof String) {
                            array.put(item);
                        } else if (item instanceof OverlayManager.StringPosition) {
                            JSONObject position = new JSONObject();
                            position.put("key", ((OverlayManager.StringPosition) item).key);
                            position.put("x", ((OverlayManager.StringPosition) item).x);
                            position.put("y", ((OverlayManager.StringPosition) item).y);
                            position.put("width", ((OverlayManager.StringPosition) item).width);
                            position.put("height", ((OverlayManager.StringPosition) item).height);
                            array.put(position);
                        }
                    }
                    json.put(key, array);
                } else {
                    // In org.json a null value removes the key, so a null screen tag leaves that
                    // field out of the body.
                    json.put(key, value);
                }
            } catch (JSONException e) {
                JSONException exception = e;
                SydalioLog.error("Error 165 - Error creating JSONObject", exception.getLocalizedMessage(), exception);
            }
        }
        SydalioLog.debug("params as JSON : %s", json);
        // Seconds since the epoch, e.g. 1234567 ms gives "1234".
        String timestamp = Long.toString(Calendar.getInstance().getTimeInMillis() / 1000);
        String body = json.toString();
        // The signed text wraps the body in the timestamp, e.g. "1234{...}1234"; body is written
        // unchanged below, so the signed and sent text stay identical.
        String stringToMac = timestamp + body + timestamp;
        SydalioLog.debug("stringToMac : %s", stringToMac);
        String hmac = DeviceEnvironment.hmacSha256(stringToMac, this.overlay.settings.apiSecret);
        boolean success = false;
        String response ;
        JSONObject responseJson ;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(url).openConnection());
            connection.setRequestMethod("POST");
            connection.setRequestProperty("timestamp", timestamp);
            connection.setRequestProperty("hmac", hmac);
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            // The boundary in this header must equal the delimiter written between the parts below
            // for the body to be split into its parts.
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            OutputStream outputStream = connection.getOutputStream();
            // Each part is a delimiter line, part headers, an empty line, the content and a CRLF;
            // the file part carries the PNG bytes under field file with filename screenshot.png.
            outputStream.write("\r\n".getBytes());
            outputStream.write(("--" + boundary + "\r\n").getBytes());
            outputStream.write(new StringBuilder("Content-Disposition: form-data; name=\"").append("file").append("\";filename=\"").append("screenshot.png").append("\"").append("\r\n").toString().getBytes());
            outputStream.write(new StringBuilder("Content-Type: image/png").append("\r\n").toString().getBytes());
            outputStream.write(("Content-Length: " + this.screenshot.length + "\r\n").getBytes());
            // The empty line ends the part headers; without it the first bytes of the image would
            // be read as headers.
            outputStream.write("\r\n".getBytes());
            outputStream.write(this.screenshot);
            outputStream.write("\r\n".getBytes());
            outputStream.write(("--" + boundary + "\r\n").getBytes());
            // The second part, field stringBody, carries the same JSON text that was signed.
            outputStream.write(new StringBuilder("Content-Disposition: form-data; name=\"").append("stringBody").append("\"").append("\r\n").toString().getBytes());
            outputStream.write("\r\n".getBytes());
            outputStream.write(body.getBytes());
            outputStream.write("\r\n".getBytes());
            // The closing delimiter has a trailing -- to mark the end of the multipart body.
            outputStream.write(("--" + boundary + "--\r\n").getBytes());
            outputStream.flush();
            // Reading the response code completes the request; only 200 sets success.
            int responseCode = connection.getResponseCode();
            SydalioLog.debug("response code %s", Integer.valueOf(responseCode));
            if (responseCode == 200) {
                success = true;
            } else {
                StringBuilder stringBuilder = new StringBuilder();
                // Falls back to the input stream when there is no error stream, so the response
                // body can still be read for the log.
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(connection.getErrorStream() != null ? connection.getErrorStream() : connection.getInputStream()));
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    stringBuilder.append(readLine);
                }
                response = stringBuilder.toString();
                connection.disconnect();
                try {
                    responseJson = new JSONObject(response);
                } catch (Exception e2) {
                    SydalioLog.error("Error 166 - Exception while parsing response. (%s)", e2.getLocalizedMessage(), e2);
                    responseJson = null;
                }
                if (responseJson == null) {
                    SydalioLog.error("Error 167 - Failed to parse json response. (%s)", response);
                } else {
                    String message = null;
                    try {
                        // A missing message key is logged as a placeholder so the status code
                        // still reaches the error log.
                        message = responseJson.getString("message");
                    } catch (JSONException e3) {
                        SydalioLog.debug("Error doesn't contain a message. (%s)", response);
                    }
                    if (message == null) {
                        message = "No message found";
                    }
                    SydalioLog.error("Error 168 - Response ErrorMessage: %s - StatusCode: %d", message, Integer.valueOf(responseCode));
                }
            }
            connection.disconnect();
        } catch (MalformedURLException e4) {
            SydalioLog.error("Error 169 - MalformedURLException %s", e4, e4);
        } catch (IOException e5) {
            SydalioLog.error("Error 170 - IOException %s", e5, e5);
        } catch (Exception e6) {
            SydalioLog.error("Error 171 - Exception %s", e6, e6);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            // Called on the background thread for every outcome, so receivers post UI work to the
            // main thread themselves.
            if (callbacks[0] != null) {
                callbacks[0].onResult(Boolean.valueOf(success));
            }
        }
        return null;
    }
}

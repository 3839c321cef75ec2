/*
 * Stand-in for the app's backend, which can't be had: an HTTP server on this machine (the JDK's
 * com.sun.net.httpserver and Gson) on the routes of unnamed.ApiService. It keeps in memory what the
 * app sends (users, tokens, likes, klips, files, event participants) and answers from it, cutting an
 * uploaded klip's preview from its first frame (jcodec); the question catalogue and the events come
 * from stubs/server/seed.json.
 * Command line: java -cp <classes, gson and jcodec> server.BackendServer [port], or -Dbackend.port (README tells the Maven way).
 * Tests: BackendServer.start(0) listens on a free loopback port; baseUrl() is where to point the app.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.jcodec.api.FrameGrab;
import org.jcodec.api.JCodecException;
import org.jcodec.common.io.ByteBufferSeekableByteChannel;
import org.jcodec.scale.AWTUtil;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

public class BackendServer implements HttpHandler {
    static final String SEED = System.getProperty("backend.seed", "stubs/server/seed.json");
    static final Gson GSON = new Gson();

    private final HttpServer http;
    /** Users by id. Besides the profile keys each holds fb_access_token, email, device, premium, deleted. */
    public final Map<String, JsonObject> users = new LinkedHashMap<>();
    public final Map<String, String> tokens = new HashMap<>();
    /** Klips of every user; "customerId" names the owner. */
    public final List<JsonObject> klips = new ArrayList<>();
    public final Map<String, byte[]> files = new HashMap<>();
    /** "from>to" pairs. */
    public final Set<String> likes = new LinkedHashSet<>(), dislikes = new LinkedHashSet<>(), blocks = new LinkedHashSet<>();
    public final List<JsonObject> reports = new ArrayList<>(), seen = new ArrayList<>(), chatStats = new ArrayList<>();
    final JsonArray categories, languages;
    public final List<JsonObject> events = new ArrayList<>();
    public final Map<String, Set<String>> participants = new HashMap<>();
    /** Likes a user without premium may send; past them a like answers 402 (payment required). */
    public int freeLikes = 100;
    /** When set, sign-in answers 403 with code 1002: this app build must be updated. */
    public boolean appOutdated;
    /** Klip and file uploads still to fail (500), as an upload over a broken connection does. */
    public int failingUploads;
    private int nextId = 1;
    private final Random random = new Random();

    // the request being handled (handle() is synchronized)
    private HttpExchange ex;
    private Map<String, String> query;
    private String[] args;
    private JsonObject me;

    BackendServer(int port) throws IOException {
        JsonObject seed = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8)).getAsJsonObject();
        categories = seed.getAsJsonArray("categories");
        languages = seed.getAsJsonArray("languages");
        for (JsonElement e : seed.getAsJsonArray("events")) {
            events.add(e.getAsJsonObject());
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this);
    }

    /** Starts a server on the loopback address; port 0 takes a free one. */
    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer(port);
        server.http.start();
        return server;
    }

    public String baseUrl() {
        InetSocketAddress address = http.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("backend.port", "8080")));
        System.out.println("Backend stand-in listening at " + server.baseUrl());
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        ex = exchange;
        try {
            query = parseQuery(ex.getRequestURI().getRawQuery());
            route(ex.getRequestMethod(), ex.getRequestURI().getPath());
        } catch (RuntimeException e) {
            reply(500, fail(e.toString()));
        } finally {
            ex.close();
        }
    }

    private void route(String method, String path) throws IOException {
        if (at(method, path, "GET", "/files/*")) {
            serveFile(args[0]);
            return;
        }
        if (at(method, path, "POST", "/api/v2/tokens")) {
            issueToken(body());
            return;
        }
        me = authorised();
        if (me == null) {
            reply(401, fail("Unauthorized"));
        } else if (at(method, path, "GET", "/api/v2/users/*")) {
            JsonObject user = user(args[0]);
            reply(user == null ? 404 : 200, user == null ? fail("No such user") : customer(user));
        } else if (at(method, path, "PATCH", "/api/v2/users/*")) {
            if (!isMe(args[0])) {
                reply(403, fail("Forbidden"));
                return;
            }
            JsonObject changes = body();
            for (String key : new String[]{"email", "name", "gender", "city", "language", "about"}) {
                if (changes.has(key) && !changes.get(key).isJsonNull()) me.add(key, changes.get(key));
            }
            if (changes.has("birthday") && !changes.get("birthday").isJsonNull()) {
                me.addProperty("birthday", isoDate(changes.get("birthday").getAsString()));
            }
            reply(200, customer(me));
        } else if (at(method, path, "PATCH", "/api/v2/users/*/discovery")) {
            saveOwn("discovery", body());
        } else if (at(method, path, "PATCH", "/api/v2/users/*/location")) {
            saveOwn("location", body());
        } else if (at(method, path, "PATCH", "/api/v2/users/*/device")) {
            JsonObject device = body();
            // an empty token unregisters the device
            saveOwn("device", device.has("token") && device.get("token").getAsString().isEmpty() ? null : device);
        } else if (at(method, path, "PUT", "/api/v2/users/*/subscription")) {
            saveOwn("premium", body().get("premium"));
        } else if (at(method, path, "DELETE", "/api/v2/users/*")) {
            if (!isMe(args[0])) {
                reply(403, fail("Forbidden"));
                return;
            }
            me.addProperty("deleted", true);
            tokens.values().removeIf(me.get("id").getAsString()::equals);
            reply(200, ok());
        } else if (at(method, path, "POST", "/api/v1/customer/logout")) {
            tokens.remove(token());
            // the signed-out device gets no more pushes
            me.add("device", JsonNull.INSTANCE);
            reply(200, ok());
        } else if (at(method, path, "GET", "/api/v2.1/feed")) {
            feed();
        } else if (at(method, path, "GET", "/api/v2/likes")) {
            JsonArray out = new JsonArray();
            for (JsonObject user : users.values()) {
                if (isVisible(user) && likes.contains(pair(user, me)) && !likes.contains(pair(me, user))
                        && !dislikes.contains(pair(me, user))) {
                    out.add(customer(user));
                }
            }
            reply(200, out);
        } else if (path.startsWith("/api/v1/match/")) {
            match(method, path);
        } else if (path.startsWith("/api/v2/users/")) {
            klipsAndAvatar(method, path);
        } else if (at(method, path, "POST", "/api/v2/files")) {
            if (failedUpload()) return;
            String url = storeFile();
            JsonObject file = ok();
            file.addProperty("id", url.substring(url.lastIndexOf('/') + 1));
            file.addProperty("url", url);
            reply(200, file);
        } else if (path.startsWith("/api/v2/templates/") || path.equals("/api/v1/question")) {
            questions(method, path);
        } else if (path.startsWith("/api/v2/events")) {
            events(method, path);
        } else {
            reply(404, fail("No route " + method + " " + path));
        }
    }

    // ---- sign-in ----

    private void issueToken(JsonObject request) throws IOException {
        String fbToken = text(request, "fb_access_token"), email = text(request, "email");
        JsonObject user = null;
        for (JsonObject candidate : users.values()) {
            if (!isDeleted(candidate) && ((fbToken != null && fbToken.equals(text(candidate, "fb_access_token")))
                    || (email != null && email.equals(text(candidate, "email"))))) {
                user = candidate;
            }
        }
        if (appOutdated || (user != null && user.has("banned") && user.get("banned").getAsBoolean())) {
            JsonObject refused = fail("Forbidden");
            refused.addProperty("code", appOutdated ? 1002 : 2001);
            reply(403, refused);
            return;
        }
        if (user == null) {
            user = new JsonObject();
            user.addProperty("id", String.valueOf(nextId++));
            if (email != null) user.addProperty("name", email.substring(0, email.indexOf('@') < 0 ? email.length() : email.indexOf('@')));
            users.put(user.get("id").getAsString(), user);
        }
        // a user without discovery settings (new, or put in directly) sees everyone at first: both
        // genders, every age the app offers, any distance
        if (!user.has("discovery")) {
            user.add("discovery", GSON.fromJson("{\"gender\":\"both\",\"youngest\":18,\"oldest\":55,\"radius\":0}", JsonObject.class));
        }
        for (String key : new String[]{"fb_access_token", "email", "gender", "language"}) {
            if (text(request, key) != null) user.addProperty(key, text(request, key));
        }
        if (text(request, "birthday") != null) user.addProperty("birthday", isoDate(text(request, "birthday")));
        for (String key : new String[]{"birthday", "gender", "email"}) {
            if (text(user, key) == null) {
                JsonObject missing = fail("Missing " + key);
                JsonArray names = new JsonArray();
                names.add(key);
                missing.add("missing", names);
                reply(422, missing);
                return;
            }
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, user.get("id").getAsString());
        JsonObject answer = new JsonObject();
        answer.addProperty("token", token);
        reply(200, answer);
    }

    private String token() {
        String header = ex.getRequestHeaders().getFirst("Authorization");
        return header == null ? null : header.startsWith("Bearer ") ? header.substring(7) : header;
    }

    private JsonObject authorised() {
        String id = tokens.get(token());
        return id == null ? null : users.get(id);
    }

    // ---- users ----

    private JsonObject user(String id) {
        JsonObject user = "me".equals(id) ? me : users.get(id);
        return user == null || isDeleted(user) ? null : user;
    }

    private boolean isMe(String id) {
        return "me".equals(id) || me.get("id").getAsString().equals(id);
    }

    private void saveOwn(String key, JsonElement value) throws IOException {
        if (!isMe(args[0])) {
            reply(403, fail("Forbidden"));
            return;
        }
        me.add(key, value);
        reply(200, ok());
    }

    /** The keys the app's Customer reads. */
    private JsonObject person(JsonObject user) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"id", "name", "avatar", "gender", "birthday", "language", "city", "about"}) {
            if (user.has(key)) out.add(key, user.get(key));
        }
        Integer age = age(user);
        if (age != null) out.addProperty("age", age);
        out.addProperty("liked", likes.contains(pair(me, user)));
        out.addProperty("matched", isMatch(me, user));
        return out;
    }

    /** A user as the caller sees it (ResponseNewCustomer). */
    private JsonObject customer(JsonObject user) {
        JsonObject out = person(user);
        for (String key : new String[]{"location", "discovery"}) {
            if (user.has(key) && !user.get(key).isJsonNull()) out.add(key, user.get(key));
        }
        JsonObject match = new JsonObject();
        match.addProperty("liked", likes.contains(pair(me, user)));
        match.addProperty("matched", isMatch(me, user));
        Double km = distance(me, user);
        if (km != null) match.addProperty("distance", Math.round(km));
        out.add("match", match);
        out.addProperty("like", likes.contains(pair(user, me)));
        out.add("klips", klipsOf(user.get("id").getAsString()));
        return out;
    }

    private boolean isDeleted(JsonObject user) {
        return user.has("deleted") && user.get("deleted").getAsBoolean();
    }

    private boolean isVisible(JsonObject user) {
        return user != me && !isDeleted(user) && !blocks.contains(pair(me, user)) && !blocks.contains(pair(user, me));
    }

    private boolean isMatch(JsonObject a, JsonObject b) {
        return likes.contains(pair(a, b)) && likes.contains(pair(b, a));
    }

    /**
     * A match gets its chat in the chat database, as the backend writes it: both users under the
     * chat, the chat under both users. Only when the app runs in this process (tests, the start
     * command), where the database stand-in is.
     */
    public static void openChat(JsonObject one, JsonObject two) {
        String a = one.get("id").getAsString(), b = two.get("id").getAsString();
        String chat = a.compareTo(b) < 0 ? a + "_" + b : b + "_" + a;
        try {
            com.google.firebase.database.FirebaseDatabase chats = com.google.firebase.database.FirebaseDatabase.getInstance();
            chats.getReference("chats/" + chat + "/creationTimestamp").setValue(System.currentTimeMillis());
            for (String user : new String[]{a, b}) {
                chats.getReference("chats/" + chat + "/userIds/" + user).setValue(true);
                chats.getReference("users/" + user + "/chatIds/" + chat).setValue(true);
            }
        } catch (IllegalStateException | LinkageError noAppHere) {
            // the server runs on its own: no chat database in this process
        }
    }

    private static String pair(JsonObject from, JsonObject to) {
        return from.get("id").getAsString() + ">" + to.get("id").getAsString();
    }

    private static Integer age(JsonObject user) {
        try {
            return Period.between(LocalDate.parse(text(user, "birthday")), LocalDate.now()).getYears();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The app sends yyyy-MM-dd from one screen and MM/dd/yyyy from another: both are kept as yyyy-MM-dd. */
    private static String isoDate(String date) {
        String[] mdy = date.split("/");
        return mdy.length == 3 ? mdy[2] + "-" + mdy[0] + "-" + mdy[1] : date;
    }

    /** Kilometres between two users, or null when one has no location. */
    private static Double distance(JsonObject a, JsonObject b) {
        if (!a.has("location") || !b.has("location") || a.get("location").isJsonNull() || b.get("location").isJsonNull()) {
            return null;
        }
        JsonObject p = a.getAsJsonObject("location"), q = b.getAsJsonObject("location");
        double lat1 = Math.toRadians(p.get("latitude").getAsDouble()), lat2 = Math.toRadians(q.get("latitude").getAsDouble());
        double dLon = Math.toRadians(q.get("longitude").getAsDouble() - p.get("longitude").getAsDouble());
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    /** Whether other fits my discovery settings: gender, age range and radius (km). */
    private boolean fitsDiscovery(JsonObject other) {
        JsonObject discovery = me.has("discovery") && !me.get("discovery").isJsonNull() ? me.getAsJsonObject("discovery") : new JsonObject();
        String gender = text(discovery, "gender");
        if (("male".equals(gender) || "female".equals(gender)) && !gender.equals(text(other, "gender"))) return false;
        Integer age = age(other);
        int youngest = number(discovery, "youngest"), oldest = number(discovery, "oldest"), radius = number(discovery, "radius");
        if (age != null && ((youngest > 0 && age < youngest) || (oldest > 0 && age > oldest))) return false;
        Double km = distance(me, other);
        return km == null || radius <= 0 || km <= radius;
    }

    private void feed() throws IOException {
        int perPage = intQuery("per-page", 10);
        JsonArray out = new JsonArray();
        for (JsonObject user : users.values()) {
            if (out.size() < perPage && isVisible(user) && !likes.contains(pair(me, user))
                    && !dislikes.contains(pair(me, user)) && fitsDiscovery(user)) {
                out.add(customer(user));
            }
        }
        paginationHeaders(1, 1, perPage, out.size());
        reply(200, out);
    }

    // ---- likes, dislikes, reports, seen, chat statistics ----

    private void match(String method, String path) throws IOException {
        if (!at(method, path, "POST", "/api/v1/match/*/*")) {
            reply(404, fail("No route " + method + " " + path));
            return;
        }
        String action = args[0];
        JsonObject other = user(args[1]);
        if (action.equals("seen")) {
            JsonObject view = new JsonObject();
            view.add("by", me.get("id"));
            view.addProperty("id", args[1]);
            seen.add(view);
            reply(200, ok());
        } else if (other == null) {
            reply(404, fail("No such user"));
        } else if (action.equals("like")) {
            long sent = likes.stream().filter(p -> p.startsWith(me.get("id").getAsString() + ">")).count();
            boolean premium = me.has("premium") && !me.get("premium").isJsonNull() && me.get("premium").getAsBoolean();
            if (!premium && sent >= freeLikes) {
                reply(402, fail("Like limit reached"));
                return;
            }
            likes.add(pair(me, other));
            dislikes.remove(pair(me, other));
            if (likes.contains(pair(other, me))) {
                openChat(me, other);
            }
            JsonObject data = new JsonObject();
            data.addProperty("mutual", likes.contains(pair(other, me)));
            data.add("customer_hash", other.get("id"));
            JsonObject answer = ok();
            answer.add("data", data);
            reply(200, answer);
        } else if (action.equals("dislike")) {
            dislikes.add(pair(me, other));
            likes.remove(pair(me, other));
            reply(200, ok());
        } else if (action.equals("report")) {
            JsonObject report = body();
            report.add("by", me.get("id"));
            report.add("user", other.get("id"));
            reports.add(report);
            if (report.has("block") && report.get("block").getAsBoolean()) {
                blocks.add(pair(me, other));
                likes.remove(pair(me, other));
                likes.remove(pair(other, me));
            }
            reply(200, ok());
        } else if (action.equals("chat")) {
            JsonObject stat = body();
            stat.add("by", me.get("id"));
            stat.add("partner", other.get("id"));
            chatStats.add(stat);
            JsonObject data = new JsonObject();
            data.add("partner", person(other));
            JsonObject answer = ok();
            answer.add("data", data);
            reply(200, answer);
        } else {
            reply(404, fail("No route " + method + " " + path));
        }
    }

    // ---- klips, avatar, files ----

    private JsonArray klipsOf(String userId) {
        JsonArray out = new JsonArray();
        klips.stream().filter(k -> userId.equals(text(k, "customerId")))
                .sorted(Comparator.comparingInt(k -> k.get("position").getAsInt())).forEach(out::add);
        return out;
    }

    /** Gives the klips the positions 0, 1, 2... in the order of the list. */
    private void renumber(List<JsonObject> ordered) {
        for (int i = 0; i < ordered.size(); i++) {
            ordered.get(i).addProperty("position", i);
        }
    }

    private void klipsAndAvatar(String method, String path) throws IOException {
        if (at(method, path, "POST", "/api/v2/users/me/avatar")) {
            String url = storeFile();
            me.addProperty("avatar", url);
            JsonObject answer = new JsonObject();
            answer.addProperty("url", url);
            reply(200, answer);
        } else if (at(method, path, "GET", "/api/v2/users/*/klips")) {
            JsonObject user = user(args[0]);
            reply(user == null ? 404 : 200, user == null ? fail("No such user") : klipsOf(user.get("id").getAsString()));
        } else if (at(method, path, "POST", "/api/v2/users/*/klips") && isMe(args[0])) {
            if (failedUpload()) return;
            String myId = me.get("id").getAsString();
            JsonObject klip = new JsonObject();
            klip.addProperty("id", String.valueOf(nextId++));
            klip.addProperty("customerId", myId);
            klip.addProperty("video", storeFile());
            klip.addProperty("preview", preview(text(klip, "video")));
            klip.addProperty("position", klipsOf(myId).size());
            klip.addProperty("template", query.get("template"));
            klip.addProperty("source", query.get("source"));
            klip.add("question", question(query.get("question_id")));
            klips.add(klip);
            reply(200, klip);
        } else if ((at(method, path, "PATCH", "/api/v2/users/*/klips/*") || at(method, path, "DELETE", "/api/v2/users/*/klips/*"))
                && isMe(args[0])) {
            List<JsonObject> own = new ArrayList<>();
            JsonObject klip = null;
            for (JsonElement k : klipsOf(me.get("id").getAsString())) {
                own.add(k.getAsJsonObject());
                if (args[1].equals(text(k.getAsJsonObject(), "id"))) klip = k.getAsJsonObject();
            }
            if (klip == null) {
                reply(404, fail("No such klip"));
                return;
            }
            own.remove(klip);
            if (method.equals("PATCH")) {
                own.add(Math.max(0, Math.min(own.size(), number(body(), "position"))), klip);
            } else {
                klips.remove(klip);
            }
            renumber(own);
            reply(200, ok());
        } else {
            reply(404, fail("No route " + method + " " + path));
        }
    }

    /** Keeps the uploaded body (a raw body or the first part of a multipart form) and returns its URL. */
    private String storeFile() throws IOException {
        byte[] data = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            String raw = new String(data, StandardCharsets.ISO_8859_1);
            int start = raw.indexOf(boundary), headersEnd = raw.indexOf("\r\n\r\n", start);
            int end = raw.indexOf("\r\n" + boundary, headersEnd);
            String partHeaders = raw.substring(start, headersEnd).toLowerCase();
            int typeAt = partHeaders.indexOf("content-type:");
            type = typeAt < 0 ? null : partHeaders.substring(typeAt + 13).split("\r\n")[0].trim();
            data = Arrays.copyOfRange(data, headersEnd + 4, end);
        }
        String name = UUID.randomUUID() + extension(type);
        files.put(name, data);
        return "http://" + ex.getRequestHeaders().getFirst("Host") + "/files/" + name;
    }

    /** Cuts the first frame of a stored clip (named by its URL) into a PNG kept beside it, and returns the PNG's URL. */
    public String preview(String videoUrl) throws IOException {
        String name = videoUrl.substring(videoUrl.lastIndexOf('/') + 1);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(firstFrame(files.get(name)), "png", png);
        files.put(name + ".png", png.toByteArray());
        return videoUrl + ".png";
    }

    /** A clip's first frame, decoded by jcodec. */
    public static BufferedImage firstFrame(byte[] clip) throws IOException {
        try {
            return AWTUtil.toBufferedImage(FrameGrab.getFrameFromChannel(ByteBufferSeekableByteChannel.readFromByteBuffer(ByteBuffer.wrap(clip)), 0));
        } catch (JCodecException e) {
            throw new IOException(e);
        }
    }

    private static String extension(String type) {
        if (type == null) return ".bin";
        if (type.startsWith("video/")) return ".mp4";
        if (type.startsWith("image/png")) return ".png";
        return type.startsWith("image/") ? ".jpg" : ".bin";
    }

    private void serveFile(String name) throws IOException {
        byte[] data = files.get(name);
        if (data == null) {
            reply(404, fail("No such file"));
            return;
        }
        String type = name.endsWith(".mp4") ? "video/mp4" : name.endsWith(".png") ? "image/png"
                : name.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream";
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = ex.getRequestHeaders().getFirst("Range");
        int from = 0, to = data.length - 1, status = 200;
        if (range != null && range.startsWith("bytes=") && data.length > 0) {
            String[] bounds = range.substring(6).split("-", -1);
            from = bounds[0].isEmpty() ? Math.max(0, data.length - Integer.parseInt(bounds[1])) : Integer.parseInt(bounds[0]);
            to = bounds[0].isEmpty() || bounds[1].isEmpty() ? to : Math.min(to, Integer.parseInt(bounds[1]));
            if (from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
                ex.sendResponseHeaders(416, -1);
                return;
            }
            status = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
        }
        send(status, Arrays.copyOfRange(data, from, to + 1));
    }

    // ---- questions ----

    private JsonElement question(String id) {
        List<JsonElement> all = new ArrayList<>();
        categories.forEach(c -> c.getAsJsonObject().getAsJsonArray("questions").forEach(all::add));
        languages.forEach(l -> l.getAsJsonObject().getAsJsonArray("questions").forEach(all::add));
        for (JsonElement q : all) {
            if (q.getAsJsonObject().get("id").getAsString().equals(id)) return q;
        }
        return null;
    }

    private void questions(String method, String path) throws IOException {
        if (at(method, path, "GET", "/api/v1/question")) {
            JsonObject answer = ok();
            answer.add("data", languages);
            reply(200, answer);
        } else if (at(method, path, "GET", "/api/v2/templates/1-question/categories")) {
            JsonArray out = new JsonArray();
            for (JsonElement c : categories) {
                JsonObject category = new JsonObject();
                category.add("type", c.getAsJsonObject().get("type"));
                category.add("name", c.getAsJsonObject().get("name"));
                out.add(category);
            }
            reply(200, out);
        } else if (at(method, path, "GET", "/api/v2/templates/1-question/categories/*/questions/random")) {
            for (JsonElement c : categories) {
                JsonArray list = c.getAsJsonObject().getAsJsonArray("questions");
                if (args[0].equals(text(c.getAsJsonObject(), "type")) && list.size() > 0) {
                    reply(200, list.get(random.nextInt(list.size())));
                    return;
                }
            }
            reply(404, fail("No such category"));
        } else {
            reply(404, fail("No route " + method + " " + path));
        }
    }

    // ---- events ----

    private void events(String method, String path) throws IOException {
        if (at(method, path, "GET", "/api/v2/events") || at(method, path, "GET", "/api/v2/events/my")) {
            boolean mine = path.endsWith("/my");
            String search = query.get("search") == null ? "" : query.get("search").toLowerCase();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject event : events) {
                JsonObject out = event.deepCopy();
                boolean joined = joined(event).contains(me.get("id").getAsString());
                out.addProperty("participant_count", joined(event).size());
                out.addProperty("isMine", joined);
                if ((!mine || joined) && (text(event, "title") + " " + text(event, "description")).toLowerCase().contains(search)) {
                    found.add(out);
                }
            }
            reply(200, page(found));
        } else if (at(method, path, "GET", "/api/v2/events/*/participants")) {
            JsonObject event = event(args[0]);
            if (event == null) {
                reply(404, fail("No such event"));
                return;
            }
            List<JsonObject> found = new ArrayList<>();
            for (String id : joined(event)) {
                JsonObject user = users.get(id), participant = new JsonObject();
                if (!isVisible(user)) continue;
                participant.add("name", user.get("name"));
                participant.addProperty("age", age(user));
                participant.addProperty("liked", likes.contains(pair(me, user)));
                participant.addProperty("matched", isMatch(me, user));
                participant.add("quickblox_id", user.get("id"));
                found.add(participant);
            }
            reply(200, page(found));
        } else if (at(method, path, "POST", "/api/v2/events/*/participants") || at(method, path, "DELETE", "/api/v2/events/*/participants/me")) {
            JsonObject event = event(args[0]);
            if (event == null) {
                reply(404, fail("No such event"));
                return;
            }
            if (method.equals("POST")) {
                joined(event).add(me.get("id").getAsString());
            } else {
                joined(event).remove(me.get("id").getAsString());
            }
            reply(200, person(me));
        } else {
            reply(404, fail("No route " + method + " " + path));
        }
    }

    private JsonObject event(String id) {
        for (JsonObject event : events) {
            if (id.equals(text(event, "id"))) return event;
        }
        return null;
    }

    private Set<String> joined(JsonObject event) {
        return participants.computeIfAbsent(text(event, "id"), id -> new LinkedHashSet<>());
    }

    /** One page of items, by the page and per-page query parameters, with the X-Pagination-* headers. */
    private JsonArray page(List<JsonObject> items) {
        int perPage = Math.max(1, intQuery("per-page", 20)), page = Math.max(1, intQuery("page", 1));
        JsonArray out = new JsonArray();
        items.stream().skip((long) (page - 1) * perPage).limit(perPage).forEach(out::add);
        paginationHeaders(Math.max(1, (items.size() + perPage - 1) / perPage), page, perPage, items.size());
        return out;
    }

    private void paginationHeaders(int pageCount, int page, int perPage, int total) {
        ex.getResponseHeaders().set("X-Pagination-Page-Count", String.valueOf(pageCount));
        ex.getResponseHeaders().set("X-Pagination-Current-Page", String.valueOf(page));
        ex.getResponseHeaders().set("X-Pagination-Per-Page", String.valueOf(perPage));
        ex.getResponseHeaders().set("X-Pagination-Total-Count", String.valueOf(total));
    }

    // ---- HTTP helpers ----

    /** Whether the request is method + pattern ('*' matches one path segment); the matches go to args. */
    private boolean at(String method, String path, String wantedMethod, String pattern) {
        String[] have = path.split("/"), want = pattern.split("/");
        if (!method.equals(wantedMethod) || have.length != want.length) return false;
        List<String> found = new ArrayList<>();
        for (int i = 0; i < have.length; i++) {
            if (want[i].equals("*")) found.add(have[i]);
            else if (!want[i].equals(have[i])) return false;
        }
        args = found.toArray(new String[0]);
        return true;
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null) return out;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            try {
                out.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            } catch (IOException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return out;
    }

    private int intQuery(String name, int fallback) {
        try {
            return Integer.parseInt(query.get(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private JsonObject body() throws IOException {
        String text = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        JsonElement json = text.trim().isEmpty() ? null : new JsonParser().parse(text);
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static int number(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        return o;
    }

    private static JsonObject fail(String error) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("error", error);
        return o;
    }

    /** Answers 500 while failingUploads counts down; true when it did. */
    private boolean failedUpload() throws IOException {
        if (failingUploads <= 0) return false;
        failingUploads--;
        reply(500, fail("Upload failed"));
        return true;
    }

    private void reply(int status, JsonElement json) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(status, GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private void send(int status, byte[] data) throws IOException {
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }
}

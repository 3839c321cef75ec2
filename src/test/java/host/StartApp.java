package host;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;
import java.util.LinkedHashSet;
import javax.imageio.ImageIO;

import co.renrara.morkva.classmodel.chat.MyMessage;
import co.renrara.morkva.utils.Consts;

import com.facebook.login.LoginManager;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.junit.runners.model.InitializationError;

import server.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * README's start command: starts the backend stand-in, launches the launcher activity under
 * Robolectric and prints its screen; -Dpress=a,b,... presses those controls (id names or shown
 * words) in turn, following any activity that a press starts. Not a test (surefire runs it only
 * when named with -Dtest).
 */
@RunWith(StartApp.Host.class)
@Config(shadows = Device.Recorder.class)
public class StartApp {
    /** Robolectric with its native graphics where they exist (not on Linux Arm), for the PNGs. */
    public static class Host extends RobolectricTestRunner {
        static {
            if (!System.getProperty("os.arch").matches("aarch64|arm64") || System.getProperty("os.name").startsWith("Mac")) {
                System.setProperty("robolectric.graphicsMode", "NATIVE");
            }
        }

        public Host(Class<?> type) throws InitializationError {
            super(type);
        }
    }

    private int screens;
    /** The screens opened, the one shown first: a screen that closes shows the one under it again. */
    private final Deque<ActivityController<? extends Activity>> opened = new ArrayDeque<>();

    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start(Integer.getInteger("backend.port", 0));
        System.setProperty("backend.url", server.baseUrl());
        // The Facebook stand-in's test account signed up before: the backend knows its birthday,
        // gender and email, so pressing the Facebook button walks on to home.
        JsonObject user = person(server, "100", "Test", "1990-07-04", LoginManager.testAccount("gender"));
        user.addProperty("fb_access_token", LoginManager.testAccount("token"));
        user.addProperty("email", LoginManager.testAccount("email"));
        // Each has recorded its first klip and has an avatar, so sign-in walks on to home; Anna and it
        // like each other, and the backend opened their chat; Maria, not liked yet, is on its feed.
        JsonObject partner = person(server, "101", "Anna", "1992-03-15", "female");
        JsonObject nearby = new JsonObject();
        nearby.addProperty("latitude", 52.52);
        nearby.addProperty("longitude", 13.40);
        person(server, "102", "Maria", "1994-09-21", "female").add("location", nearby);
        // Maria goes to the Summer Speed Dating.
        server.participants.put("1", new LinkedHashSet<>(Collections.singleton("102")));
        server.likes.add("100>101");
        server.likes.add("101>100");
        BackendServer.openChat(user, partner);
        // In their chat, Anna has asked for a klip.
        MyMessage request = new MyMessage();
        request.setId("m1");
        request.setChatId("100_101");
        request.setSenderId("101");
        request.setType("klip_request");
        request.setBody("a?|$$video_request$$|?a");
        request.setOverlayText("What makes you laugh?");
        request.setPending(true);
        request.setStatusId(Consts.MessageStatus.DELIVERED.ordinal());
        request.setTimestamp(System.currentTimeMillis());
        FirebaseDatabase.getInstance().getReference("messages/100_101/m1").setValue(request);
        // The person allowed location, camera and microphone, and the device knows where it is.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Device.setUp();
        try {
            Activity activity = launch(new Intent(Intent.ACTION_MAIN)
                    .setClassName("co.renrara.morkva", "co.renrara.morkva.ui.activity.LoginActivity"));
            for (String id : System.getProperty("press", "").split(",")) {
                if (id.trim().isEmpty()) continue;
                System.out.println(">> press " + id.trim() + (Screen.press(activity, id.trim()) ? "" : ": not on screen"));
                activity = settle(activity);
            }
        } finally {
            server.stop();
        }
    }

    /** A user the backend knows, with an avatar (a square of one colour) and a klip (a placeholder clip, as the app's assets are, with its preview). */
    private static JsonObject person(BackendServer server, String id, String name, String birthday, String gender) throws IOException {
        JsonObject one = new JsonObject();
        one.addProperty("id", id);
        one.addProperty("name", name);
        one.addProperty("birthday", birthday);
        one.addProperty("gender", gender);
        one.addProperty("avatar", server.baseUrl() + "files/avatar" + id + ".png");
        server.users.put(id, one);
        server.files.put("k" + id + ".mp4", Files.readAllBytes(Paths.get("src/main/assets/intro_video.mp4")));
        JsonObject klip = new JsonObject();
        klip.addProperty("id", "k" + id);
        klip.addProperty("customerId", id);
        klip.addProperty("video", server.baseUrl() + "files/k" + id + ".mp4");
        klip.addProperty("preview", server.preview(klip.get("video").getAsString()));
        klip.addProperty("position", 0);
        server.klips.add(klip);
        BufferedImage avatar = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D square = avatar.createGraphics();
        square.setColor(Color.getHSBColor(Integer.parseInt(id) * 0.3f, 0.5f, 0.8f));
        square.fillRect(0, 0, 64, 64);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(avatar, "png", png);
        server.files.put("avatar" + id + ".png", png.toByteArray());
        return one;
    }

    private Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // the screen under it goes to the background, as on a phone; one that has finished goes
        if (!opened.isEmpty() && opened.peek().pause().stop().get().isFinishing()) opened.pop().destroy();
        opened.push(Robolectric.buildActivity(type, intent).setup());
        Activity activity = opened.peek().get();
        Device.watch(activity);
        return settle(activity);
    }

    /** Prints the screen's views and, with native graphics, draws it into target/screens/N-Activity.png. */
    private void print(Activity activity) {
        System.out.print(Screen.describe(activity));
        if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            File png = new File("target/screens", ++screens + "-" + activity.getClass().getSimpleName() + ".png");
            Screen.png(activity, png);
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("   (" + png + ")");
        }
    }

    /**
     * Runs the main looper, its clock keeping up with the time passing, and the services that the
     * app starts (each seeing the device's location fix), until the app has been quiet for a while
     * with nothing due within a second (at most half a minute), then prints the screen.
     */
    private Activity settle(Activity activity) throws Exception {
        long quietSince = System.currentTimeMillis(), end = quietSince + 30000;
        while (System.currentTimeMillis() - quietSince < 4000 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            Duration due = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime();
            if (!due.isZero() && due.toMillis() < SystemClock.uptimeMillis() + 1000) {
                quietSince = System.currentTimeMillis();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Intent service = shadowOf(activity.getApplication()).getNextStartedService();
            if (service != null && service.getComponent() != null) {
                Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(Service.class), service).create().startCommand(0, 1);
                Location fix = new Location(LocationManager.NETWORK_PROVIDER);
                fix.setLatitude(52.50);
                fix.setLongitude(13.41);
                shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
                quietSince = System.currentTimeMillis();
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                print(activity);
                return launch(next);
            }
            if (activity.isFinishing() && opened.size() > 1) {
                opened.pop().pause().stop().destroy();
                activity = opened.peek().restart().resume().get();
                quietSince = System.currentTimeMillis();
            }
        }
        print(activity);
        return activity;
    }
}

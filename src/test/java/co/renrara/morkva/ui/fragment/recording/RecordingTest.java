/*
 * Drives the app under Robolectric through sign-in, recording, uploading, reordering and deleting
 * klips on the profile, taking an avatar, and sharing, then checks the results in the local
 * BackendServer's users and klips collections. Each test gets a fresh server from setUp, which
 * points the app at it through the backend.url system property and seeds user "7"; tearDown stops
 * it and clears the property. The tests share helpers. signIn builds LoginActivity and then
 * MainActivity from the intent the login started. await pumps the main looper while background
 * threads work. runStartedServices runs queued VideoUploadService intents by hand, since
 * Robolectric only records started services.
 */
package co.renrara.morkva.ui.fragment.recording;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.content.DialogInterface;

import co.renrara.morkva.R;
import co.renrara.morkva.service.VideoUploadService;
import co.renrara.morkva.ui.activity.LoginActivity;
import co.renrara.morkva.ui.activity.MainActivity;
import co.renrara.morkva.ui.fragment.recording.continues.FreestyleContinue;
import co.renrara.morkva.ui.fragment.recording.continues.QuestionContinue;
import co.renrara.morkva.ui.fragment.menu.myprofile.FragmentMyProfile;
import co.renrara.morkva.utils.Preferences;
import co.renrara.morkva.utils.UtilsDB;
import co.renrara.morkva.ui.fragment.recording.templates.FragmentQuestionTemplate;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.time.Duration;
import java.io.OutputStream;
import java.util.function.BooleanSupplier;

import host.Device;
import server.BackendServer;
import unnamed.AvatarPickerFragment;
import unnamed.CameraFragment;
import unnamed.ContinueVideoFragment;
import unnamed.FreestyleFragment;
import unnamed.HomeNavigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recording a klip and uploading it, from the home screen against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Device.Recorder.class)
public class RecordingTest {

    /**
     * Replaced in every setUp, so klips, users and failingUploads never carry over from one test
     * to the next.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        // The address comes from the running server, so it is only known after start; tearDown
        // clears it so no later test sees a stopped server's address.
        System.setProperty("backend.url", server.baseUrl());
        Device.setUp();
        // Must run after the server exists, because it writes into server.users.
        knownUser();
        // FileProvider keeps the roots it resolved; each test has its own storage directories
        ReflectionHelpers.setStaticField(android.support.v4.content.FileProvider.class, "sCache", new java.util.HashMap<>());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("backend.url");
    }

    /** Runs the main looper (and its clock) while other threads work, until the condition holds (or the time is up). */
    private void await(long millis, BooleanSupplier done) throws InterruptedException {
        // The deadline is wall-clock time. The method never fails on timeout, so callers assert
        // after it. With a condition that is always false, as in await(300, () -> false), it is a
        // fixed pause that still ticks the looper.
        long end = System.currentTimeMillis() + millis;
        // The condition is checked first, so one that already holds returns at once, after only
        // the final idle.
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Each round advances the looper's clock by 20 ms and then sleeps 20 ms of real time,
            // so posted delayed work comes due and other threads make progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // Runs tasks posted during the last sleep, so the caller sees their effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MainActivity signIn() throws Exception {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the click.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.ll_other).performClick();
        // peek leaves the started intent queued, so the next line can still take it with
        // getNextStartedActivity.
        await(10000, () -> shadowOf(login).peekNextStartedActivity() != null);
        // MainActivity is built from the exact intent the login started, with whatever extras it
        // carries.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        Device.watch(main);
        // Runs work that MainActivity posted while starting.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Id "7" is the key the other helpers and tests use: seeded klips carry customerId "7", and
     * the avatar test reads users.get("7"). No avatar is set here; seedKlips adds one.
     */
    private void knownUser() {
        JsonObject user = new JsonObject();
        user.addProperty("id", "7");
        user.addProperty("name", "Test");
        user.addProperty("fb_access_token", "local-test-token");
        user.addProperty("birthday", "1990-07-04");
        user.addProperty("gender", "female");
        user.addProperty("email", "test.user@example.com");
        server.users.put("7", user);
    }

    /**
     * Returns null when the container is empty; callers test it with instanceof, so null simply
     * fails the check.
     */
    private Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.containerFragment);
    }

    /** The system runs the services the app started. */
    private void runStartedServices(MainActivity main) {
        // Drains every queued started-service intent. Only VideoUploadService intents are run; any
        // others are consumed and dropped, so a test that wants to inspect them must not call this
        // first.
        Intent intent;
        // Start ids count up from 1 within one call and restart at 1 on the next call.
        int id = 1;
        while ((intent = shadowOf(main).getNextStartedService()) != null) {
            if (intent.getComponent().getClassName().equals(VideoUploadService.class.getName())) {
                // The video library masks the flags of the ApplicationInfo it reads (Util.isDebug
                // uses &=); a device hands out a copy, Robolectric its only one: put them back.
                int flags = main.getApplicationInfo().flags;
                // Each intent gets its own service instance, created and then given onStartCommand
                // with flags 0.
                Robolectric.buildService(VideoUploadService.class, intent).create().startCommand(0, id++);
                main.getApplicationInfo().flags = flags;
            }
        }
    }

    @Test
    public void firstKlipAnswersThreeQuestionsAndAllThreeArriveThoughOneUploadFails() throws Exception {
        MainActivity main = signIn();
        // A first sign-in lands on the question template; the wait of up to 30 s covers recording
        // all three questions.
        assertTrue(shown(main) instanceof FragmentQuestionTemplate);
        await(30000, () -> shown(main) instanceof QuestionContinue);
        assertTrue(shown(main) instanceof QuestionContinue);

        // Set before accepting, so the failure hits one of the three uploads that
        // runStartedServices performs below.
        server.failingUploads = 1;
        shown(main).getView().findViewById(R.id.btn_accept).performClick();
        runStartedServices(main);
        // Both conditions are needed: the two good uploads stored and the retry dialog shown for
        // the failed one.
        await(10000, () -> server.klips.size() == 2 && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The retry click queues a new service start, which only exists once the looper has run
        // the click's work.
        shadowOf(Looper.getMainLooper()).idle();
        runStartedServices(main);
        await(10000, () -> server.klips.size() == 3);
        assertEquals(3, server.klips.size());
        // one klip per question
        assertEquals(3, server.klips.stream().map(klip -> klip.get("question").toString()).distinct().count());
    }

    /** Records a freestyle klip, up to its confirmation screen. */
    private void recordFreestyle(MainActivity main) throws InterruptedException {
        new HomeNavigator(main).openIntro();
        shadowOf(Looper.getMainLooper()).idle();
        // Asserted right after idle, before any recording time passes; the wait below gives
        // recording up to 15 s to reach the confirmation screen.
        assertTrue(shown(main) instanceof FreestyleFragment);
        await(15000, () -> shown(main) instanceof FreestyleContinue);
    }

    /** Records a freestyle klip and sends it while the backend fails the upload: the retry question shows. */
    private void failedFreestyleUpload(MainActivity main) throws Exception {
        recordFreestyle(main);
        // Set before the accept click, so the first upload the service attempts fails.
        server.failingUploads = 1;
        shown(main).getView().findViewById(R.id.btn_accept).performClick();
        runStartedServices(main);
        // Waits only for the retry dialog; what the user answers is left to the caller.
        await(10000, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    @Test
    public void failedFreestyleUploadIsRetriedAndTheKlipIsListedOnMyProfile() throws Exception {
        MainActivity main = signIn();
        failedFreestyleUpload(main);
        // The only upload so far failed, so nothing is stored yet.
        assertEquals(0, server.klips.size());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        runStartedServices(main);
        await(10000, () -> server.klips.size() == 1);
        assertEquals("freestyle", server.klips.get(0).get("template").getAsString());

        main.showFragment(FragmentMyProfile.newInstance());
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = shown(main).getView().findViewById(R.id.fragment_my_profile_klips_recycler);
        // Adapter position 0 is the tile that starts a new recording (see
        // aKlipAddedOnMyProfileAnswersOneQuestionOfACategory), so the single uploaded klip is at
        // position 1. Waiting for a click listener ensures the row is bound, not just laid out.
        await(5000, () -> list.findViewHolderForAdapterPosition(1) != null && list.findViewHolderForAdapterPosition(1).itemView.hasOnClickListeners());
        assertTrue(list.findViewHolderForAdapterPosition(1).itemView.hasOnClickListeners());
    }

    @Test
    public void aKlipTooLargeToUploadShowsItsError() throws Exception {
        MainActivity main = signIn();
        recordFreestyle(main);
        // the take has the 50 MiB that the upload refuses
        try (java.io.RandomAccessFile take = new java.io.RandomAccessFile(new java.io.File(main.getCacheDir(), "preparing.mp4"), "rw")) {
            // 50 * 1024 * 1024 = 52,428,800 bytes, extended in place in the take file the accept
            // click sends.
            take.setLength(50 * 1024 * 1024);
        }
        // the banner hides itself again after two seconds: note what it shows
        java.util.List<String> banner = new java.util.ArrayList<>();
        ((android.widget.TextView) main.findViewById(R.id.base_activity_error_tv)).addTextChangedListener(new android.text.TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            // Records every text the banner takes. Because the banner clears itself, reading the
            // view afterwards could find it empty.
            public void onTextChanged(CharSequence s, int start, int before, int count) { banner.add(s.toString()); }
            public void afterTextChanged(android.text.Editable s) {}
        });
        shown(main).getView().findViewById(R.id.btn_accept).performClick();
        runStartedServices(main);
        // Delivers the banner update the service posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(banner.contains(main.getString(R.string.error_too_large)));
        assertEquals(0, server.klips.size());
    }

    /** A user with an avatar and three klips (k0, k1, k2 at positions 0 to 2), known to the app from sign-in. */
    private void seedKlips() {
        // The avatar URL points at the server's files path, so the signed-in user already has an
        // avatar.
        server.users.get("7").addProperty("avatar", server.baseUrl() + "/files/avatar");
        seedKlipsWithoutAvatar();
    }

    private void seedKlipsWithoutAvatar() {
        // Three klips, k0 to k2, with server positions 0 to 2 and previews preview0 to preview2,
        // all owned by user "7" and all freestyle.
        for (int i = 0; i < 3; i++) {
            JsonObject klip = new JsonObject();
            klip.addProperty("id", "k" + i);
            klip.addProperty("preview", server.baseUrl() + "/files/preview" + i);
            klip.addProperty("customerId", "7");
            klip.addProperty("template", "freestyle");
            klip.addProperty("position", i);
            server.klips.add(klip);
        }
    }

    private RecyclerView openProfileKlips(MainActivity main) throws InterruptedException {
        main.showFragment(FragmentMyProfile.newInstance());
        // A false condition makes this a fixed pause of about 300 ms with the looper ticking, so
        // the list can load and lay out before it is returned.
        await(300, () -> false);
        return shown(main).getView().findViewById(R.id.fragment_my_profile_klips_recycler);
    }

    private String serverOrder() {
        StringBuilder order = new StringBuilder();
        // Sorts a stream copy by position, ascending, without reordering server.klips. For
        // example, positions 1, 0, 2 on k0, k1, k2 give "k1 k0 k2"; trim drops the trailing space.
        server.klips.stream().sorted((a, b) -> a.get("position").getAsInt() - b.get("position").getAsInt())
                .forEach(klip -> order.append(klip.get("id").getAsString()).append(' '));
        return order.toString().trim();
    }

    private void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, and meta state is 0. The coordinates are in the
        // list's own frame, because the event is dispatched to the list.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // Returns the event to the pool once dispatch has finished with it.
        event.recycle();
    }

    /** A finger holds the list's item {@code from} until it is picked up and drags it over item {@code to}. */
    private void drag(RecyclerView list, int from, int to) throws InterruptedException {
        View start = list.findViewHolderForAdapterPosition(from).itemView;
        View end = list.findViewHolderForAdapterPosition(to).itemView;
        // The finger lands at the centre of the source row.
        float y = start.getTop() + start.getHeight() / 2f;
        float x = start.getLeft() + start.getWidth() / 2f;
        // When from equals to, the finger never moves: the item is picked up and put back.
        // Otherwise it ends at the target row's right edge.
        float endX = from == to ? x : end.getRight();
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        // A full second of looper time without movement lets the long press fire before any move.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int step = 1; step <= 30; step++) {
            // Steps 1 to 20 move linearly from x to endX, so step 10 is halfway. Math.min caps
            // steps 21 to 30 at endX, keeping the finger over the target. Each step gets 50 ms of
            // looper time, 1.5 s in all.
            touch(list, MotionEvent.ACTION_MOVE, x + (endX - x) * Math.min(step, 20) / 20, y);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        touch(list, MotionEvent.ACTION_UP, endX, y);
        // A fixed pause lets the drop settle and any resulting server request start.
        await(500, () -> false);
    }

    @Test
    public void draggingAKlipMovesItOnTheServer() throws Exception {
        seedKlips();
        RecyclerView list = openProfileKlips(signIn());
        // the first hold turns on edit mode, the next drag moves
        drag(list, 1, 1);
        // Dragging k0 over adapter 2 (k1) swaps them: "k1 k0 k2".
        drag(list, 1, 2);
        await(5000, () -> serverOrder().equals("k1 k0 k2"));
        assertEquals("k1 k0 k2", serverOrder());
    }

    @Test
    public void aKlipPickedUpAndPutBackStaysAndItsCloseButtonDeletesIt() throws Exception {
        seedKlips();
        RecyclerView list = openProfileKlips(signIn());
        // A hold without a move turns on edit mode, which shows the close buttons, and leaves the
        // server order unchanged.
        drag(list, 2, 2);
        View close = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.fl_close);
        assertEquals(View.VISIBLE, close.getVisibility());
        assertEquals("k0 k1 k2", serverOrder());

        // Adapter position 2 is k1, so deleting it leaves "k0 k2".
        close.performClick();
        await(5000, () -> server.klips.size() == 2);
        assertEquals("k0 k2", serverOrder());
    }

    @Test
    public void anAvatarTakenWithTheCameraIsUploadedAndBecomesMine() throws Exception {
        seedKlipsWithoutAvatar();
        // the first klip's thumbnail, a 64x48 picture
        java.io.File preview = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "preview0.png");
        try (OutputStream out = new FileOutputStream(preview)) {
            // 64x48 PNG. Its width is checked below to show the thumbnail is not rescaled.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A file URI, so the thumbnail loads from local storage rather than from the server.
        server.klips.get(0).addProperty("preview", preview.toURI().toString());
        // a camera app, and the permission to use it
        ResolveInfo cameraApp = new ResolveInfo();
        cameraApp.activityInfo = new ActivityInfo();
        cameraApp.activityInfo.packageName = "com.example.camera";
        cameraApp.activityInfo.name = "Capture";
        // Registers an activity for ACTION_IMAGE_CAPTURE, so resolving the capture intent finds a
        // camera app.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), cameraApp);
        // Granted before the click, so no permission request comes between the click and the
        // capture intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = signIn();
        // This user has no avatar here, and the picker is expected to come up after sign-in.
        await(2000, () -> shown(main) instanceof AvatarPickerFragment);
        AvatarPickerFragment picker = (AvatarPickerFragment) shown(main);
        // the picker opens on the klip's thumbnail, at its own size
        android.widget.ImageView thumbnail = picker.getView().findViewById(R.id.iv_thumbnail);
        await(5000, () -> thumbnail.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        assertEquals(64, ((android.graphics.drawable.BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth());

        picker.onCameraClick(null);
        org.robolectric.shadows.ShadowActivity.IntentForResult capture = shadowOf(main).getNextStartedActivityForResult();
        // the camera app writes the photo into the file the app handed it (its only picture file)
        assertNotNull(capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // Takes the single file in the pictures directory, which is the output file created for
        // the capture.
        java.io.File photo = main.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES).listFiles()[0];
        try (OutputStream out = new FileOutputStream(photo)) {
            // Fills the output file as the camera app would: a 40x40 JPEG.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result data is an empty intent, because the photo travels through the EXTRA_OUTPUT
        // file, not the result.
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        picker.onContinueClick(null);

        // Done only when the server holds an avatar and the local customer record shows the same
        // URL.
        await(5000, () -> server.users.get("7").has("avatar") && server.baseUrl().length() > 0
                && server.users.get("7").get("avatar").getAsString().equals(UtilsDB.getMyCustomer().getAvatar()));
        assertNotNull(UtilsDB.getMyCustomer().getAvatar());
        assertEquals(server.users.get("7").get("avatar").getAsString(), UtilsDB.getMyCustomer().getAvatar());
    }

    @Test
    public void aCameraPermissionDialogClosedWithoutAnAnswerIsNotShownAgain() throws Exception {
        seedKlipsWithoutAvatar();
        ResolveInfo cameraApp = new ResolveInfo();
        cameraApp.activityInfo = new ActivityInfo();
        cameraApp.activityInfo.packageName = "com.example.camera";
        cameraApp.activityInfo.name = "Capture";
        // CAMERA is not granted in this test, so the click must ask for it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), cameraApp);
        MainActivity main = signIn();
        await(2000, () -> shown(main) instanceof AvatarPickerFragment);
        ((AvatarPickerFragment) shown(main)).onCameraClick(null);
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // the system answers a dismissed dialog with no results
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[0]);
        // The same request object is still the last one, so answering did not trigger a new
        // request.
        assertSame(asked, shadowOf(main).getLastRequestedPermission());
    }

    @Test
    public void theCameraScreenRecordsTheQuestionsOfTheChosenLanguageThroughTheChosenFilter() throws Exception {
        MainActivity main = signIn();
        main.openRecording();
        await(5000, () -> shown(main) instanceof CameraFragment
                && ((android.widget.TextView) shown(main).getView().findViewById(R.id.tv_language)).length() > 0);
        CameraFragment camera = (CameraFragment) shown(main);

        camera.showLanguageDialog(null);
        android.widget.ListView languages = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Index 1 in the language list is expected to select "de", checked below.
        shadowOf(languages).performItemClick(1);
        RecyclerView filters = camera.getView().findViewById(R.id.rv_filters);
        // Filter row 1 is expected to be "inkwell", checked below through the next screen's
        // arguments.
        filters.findViewHolderForAdapterPosition(1).itemView.performClick();
        camera.onRecordClicked(null);
        // Allows up to 30 s for the recording to finish.
        await(30000, () -> shown(main) instanceof ContinueVideoFragment);

        assertEquals("inkwell", shown(main).getArguments().getString("filter"));
        assertEquals("de", Preferences.getTempLanguage());
        ((ContinueVideoFragment) shown(main)).onContinueClick(null);
        runStartedServices(main);
        await(10000, () -> server.klips.size() == 1);
        assertEquals(1, server.klips.size());
    }

    @Test
    public void aCameraScreenRestoredByTheSystemGoesHomeWhenThereIsNoFrontCamera() throws Exception {
        MainActivity main = signIn();
        // Removes every camera info, so no front camera exists.
        org.robolectric.shadows.ShadowCamera.clearCameraInfo();
        // after the activity is recreated, the system restores its screens through their empty constructors
        main.showFragment(Fragment.instantiate(main, CameraFragment.class.getName()));
        await(5000, () -> shown(main) instanceof unnamed.NavigationFragment);
        assertTrue(shown(main) instanceof unnamed.NavigationFragment);
    }

    @Test
    public void aKlipAddedOnMyProfileAnswersOneQuestionOfACategory() throws Exception {
        seedKlips();
        MainActivity main = signIn();
        RecyclerView list = openProfileKlips(main);
        // Position 0 is the tile that starts a new recording; it opens a single-question template.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        await(5000, () -> shown(main) instanceof FragmentQuestionTemplate);
        assertEquals("1-question", shown(main).getArguments().getString("template"));
        await(15000, () -> shown(main) instanceof QuestionContinue);

        // closed, my profile shows alone; its tile records anew
        shown(main).getView().findViewById(R.id.btn_close).performClick();
        await(1000, () -> shown(main) instanceof FragmentMyProfile);
        RecyclerView again = shown(main).getView().findViewById(R.id.fragment_my_profile_klips_recycler);
        await(1000, () -> again.findViewHolderForAdapterPosition(0) != null);
        // Closing must remove the confirm screen from the fragment manager, not just hide it under
        // the profile.
        assertTrue(main.getSupportFragmentManager().getFragments().stream().noneMatch(fragment -> fragment instanceof QuestionContinue));
        again.findViewHolderForAdapterPosition(0).itemView.performClick();
        await(15000, () -> shown(main) instanceof QuestionContinue);

        // a reshoot: its preview surface comes up as the screen is drawn, and the take starts
        // before its question has arrived, which then shows
        shown(main).getView().findViewById(R.id.btn_dismiss).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(3000, () -> shown(main) instanceof FragmentQuestionTemplate
                && ((android.widget.TextView) shown(main).getView().findViewById(R.id.question)).length() > 0);
        assertTrue(((android.widget.TextView) shown(main).getView().findViewById(R.id.question)).length() > 0);
        await(15000, () -> shown(main) instanceof QuestionContinue);

        String questionId = shown(main).getArguments().getString("question_id");
        assertNotNull(questionId);
        shown(main).getView().findViewById(R.id.btn_accept).performClick();
        runStartedServices(main);
        // Three seeded klips plus the new one make four, so the new one is at index 3.
        await(10000, () -> server.klips.size() == 4);
        assertEquals(questionId, server.klips.get(3).getAsJsonObject("question").get("id").getAsString());
        // home shows alone, without the confirm screens
        assertTrue(main.getSupportFragmentManager().getFragments().stream().noneMatch(fragment -> fragment instanceof QuestionContinue));
    }

    @Test
    public void anUploadedKlipIsSharedToFacebook() throws Exception {
        android.content.pm.PackageInfo facebook = new android.content.pm.PackageInfo();
        facebook.packageName = "com.facebook.katana";
        facebook.applicationInfo = new android.content.pm.ApplicationInfo();
        facebook.applicationInfo.packageName = "com.facebook.katana";
        // Installs a sharing app package, so the share dialog can offer it as a target.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(facebook);
        // Write permission lets the share step copy the video to external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = signIn();
        recordFreestyle(main);
        shown(main).getView().findViewById(R.id.btn_accept).performClick();
        runStartedServices(main);
        await(10000, () -> server.klips.size() == 1);

        main.showFragment(FragmentMyProfile.newInstance());
        await(300, () -> false);
        shown(main).getView().findViewById(R.id.fragment_my_profile_share_btn).performClick();
        android.widget.ListView targets = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Item 1 picks the installed sharing app.
        shadowOf(targets).performItemClick(1);
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one share was logged, and it carries a content URI from the app's file provider.
        java.util.List<ShadowLog.LogItem> shared = ShadowLog.getLogsForTag("ShareDialog");
        assertEquals(1, shared.size());
        assertTrue(shared.get(0).msg.contains("content://co.renrara.morkva.provider/"));
        java.io.File file = new java.io.File(android.os.Environment.getExternalStorageDirectory() + "/Klip/Utils/", "share.mp4");
        // The copy on external storage must have the same contents as the uploaded video in the
        // cache.
        assertEquals(new String(java.nio.file.Files.readAllBytes(new java.io.File(main.getCacheDir(), "myvideo.mp4").toPath())),
                new String(java.nio.file.Files.readAllBytes(file.toPath())));
    }

    @Test
    public void aFailedUploadDiscardedIsNotSentAgain() throws Exception {
        MainActivity main = signIn();
        failedFreestyleUpload(main);

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The failed upload's intent was already consumed by runStartedServices, so the next
        // queued start is the stop action.
        assertEquals("co.renrara.morkva.stop", shadowOf(main).getNextStartedService().getAction());
        // Nothing else is queued, so no retry upload was started.
        assertEquals(null, shadowOf(main).getNextStartedService());
        assertEquals(0, server.klips.size());
    }
}

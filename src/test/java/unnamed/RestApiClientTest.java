package unnamed;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.facebook.AccessToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import co.renrara.morkva.classmodel.Klip;
import co.renrara.morkva.classmodel.response.ResponseNewCustomer;
import co.renrara.morkva.classmodel.response.ResponseNewVideo;
import co.renrara.morkva.utils.Preferences;
import co.renrara.morkva.utils.UtilsDB;
import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import retrofit2.HttpException;
import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's calls to the backend, made through RestApiClient against the backend stand-in started
 * in this process.
 */
@RunWith(RobolectricTestRunner.class)
public class RestApiClientTest {
    private BackendServer server;
    private Application app;
    private RestApiClient client;

    @Before
    public void startBackend() throws IOException {
        server = BackendServer.start(0);
        System.setProperty("backend.url", server.baseUrl());
        app = RuntimeEnvironment.getApplication();
        client = new RestApiClient(app);
    }

    @After
    public void stopBackend() {
        server.stop();
        System.clearProperty("backend.url");
    }

    /** Runs the main looper until the call ends, then hands back its observer. */
    private static <T> TestObserver<T> run(Observable<T> call) throws InterruptedException {
        TestObserver<T> observer = call.test();
        while (!observer.awaitTerminalEvent(10, TimeUnit.MILLISECONDS)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return observer;
    }

    /** Signs in as the missing-value screens and the login presenter do; returns the user's id. */
    private String signIn(String facebookToken, String email, String gender, String birthday) throws InterruptedException {
        AccessToken.setCurrentAccessToken(new AccessToken(facebookToken, facebookToken));
        Preferences.setEmail(email);
        Preferences.setGender(gender);
        Preferences.setBirthDay(birthday);
        Preferences.setAuth(run(client.fetchToken()).values().get(0).getToken());
        ResponseNewCustomer me = run(client.fetchMyCustomer()).values().get(0);
        Preferences.setMyId(me.getId());
        UtilsDB.saveCustomer(me.getCustomer());
        return me.getId();
    }

    @Test
    public void signInStoresTokenAndMyCustomer() throws InterruptedException {
        String id = signIn("fb-ann", "ann@example.org", "female", "05/20/1995");

        assertFalse(Preferences.getAuth().isEmpty());
        assertEquals("1995-05-20", UtilsDB.getMyCustomer().getBirthDay());
        assertEquals(id, UtilsDB.getMyCustomer().getId());
    }

    @Test
    public void feedIsStoredAsNearbyAndLikeBackTurnsMutual() throws InterruptedException {
        String bob = signIn("fb-bob", "bob@example.org", "male", "1990-01-02");
        String ann = signIn("fb-ann", "ann@example.org", "female", "1995-05-20");

        run(client.getNearbyCustomers());
        assertEquals(bob, UtilsDB.getNearbyCustomers().get(0).getId());
        assertFalse(run(client.sendLike(bob, 0)).values().get(0).isMutual());

        signIn("fb-bob", "bob@example.org", "male", "1990-01-02");
        assertTrue(run(client.sendLike(ann, 0)).values().get(0).isMutual());
    }

    @Test
    public void uploadedKlipIsListedBackAndStored() throws Exception {
        String id = signIn("fb-ann", "ann@example.org", "female", "1995-05-20");
        File video = new File(app.getCacheDir(), "myvideo.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[64 * 1024]);
        }

        ResponseNewVideo uploaded = run(client.uploadKlip(Preferences.getAuth(), id, video.getPath(), "1-question", "4", "camera")).values().get(0);
        Klip[] listed = run(client.getKlips(id)).values().get(0);

        assertEquals(uploaded.getKlip().getVideo(), listed[0].getVideo());
        assertEquals("4", listed[0].getQuestion().getId());
        assertEquals(1, UtilsDB.getKlips(id).size());
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "co.renrara.morkva.progress".equals(i.getAction())));
    }

    /** The codes App broadcasts for the errors that reach a CustomerSubscriber. */
    private List<Integer> errorCodes() {
        List<Integer> codes = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                codes.add(intent.getIntExtra("error_code", 0));
            }
        }, new IntentFilter("co.renrara.morkva.api_response_error"));
        return codes;
    }

    /** Subscribes the app's subscriber and runs the main looper until App has broadcast one more error. */
    private static void failThroughSubscriber(Observable<?> call, List<Integer> codes) throws InterruptedException {
        int before = codes.size();
        call.subscribe(new CustomerSubscriber<>());
        for (int i = 0; i < 1000 && codes.size() == before; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void httpAndNetworkErrorsReachTheErrorHandler() throws InterruptedException {
        String bob = signIn("fb-bob", "bob@example.org", "male", "1990-01-02");
        signIn("fb-ann", "ann@example.org", "female", "1995-05-20");
        List<Integer> codes = errorCodes();

        server.freeLikes = 0;
        run(client.sendLike(bob, 0)).assertError(e -> e instanceof HttpException && ((HttpException) e).code() == 402);
        failThroughSubscriber(client.sendLike(bob, 0), codes);
        Preferences.setAuth("revoked");
        run(client.fetchMyCustomer()).assertError(e -> e instanceof HttpException && ((HttpException) e).code() == 401);
        failThroughSubscriber(client.fetchMyCustomer(), codes);
        server.stop();
        failThroughSubscriber(client.fetchMyCustomer(), codes);

        assertEquals(List.of(10001, 10001, 10002), codes);
    }
}

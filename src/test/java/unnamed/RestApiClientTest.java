/*
 * Checks that RestApiClient's calls fail the way the app's error handling expects. Each test runs
 * against a fresh BackendServer, whose address is passed through the backend.url system property.
 * Users are signed in before the calls under test, with the token and customer kept in Preferences
 * and UtilsDB. Calls are then driven by run, which pumps Robolectric's main looper until the
 * observer ends, or sent through CustomerSubscriber while errorCodes collects the codes that App
 * broadcasts locally. This lets one test check both the raw HTTP failure and the code the app
 * reports for it.
 */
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import co.renrara.morkva.classmodel.response.ResponseNewCustomer;
import co.renrara.morkva.utils.Preferences;
import co.renrara.morkva.utils.UtilsDB;
import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import retrofit2.HttpException;
import server.BackendServer;

import static org.junit.Assert.assertEquals;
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
        // The property is set after the server is up and before the client is built, so a client
        // that reads it when made gets this server's address.
        System.setProperty("backend.url", server.baseUrl());
        app = RuntimeEnvironment.getApplication();
        client = new RestApiClient(app);
    }

    @After
    public void stopBackend() {
        server.stop();
        // Cleared so that a later test cannot pick up the address of a stopped server.
        System.clearProperty("backend.url");
    }

    /** Runs the main looper until the call ends, then hands back its observer. */
    private static <T> TestObserver<T> run(Observable<T> call) throws InterruptedException {
        TestObserver<T> observer = call.test();
        // Waits in 10 ms slices and idles the main looper between them, so work the call posts to
        // the main thread gets to run; a call that never ends keeps this loop going with no time
        // limit.
        while (!observer.awaitTerminalEvent(10, TimeUnit.MILLISECONDS)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle runs whatever was posted to the main thread just as the call ended.
        shadowOf(Looper.getMainLooper()).idle();
        return observer;
    }

    /** Signs in as the missing-value screens and the login presenter do; returns the user's id. */
    private String signIn(String facebookToken, String email, String gender, String birthday) throws InterruptedException {
        // The same string serves as both the token and the user id.
        AccessToken.setCurrentAccessToken(new AccessToken(facebookToken, facebookToken));
        Preferences.setEmail(email);
        Preferences.setGender(gender);
        Preferences.setBirthDay(birthday);
        // get(0) throws when the call failed and emitted nothing, so a failed sign-in stops the
        // test at this line.
        Preferences.setAuth(run(client.fetchToken()).values().get(0).getToken());
        ResponseNewCustomer me = run(client.fetchMyCustomer()).values().get(0);
        Preferences.setMyId(me.getId());
        UtilsDB.saveCustomer(me.getCustomer());
        return me.getId();
    }

    /** The codes App broadcasts for the errors that reach a CustomerSubscriber. */
    private List<Integer> errorCodes() {
        List<Integer> codes = new ArrayList<>();
        // The receiver is never unregistered, so every code broadcast after this call lands in the
        // list in broadcast order; an intent without error_code adds 0.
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
        // At most 1000 rounds of a 10 ms sleep and an idle, about 10 s; if no new code arrives by
        // then it returns quietly and the final assertion shows the gap.
        for (int i = 0; i < 1000 && codes.size() == before; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void httpAndNetworkErrorsReachTheErrorHandler() throws InterruptedException {
        String bob = signIn("fb-bob", "bob@example.org", "male", "1990-01-02");
        // Ann signs in last, so her token is the stored auth and the likes below go from her to
        // Bob.
        signIn("fb-ann", "ann@example.org", "female", "1995-05-20");
        List<Integer> codes = errorCodes();

        // With no free likes left a like gets 402, checked first on the raw call and then sent
        // through the subscriber.
        server.freeLikes = 0;
        run(client.sendLike(bob, 0)).assertError(e -> e instanceof HttpException && ((HttpException) e).code() == 402);
        failThroughSubscriber(client.sendLike(bob, 0), codes);
        Preferences.setAuth("revoked");
        run(client.fetchMyCustomer()).assertError(e -> e instanceof HttpException && ((HttpException) e).code() == 401);
        failThroughSubscriber(client.fetchMyCustomer(), codes);
        // With the server stopped the call fails to connect instead of getting an HTTP status.
        server.stop();
        failThroughSubscriber(client.fetchMyCustomer(), codes);

        // The 402 and the 401 each broadcast 10001 and the failed connection broadcasts 10002; the
        // raw run calls reach no subscriber and add nothing.
        assertEquals(List.of(10001, 10001, 10002), codes);
    }
}

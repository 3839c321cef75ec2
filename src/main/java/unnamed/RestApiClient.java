/*
 * Wraps a Retrofit ApiService behind methods that each return a cold Observable, built by call or,
 * where the caller needs the raw Response, by checked. Nothing is sent until something subscribes.
 * The request lambdas read the stored token and user id at that moment, so an Observable built
 * before sign-in still carries the current credentials. Some methods add map or doOnNext steps
 * that write results to the local store before the subscriber sees them. uploadAvatar subscribes
 * by itself.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import co.renrara.morkva.R;
import co.renrara.morkva.classmodel.Customer;
import co.renrara.morkva.classmodel.DialogStatModel;
import co.renrara.morkva.classmodel.Klip;
import co.renrara.morkva.classmodel.LookingFor;
import co.renrara.morkva.classmodel.Question;
import co.renrara.morkva.classmodel.QuestionCategory;
import co.renrara.morkva.classmodel.ReasonModel;
import co.renrara.morkva.classmodel.events.Event;
import co.renrara.morkva.classmodel.events.Participant;
import co.renrara.morkva.classmodel.request.ChangeKlipPositionModel;
import co.renrara.morkva.classmodel.request.DeviceModel;
import co.renrara.morkva.classmodel.request.GetTokenModel;
import co.renrara.morkva.classmodel.request.LocationModel;
import co.renrara.morkva.classmodel.request.RequestLike;
import co.renrara.morkva.classmodel.request.SubscriptionModel;
import co.renrara.morkva.classmodel.request.UpdateDiscoveryModel;
import co.renrara.morkva.classmodel.request.UpdateUserModel;
import co.renrara.morkva.classmodel.response.ResponseAvatar;
import co.renrara.morkva.classmodel.response.ResponseFile;
import co.renrara.morkva.classmodel.response.ResponseMutual;
import co.renrara.morkva.classmodel.response.ResponseNewCustomer;
import co.renrara.morkva.classmodel.response.ResponseNewVideo;
import co.renrara.morkva.classmodel.response.ResponseQuestions;
import co.renrara.morkva.classmodel.response.ResponseRoot;
import co.renrara.morkva.classmodel.response.ResponseStat;
import co.renrara.morkva.classmodel.response.ResponseToken;
import co.renrara.morkva.utils.Preferences;
import co.renrara.morkva.utils.UtilsDB;
import co.renrara.morkva.utils.UtilsRest;
import co.renrara.morkva.utils.rest.ProgressRequestBody;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's way to the backend. Each call is made when subscribed, runs on the io scheduler and
 * delivers on the main thread; calls that load what screens read from the local store save it
 * there first (klips, the nearby feed, the avatar). The backend's address is the backend_url
 * setting, which the system property backend.url overrides; only its scheme, host and port count,
 * so the paths with and without a leading slash reach the same place. Every call but the token
 * request is signed with the stored token.
 */
public class RestApiClient {
    private static final String EXPAND = "klips";
    /**
     * Feed requests ask for ten customers at a time; event and participant pages ask for twenty.
     */
    private static final int FEED_SIZE = 10;
    private static final int PAGE_SIZE = 20;

    /**
     * Shared by every instance and guarded by service's lock; replaced only when a client asks for
     * a different base address.
     */
    private static ApiService sharedService;
    private static HttpUrl sharedUrl;

    private final Context context;
    private final ApiService api;

    public RestApiClient(Context context) {
        // The application context is preferred so that a client made from an Activity does not
        // keep that Activity alive; the raw context is used when getApplicationContext gives null.
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        // resolve("/") drops any configured path such as /api/v2, leaving the root of the same
        // host and port. HttpUrl.get throws on a malformed address, so a bad setting fails in this
        // constructor.
        this.api = service(HttpUrl.get(System.getProperty("backend.url", context.getString(R.string.backend_url))).resolve("/"));
    }

    /** One Retrofit service per address, shared by every client. */
    private static synchronized ApiService service(HttpUrl baseUrl) {
        // HttpUrl equality compares the whole address. Clients built with the same address reuse
        // one service, a different address rebuilds it for later clients, and clients created
        // earlier keep the service they already hold.
        if (!baseUrl.equals(sharedUrl)) {
            sharedService = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            sharedUrl = baseUrl;
        }
        return sharedService;
    }

    private static <T> Observable<T> call(Callable<ObservableSource<T>> request) {
        // defer runs the request lambda on each subscription, so subscribing twice repeats the
        // HTTP call. subscribeOn puts that lambda, including its token lookup, on io; observeOn
        // moves results and errors to the main thread.
        return Observable.defer(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** A call that answers with the whole Response fails like the others on an HTTP error. */
    private static <T> Observable<Response<T>> checked(Callable<ObservableSource<Response<T>>> request) {
        // This map runs after observeOn, so the status check happens on the main thread. A non-2xx
        // response reaches onError as an HttpException instead of arriving as a value.
        return call(request).map(response -> {
            if (!response.isSuccessful()) {
                throw new HttpException(response);
            }
            return response;
        });
    }

    private static String auth() {
        return UtilsRest.getMyCustomerHash();
    }

    private static String myId() {
        return UtilsRest.getMyUserId();
    }

    // ---- sign-in and own profile ----

    /** Trades the Facebook token and the answers of the missing-value screens for a backend token. */
    public Observable<ResponseToken> fetchToken() {
        // Every input is read when subscribed, so the email, gender and birthday saved by the
        // earlier screens and the language of the current default locale are what gets sent.
        return call(() -> api.requestToken(context.getPackageName(), new GetTokenModel("facebook",
                UtilsRest.getFacebookAccessToken().getToken(), Preferences.getEmail(), Preferences.getGender(),
                Preferences.getBirthDay(), Locale.getDefault().getLanguage())));
    }

    public Observable<ResponseNewCustomer> fetchMyCustomer() {
        return call(() -> api.getCurrentUser(auth(), EXPAND));
    }

    public Observable<ResponseNewCustomer> fetchMyCustomerById(String id) {
        // The same request as getCustomerById; the id need not be the signed-in user's.
        return getCustomerById(id);
    }

    public Observable<ResponseNewCustomer> getCustomerById(String id) {
        return call(() -> api.getUser(auth(), id, EXPAND));
    }

    public Observable<ResponseNewCustomer> updateUser(Customer customer) {
        // Sends name, gender, birthday, hometown, language and about from the customer, with the
        // model's first argument left null.
        return call(() -> api.updateUser(auth(), customer.getId(), new UpdateUserModel(null, customer.getName(),
                customer.getGender(), customer.getBirthDay(), customer.getHometown(), customer.getLanguage(), customer.getAbout())));
    }

    public Observable<ResponseRoot> updateDiscovery(Customer customer) {
        // lookingFor is read when this method is called, not at subscription. Changes made to it
        // before subscribing are not sent, and a null lookingFor throws here rather than reaching
        // onError.
        LookingFor lookingFor = customer.getLookingFor();
        return call(() -> api.updateDiscovery(auth(), customer.getId(), new UpdateDiscoveryModel(lookingFor.getGender(),
                lookingFor.getYoungest(), lookingFor.getOldest(), lookingFor.getRange())));
    }

    /** Registers this device for pushes under the given token; an empty token unregisters it. */
    public Observable<ResponseRoot> updateToken(String token) {
        String version;
        try {
            // If the package lookup fails, the device is sent with a null version.
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = null;
        }
        // The device is built now, not at subscription. The offset is in hours as a double: a zone
        // at UTC+5:30 gives 19800000 / 3600000.0 = 5.5.
        DeviceModel device = new DeviceModel(token, Preferences.isNotiEnable(), "android", Build.MANUFACTURER + " " + Build.MODEL,
                Build.VERSION.RELEASE, TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000.0, version);
        return call(() -> api.updateDevice(auth(), myId(), device));
    }

    public Observable<ResponseRoot> updateLocation(Location location) {
        return call(() -> api.updateLocation(auth(), myId(), new LocationModel(location.getLatitude(), location.getLongitude())));
    }

    public Observable<ResponseRoot> savePremiumStatus(boolean premium) {
        return call(() -> api.updateSubscription(auth(), myId(), new SubscriptionModel(premium)));
    }

    public Observable<ResponseRoot> deleteAccount() {
        return call(() -> api.deleteUser(auth(), myId()));
    }

    public Observable<ResponseRoot> logout() {
        return call(() -> api.logout(auth()));
    }

    /** Uploads the picture and, once the backend has it, stores its address as my avatar. */
    public void uploadAvatar(String path) {
        // Subscribed at once, so the upload starts on this call and the caller gets nothing to
        // observe or cancel. The avatar address is stored on the main thread once the response
        // arrives.
        call(() -> api.uploadAvatar(auth(), fileBody(new File(path))))
                .subscribe(new CustomerSubscriber<ResponseAvatar>() {
                    @Override
                    public void onNext(ResponseAvatar response) {
                        UtilsDB.updateAvatar(response.getUrl());
                    }
                });
    }

    // ---- feed and matching ----

    /** The next people of the feed, stored as the nearby customers the feed shows. */
    public Observable<List<Customer>> getNearbyCustomers() {
        // The map follows checked, so the flagging and the store write run on the main thread
        // before the list reaches the subscriber.
        return checked(() -> api.getFeed(auth(), EXPAND, FEED_SIZE)).map(response -> {
            List<Customer> customers = new ArrayList<>();
            for (ResponseNewCustomer item : response.body()) {
                Customer customer = item.getCustomer();
                // Each customer is flagged before the write, so the stored copies carry the flag
                // as well.
                customer.setNearby(true);
                customers.add(customer);
            }
            UtilsDB.getNewInstance().executeTransaction(realm -> realm.insertOrUpdate(customers));
            return customers;
        });
    }

    public Observable<ResponseMutual> sendLike(String customerId, int itemIndex) {
        return call(() -> api.likeUser(auth(), customerId, new RequestLike(itemIndex)));
    }

    public Observable<ResponseRoot> sendDislike(String customerId, int itemIndex) {
        return call(() -> api.dislikeUser(auth(), customerId, new RequestLike(itemIndex)));
    }

    public Observable<ResponseRoot> sendReport(String customerId, ReasonModel reason) {
        return call(() -> api.reportUser(auth(), customerId, reason));
    }

    /**
     * sendReason and sendReport reach the same report call, just as sendVideoSeen matches
     * viewCustomer and fetchMyCustomerById matches getCustomerById.
     */
    public Observable<ResponseRoot> sendReason(String customerId, ReasonModel reason) {
        return sendReport(customerId, reason);
    }

    public Observable<ResponseStat> sendMessageCount(String customerId, DialogStatModel stat) {
        return call(() -> api.sendChatStat(auth(), customerId, stat));
    }

    public Observable<ResponseRoot> viewCustomer(String customerId) {
        return call(() -> api.markSeen(auth(), customerId));
    }

    public Observable<ResponseRoot> sendVideoSeen(String customerId) {
        return viewCustomer(customerId);
    }

    // ---- klips, files and questions ----

    /** The customer's klips, stored under the customer's id. */
    public Observable<Klip[]> getKlips(String customerId) {
        // Runs on the main thread before the subscriber's onNext. Each klip is stamped with the
        // requested customer id, replacing whatever value it came with, and then stored in one
        // transaction.
        return call(() -> api.getUserKlips(auth(), customerId, EXPAND)).doOnNext(klips -> {
            for (Klip klip : klips) {
                klip.setCustomerId(customerId);
            }
            UtilsDB.getNewInstance().executeTransaction(realm -> realm.insertOrUpdate(Arrays.asList(klips)));
        });
    }

    /**
     * Uploads a recorded klip. The token comes raw from the upload service. While the video goes
     * out, "co.renrara.morkva.progress" broadcasts carry the percentage in the extra "progress".
     */
    public Observable<ResponseNewVideo> uploadKlip(String authToken, String customerId, String videoPath, String template,
                                                   String questionId, String source) {
        // Progress broadcasts go to any receiver of that action. onError and onFinish do nothing,
        // so the end or failure of the upload shows only through the returned Observable.
        ProgressRequestBody body = new ProgressRequestBody(new File(videoPath), new ProgressRequestBody.UploadCallbacks() {
            @Override
            public void onProgressUpdate(int percentage) {
                context.sendBroadcast(new Intent("co.renrara.morkva.progress").putExtra("progress", percentage));
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
            }
        });
        // The type is fixed to mp4 whatever the file's extension, unlike fileBody, which guesses
        // it.
        body.setMediaType(MediaType.parse("video/mp4"));
        // Uses the caller's token with a "Bearer " prefix instead of auth(), so this request does
        // not depend on the stored token.
        return call(() -> api.createKlip("Bearer " + authToken, customerId, EXPAND, template, questionId, source, body));
    }

    public Observable<ResponseRoot> changeKlipPosition(String klipId, int position) {
        // Moves and deletes always target the signed-in user's own id, read at subscription.
        return call(() -> api.moveKlip(auth(), myId(), klipId, new ChangeKlipPositionModel(position)));
    }

    public Observable<ResponseRoot> deleteKlip(String klipId) {
        return call(() -> api.deleteKlip(auth(), myId(), klipId));
    }

    public Observable<ResponseFile> saveFile(File file) {
        return call(() -> api.uploadFile(auth(), fileBody(file)));
    }

    private static RequestBody fileBody(File file) {
        // The type is guessed from the file name only. photo.jpg gives image/jpeg, while an
        // unknown extension gives null and falls back to application/octet-stream.
        String type = URLConnection.guessContentTypeFromName(file.getName());
        return RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file);
    }

    public Observable<QuestionCategory[]> getCategories() {
        return call(() -> api.getQuestionCategories(auth()));
    }

    public Observable<Question> getQuestion(String category) {
        return call(() -> api.getRandomQuestion(auth(), category));
    }

    public Observable<ResponseQuestions> fetchQuestions() {
        return call(() -> api.getQuestions(auth()));
    }

    // ---- events ----

    public Observable<Response<Event[]>> getEvents(int page) {
        // getEvents and getMyEvents are the unfiltered forms of the search calls and pass null as
        // the text.
        return searchEvents(page, null);
    }

    public Observable<Response<Event[]>> searchEvents(int page, String text) {
        // The full Response is returned so that callers get its headers as well as the body; a
        // non-2xx status still fails through checked.
        return checked(() -> api.getEvents(auth(), text, page, PAGE_SIZE));
    }

    public Observable<Response<Event[]>> getMyEvents(int page) {
        return searchMyEvents(page, null);
    }

    public Observable<Response<Event[]>> searchMyEvents(int page, String text) {
        return checked(() -> api.getMyEvents(auth(), text, page, PAGE_SIZE));
    }

    public Observable<Response<Participant[]>> getParticipants(String eventId, int page) {
        return checked(() -> api.getParticipants(auth(), eventId, page, PAGE_SIZE));
    }

    public Observable<Response<Customer>> joinEvent(String eventId) {
        return checked(() -> api.joinEvent(auth(), eventId));
    }

    public Observable<Response<Customer>> unassignEvent(String eventId) {
        // leaveEvent, like joinEvent, answers with a Customer.
        return checked(() -> api.leaveEvent(auth(), eventId));
    }
}

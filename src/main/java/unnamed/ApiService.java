/*
 * Declares the HTTP endpoints for Retrofit, and each method returns an RxJava Observable that
 * issues its request when subscribed. A token comes first from requestToken, keyed by an app key
 * header, and callers then pass the Authorization header value to the other calls themselves.
 * Methods typed Observable<Response<T>> deliver non-2xx replies as values that carry status and
 * headers, while plain Observable<T> methods signal them as errors. Paths starting with a slash
 * resolve from the host root, and the few without one resolve against the base URL's path.
 */
package unnamed;

import co.renrara.morkva.classmodel.Customer;
import co.renrara.morkva.classmodel.DialogStatModel;
import co.renrara.morkva.classmodel.Klip;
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
import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.Response;
import okhttp3.RequestBody;

public interface ApiService {

    /**
     * This endpoint is authenticated by X-App-Key rather than Authorization, so it can run before
     * any token exists.
     */
    @POST("/api/v2/tokens")
    Observable<ResponseToken> requestToken(@Header("X-App-Key") String key, @Body GetTokenModel model);

    /**
     * The RequestBody goes out unconverted, so its own media type sets the Content-Type header.
     */
    @POST("/api/v2/files")
    Observable<ResponseFile> uploadFile(@Header("Authorization") String auth, @Body RequestBody model);

    /**
     * With no leading slash, this path resolves relative to the base URL path. A null expand drops
     * the query parameter instead of sending it empty.
     */
    @GET("api/v2/users/me")
    Observable<ResponseNewCustomer> getCurrentUser(@Header("Authorization") String auth, @Query("expand") String expand);

    /**
     * This endpoint is versioned v2.1, unlike its neighbours, and it takes only a page size with
     * no page number.
     */
    @GET("/api/v2.1/feed")
    Observable<Response<ResponseNewCustomer[]>> getFeed(@Header("Authorization") String auth,
                                                   @Query("expand") String expand,
                                                   @Query("per-page") int pageSize);

    /**
     * The int paging parameters are primitives and are always sent, while a null search string is
     * left out of the query.
     */
    @GET("/api/v2/events")
    Observable<Response<Event[]>> getEvents(@Header("Authorization") String auth,
                                       @Query("search") String text,
                                       @Query("page") int pageNumber,
                                       @Query("per-page") int pageSize);

    /**
     * Path values are URL-encoded before substitution, so an id containing a slash stays one
     * segment.
     */
    @POST("/api/v1/match/chat/{userQbId}")
    Observable<ResponseStat> sendChatStat(@Header("Authorization") String auth, @Path("userQbId") String qbId, @Body DialogStatModel stat);

    @POST("/api/v1/match/report/{userId}")
    Observable<ResponseRoot> reportUser(@Header("Authorization") String auth, @Path("userId") String userId, @Body ReasonModel reasonModel);

    @PATCH("/api/v2/users/{id}/device")
    Observable<ResponseRoot> updateDevice(@Header("Authorization") String auth, @Path("id") String id, @Body DeviceModel deviceModel);

    @PATCH("/api/v2/users/{id}/location")
    Observable<ResponseRoot> updateLocation(@Header("Authorization") String auth, @Path("id") String id, @Body LocationModel locationModel);

    @POST("/api/v1/match/like/{userId}")
    Observable<ResponseMutual> likeUser(@Header("Authorization") String auth, @Path("userId") String userId, @Body RequestLike weight);

    /**
     * Binding is by the annotation name user_id, not by the Java parameter name.
     */
    @PUT("/api/v2/users/{user_id}/subscription")
    Observable<ResponseRoot> updateSubscription(@Header("Authorization") String auth, @Path("user_id") String userIdentifier,
                                                @Body SubscriptionModel subscriptionModel);

    @PATCH("/api/v2/users/{id}/discovery")
    Observable<ResponseRoot> updateDiscovery(@Header("Authorization") String auth, @Path("id") String id, @Body UpdateDiscoveryModel discoveryModel);

    /**
     * Unlike the other PATCH calls, this one returns the updated customer rather than a
     * ResponseRoot.
     */
    @PATCH("/api/v2/users/{id}")
    Observable<ResponseNewCustomer> updateUser(@Header("Authorization") String auth, @Path("id") String id,
                                               @Body UpdateUserModel model);

    /**
     * This is a relative path like getCurrentUser, so a change to the base URL path moves it too.
     */
    @GET("api/v2/users/{id}")
    Observable<ResponseNewCustomer> getUser(@Header("Authorization") String auth, @Path("id") String id, @Query("expand") String expand);

    /**
     * Both ids are path segments, and the new position travels in the body.
     */
    @PATCH("/api/v2/users/{user_id}/klips/{klip_id}")
    Observable<ResponseRoot> moveKlip(@Header("Authorization") String auth, @Path("user_id") String user_id,
                                      @Path("klip_id") String klip_id, @Body ChangeKlipPositionModel changeKlipPositionModel);

    /**
     * There are four optional query parameters, each omitted when null, plus a raw body whose
     * media type the caller sets.
     */
    @POST("/api/v2/users/{user_id}/klips")
    Observable<ResponseNewVideo> createKlip(@Header("Authorization") String auth, @Path("user_id") String user_id,
                                            @Query("expand") String expand, @Query("template") String template,
                                            @Query("question_id") String question_id, @Query("source") String source,
                                            @Body RequestBody body);

    /**
     * Sends only the header, since no body parameter is declared.
     */
    @POST("/api/v1/customer/logout")
    Observable<ResponseRoot> logout(@Header("Authorization") String auth);

    @POST("api/v2/users/me/avatar")
    Observable<ResponseAvatar> uploadAvatar(@Header("Authorization") String auth, @Body RequestBody photo);

    @POST("/api/v1/match/seen/{device_id}")
    Observable<ResponseRoot> markSeen(@Header("Authorization") String auth, @Path("device_id") String device_id);

    /**
     * Takes the same search and paging parameters as getEvents, scoped to the caller's events.
     */
    @GET("/api/v2/events/my")
    Observable<Response<Event[]>> getMyEvents(@Header("Authorization") String auth,
                                         @Query("search") String text,
                                         @Query("page") int pageNumber,
                                         @Query("per-page") int pageSize);

    /**
     * The parameter called matchId fills the {userId} segment.
     */
    @POST("/api/v1/match/dislike/{userId}")
    Observable<ResponseRoot> dislikeUser(@Header("Authorization") String auth, @Path("userId") String matchId, @Body RequestLike weight);

    /**
     * The klip id fills {id} here, whereas moveKlip uses {klip_id}.
     */
    @DELETE("/api/v2/users/{user_id}/klips/{id}")
    Observable<ResponseRoot> deleteKlip(@Header("Authorization") String auth,
                                        @Path("user_id") String user_id, @Path("id") String id);

    @GET("/api/v2/templates/1-question/categories")
    Observable<QuestionCategory[]> getQuestionCategories(@Header("Authorization") String auth);

    @DELETE("/api/v2/users/{id}")
    Observable<ResponseRoot> deleteUser(@Header("Authorization") String auth, @Path("id") String id);

    /**
     * Paged with page and per-page like getEvents, and wrapped in Response so status and headers
     * are visible.
     */
    @GET("/api/v2/events/{event_id}/participants")
    Observable<Response<Participant[]>> getParticipants(@Header("Authorization") String auth,
                                                   @Path("event_id") String event_id,
                                                   @Query("page") int pageNumber,
                                                   @Query("per-page") int pageSize);

    @GET("/api/v2/users/{user_id}/klips")
    Observable<Klip[]> getUserKlips(@Header("Authorization") String auth, @Path("user_id") String user_id, @Query("expand") String expand);

    /**
     * Join and leave share one resource: POST adds the caller, and DELETE on participants/me
     * removes them.
     */
    @POST("/api/v2/events/{event_id}/participants")
    Observable<Response<Customer>> joinEvent(@Header("Authorization") String auth, @Path("event_id") String event_id);

    @DELETE("/api/v2/events/{event_id}/participants/me")
    Observable<Response<Customer>> leaveEvent(@Header("Authorization") String auth, @Path("event_id") String event_id);

    @GET("/api/v1/question")
    Observable<ResponseQuestions> getQuestions(@Header("Authorization") String auth);

    /**
     * The category string is inserted into the path, and the missing leading slash makes the path
     * base-relative.
     */
    @GET("api/v2/templates/1-question/categories/{type}/questions/random")
    Observable<Question> getRandomQuestion(@Header("Authorization") String auth, @Path("type") String questionCategory);

    /**
     * Returns a plain array with no Response wrapper and has no paging parameters.
     */
    @GET("/api/v2/likes")
    Observable<ResponseNewCustomer[]> getLikes(@Header("Authorization") String auth, @Query("expand") String expand);
}

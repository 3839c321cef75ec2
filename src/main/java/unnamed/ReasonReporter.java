package unnamed;

import co.renrara.morkva.classmodel.DialogStatModel;
import co.renrara.morkva.classmodel.ReasonModel;
import co.renrara.morkva.classmodel.response.ResponseRoot;
import co.renrara.morkva.classmodel.response.ResponseStat;
import co.renrara.morkva.utils.UtilsDB;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.ObservableTransformer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Sends report and message count requests for the repository's user id. Failures are only printed.
 */
public class ReasonReporter implements ValueListener {
    private ChatDataSource repository;
    private RestApiClient api;

    public ReasonReporter(ChatDataSource repository) {
        this.repository = repository;
        this.api = repository.getApiClient();
    }

    @Override
    public void report(int reason) {

        // false: a report without a block. The reply is accepted and otherwise ignored.
        ReasonModel params = new ReasonModel(reason, false);
        api.sendReport(getCustomerId(), params)
                .compose(schedulersTransformer())
                .subscribe(this::onReasonSuccess, this::onRequestError);

    }

    @Override
    public void reportAndBlock(int reason) {

        // true: the partner is also blocked. The repository is finished only after the server replies
        // successfully.
        ReasonModel params = new ReasonModel(reason, true);

        api.sendReport(getCustomerId(), params)
                .compose(schedulersTransformer())
                .subscribe(this::onReasonSent, this::onRequestError);

    }

    @Override
    public void sendMessageCount(int unreadCount) {
        DialogStatModel val = new DialogStatModel(unreadCount);

        // The local seen status is updated before the request is sent, so it stays changed even if
        // the request fails.
        UtilsDB.updateSeenStatus(String.valueOf(getCustomerId()));

        api.sendMessageCount(getCustomerId(), val)
                .compose(schedulersTransformer())
                .safeSubscribe(new DisposableObserver() {
                    @Override
                    public void onNext(Object val) {
                        onStatReceived((ResponseStat) val);
                    }

                    public void onStatReceived(ResponseStat val) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable exception) {
                    }
                });
    }

    public String getCustomerId() {
        return repository.getCustomerId();
    }

    private static ObservableSource applySchedulers(Observable observable) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    protected <T> ObservableTransformer<T, T> schedulersTransformer() {
        return observable -> applySchedulers(observable);
    }

    public void onReasonSent(ResponseRoot val) {
        repository.finish();
    }

    public void onRequestError(Throwable val) {
        val.printStackTrace();
    }

    public void onReasonSuccess(ResponseRoot val) {

    }

}

package unnamed;

import android.content.Context;

import java.io.IOException;

import co.renrara.morkva.App;
import io.reactivex.observers.DisposableObserver;
import retrofit2.HttpException;
import timber.log.Timber;

/**
 * Observer of a backend call. It does nothing with the values; subclasses override what they need
 * and call super. An error is logged and, when it is a network or HTTP failure, handed to the
 * app's ErrorHandler as an ApiException: no connection becomes NoInternetException, an HTTP error
 * a ServerException carrying the status code.
 */
public class CustomerSubscriber<T> extends DisposableObserver<T> {

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        Timber.e(e);
        ApiException apiException = null;
        if (e instanceof ApiException) {
            apiException = (ApiException) e;
        } else if (e instanceof HttpException) {
            apiException = new ServerException(((HttpException) e).code());
        } else if (e instanceof IOException) {
            apiException = new NoInternetException();
        }
        Context app = App.getAppContext();
        if (apiException != null && app instanceof ErrorHandler) {
            ((ErrorHandler) app).handleError(apiException);
        }
    }

    @Override
    public void onComplete() {
    }
}

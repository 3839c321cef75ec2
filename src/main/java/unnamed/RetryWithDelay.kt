package unnamed

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Scheduler
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * Resubscribes after IOException or NoInternetException, waiting retryDelay each time, up to
 * maxRetries times. Any other error is passed on at once.
 */
open class RetryWithDelay(maxRetries: Int,
                     private val retryDelay: Int,
                     private val timeUnit: TimeUnit,
                     private val timerScheduler: Scheduler) : Function<Observable<Throwable>, ObservableSource<*>> {

    constructor(maxRetries: Int, retryDelay: Int, timeUnit: TimeUnit) : this(maxRetries, retryDelay, timeUnit, Schedulers.computation())

    private val maxRetries: Int

    init {
        // Keeps maxRetries + 1 from overflowing in the range below
        this.maxRetries = if (maxRetries == Int.MAX_VALUE) maxRetries - 1 else maxRetries

    }

    override fun apply(throwableObservable: Observable<Throwable>): ObservableSource<*> {
        // Numbers each error from 1. With maxRetries 3, errors 1 to 3 are retried and the 4th is
        // emitted.
        return throwableObservable.zipWith<Int, Observable<Long>>(Observable.range(1, maxRetries + 1), BiFunction { throwable, i ->
            Timber.d("throwable: " + throwable)
            // Only I/O and connectivity errors are retried
            if (throwable is IOException || throwable is NoInternetException) {
                if (i < maxRetries + 1) {
                    Timber.d("Retrying after " + i * retryDelay + " " + timeUnit)

                    // The same delay is used on every attempt.
                    Observable.timer(retryDelay.toLong(), timeUnit, timerScheduler)

                } else Observable.error(throwable)
            } else {

                Observable.error(throwable)
            }
        }).flatMap { it }
    }


}

package unnamed

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.os.Process
import timber.log.Timber

/**
 * Base for services that do not support binding.
 */
abstract class BaseService :  Service()   {

    private var previousHandler: Thread.UncaughtExceptionHandler? = null
    private var installedHandler: Thread.UncaughtExceptionHandler? = null


    override fun onBind(intent: Intent): IBinder? {
        Timber.d("onBind")
        return null
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        Timber.d("Service Started")
        // Not recreated by the system after its process is killed.
        return Service.START_NOT_STICKY
    }

    override fun onCreate() {
        super.onCreate()
        Timber.d("onCreate")


        // Lets subclasses clean up before the default handler runs and the process is killed
        val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        previousHandler = defaultHandler
        // Installed process-wide on each onCreate, and wraps whichever handler was set before it.
        Thread.setDefaultUncaughtExceptionHandler { thread, ex ->
            onFatalError()
            defaultHandler.uncaughtException(thread, ex)
            // Makes sure the process ends even if the previous handler returns.
            Process.killProcess(Process.myPid())
        }
        installedHandler = Thread.getDefaultUncaughtExceptionHandler()

    }

    protected open fun onFatalError() {}


    override fun onDestroy() {
        super.onDestroy()
        Timber.d("onDestroy")
        if (installedHandler != null && Thread.getDefaultUncaughtExceptionHandler() === installedHandler) {
            Thread.setDefaultUncaughtExceptionHandler(previousHandler)
        }
        installedHandler = null
        previousHandler = null

    }

    override fun onTaskRemoved(rootIntent: Intent) {
        super.onTaskRemoved(rootIntent)
        Timber.d("onTaskRemoved")

    }


}

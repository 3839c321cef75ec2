/*
 * Reacts when the user removes the app's task by telling the API service the app closed, then
 * stops itself.
 */
package co.renrara.morkva.service

import android.content.Intent

import co.renrara.morkva.App

import unnamed.BaseService
import timber.log.Timber

class AppCloseDetectionService : BaseService() {

    override fun onTaskRemoved(rootIntent: Intent) {
        Timber.d("app close detected")
        (applicationContext as App).apiService.notifyAppClosed()
        // The service stops itself here, once the close notice has been sent.
        stopSelf()
    }

}

/*
 * Tracks whether the device has a usable network and tells registered listeners when that changes.
 * onReceive asks ConnectivityManager for the active network and maps connected-or-connecting to 1;
 * anything else, including no active network, maps to 0. setNetworkState passes the value to every
 * listener and stores it, but only when it differs from the stored value. getInstance creates one
 * shared instance on first use. updateConnectionPreference runs the same check but writes the
 * result to Preferences and does not touch the listeners.
 */
package co.renrara.morkva.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import co.renrara.morkva.utils.Preferences;

import java.util.ArrayList;

import unnamed.NetworkStateListener;

/**
 * Internet network receiver.
 */
public class InternetReceiver extends BroadcastReceiver {

    /**
     * Created on the first getInstance call and returned by every later call.
     */
    private static InternetReceiver instance;

    /**
     * add accepts duplicates, so a listener added twice is notified twice per change.
     */
    private ArrayList<NetworkStateListener> listeners = new ArrayList<NetworkStateListener>();
    // 1 = connected, 0 = no connection
    public int networkState = 1;

    public static InternetReceiver getInstance() {
        if (instance == null) {
            instance = new InternetReceiver();
        }
        return instance;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) {
            if (activeNetwork.isConnectedOrConnecting()) {
                updateState(1);
            } else {
                updateState(0);
            }
        } else {
            // No active network is treated the same as a disconnected one.
            updateState(0);
        }


    }

    /**
     * Unlike onReceive, this leaves the preference untouched when there is no active network at
     * all, so the previous stored value stays.
     */
    public void updateConnectionPreference(final Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) {
            if (activeNetwork.isConnectedOrConnecting()) {
                Preferences.setConnected(true);
            } else {
                Preferences.setConnected(false);
            }
        }
    }

    public void addListener(final NetworkStateListener listener) {
        listeners.add(listener);
    }

    public void removeListener(final NetworkStateListener listener) {
        // List.remove drops only the first match, so a listener added twice still receives one
        // notification per change after a single removal.
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    public void setNetworkState(final int state) {
        // Repeated states are ignored. Listeners run before the field is updated, so a listener
        // reading networkState sees the old value. Example: stored 1, receive 0, listeners get 0,
        // then the field becomes 0; a second 0 notifies nobody.
        if (this.networkState != state) {
            for (final NetworkStateListener listener: listeners) {
                listener.setNetworkState(state);
            }
            this.networkState = state;
        }
    }

    private void updateState(final int state){
        setNetworkState(state);
    }
}

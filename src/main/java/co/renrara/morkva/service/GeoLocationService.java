/*
 * Runs as a started service that follows the device location and reports it to the server.
 * onCreate posts a foreground notification on API 26 and later, injects the API client and builds
 * a Google Play services client. Each onStartCommand connects that client, and onConnected
 * requests fused updates if location permission is held. Each location is uploaded, then the
 * nearby-customer list is fetched. The first list received broadcasts a feed refresh and stops the
 * service, while HTTP or API errors broadcast an error intent and stop it too. onDestroy removes
 * the updates and disconnects.
 */
package co.renrara.morkva.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

import co.renrara.morkva.App;
import co.renrara.morkva.R;
import co.renrara.morkva.classmodel.Customer;
import co.renrara.morkva.classmodel.response.ResponseRoot;
import co.renrara.morkva.utils.Consts;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.util.List;

import javax.inject.Inject;

import retrofit2.HttpException;

import unnamed.ApiException;
import unnamed.BaseActivity;
import unnamed.CustomerSubscriber;
import timber.log.Timber;
import android.support.v4.app.NotificationCompat;
import unnamed.RestApiClient;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class GeoLocationService extends Service implements GoogleApiClient.ConnectionCallbacks,
	GoogleApiClient.OnConnectionFailedListener, LocationListener {

	private static final String TAG = "GeoLocationService";
	@Inject public RestApiClient apiService;

	public static Intent newIntent(Context context) {
		return new Intent(context, GeoLocationService.class);
	}

	private GoogleApiClient googleApiClient;
	private Location lastLocation;
	private LocationRequest locationRequest;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// On API 26 and later a started background service must enter the foreground promptly, so
		// a low-importance channel and a silent, empty notification are created first.
		if (Build.VERSION.SDK_INT >= 26) {
			String CHANNEL_ID = "my_channel_01";
			NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID,
				"Geolocation",
				NotificationManager.IMPORTANCE_LOW);

			((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(mChannel);

			Bitmap icon = BitmapFactory.decodeResource(getResources(),
				R.mipmap.ic_launcher_app);

			Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
				.setContentTitle("")
				.setContentText("")
				.setSmallIcon(R.drawable.vector_klip_new_logo)
				.setLargeIcon(icon)
				.setVibrate(new long[]{0L})                         // vibrate off
				.build();

			startForeground(1, notification);
		}
		// Injection runs before any callback can reach apiService.
		App.fromContext(this).getComponent().inject(GeoLocationService.this);
		buildGoogleApiClient();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		connectGoogleApi();
		// START_STICKY asks the system to recreate the service after it is killed, which calls
		// onStartCommand again and reconnects.
		return START_STICKY;
	}

	protected synchronized void buildGoogleApiClient() {
		Timber.d("location Building GoogleApiClient");
		googleApiClient = new GoogleApiClient.Builder(this)
			.addConnectionCallbacks(this)
			.addOnConnectionFailedListener(this)
			.addApi(LocationServices.API)
			.build();
		createLocationRequest();
	}

	private void createLocationRequest() {
		Timber.d("location");
		locationRequest = new LocationRequest();
		locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
		locationRequest.setInterval(Consts.GEO_LOCATION_UPDATE_TIME);
		locationRequest.setFastestInterval(Consts.GEO_LOCATION_FASTEST_UPDATE_TIME);
		// Updates are held back until the device has moved at least 1000 meters, on top of the
		// interval limits from Consts.
		locationRequest.setSmallestDisplacement(1000);
	}

	private void connectGoogleApi() {
		Timber.d("location");
		googleApiClient.connect();
	}

	protected void stopLocationUpdates() {
		Timber.d("location");
		// Guarded because onDestroy can run after a failed or never-completed connection, when
		// there are no updates to remove.
		if (googleApiClient != null && googleApiClient.isConnected()) {
			LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
			googleApiClient.disconnect();
		}
		Timber.d("Location updates won't be received anymore");
	}

	@Override
	public void onConnected(Bundle bundle) {
		Timber.d("location");

		// Without permission the service stops instead of requesting updates, and onDestroy then
		// runs stopLocationUpdates.
		if (!BaseActivity.hasLocationPermissions(this)) {
			GeoLocationService.this.stopSelf();
			return;
		}

		LocationServices.FusedLocationApi.requestLocationUpdates(
			googleApiClient, locationRequest, this);
	}

	@Override
	public void onConnectionSuspended(int i) {
		Timber.d("location");
	}

	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		Timber.d("location");
		GeoLocationService.this.stopSelf();
	}

	@Override
	public void onLocationChanged(Location location) {
		Timber.d("location Provider:%s  accuracy:%s latitude:%s longitude:%s",
			location.getProvider(),
			location.getAccuracy(),
			location.getLatitude(),
			location.getLongitude());
		this.lastLocation = location;

		// The upload runs on the io scheduler with results delivered on the main thread. A
		// successful reply leads to fetchNearbyCustomers, and a failure leads to handleError.
		apiService.updateLocation(lastLocation)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(
				this::onRootReceived,
				this::handleError
			);
	}

	private void onRootReceived(ResponseRoot root) {
		fetchNearbyCustomers();
	}

	public void fetchNearbyCustomers() {
		Timber.d("getCustomerListNearby");

		// Any list received ends the service. The list itself is not passed on; only the
		// "co.renrara.morkva.feed" broadcast is sent.
		apiService.getNearbyCustomers().subscribe(new CustomerSubscriber<List<Customer>>() {
			@Override
			public void onNext(List<Customer> customers) {
				super.onNext(customers);
				Timber.d("onNext");
				Intent intent = new Intent("co.renrara.morkva.feed");
				sendBroadcast(intent);
				stopSelf();
			}

			@Override
			public void onError(Throwable throwable) {
				super.onError(throwable);
				Timber.e("on error received");
				handleError(throwable);
			}
		});
	}

	private void handleError(Throwable throwable) {
		Timber.w("error: %s", throwable);

		boolean httpError = throwable instanceof HttpException;

		// Only HTTP and API errors are reported. Any other throwable is logged and the service
		// keeps running.
		if (!httpError && !(throwable instanceof ApiException)) {
			Timber.e("not compatible exception, not proceeding further");
			return;
		}

		// The check above rules out the 0 default staying. For example, an HTTP 401 sends
		// error_reason 401, and an ApiException sends its sub-code.
		int errorCode = 0;
		if (httpError) {
			HttpException e = ((HttpException) throwable);
			errorCode = e.code();
		} else if (throwable instanceof ApiException) {
			errorCode = ((ApiException) throwable).getSubCode();
		}

		Intent intent = new Intent("co.renrara.morkva.error");
		// The reason extra is "http_error" for both exception kinds, so receivers tell them apart
		// only by error_reason.
		intent.putExtra("reason", "http_error");
		intent.putExtra("error_reason", errorCode);
		sendBroadcast(intent);
		stopSelf();
	}

	@Override
	public void onDestroy() {
		Timber.d("location");
		super.onDestroy();
		// Updates are removed after the framework teardown, so later location callbacks stop
		// reaching this instance.
		stopLocationUpdates();
	}
}

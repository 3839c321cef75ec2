/*
 * Runs the Facebook sign-in screen: a looping background video, a privacy line with two tappable
 * links, and a Facebook button. A CallbackManager created in onCreate is registered with
 * LoginManager in onCreateView. onActivityResult forwards the login activity's result to it, and a
 * successful login fetches birthday, gender and email with a Graph "me" request. When the birthday
 * is absent or passes UtilsAdditional.validBirthday, navigateNext calls navigator.resetLogin.
 * Creating the view also clears earlier share videos; the external copy is deleted directly, or
 * after write permission is granted.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import co.renrara.morkva.R;
import co.renrara.morkva.analytics.AnalyticsHelper;
import co.renrara.morkva.ui.activity.LoginActivity;
import co.renrara.morkva.utils.Preferences;
import co.renrara.morkva.utils.UtilsAdditional;
import co.renrara.morkva.utils.customviews.MyVideoView;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import timber.log.Timber;

public class FacebookLoginFragment extends BaseFragment implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {

    /**
     * Injected in onAttach, and only when the host is a LoginActivity.
     */
    LoginNavigator navigator;

    /**
     * Created in onCreate, before onCreateView registers the login callback with it, and fed
     * results in onActivityResult.
     */
    private CallbackManager callbackManager;
    private LoginFormBaseBinding binding;

    ArrayList<String> permissions = new ArrayList<>();

    public static FacebookLoginFragment newInstance() {
        return new FacebookLoginFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof LoginActivity) {
            ((LoginActivity) context).get().inject(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callbackManager = CallbackManager.Factory.create();
    }

    @Override public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ViewDataBinding rootBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_facebook_login, container, false);
        ViewUtils3.prepareContainer(container);
        binding = (LoginFormBaseBinding) rootBinding;
        binding.setModel(this);
        setupVideo();
        setupPrivacyText();

        Preferences.setVideoRecorded(true);
        // clearShareCache uses getActivity(), so it relies on the fragment being attached, as it
        // is during onCreateView.
        clearShareCache();

        // Each onCreateView registers a new callback with the shared LoginManager for this
        // callbackManager.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {

            @Override public void onSuccess(LoginResult loginResult) {
                handleLoginResult(loginResult);
            }

            public void handleLoginResult(LoginResult loginResult) {
                // hideOnBoarding runs before the Graph request is sent, so it happens whatever the
                // profile response turns out to be.
                Preferences.hideOnBoarding();
                GraphRequest request = GraphRequest.newMeRequest(
                        loginResult.getAccessToken(),
                        (object, response) -> handleGraphResponse(object, response)
                );
                Bundle parameters = new Bundle();
                // Asks for these three fields, but handleGraphResponse reads only birthday.
                parameters.putString("fields", "birthday, gender, email");
                request.setParameters(parameters);
                request.executeAsync();
            }

            private void handleGraphResponse(JSONObject object, GraphResponse response) {
                // A null object only logs and does not navigate.
                if (object != null) {
                    Timber.d("object = %s", object.toString());
                    String birthday;
                    try {
                        if (object.has("birthday")) {
                            birthday = object.getString("birthday");
                            // Expects month, day and year separated by slashes. For example, parts
                            // "07", "14" and a four-digit year give month 6 (Calendar months start
                            // at 0), day 14 and that year.
                            String[] date = birthday.split("/");

                            int month = Integer.parseInt(date[0]) - 1;
                            int day = Integer.parseInt(date[1]);
                            int year = Integer.parseInt(date[2]);

                            // clear() zeroes every field first, so the time of day is midnight and
                            // only the parsed date affects getTimeInMillis.
                            Calendar calendar = Calendar.getInstance();
                            calendar.clear();
                            calendar.set(Calendar.MONTH, month);
                            calendar.set(Calendar.DAY_OF_MONTH, day);
                            calendar.set(Calendar.YEAR, year);

                            // If validBirthday rejects the date, the handler returns without
                            // navigating; validBirthday receives the root view.
                            if (!UtilsAdditional.validBirthday(binding.getRoot(), calendar.getTimeInMillis())) {
                                return;
                            }
                        }
                        // Reached when there is no birthday field or when it validated.
                        navigateNext();
                    } catch (JSONException e) {

                    }
                } else {
                    Timber.d("object = null");
                }
            }

            @Override
            public void onCancel() {
                Timber.d("object onCancel");
            }

            @Override
            public void onError(FacebookException error) {
                // Reports the failure to the host by casting it to LoginActivity, so the fragment
                // must be attached to one.
                error.printStackTrace();
                ((LoginActivity) getActivity()).onFacebookLoginError();
            }
        });
        View rootView = binding.getRoot();
        ViewUtils3.processView(rootView);
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-enables llOther before handing the result on; callbackManager then dispatches it to
        // the callback registered in onCreateView.
        binding.llOther.setEnabled(true);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Read permissions requested by onFacebookClick; Arrays.asList gives a fixed-size list.
     */
    public static List<String> getFacebookPermissions() {
        return Arrays.asList("public_profile", "email", "user_birthday", "user_gender");
    }

    public void navigateNext() {
        navigator.resetLogin();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Fades videoLayout from fully opaque to 0.9 alpha once the player is prepared.
        ObjectAnimator.ofFloat(binding.videoLayout, "alpha", 1f, 0.9f).start();
    }

    /**
     * Called from onCreateView and again from onResume. Each call installs a new surface listener
     * and sets the prepared and completion listeners on loginVideo.
     */
    private void setupVideo() {
        final MyVideoView loginVideo = binding.loginVideo;
        loginVideo.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
                // Playback setup waits until the TextureView's SurfaceTexture exists, because the
                // video needs a surface to draw on.
                loginVideo.setmSurface(new Surface(surfaceTexture));
                loginVideo.setLooped(true);
                loginVideo.setStopped(false);

                try {
                    Uri videoUri;

                    // DENSITY_HIGH is 240 dpi; screens below it get onboarding_02 and all others
                    // get onboarding_01.
                    if (getResources().getDisplayMetrics().densityDpi < DisplayMetrics.DENSITY_HIGH) {
                        videoUri = Uri.parse("/android_asset/onboarding_02.m4v");
                    } else {
                        videoUri = Uri.parse("/android_asset/onboarding_01.m4v");
                    }

                    loginVideo.setVideoURI(videoUri, false);
                } catch(Exception e) {
                    Timber.e(e, "");
                    e.printStackTrace();
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                // Returning false tells TextureView not to release the SurfaceTexture itself.
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

            }
        });
        loginVideo.setOnPreparedListener(this);
        loginVideo.setOnCompletionListener(this);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {

    }

    public void onFacebookClick(View view) {
        // Disabling the tapped view blocks repeated taps while login runs; onActivityResult later
        // re-enables llOther.
        view.setEnabled(false);
        // Passing the fragment makes the login result come back through this fragment's
        // onActivityResult.
        LoginManager.getInstance().logInWithReadPermissions(this, getFacebookPermissions());
        AnalyticsHelper.facebookBtnClick();
    }

    private void setupPrivacyText() {
        String privacyBody = getLocalizedString(R.string.board_privacy_policy_body);
        String terms = getLocalizedString(R.string.terms_of_use);
        String and = getLocalizedString(R.string.board_privacy_policy_and);
        String policy = getLocalizedString(R.string.privacy_policy);

        // Text order is body, terms, joiner, policy, separated by single spaces; policy comes
        // last, which the second span relies on.
        final String fullText = String.format("%s %s %s %s", privacyBody, terms, and, policy);
        Spannable spanText = Spannable.Factory.getInstance().newSpannable(fullText);

        final int linkColor = getResources().getColor(R.color.white_80);

        // The terms span covers the first occurrence of terms that indexOf finds. For example, a
        // body of length 10 puts terms at index 11, so the span runs from 11 to 11 plus its
        // length.
        spanText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("http://videoapp.example/terms-of-use"));
                startActivity(i);

                widget.clearFocus();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Replaces the default link color with white_80, keeping the rest of the style set
                // by super.
                ds.setColor(linkColor);
            }
        }, fullText.indexOf(terms), fullText.indexOf(terms) + terms.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The policy span runs from the first occurrence of policy to the end of the text. That
        // equals the end of policy because it is placed last.
        spanText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("http://videoapp.example/privacy-policy"));
                startActivity(i);
                widget.clearFocus();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);

                ds.setColor(linkColor);
            }
        }, fullText.indexOf(policy), spanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.privacyText.setText(spanText);
        // LinkMovementMethod is what makes the ClickableSpans respond to taps.
        binding.privacyText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Cache files are deleted directly. The external copy needs write permission, and if that is
     * missing the method only requests it.
     */
    private void clearShareCache() {
        BaseActivity activity = ((BaseActivity) getActivity());
        File myvideo = new File(getActivity().getCacheDir(), "myvideo.mp4");
        File shareVideo = new File(getActivity().getCacheDir(), "share.mp4");
        File shareCopy = new File(Environment.getExternalStorageDirectory() + "/VideoApp/Utils/", "share.mp4");
        if (myvideo.exists()) {
            myvideo.delete();
        }
        if (shareVideo.exists()) {
            shareVideo.delete();
        }
        if (shareCopy.exists()) {
            if (activity.hasWriteStoragePermission()) {
                shareCopy.delete();
            } else {
                activity.requestWriteStoragePermission();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Timber.d("onRequestPermissionsResult");
        // Deletes the external copy only when every requested permission was granted and the
        // request code is 16; any other result is ignored.
        if (!checkAllPermissionsGranted(grantResults) || requestCode != 16) {
            return;
        }

        File file = new File(Environment.getExternalStorageDirectory() + "/VideoApp/Utils/", "share.mp4");
        file.delete();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        NotificationManager notificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes posted notifications with ids 1 and 3 when this screen's activity is created.
        notificationManager.cancel(1);
        notificationManager.cancel(3);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs setupVideo again, so the surface and player listeners are set anew on every resume.
        setupVideo();
    }
}

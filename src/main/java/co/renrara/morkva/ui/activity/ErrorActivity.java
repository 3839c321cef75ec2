/*
 * Shows a blocked-account screen. createIntent stores the Banned value's ordinal, onCreate builds
 * the dependency component before super.onCreate, and showErrorFragment maps the stored ordinal to
 * BlockedVideoFragment or BlockedUserFragment.
 */
package co.renrara.morkva.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import co.renrara.morkva.R;
import co.renrara.morkva.utils.Consts;

import unnamed.BaseActivity;
import unnamed.BlockedUserFragment;
import unnamed.BlockedVideoFragment;
import unnamed.ViewUtils3;
import javax.inject.Provider;
import unnamed.PresenterComponentImpl;
import unnamed.ServiceInjector;
import unnamed.ErrorModule;

public class ErrorActivity extends BaseActivity implements Provider {


    /**
     * Built in initComponent and returned by get and getComponent.
     */
    ServiceInjector errorComponent;


    @Override
    public Object get() {
        return getComponent();
    }

    public static Intent createIntent(Context context, Consts.Banned error) {
        Intent intent = new Intent(context, ErrorActivity.class);
        // Only the ordinal is stored, which depends on the declaration order of Consts.Banned;
        // both the writer and the reader are in this class.
        intent.putExtra("error_reason", error.ordinal());
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        initComponent();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error);
        ViewUtils3.applyFonts(this);
        showErrorFragment();
    }

    private void initComponent() {
        errorComponent = PresenterComponentImpl.builder()
                .appComponent(getAppComponent())
                .module(new ErrorModule(this))
                .build();
    }

    private void showErrorFragment() {
        // A missing extra reads as 0, the ordinal of the first Banned constant. A value equal to
        // neither VIDEO nor USER shows no fragment.
        int error = getIntent().getIntExtra("error_reason", 0);
        if (error == Consts.Banned.VIDEO.ordinal()) {
            showFragment(BlockedVideoFragment.newInstance());
        } else if (error == Consts.Banned.USER.ordinal()) {
            showFragment(BlockedUserFragment.newInstance());
        }
    }

    public ServiceInjector getComponent() {
        return errorComponent;
    }
}

/*
 * Opens a screen that shows one image at full size in a zoomable PhotoView. newIntent packs the
 * image path and the cover view's transition name into extras. After setting the layout, onCreate
 * reads both back so the shared-element transition can match, then loads the image. The close
 * handler finishes the activity.
 */
package co.renrara.morkva.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import co.renrara.morkva.utils.UtilsBinding;

import com.github.chrisbanes.photoview.PhotoView;

import unnamed.BaseActivity;
import android.support.v4.view.ViewCompat;

/**
 * Show image in full size
 */
public class ImageActivity extends BaseActivity {

    public static Intent newIntent(Context from, String imagePath, ImageView coverImage) {
        Intent intent = new Intent(from, ImageActivity.class);
        intent.putExtra("image_data", imagePath);
        // The name is copied from the cover ImageView so that the full-size view below can take
        // the same one.
        intent.putExtra("transaction_name", ViewCompat.getTransitionName(coverImage));
        return intent;
    }

    @BindView(co.renrara.morkva.R.id.iv_image)
    public PhotoView ivImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFromResource(co.renrara.morkva.R.layout.activity_image);
        String transactionName = getIntent().getExtras().getString("transaction_name");
        ivImage.setTransitionName(transactionName);

        String imagePath = getIntent().getStringExtra("image_data");
        new UtilsBinding().loadImage(ivImage, imagePath);
    }

    @OnClick
    public void onClose(View view) {
        finish();
    }
}

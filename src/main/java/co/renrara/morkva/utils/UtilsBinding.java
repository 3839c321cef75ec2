package co.renrara.morkva.utils;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import co.renrara.morkva.R;

/**
 * View helpers the screens and adapters share for what they bind by hand: images by URL, the
 * online dot, a dialog's last-message date and the chosen/unchosen text color.
 */
public class UtilsBinding {

    public void loadImage(ImageView imageView, String url) {
        into(Glide.with(imageView.getContext()).load(url), imageView);
    }

    /**
     * Same as loadImage, cropped to fill a list item's square.
     */
    public void loadImageItem(ImageView imageView, String url) {
        into(Glide.with(imageView.getContext()).load(url).apply(new RequestOptions().centerCrop()), imageView);
    }

    /**
     * Glide keeps its request under a tag key of its own, so the rows keep the view's plain tag
     * (the chat rows put a message id there).
     */
    private static void into(RequestBuilder<Drawable> request, ImageView imageView) {
        request.into(new CustomViewTarget<ImageView, Drawable>(imageView) {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                view.setImageDrawable(resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                view.setImageDrawable(errorDrawable);
            }

            @Override
            protected void onResourceCleared(Drawable placeholder) {
                view.setImageDrawable(placeholder);
            }
        });
    }

    public void applyOnlineStatus(View view, boolean online) {
        view.setVisibility(online ? View.VISIBLE : View.GONE);
    }

    /**
     * The time for a message sent today, else the day and month.
     */
    public void applyDateLastMessage(TextView textView, long timestamp) {
        String pattern = DateUtils.isToday(timestamp) ? "HH:mm" : "dd MMM";
        textView.setText(new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timestamp)));
    }

    /**
     * A message's time of day, as chat rows show it.
     */
    public String getSimpleTime(long timestamp) {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(timestamp));
    }

    public void applyTimeLastMessage(TextView textView, long timestamp, boolean pending) {
        textView.setText(getSimpleTime(timestamp));
    }

    public void applyTextColor(TextView textView, boolean chosen) {
        textView.setTextColor(ContextCompat.getColor(textView.getContext(),
                chosen ? R.color.text_chosen : R.color.text_not_chosen));
    }
}

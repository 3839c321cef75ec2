/*
 * Connects an ImageActivity to its layout. The constructor finds the PhotoView and the close view
 * by id and routes clicks on the close view to onClose. unbind undoes both and may run only once.
 */
package co.renrara.morkva.ui.activity;

import android.view.View;

import butterknife.Unbinder;

import co.renrara.morkva.R;

import com.github.chrisbanes.photoview.PhotoView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ImageActivity_ViewBinding implements Unbinder {
  private ImageActivity target;

  private View closeButton;

  public ImageActivity_ViewBinding(final ImageActivity target, View source) {
    this.target = target;

    View view;
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", PhotoView.class);
    view = Utils.findRequiredView(source, R.id.iv_skip, "method 'onClose'");
    closeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClose(v);
      }
    });
  }

  @Override
  public void unbind() {
    ImageActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;

    // Removing the listener drops its hold on the activity.
    closeButton.setOnClickListener(null);
    closeButton = null;
  }
}

/*
 * Binds an IntroVideoActivity's surface view, button group and two buttons from a layout. Clicks
 * on both the accept and dismiss buttons go to the same onClick method, which must tell them apart
 * by the view passed in. The button views are kept so that unbind can remove their listeners.
 * unbind clears everything and throws if called twice.
 */
package co.renrara.morkva.ui.activity;

import android.support.constraint.Group;
import android.view.SurfaceView;
import android.view.View;

import butterknife.Unbinder;

import co.renrara.morkva.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class IntroVideoActivity_ViewBinding implements Unbinder {
  private IntroVideoActivity target;

  private View acceptButton;

  private View dismissButton;

  public IntroVideoActivity_ViewBinding(final IntroVideoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the id is missing or the view has another type, so the layout
    // and these fields must stay in step.
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.activity_intro_video_surface_view, "field 'surfaceView'", SurfaceView.class);
    target.buttonsGroup = Utils.findRequiredViewAsType(source, R.id.activity_intro_buttons_group, "field 'buttonsGroup'", Group.class);
    view = Utils.findRequiredView(source, R.id.activity_intro_video_accept_btn, "method 'onClick'");
    acceptButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_intro_video_dismiss_btn, "method 'onClick'");
    dismissButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    IntroVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surfaceView = null;
    target.buttonsGroup = null;

    acceptButton.setOnClickListener(null);
    acceptButton = null;
    dismissButton.setOnClickListener(null);
    dismissButton = null;
  }
}

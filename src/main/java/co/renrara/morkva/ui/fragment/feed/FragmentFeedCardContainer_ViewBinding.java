/*
 * Looks up the swipe_directional view as a SwipeDirectionalView and stores it in the cardsView
 * field of a FragmentFeedCardContainer. It throws if the id is missing or the view has another
 * class. unbind nulls the field and the target, so a second call throws IllegalStateException.
 */
package co.renrara.morkva.ui.fragment.feed;

import android.view.View;

import butterknife.Unbinder;

import co.renrara.morkva.R;

import com.mindorks.placeholderview.SwipeDirectionalView;

import butterknife.internal.Utils;

public final class FragmentFeedCardContainer_ViewBinding implements Unbinder {
  private FragmentFeedCardContainer target;

  public FragmentFeedCardContainer_ViewBinding(FragmentFeedCardContainer target, View source) {
    this.target = target;

    target.cardsView = Utils.findRequiredViewAsType(source, R.id.swipe_directional, "field 'cardsView'", SwipeDirectionalView.class);
  }

  @Override
  public void unbind() {
    FragmentFeedCardContainer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardsView = null;
  }
}

/*
 * A MyVideoView that skips normal measuring and takes the parent's measure specs directly as its
 * size; every constructor chains to the three-argument super constructor.
 */
package co.renrara.morkva.utils.customviews;

import android.content.Context;
import android.util.AttributeSet;

public class NoMesureSurfaceView extends MyVideoView {

   public NoMesureSurfaceView(Context context) {
      this(context, null);
   }

   public NoMesureSurfaceView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public NoMesureSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
   }

   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
   }
}

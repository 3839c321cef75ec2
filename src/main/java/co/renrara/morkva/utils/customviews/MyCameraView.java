/*
 * A focusable TextureView whose rescale method rotates and stretches the shown texture so that a
 * frame of the given size fills the view at the frame's own aspect ratio, cropping what overflows.
 */
package co.renrara.morkva.utils.customviews;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.TextureView;

import co.renrara.morkva.utils.scale.Size;

public class MyCameraView extends TextureView {

   public MyCameraView(Context context) {
      super(context);
      initView();
   }

   public MyCameraView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
      initView();
   }

   public MyCameraView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      initView();
   }

   private void initView() {
      setFocusable(true);
      setFocusableInTouchMode(true);
      requestFocus();
   }

   // This can rescale the texture view so the video will fill the screen exactly (though with some cropping)
   public void rescale(int w, int h, int rotation, float pixelWHRatio) {
      int viewWidth = getWidth();
      int viewHeight = getHeight();
      float pivotPointX = (float) (viewWidth) / 2;
      float pivotPointY = (float) (viewHeight) / 2;

      Matrix matrix = new Matrix();
      matrix.postRotate(rotation, pivotPointX, pivotPointY);
      // For quarter turns, the rotated content box is scaled back to the view (for a 1080x1920
      // view, x by 0.5625 and y by 1.778) and w and h are swapped, so the crop below compares the
      // view with the frame as it appears on screen.
      if (rotation == 90 || rotation == 270) {
         float ratio = (float) viewHeight / viewWidth;
         matrix.postScale(1f / ratio, ratio, pivotPointX, pivotPointY);
         int temp = h;
         h = w;
         w = temp;
      }

      Size viewSize = new Size(getWidth(), getHeight());
      Size videoSize = new Size(w, h);

      float widthRatio2 = (float) viewSize.getWidth() / videoSize.getWidth();
      float heightRatio2 = (float) viewSize.getHeight() / videoSize.getHeight();

      // crop
      float scale = Math.max(widthRatio2, heightRatio2);
      // Example: view 1080x1920, frame 1920x1080, rotation 0 gives ratios 0.5625 and 1.778, so
      // scale is 1.778, x is scaled by 3.16 and y by 1. The texture, stretched to the view by
      // default, becomes 3413x1920, which is 16:9, and its sides are cropped.
      float scalex = scale / widthRatio2;
      float scaley = scale / heightRatio2;
      matrix.postScale(scalex, scaley, viewSize.getWidth() / 2f, viewSize.getHeight() / 2f);

      setTransform(matrix);
   }
}

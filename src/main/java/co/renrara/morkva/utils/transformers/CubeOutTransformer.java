/*
 * Page transform that swings each page around its inner edge by 45 degrees per page of offset, so
 * position -1 gives -45.
 */
package co.renrara.morkva.utils.transformers;

import android.view.View;

public class CubeOutTransformer extends BaseTransformer {

    @Override
    protected void onTransform(View view, float position) {
        view.setPivotX(position < 0f ? view.getWidth() : 0f);
        view.setPivotY(view.getHeight() * 0.5f);
        view.setRotationY(90f * 0.5f * position);
    }

    @Override
    public boolean isPagingEnabled() {
        return true;
    }

}

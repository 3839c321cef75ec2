package co.renrara.morkva.utils.transformers;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page transformer base: pages that do not page by themselves are held in place before
 * onTransform moves them.
 */
public abstract class BaseTransformer implements ViewPager.PageTransformer {

    protected abstract void onTransform(View view, float position);

    @Override
    public void transformPage(View page, float position) {
        page.setTranslationX(isPagingEnabled() ? 0f : -page.getWidth() * position);
        onTransform(page, position);
    }

    public boolean isPagingEnabled() {
        return false;
    }
}

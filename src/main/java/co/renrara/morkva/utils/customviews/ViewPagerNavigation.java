/*
 * Draws one dot per page and highlights the selected one. setDotCount sets how many dots there
 * are, as the count is not read from the pager; setViewPager subscribes to page changes and syncs
 * to the current page. Scroll callbacks are ignored, so the highlight jumps when a page is
 * selected rather than sliding.
 */
package co.renrara.morkva.utils.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per page of a ViewPager; the current page's dot is solid white.
 */
public class ViewPagerNavigation extends View implements ViewPager.OnPageChangeListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private int dotCount;
    /**
     * Not clamped: an index at or above dotCount highlights no dot.
     */
    private int selected;

    public ViewPagerNavigation(Context context) {
        this(context, null);
    }

    public ViewPagerNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 4 dp in pixels; at density 3 this is 12 px.
        radius = 4 * getResources().getDisplayMetrics().density;
    }

    public void setDotCount(int dotCount) {
        this.dotCount = dotCount;
        // Layout is needed because the measured width depends on dotCount.
        requestLayout();
        invalidate();
    }

    public void setViewPager(ViewPager viewPager) {
        viewPager.addOnPageChangeListener(this);
        // Applies the current page at once, so the right dot shows before any swipe.
        onPageSelected(viewPager.getCurrentItem());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each dot sits in the middle of a slot four radii wide.
        setMeasuredDimension(resolveSize((int) (dotCount * 4 * radius), widthMeasureSpec),
                resolveSize((int) (2 * radius), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < dotCount; i++) {
            // Unselected dots are white at alpha 0x80, about half opacity.
            paint.setColor(i == selected ? Color.WHITE : 0x80FFFFFF);
            // Centres fall at 2, 6, 10 radii and so on; with 12 px and 3 dots the width is 144 px
            // and the centres sit at 24, 72 and 120.
            canvas.drawCircle(radius * (2 + 4 * i), getHeight() / 2f, radius, paint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        selected = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

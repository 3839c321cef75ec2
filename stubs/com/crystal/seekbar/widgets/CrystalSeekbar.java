// Stand-in for Crystal's CrystalSeekbar (the library is not served): a bar with one thumb between
// a minimum and a maximum; dragging reports the value while it moves and once more when released.
package com.crystal.seekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.crystal.seekbar.interfaces.OnSeekbarChangeListener;
import com.crystal.seekbar.interfaces.OnSeekbarFinalValueListener;

public class CrystalSeekbar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float minValue = 0f;
    private float maxValue = 100f;
    private float minStartValue = 0f;
    private float selected;
    private OnSeekbarChangeListener changeListener;
    private OnSeekbarFinalValueListener finalValueListener;

    public CrystalSeekbar(Context context) {
        this(context, null);
    }

    public CrystalSeekbar(Context context, AttributeSet attrs) {
        // The attributes are not read, so a range or start value set in layout XML has no effect
        // and the bar spans 0 to 100 until set in code; Crystal's seekbar reads them from the
        // attributes.
        super(context, attrs);
        apply();
    }

    public CrystalSeekbar setMinValue(float minValue) {
        this.minValue = minValue;
        return this;
    }

    public CrystalSeekbar setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        return this;
    }

    public CrystalSeekbar setMinStartValue(float minStartValue) {
        this.minStartValue = minStartValue;
        return this;
    }

    /** Puts the thumb at the start value, kept within the minimum and maximum. */
    public void apply() {
        selected = clamp(minStartValue);
        notifyChanged();
        invalidate();
    }

    public void setOnSeekbarChangeListener(OnSeekbarChangeListener listener) {
        this.changeListener = listener;
        notifyChanged();
    }

    public void setOnSeekbarFinalValueListener(OnSeekbarFinalValueListener listener) {
        this.finalValueListener = listener;
    }

    public Number getSelectedMinValue() {
        return Math.round(selected);
    }

    private float clamp(float value) {
        return Math.max(minValue, Math.min(maxValue, value));
    }

    private float xOf(float value) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        return getPaddingLeft() + (maxValue == minValue ? 0 : (value - minValue) / (maxValue - minValue) * width);
    }

    private void notifyChanged() {
        if (changeListener != null) {
            changeListener.valueChanged(getSelectedMinValue());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float width = Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight());
                selected = clamp(minValue + (event.getX() - getPaddingLeft()) / width * (maxValue - minValue));
                notifyChanged();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (finalValueListener != null) {
                    finalValueListener.finalValue(getSelectedMinValue());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        float radius = getHeight() / 3f;
        paint.setStrokeWidth(radius / 2);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(getPaddingLeft(), y, getWidth() - getPaddingRight(), y, paint);
        // The filled part and the thumb always take this one colour, where Crystal's seekbar takes
        // its colours from attributes or setters.
        paint.setColor(Color.rgb(0xE9, 0x1E, 0x63));
        canvas.drawLine(getPaddingLeft(), y, xOf(selected), y, paint);
        canvas.drawCircle(xOf(selected), y, radius, paint);
    }
}

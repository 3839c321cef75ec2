/*
 * Draws a ring in one of two modes: a progress arc whose sweep is the end angle, which
 * CircleAngleAnimation moves, or a full ring whose gradient spins on an RxJava ticker. init reads
 * the XML attributes and builds the paint and rect for the starting mode, and setInfinite switches
 * mode and rebuilds them. onDraw uses isInfinite to pick which arc to draw. The ticker
 * subscription is disposed on detach and restarted on reattach through resumeOnAttach. resetState
 * drops the subscription and the observable, so the next start builds fresh ones.
 */
package co.renrara.morkva.utils.customviews.circle;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;

import co.renrara.morkva.R;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class Circle extends View{
    private static final int START_ANGLE_POINT = 0;

    /**
     * Bounds of every arc, inset by strokeWidth on each side of a radius-by-radius square; radius
     * is used as the side, so radius 100 and stroke 20 give (20,20,80,80).
     */
    private RectF rect;

    private Paint paint;
    private Paint strokePaint;
    private Shader gradient;

    private Animation.AnimationListener animationListener;

    /**
     * Gradient rotation of infinite mode in degrees, stepped by 1.5 and wrapped at 360 by iterate.
     */
    private float startAngle;
    /**
     * Sweep of the progress arc in degrees, running clockwise from the top; 360 closes the ring.
     */
    private float endAngle = 0;
    /**
     * Fixed extra gradient rotation, applied about the square's centre in both modes.
     */
    private float gradientPrerotate = 270;

    private int strokeWidth;
    private int radius;

    private boolean hasStroke;
    private boolean isInfinite;

    private Disposable subscription;
    /**
     * While non-null, initInfinitAnimation skips rebuilding the ticker and the paint; only
     * resetState clears it.
     */
    private Observable observable;
    /**
     * Set on detach when the ticker was running, so onAttachedToWindow restarts it.
     */
    private boolean resumeOnAttach;

    public Circle(Context context){
        this(context, null);
    }
    public Circle(Context context, AttributeSet atributesSet){
        this(context, atributesSet, 0);
    }
    public Circle(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        init(context, attributeSet, defStyle);
    }
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public Circle(Context context, AttributeSet attributeSet, int defStyle, int defStyleRes) {
        super(context, attributeSet, defStyle, defStyleRes);
        init(context, attributeSet, defStyle);
    }
    /**
     * Attributes and the stroke paint are read only when attributes are given. The mode paint
     * and rect are always built, with zero sizes when the one-argument constructor passes null.
     */
    private void init(Context context, AttributeSet attributeSet, int defStyle){
        context = context.getApplicationContext();
        if(attributeSet != null){
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.Circle, defStyle, 0);
            // Styleable entries are read by index: 0 stroke flag, 1 infinite flag, 2 radius
            // (default 100 px), 3 stroke width (default 20 px).
            isInfinite = typedArray.getBoolean(1,false);
            strokeWidth = typedArray.getDimensionPixelSize(3,20);
            radius = typedArray.getDimensionPixelOffset(2,100);
            hasStroke = typedArray.getBoolean(0,false);
            typedArray.recycle();
            if(hasStroke){
                strokePaint = new Paint();
                strokePaint.setColor(Color.WHITE);
                // Alpha 25 of 255 gives a faint white track.
                strokePaint.setAlpha(25);
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setStrokeWidth(strokeWidth);
            }
        }
        if(isInfinite){
            initInfinitAnimation();
        }else{
            initDurationAnimation();
        }
    }
    public void setInfinite(boolean isInfinite){
        // Only a real change does any work, so repeated calls neither restart the ticker nor reset
        // progress.
        if(isInfinite != this.isInfinite){
            this.isInfinite = isInfinite;
            if(this.isInfinite){
                initInfinitAnimation();
                startAnimation();
            }else{
                // Leaving infinite mode stops the ticker and empties the arc before the progress
                // paint is rebuilt.
                endAnimation();
                setEndAngle(0);
                initDurationAnimation();
            }
            invalidate();
        }
    }

    private void initInfinitAnimation() {
        // Skipped while an observable exists, so a restart after endAnimation reuses the ticker
        // and keeps the current rotation.
        if(observable == null){
            startAngle = START_ANGLE_POINT;
            // First tick after 100 ms, then one every 50 ms; ticks arrive on the main thread,
            // where iterate changes the paint and invalidates.
            observable = Observable.interval(100, 50, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());

            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);

            int[] colors = { getResources().getColor(R.color.gradient_pink), getResources().getColor(R.color.gradient_orange) };

            gradient = new LinearGradient(0, 0, radius, radius, getResources().getColor(R.color.gradient_pink), getResources().getColor(R.color.gradient_orange), Shader.TileMode.REPEAT);

            Matrix gradientMatrix = new Matrix();
            // Turns the diagonal gradient 270 degrees about the square's centre (radius/2,
            // radius/2).
            gradientMatrix.preRotate(gradientPrerotate, radius / 2f, radius / 2f);
            gradient.setLocalMatrix(gradientMatrix);

            paint.setShader(gradient);

            rect = new RectF(strokeWidth,strokeWidth, radius - strokeWidth, radius - strokeWidth);
        }
    }
    /**
     * Rebuilds paint and rect every time, unlike the infinite path, so the gradient returns to the
     * fixed prerotation.
     */
    private void initDurationAnimation() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);

        int[] colors = { getResources().getColor(R.color.gradient_pink), getResources().getColor(R.color.gradient_orange) };

        gradient = new LinearGradient(0, 0, radius, radius, getResources().getColor(R.color.gradient_pink), getResources().getColor(R.color.gradient_orange), Shader.TileMode.REPEAT);

        Matrix gradientMatrix = new Matrix();
        gradientMatrix.preRotate(gradientPrerotate, radius / 2f, radius / 2f);
        gradient.setLocalMatrix(gradientMatrix);

        paint.setShader(gradient);

        rect = new RectF(strokeWidth,strokeWidth, radius - strokeWidth, radius - strokeWidth);
    }



    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The faint track is drawn first, so the coloured arc lies on top of it.
        if(hasStroke){
            canvas.drawArc(rect, 0, 360, false, strokePaint);
        }
        if(isInfinite){
            // Infinite mode always draws the full ring; the only motion comes from the spinning
            // gradient.
            canvas.drawArc(rect, 0, 360, false, paint);
        }else{
            // The sweep starts at 270 degrees, the top, and runs clockwise by the end angle.
            canvas.drawArc(rect, 270, getEndAngle(), false, paint);
        }
    }

    /**
     * Animates the arc from its current end angle to the percentage over 300 ms: 25 gives 90
     * degrees and 100 gives 360. Values outside 0..100 are not clamped.
     */
    public void setProgress(int progressInPrc)
    {
        // Forces progress mode first; if the ring was infinite, this stops the ticker and sets the
        // arc to 0, so the animation starts from empty.
        setInfinite(false);
        CircleAngleAnimation animation = new CircleAngleAnimation(this, progressInPrc * 360f / 100f);
        animation.setDuration(300);
        this.startAnimation(animation);
    }
    public void setStartAngle(float startAngle){
        this.startAngle = startAngle;
    }
    public float getStartAngle(){
        return this.startAngle;
    }
    public float getEndAngle() {
        return endAngle;
    }
    public void setEndAngle(float endAngle) {
        this.endAngle = endAngle;
    }
    public void startAnimation(int duration){
        // Resets first because the animation's constructor reads the end angle, so the sweep runs
        // from 0 to a full 360. A listener is attached only if it was set before this call.
        resetState();
        CircleAngleAnimation animation = new CircleAngleAnimation(this);
        animation.setDuration(duration);
        if(animationListener != null){
            animation.setAnimationListener(animationListener);
        }
        this.startAnimation(animation);

    }
    public void startAnimation(int duration, int repeatCount){
        resetState();
        CircleAngleAnimation animation = new CircleAngleAnimation(this);
        animation.setDuration(duration);
        // Each repeat sweeps from 0 to 360 again.
        animation.setRepeatCount(repeatCount);
        if(animationListener != null){
            animation.setAnimationListener(animationListener);
        }
        this.startAnimation(animation);

    }
    /**
     * Leaves no ticker or observable behind. startAnimation() then rebuilds them through
     * initInfinitAnimation.
     */
    public void resetState(){
        if(subscription != null && !subscription.isDisposed()){
            subscription.dispose();
            subscription = null;
        }
        this.setEndAngle(0);
        subscription = null;
        observable = null;
        resumeOnAttach = false;
        clearAnimation();
        invalidate();
    }
    public void startAnimation(){
        // Subscribes only when no live subscription exists, so repeated calls don't stack tickers.
        if(subscription == null || subscription.isDisposed()) {
            initInfinitAnimation();
            // The empty error handler ignores errors from the ticker.
            subscription = observable.subscribe(o -> iterate(), o -> {});
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(resumeOnAttach){
            resumeOnAttach = false;
            startAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Captured before endAnimation, which clears resumeOnAttach.
        boolean running = subscription != null && !subscription.isDisposed();
        endAnimation();
        resumeOnAttach = running;
        super.onDetachedFromWindow();
    }
    public void endAnimation(){
        resumeOnAttach = false;
        // The disposed subscription is kept; startAnimation checks isDisposed to know it may
        // subscribe again.
        if(subscription != null && !subscription.isDisposed()){
            subscription.dispose();
        }
    }
    // Advances the gradient rotation by one step of the infinite animation.
    private void iterate(){
        // Steps 1.5 degrees per tick. Multiples of 1.5 are exact in float, so 240 ticks reach
        // exactly 360, which wraps to 0.
        float newStartAngle = getStartAngle() + 1.5f;
        if(newStartAngle == 360){
            newStartAngle = START_ANGLE_POINT;
        }
        setStartAngle(newStartAngle);
        Matrix gradientMatrix = new Matrix();
        // The prerotation is added so the spin continues from the static orientation.
        gradientMatrix.preRotate(newStartAngle + gradientPrerotate, radius / 2f, radius / 2f);
        gradient.setLocalMatrix(gradientMatrix);
        paint.setShader(gradient);
        this.invalidate();
    }

    public void setAnimationListener(Animation.AnimationListener animationListener) {
        this.animationListener = animationListener;
    }
}

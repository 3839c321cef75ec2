/*
 * Animation that moves a Circle's end angle from its value when the animation is built to a
 * target, which is 360 unless another is given.
 */
package co.renrara.morkva.utils.customviews.circle;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public class CircleAngleAnimation extends Animation {

    private Circle circle;

    private float oldAngle;
    private float newAngle;

    public CircleAngleAnimation(Circle circle) {
        this.oldAngle = circle.getEndAngle();
        this.circle = circle;
        this.newAngle = 360f;
    }
    public CircleAngleAnimation(Circle circle, float newAngle){
        this.oldAngle = circle.getEndAngle();
        this.circle = circle;
        this.newAngle = newAngle;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        // Linear blend by interpolated time: going from 90 to 180, time 0.5 gives 135. Each frame
        // sets the angle and requests layout.
        float angle = oldAngle + (newAngle - oldAngle) * interpolatedTime;
        circle.setEndAngle(angle);
        circle.requestLayout();
    }
}

/*
 * Position keyframe animation that turns its PointF keyframes into a PointKeyframeAnimation.
 */
package app.core;

import android.graphics.PointF;

import java.util.List;

public class PositionAnimation extends BaseKeyframeAnimation<PointF, PointF> {

    public PositionAnimation(List<Keyframe<PointF>> keyframes) {
        super(keyframes);
    }

    @Override
    public Animation2<PointF, PointF> createAnimation() {
        return new PointKeyframeAnimation(keyframes);
    }
}

package app.core;

import android.animation.TypeEvaluator;
import android.graphics.Rect;

public class RectEvaluator implements TypeEvaluator<Rect> {

    /**
     * When null, a new Rect is returned on every evaluate call. When non-null,
     * reusableRect will be modified and returned on every evaluate.
     */
    public Rect reusableRect;

    @Override
    public Rect evaluate(float fraction, Rect startRect, Rect endRect) {
        // Each edge is truncated toward zero: from left 0 to 10 at fraction 0.55 gives 5, not 6.
        int left = startRect.left + (int) ((endRect.left - startRect.left) * fraction);
        int top = startRect.top + (int) ((endRect.top - startRect.top) * fraction);
        int right = startRect.right + (int) ((endRect.right - startRect.right) * fraction);
        int bottom = startRect.bottom + (int) ((endRect.bottom - startRect.bottom) * fraction);
        // A reused rect is overwritten on the next call, so callers must copy it if they keep it.
        if (reusableRect == null) {
            return new Rect(left, top, right, bottom);
        } else {
            reusableRect.set(left, top, right, bottom);
            return reusableRect;
        }
    }
}

/*
 * Base for a loading indicator that draws onto a target view and owns the animators that drive it.
 * Subclasses supply the drawing and the animators. Width and height are read from the target, so
 * setTarget must come before either is used.
 */
package com.garvebex.schoolpapercommunication.view.recycler;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.List;

/**
 * 加载指示器：在目标View上绘制并驱动其动画
 */
public abstract class BaseIndicatorController {
    private View mTarget;
    private List<Animator> mAnimators;

    public void setTarget(View target) {
        mTarget = target;
    }

    public View getTarget() {
        return mTarget;
    }

    public int getWidth() {
        return mTarget.getWidth();
    }

    public int getHeight() {
        return mTarget.getHeight();
    }

    public abstract void draw(Canvas canvas, Paint paint);

    public abstract List<Animator> createAnimation();

    /**
     * 开始或停止动画
     */
    public void setAnimationStatus(boolean start) {
        // A repeated start keeps the animators already made. A stop cancels each one and drops the
        // list, so the next start builds new ones.
        if (start && mAnimators == null) {
            mAnimators = createAnimation();
        } else if (!start && mAnimators != null) {
            for (Animator animator : mAnimators) {
                animator.cancel();
            }
            mAnimators = null;
        }
    }
}

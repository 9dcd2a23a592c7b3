/*
 * Paints a 120-degree arc across the view bounds and spins the target view continuously. Each
 * half-turn takes 300 ms, a full turn 600 ms, and the rotation repeats forever.
 */
package com.garvebex.schoolpapercommunication.view.recycler.ball;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.garvebex.schoolpapercommunication.view.recycler.BaseIndicatorController;

import java.util.ArrayList;
import java.util.List;

public class SemiCircleSpinIndicator extends BaseIndicatorController
{

    //Draw a 1/3 arc.
    @Override
    public void draw(Canvas canvas, Paint paint)
    {
        RectF rectF = new RectF(0, 0, getWidth(), getHeight());
        // Canvas angles run clockwise from the right, so a start of -60 and a sweep of 120 span
        // -60 to 60 degrees, centred on the right side.
        canvas.drawArc(rectF, -60, 120, false, paint);
    }

    @Override
    public List<Animator> createAnimation()
    {
        List<Animator> animators = new ArrayList<>();
        ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(getTarget(), "rotation", 0f, 180f, 360f);
        rotateAnim.setDuration(600);
        rotateAnim.setRepeatCount(ObjectAnimator.INFINITE);
        // The animator is already running when the list is returned.
        rotateAnim.start();
        animators.add(rotateAnim);

        return animators;
    }
}

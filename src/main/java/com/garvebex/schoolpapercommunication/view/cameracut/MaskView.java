/*
 * Darkens everything outside a given rectangle and outlines that rectangle in white, so a view
 * drawn beneath stays clear only inside the frame. The rectangle is set from outside, and nothing
 * is drawn until it is set.
 */
package com.garvebex.schoolpapercommunication.view.cameracut;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * 拍照遮罩：中间截取框以外半透明
 */
public class MaskView extends View {
    private Paint mAreaPaint = new Paint();
    private Paint mLinePaint = new Paint();
    private Rect mCenterRect = null;

    public MaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAreaPaint.setColor(Color.argb(160, 0, 0, 0));
        mLinePaint.setColor(Color.WHITE);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(4f);
    }

    public void setCenterRect(Rect r) {
        mCenterRect = r;
        // postInvalidate lets the rectangle be set from any thread, not only the UI thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCenterRect == null) {
            return;
        }
        int w = getWidth();
        int h = getHeight();
        canvas.drawRect(0, 0, w, mCenterRect.top, mAreaPaint);
        canvas.drawRect(0, mCenterRect.bottom, w, h, mAreaPaint);
        // The side strips span only from the rectangle's top to its bottom, so no area is darkened
        // twice at the corners.
        canvas.drawRect(0, mCenterRect.top, mCenterRect.left, mCenterRect.bottom, mAreaPaint);
        canvas.drawRect(mCenterRect.right, mCenterRect.top, w, mCenterRect.bottom, mAreaPaint);
        canvas.drawRect(mCenterRect, mLinePaint);
    }
}

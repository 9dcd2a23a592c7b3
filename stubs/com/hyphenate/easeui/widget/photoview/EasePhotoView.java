// Stand-in for the chat UI kit's EasePhotoView: an image view that reports taps on the photo.
package com.hyphenate.easeui.widget.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class EasePhotoView extends ImageView {
    private float tapX;
    private float tapY;

    public EasePhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Fractions are of the whole view here; PhotoView measures taps against the displayed photo.
     */
    public void setOnPhotoTapListener(final PhotoViewAttacher.OnPhotoTapListener listener) {
        setOnClickListener(v -> listener.onPhotoTap(v, tapX, tapY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() > 0 && getHeight() > 0) {
            tapX = event.getX() / getWidth();
            tapY = event.getY() / getHeight();
        }
        return super.onTouchEvent(event);
    }
}

// Stand-in for the chat UI kit's PhotoViewAttacher: holds the photo-tap callback type.
package com.hyphenate.easeui.widget.photoview;

import android.view.View;

public class PhotoViewAttacher {

    public interface OnPhotoTapListener {
        /** x and y: where the photo was tapped, as fractions of the view's width and height. */
        void onPhotoTap(View view, float x, float y);
    }
}

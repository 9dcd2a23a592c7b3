/*
 * Shows the video call layout and registers the activity with AppManager when it is created; it
 * does nothing beyond that.
 */
package com.garvebex.schoolpapercommunication.huanxin;

import android.os.Bundle;
import android.view.View;

import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.base.AppManager;
import com.garvebex.schoolpapercommunication.base.BActivity;

public class VideoCallActivity extends BActivity {

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set here directly, and getLayoutId returns the same resource. initView is
        // left empty.
        setContentView(R.layout.activity_video_call);
        AppManager.getInstance().addActivity(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_call;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }
}

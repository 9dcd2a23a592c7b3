/*
 * Shows the voice call layout and registers the activity with AppManager when it is created, with
 * no other behaviour.
 */
package com.garvebex.schoolpapercommunication.huanxin;

import android.os.Bundle;
import android.view.View;

import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.base.AppManager;
import com.garvebex.schoolpapercommunication.base.BActivity;

/**
 * 语音通话
 */

public class VoiceCallActivity extends BActivity {
    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_call);
        // Registration happens after setContentView, once per onCreate. getLayoutId reports the
        // same layout resource, and initView does nothing.
        AppManager.getInstance().addActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voice_call;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }
}

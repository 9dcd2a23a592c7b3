/*
 * Shows the app details screen: onCreate inflates activity_app_details and registers the activity
 * with the AppManager singleton. initView is left empty, so nothing in this class reads the extras
 * or fills in views.
 */
package com.garvebex.schoolpapercommunication.client.home.aapdetails;

import android.os.Bundle;
import android.view.View;

import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.base.AppManager;
import com.garvebex.schoolpapercommunication.base.BActivity;

public class AppDetailsActivity extends BActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_details);
        AppManager.getInstance().addActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_details;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }
}

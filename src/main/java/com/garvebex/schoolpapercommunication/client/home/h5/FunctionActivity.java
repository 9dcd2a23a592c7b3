/*
 * Hosts one web page whose title and address come from the launching intent's extras, and
 * registers itself with AppManager when its views are set up. The header's back button and the
 * system back key share one path: step back through the page history while wbvFunction reports it
 * can, and close the screen only when no earlier page is left.
 */
package com.garvebex.schoolpapercommunication.client.home.h5;

import android.os.Bundle;
import android.view.View;

import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.base.AppManager;
import com.garvebex.schoolpapercommunication.base.BActivity;
import com.garvebex.schoolpapercommunication.view.HeadView;
import com.garvebex.schoolpapercommunication.view.HeadViewClickCallback;
import com.garvebex.schoolpapercommunication.view.MyWebview;

import butterknife.BindView;

/**
 * H5功能页面：标题为name，加载urlPath
 */
public class FunctionActivity extends BActivity {
    @BindView(R.id.wbv_function)
    MyWebview wbvFunction;
    @BindView(R.id.head_view)
    HeadView headView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_function;
    }

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {
        AppManager.getInstance().addActivity(this);
        Bundle bundle = getIntent().getExtras();
        // Routing the header back button through onBackPressed gives it the same history-first
        // behaviour as the system back key.
        headView.setDefaultValue(1, bundle.getString("name"), new HeadViewClickCallback() {
            @Override
            public void onClickBack(int tag) {
                onBackPressed();
            }
        });
        wbvFunction.loadUrl(bundle.getString("urlPath"));
    }

    @Override
    public void onBackPressed() {
        if (wbvFunction.canGoBack()) {
            wbvFunction.goBack();
        } else {
            finish();
        }
    }
}

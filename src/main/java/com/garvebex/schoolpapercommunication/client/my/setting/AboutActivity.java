/*
 * Shows an about screen whose header back control closes it and whose text view shows the
 * installed app's version name. The version name is read from the package manager for this app's
 * own package. The activity registers itself with AppManager on creation.
 */
package com.garvebex.schoolpapercommunication.client.my.setting;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.base.AppManager;
import com.garvebex.schoolpapercommunication.base.BActivity;
import com.garvebex.schoolpapercommunication.view.HeadView;
import com.garvebex.schoolpapercommunication.view.HeadViewClickCallback;

public class AboutActivity extends BActivity {
    @BindView(R.id.hv_about)
    HeadView hv_about;
    @BindView(R.id.tv_soft_version)
    TextView tv_soft_version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Binding must happen before initView, which uses hv_about and tv_soft_version.
        ButterKnife.bind(this);
        AppManager.getInstance().addActivity(this);
        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    protected void initView() {
        hv_about.setDefaultValue(1, "关于", new HeadViewClickCallback() {
            @Override
            public void onClickBack(int position) {
                finish();
            }
        });

        // If the package lookup fails, the exception is only printed and the version text keeps
        // whatever the layout set.
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            tv_soft_version.setText(info.versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

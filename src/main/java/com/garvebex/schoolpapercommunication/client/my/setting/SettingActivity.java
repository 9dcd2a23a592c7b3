/*
 * Settings screen that routes row taps to the version check, password change, contact list and
 * about screens, and handles logout behind a confirmation dialog. One onClick serves both the rows
 * and the dialog's buttons, told apart by view id. Logout shows a progress dialog, clears
 * notifications and calls the chat helper's logout. On success it clears the image disk cache,
 * finishes every activity tracked by AppManager, broadcasts a kill action and opens the login
 * screen; on failure it only dismisses the progress dialog and shows a hint.
 */
package com.garvebex.schoolpapercommunication.client.my.setting;

import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.base.AppManager;
import com.garvebex.schoolpapercommunication.base.BActivity;
import com.garvebex.schoolpapercommunication.client.login.LoginActivity;
import com.garvebex.schoolpapercommunication.client.my.setting.updatepaw.UpdatePasswordActivity;
import com.garvebex.schoolpapercommunication.huanxin.DemoHelper;
import com.garvebex.schoolpapercommunication.util.AffirmDialog;
import com.garvebex.schoolpapercommunication.util.GlideCatchUtil;
import com.garvebex.schoolpapercommunication.util.UpdateManager;
import com.garvebex.schoolpapercommunication.view.HeadView;
import com.garvebex.schoolpapercommunication.view.HeadViewClickCallback;
import com.hyphenate.EMCallBack;

public class SettingActivity extends BActivity implements View.OnClickListener {
    @BindView(R.id.hv_setting)
    HeadView headView;
    @BindView(R.id.rl_mobile)
    RelativeLayout rl_mobile;
    @BindView(R.id.rl_update)
    RelativeLayout rl_update;
    @BindView(R.id.rl_about)
    RelativeLayout rl_about;
    @BindView(R.id.rl_update_password)
    RelativeLayout rl_update_password;

    /**
     * Looked up by hand in initView instead of being bound like the other rows.
     */
    private RelativeLayout mLogout;
    private AffirmDialog affirmDialog;
    private final String TAG = SettingActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        AppManager.getInstance().addActivity(this);
        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    protected void initView() {
        // Runs after ButterKnife.bind in onCreate, so the bound rows are non-null when their
        // listeners are attached.
        mLogout = findViewById(R.id.rl_logout);
        mLogout.setOnClickListener(this);
        rl_update_password.setOnClickListener(this);
        rl_mobile.setOnClickListener(this);
        rl_update.setOnClickListener(this);
        rl_about.setOnClickListener(this);
        headView.setDefaultValue(1, "设置", new HeadViewClickCallback() {
            @Override
            public void onClickBack(int position) {
                finish();
            }
        });
        affirmDialog = new AffirmDialog(this);
        affirmDialog.setTitleText(getString(R.string.logout_dialog_title));
        // The activity also listens to the dialog's buttons, so affirm_cancel and affirm_confirm
        // reach onClick below.
        affirmDialog.setAffirmClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_update://更新版本
                Log.i(TAG, "onClick: 版本更新");
                new UpdateManager(this).checkUpdate(true);
                break;
            case R.id.rl_update_password:
                Intent intent = new Intent(SettingActivity.this, UpdatePasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_mobile: //联系方式
                Intent mobileList = new Intent();
                mobileList.setClass(this, MobileListActivity.class);
                this.startActivity(mobileList);
                break;
            case R.id.rl_about://关于
                Intent about = new Intent();
                about.setClass(this, AboutActivity.class);
                this.startActivity(about);
                break;
            case R.id.rl_logout:
                if (affirmDialog != null) {
                    affirmDialog.show();
                }
                break;
            case R.id.affirm_cancel:
                if (affirmDialog != null) {
                    affirmDialog.hide();
                }
                break;
            // Confirm hides the dialog before logout starts, so it is not left showing above the
            // progress dialog.
            case R.id.affirm_confirm:
                if (affirmDialog != null) {
                    affirmDialog.hide();
                }
                logout();
                break;
            default:
                break;
        }
    }

    private void logout() {
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage(getResources().getString(R.string.are_logged_out));
        // Touches outside the progress dialog do not close it while logout runs.
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        //删除通知栏信息
        NotificationManager manager = (NotificationManager) getSystemService
                (Context.NOTIFICATION_SERVICE);
        // Removes every notification this app has posted before signing the account out.
        manager.cancelAll();
        // Both result branches post their UI work to the main thread through runOnUiThread.
        DemoHelper.getInstance().logout(false, new EMCallBack() {
            @Override
            public void onSuccess() {
                // On success the steps run in this order: clear the disk cache, finish tracked
                // activities, broadcast, dismiss the progress dialog, then open login. Starting
                // login last keeps it out of the activities finished just before.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //清除缓存文件
                        GlideCatchUtil.getInstance().clearCacheDiskSelf();
                        //结束所有的页面
                        AppManager.getInstance().finishAllActivity();
                        //发送广播
                        Intent intent = new Intent();
                        intent.setAction("com.android.action.KILL_MYSELF");
                        sendBroadcast(intent);
                        pd.dismiss();
                        //关闭主页面,跳到登录页面
                        SettingActivity.this.startActivity(new Intent(SettingActivity.this, LoginActivity.class));
                    }
                });
            }

            @Override
            public void onError(int code, String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the user stays on this screen; only the progress dialog
                        // closes and a hint is shown.
                        pd.dismiss();
                        Toast.makeText(SettingActivity.this, R.string.logout_fail_hint, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the confirmation dialog along with the activity.
        if (affirmDialog != null) {
            affirmDialog.dismiss();
        }
    }

}

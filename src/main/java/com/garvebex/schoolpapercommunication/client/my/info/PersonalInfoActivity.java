/*
 * Shows the stored student profile (avatar, name, school and user ID) read from shared
 * preferences, and opens EditPersonalInfoActivity when the edit row is tapped. It stays registered
 * on the event bus from onCreate to onDestroy. So a HeadEvent posted after a successful upload
 * reloads the avatar on the main thread without restarting this screen. The text fields are read
 * once in initView and are not refreshed on return.
 */
package com.garvebex.schoolpapercommunication.client.my.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.base.AppManager;
import com.garvebex.schoolpapercommunication.base.BActivity;
import com.garvebex.schoolpapercommunication.event.HeadEvent;
import com.garvebex.schoolpapercommunication.http.UserShared;
import com.garvebex.schoolpapercommunication.util.AvaterUtil;
import com.garvebex.schoolpapercommunication.util.BusUtil;
import com.garvebex.schoolpapercommunication.util.SharePrefUtil;
import com.garvebex.schoolpapercommunication.view.HeadView;
import com.garvebex.schoolpapercommunication.view.HeadViewClickCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalInfoActivity extends BActivity {
    @BindView(R.id.hv_personal_information)
    HeadView headView;
    @BindView(R.id.iv_personal_head_icon)
    ImageView ivHeadIcon;
    @BindView(R.id.tv_personal_information_name)
    TextView tvName;
    @BindView(R.id.tv_personal_information_school_name)
    TextView tvschoolName;
    @BindView(R.id.tv_personal_information_account)
    TextView tvAccount;
    @BindView(R.id.tv_edit_person_avatar)
    TextView tvEdit;
    @BindView(R.id.rl_personal_information)
    RelativeLayout rlEdit;
    Context mContext;

    private boolean isRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        AppManager.getInstance().addActivity(this);
        ButterKnife.bind(this);
        // Registered in onCreate, so events posted while the editor is on top still reach this
        // paused activity.
        BusUtil.register(this);
        mContext = this;
        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {

    }

    private void initView() {

        // Every header callback closes the screen, whatever the position.
        headView.setDefaultValue(1, "个人资料", new HeadViewClickCallback() {
            @Override
            public void onClickBack(int position) {
                finish();
            }
        });

        rlEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started with startActivity, so the editor's setResult(300) is not delivered
                // here; the HeadEvent carries the change instead.
                startActivity(new Intent(mContext, EditPersonalInfoActivity.class));
            }
        });
        // An empty string is the default when no avatar has been saved.
        String url = SharePrefUtil.readStringMethod(UserShared.FILE_NAME, UserShared.USER_AVATAR, "");
        AvaterUtil.loadHead(this, ivHeadIcon, url);
        tvName.setText(SharePrefUtil.readStringMethod(UserShared.FILE_NAME, UserShared.USER_NAME, ""));
        tvschoolName.setText(SharePrefUtil.readStringMethod(UserShared.FILE_NAME, UserShared.USER_SCHOOL_NAME, ""));
        // The account row shows the stored USER_ID value.
        tvAccount.setText(SharePrefUtil.readStringMethod(UserShared.FILE_NAME, UserShared.USER_ID, ""));
        tvEdit.setText("编辑学生信息");
    }

    /**
     * @param headEvent ${@link HeadEvent}
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPersonal(HeadEvent headEvent) {
        AvaterUtil.loadHead(this, ivHeadIcon, headEvent.getHeadUrl());
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so the bus drops its reference once the screen is
        // destroyed.
        BusUtil.unregister(this);
    }
}

/*
 * Screen where the user enters another phone number and submits it. A button tap checks that the
 * field is not empty, shows the loading dialog and passes the text to the presenter. The presenter
 * later calls onSucced and hideLoading. onSucced shows a fixed success toast or the server's
 * message. The field is cleared after every tap, whatever the outcome.
 */
package com.garvebex.schoolpapercommunication.client.my.setting.mobile;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.base.AppManager;
import com.garvebex.schoolpapercommunication.base.BaseActivity;
import com.garvebex.schoolpapercommunication.bean.CommonResult;
import com.garvebex.schoolpapercommunication.http.CommonValue;
import com.garvebex.schoolpapercommunication.util.LoadingDialog;
import com.garvebex.schoolpapercommunication.view.HeadView;
import com.garvebex.schoolpapercommunication.view.HeadViewClickCallback;

public class AddMobileActivity extends BaseActivity<AddMobilePresenter> implements AddMobileContract.AddMobileView {
    private final String TAG = AddMobileActivity.class.getSimpleName();
    @BindView(R.id.hv_add_mobile)
    HeadView hv_add_mobile;
    @BindView(R.id.et_mobile)
    EditText et_mobile;
    @BindView(R.id.bt_add_mobile)
    Button bt_add_mobile;

    private LoadingDialog loadingDialog;
    Context mContext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_mobile);
        AppManager.getInstance().addActivity(this);
        // Kept so that the toasts in onSucced, which runs from the presenter's request callback,
        // have an activity context.
        mContext = this;

        // Binding must happen before initView, which uses the bound header and button.
        ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(this, "", true);
        initView();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_mobile;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    protected void initView()
    {
        // The header's back action closes the screen without submitting anything.
        hv_add_mobile.setDefaultValue(1,"新增联系方式",new HeadViewClickCallback(){

            @Override
            public void onClickBack(int position) {
                finish();
            }
        });
        bt_add_mobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // addMobile reads the field before the next line clears it. In the other order the
                // empty-number toast would always appear.
                addMobile();
                et_mobile.setText("");
            }
        });

    }

    private void addMobile()
    {
        // Only an empty string is rejected. The text is not trimmed, so a value such as " " passes
        // and is sent as it is.
        if (TextUtils.isEmpty(et_mobile.getText().toString()))
        {
            Toast.makeText(this,"电话号码不能为空",Toast.LENGTH_SHORT).show();
        }else
        {
            // The dialog is shown before the request because the presenter calls hideLoading on
            // both success and error.
            showLoading();
            mPresenter.addMobilesRoot(et_mobile.getText().toString());
        }
    }


    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }

    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onSucced(CommonResult commonResult) {
        // getCode() is dereferenced here, so the result is expected to carry a code. Any code
        // other than CommonValue.SUCCESS shows the server's own message.
        if (commonResult.getCode().equals(CommonValue.SUCCESS))
        {
            Toast.makeText(mContext,"添加联系方式成功",Toast.LENGTH_SHORT).show();

        }else
        {
            Toast.makeText(mContext,commonResult.getMsg(),Toast.LENGTH_SHORT).show();


        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses dismiss rather than hide so the dialog goes away together with the activity.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}

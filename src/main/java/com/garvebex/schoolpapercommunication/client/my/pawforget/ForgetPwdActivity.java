/*
 * Lets a user request a new password by phone number. The button handler checks connectivity,
 * validates the typed number, then sends a signed GET request; on a success code it returns to the
 * login screen. getData fills the shared mPhoneNum field that getPassword then reads, so
 * validation must run before the request is built. Messages go through toast, which posts to the
 * UI thread, so it works from the HTTP callback as well as from click handlers.
 */
package com.garvebex.schoolpapercommunication.client.my.pawforget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.base.BaseActivity;
import com.garvebex.schoolpapercommunication.bean.CommonResult;
import com.garvebex.schoolpapercommunication.client.login.LoginActivity;
import com.garvebex.schoolpapercommunication.http.CommonValue;
import com.garvebex.schoolpapercommunication.http.HttpCallback;
import com.garvebex.schoolpapercommunication.http.OkHttpClientHelp;
import com.garvebex.schoolpapercommunication.util.NetworkUtil;
import com.garvebex.schoolpapercommunication.util.SignatureAlgorithm;
import com.garvebex.schoolpapercommunication.view.HeadView;
import com.garvebex.schoolpapercommunication.view.HeadViewClickCallback;
import com.garvebex.schoolpapercommunication.view.TextURLView;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPwdActivity extends BaseActivity {
    @BindView(R.id.hv_get_password)
    HeadView hv_get_password;
    @BindView(R.id.tv_url)
    TextURLView mTextViewURL;
    @BindView(R.id.btn_getpwd)
    Button getPassword;
    @BindView(R.id.et_phoneNumber)
    EditText et_phoneNumber;
    private Context mContext;
    /**
     * Set by getData on each click, so it holds the trimmed input of the latest attempt.
     */
    String mPhoneNum;
    /**
     * Passed as the request tag and compared with the thread id in succeedHttp, so that only this
     * screen's response is accepted.
     */
    private final String TAG = ForgetPwdActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        mContext = this;
        // Binding must come before the init calls, which use the bound header, text and button
        // views; before binding those fields are null.
        ButterKnife.bind(this);
        initTitleView();
        initTvUrl();
        init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    private void init() {
        // The first argument selects the header style, and the callback closes the screen when the
        // back control is pressed.
        hv_get_password.setDefaultValue(1, "忘记密码", new HeadViewClickCallback() {
            @Override
            public void onClickBack(int position) {
                finish();
            }
        });
        getPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPassword();
            }
        });
    }

    private void initTitleView() {

    }

    private void initTvUrl() {
        mTextViewURL.setText(R.string.tv_xieyi_url);
    }

    /**
     * Returns true only for a non-empty trimmed number of eleven digits whose first digit is 1 and
     * second is 3, 5 or 8. For example, 13812345678 passes, while 12812345678 fails on its second
     * digit and shows a format error; an empty field shows an input prompt instead.
     */
    private boolean getData() {
        boolean is_success = false;
        mPhoneNum = et_phoneNumber.getText().toString().trim();
        if (!TextUtils.isEmpty(mPhoneNum)) {
            String REGEX_MOBILE_SIMPLE = "[1][358]\\d{9}";
            Pattern p = Pattern.compile(REGEX_MOBILE_SIMPLE);
            Matcher m = p.matcher(mPhoneNum);
            if (m.matches()) {
                is_success = true;
            } else {
                toast("手机号格式错误");
            }
        } else {
            toast("请先输入手机号");
        }
        return is_success;
    }

    /**
     * Posts to the UI thread so it can be called from network callbacks as well as from the click
     * handler.
     */
    private void toast(final String str) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ForgetPwdActivity.this, str, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Nothing is sent when the device is offline or validation fails; each of those cases only
     * shows a message.
     */
    private void getPassword() {
        if (!NetworkUtil.isConnected()) {
            toast("网络不通，请检查网络再试");
        } else {
            if (getData()) {
                JSONObject objectUserinfo = new JSONObject();
                JSONObject objectData = new JSONObject();
                try {
                    objectUserinfo.put("type", "hg");
                    objectUserinfo.put("account", mPhoneNum);
                    objectData.put("data", objectUserinfo.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The token is an MD5 of the type string, the JSON data and the session id,
                // concatenated in that order. The same type, data and session values are also sent
                // as plain parameters next to it.
                String token = SignatureAlgorithm.getMD5("Android-ParentInfo" + objectUserinfo.toString() + "YOUR_SESSION_ID");
                Map<String, String> map = new HashMap<>();
                map.put("sessionId", "YOUR_SESSION_ID");
                map.put("token", token);
                map.put("type", "Android-ParentInfo");
                map.put("data", objectUserinfo.toString());
                OkHttpClientHelp.getInstance().asyncHttpGet(ForgetPwdActivity.this, TAG, "http://www.school-notice.example:8089/web_api/MobileAccount/NewForgetPassword", map, new HttpCallback() {
                    @Override
                    public void preHttp(String threadId) {

                    }

                    @Override
                    public void succeedHttp(String threadId, String result) {
                        // Responses whose thread id differs from this screen's tag are ignored.
                        if (threadId.equals(TAG)) {
                            CommonResult getResult = new Gson().fromJson(result, CommonResult.class);
                            // On a success code the user is told to check SMS, the login screen
                            // opens and this one finishes; any other code shows the server's own
                            // message.
                            if (getResult.getCode().equals(CommonValue.SUCCESS)) {
                                toast("获取密码成功，请在短信中查看......");
                                Intent intent = new Intent();
                                intent.setClass(mContext, LoginActivity.class);
                                ForgetPwdActivity.this.startActivity(intent);
                                finish();
                            } else {
                                toast(getResult.getMsg());
                            }
                        }
                    }

                    @Override
                    public void failHttp(String threadId, int code, Exception e) {

                    }

                    @Override
                    public void cancelHttp(String threadId) {

                    }
                });
            }
        }
    }
}

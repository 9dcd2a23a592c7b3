/*
 * Runs a two-stage login. It first checks the app server through the presenter with a double-MD5
 * password, then signs in to the EMClient chat service, creating the chat account when the service
 * reports code 204. When the stages succeed, the activity opens MainActivity with a "login" flag
 * and finishes. The username, password and hashed pwd are kept in fields so the asynchronous steps
 * can reuse them, and one ProgressDialog is shown at the start and hidden or dismissed at each end
 * point. The register and forgot-password links go to a web page and to ForgetPwdActivity.
 */
package com.garvebex.schoolpapercommunication.client.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvebex.schoolpapercommunication.MainActivity;
import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.base.AppManager;
import com.garvebex.schoolpapercommunication.base.BaseActivity;
import com.garvebex.schoolpapercommunication.client.my.pawforget.ForgetPwdActivity;
import com.garvebex.schoolpapercommunication.http.CommonValue;
import com.garvebex.schoolpapercommunication.http.SystemShared;
import com.garvebex.schoolpapercommunication.huanxin.DemoHelper;
import com.garvebex.schoolpapercommunication.util.SharePrefUtil;
import com.garvebex.schoolpapercommunication.util.SignatureAlgorithm;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.LoginView {
    @BindView(R.id.edit_username)
    EditText etUsername;
    @BindView(R.id.edit_password)
    EditText etPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;

    /**
     * Set on each login tap and read later by the presenter call, loginEc and register, which may
     * run on other threads.
     */
    private String username;
    private String password; // 密码
    private String pwd; // 两次MD5后的密码

    private ProgressDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        mPresenter.setActivity(this);
        // Prefills the last stored account; the empty default means nothing has been saved yet.
        String phone = SharePrefUtil.readStringMethod(SystemShared.FILE_NAME, SystemShared.USER_ACCOUNT, "");
        if (!phone.equals("")) {
            etUsername.setText(phone);
        }
        // One dialog is reused for every attempt: showLoading and hideLoading toggle it, and
        // skipTOMainOne and onDestroy dismiss it.
        mDialog = new ProgressDialog(this);
        mDialog.setMessage("正在登陆，请稍后...");

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }


    @OnClick({R.id.btn_login, R.id.tv_register, R.id.tv_forget_paw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login: // 登录按钮
                // Trimming makes whitespace-only input count as empty in the check below.
                username = etUsername.getText().toString().trim();
                password = etPassword.getText().toString().trim();

                if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
                    Toast.makeText(this, "用户名和密码不能为空", Toast.LENGTH_LONG).show();
                } else {

                    // Each MD5 hex result is upper-cased, and the inner hash is upper-cased before
                    // it is hashed again, so the server must compare against the same upper-case
                    // form.
                    pwd = SignatureAlgorithm.md5(SignatureAlgorithm.md5(password).toUpperCase()).toUpperCase();
                    // The chat helper receives the username before either server call is made.
                    DemoHelper.getInstance().setCurrentUserName(username);
                    showLoading();
                    login();
                }
                break;
            case R.id.tv_register: // 注册按钮
                // Registration happens on a fixed web page opened through CommonValue, not inside
                // this activity.
                CommonValue.functionUrlShow("", "http://campus-portal.example:98/WeiXinStudent/views/Change/stu_binding.html");
                break;
            case R.id.tv_forget_paw:
                startActivity(new Intent(this, ForgetPwdActivity.class));
                break;

        }
    }

    /**
     * Creates the chat account and then logs in to it; it is reached only from the 204 branch of
     * loginEc's error handler.
     */
    private void register() {
        Log.i(TAG, "register: 环信注册中、、、、");

        // createAccount is a blocking call, so it runs on a new thread, and every UI change is
        // posted back with runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 调用sdk注册方法
                    EMClient.getInstance().createAccount(username, "HX_PASSWORD_PLACEHOLDER");
                    // On success the chat login runs straight from this background thread; loginEc
                    // posts its own UI work.
                    loginEc(username, password);
                } catch (final HyphenateException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Log.i(TAG, "run: LoginActivity.this.isFinishing() = " + LoginActivity.this.isFinishing());

                            int errorCode = e.getErrorCode();
                            e.getMessage();

                            Log.i(TAG, "run: " + String.format("sign up - errorCode:%d, errorMsg:%s", errorCode, e.getMessage()));
                            // Code 200 is handled like a successful login, code 203 restarts the
                            // whole chain from the app-server login, and every other code hides
                            // the dialog and shows the registration-failed string.
                            switch (errorCode) {
                                case 200:
                                    hideLoading();
                                    skipTOMainOne();
                                    break;
                                case 203:
                                    login();
                                    break;
                                default:
                                    hideLoading();
                                    Toast.makeText(LoginActivity.this, getString(R.string.login_failed_rigist),
                                            Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Sends the hashed pwd, not the raw password. The chain continues only when skipToMain is
     * called on this view.
     */
    private void login() {
        mPresenter.login(username, pwd);
    }

    /**
     * 登录环信
     */
    public void loginEc(String username, String password) {
        Log.i(TAG, "loginEc: 登陆环信");
        // The chat login uses a fixed password string rather than either argument, so the chat
        // account does not depend on the user's password.
        EMClient.getInstance().login(username, "HX_PASSWORD_PLACEHOLDER", new EMCallBack() {
            @Override
            public void onSuccess() {
                Log.i(TAG, "onSuccess: 登陆环信成功");
                // 登录成功，跳转界面
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 加载会话到内存
                        EMClient.getInstance().chatManager().loadAllConversations();
                        EMClient.getInstance().groupManager().loadAllGroups();

                        Log.i(TAG, "run: 登陆服务器1");
                        hideLoading();
                        skipTOMainOne();
                    }
                });
            }

            @Override
            public void onError(final int code, final String message) {
                Log.i(TAG, "onError: 登陆环信失败");
                // 登录失败，显示错误
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("chat_login", "登录失败 Error code:" + code + ", message:" + message);
                        // Code 200 goes to the main screen like onSuccess, and code 204 leaves the
                        // dialog showing while register runs. Every other code hides the dialog
                        // and shows a toast with the code and message.
                        switch (code) {
                            case 2:
                                hideLoading();
                                Toast.makeText(LoginActivity.this, "网络错误 code: " + code + ", message:" + message,
                                        Toast.LENGTH_LONG).show();
                                break;
                            case 101:
                                hideLoading();
                                Toast.makeText(LoginActivity.this, "无效的用户名 code: " + code + ", message:" + message,
                                        Toast.LENGTH_LONG).show();
                                break;
                            case 102:
                                hideLoading();
                                Toast.makeText(LoginActivity.this, "无效的密码 code: " + code + ", message:" + message,
                                        Toast.LENGTH_LONG).show();
                                break;
                            case 200:
                                hideLoading();
                                skipTOMainOne();
                                break;
                            case 202:
                                hideLoading();
                                Log.i(TAG, "run: 用户名或密码错误");
                                Toast.makeText(LoginActivity.this, "用户认证失败，用户名或密码错误 code: " + code + ", message:" + message,
                                        Toast.LENGTH_LONG).show();
                                break;
                            // 用户不存在时先注册
                            case 204:
                                // register ends by calling loginEc again, and if createAccount
                                // throws, its own error switch decides the next step.
                                register();
                                break;
                            case 300:
                                hideLoading();
                                Toast.makeText(LoginActivity.this, "无法访问到服务器 code: " + code + ", message:" + message,
                                        Toast.LENGTH_LONG).show();
                                break;
                            case 301:
                                hideLoading();
                                Toast.makeText(LoginActivity.this, "等待服务器响应超时 code: " + code + ", message:" + message,
                                        Toast.LENGTH_LONG).show();
                                break;
                            case 302:
                                hideLoading();
                                Toast.makeText(LoginActivity.this, "服务器繁忙 code: " + code + ", message:" + message,
                                        Toast.LENGTH_LONG).show();
                                break;
                            case 303:
                                hideLoading();
                                Toast.makeText(LoginActivity.this, "未知的服务器异常 code: " + code + ", message:" + message,
                                        Toast.LENGTH_LONG).show();
                                break;
                            default:
                                hideLoading();
                                Toast.makeText(LoginActivity.this, "ml_sign_in_failed code: " + code + ", message:" + message,
                                        Toast.LENGTH_LONG).show();
                                break;
                        }
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
                Log.i(TAG, "onProgress: 登陆环信");
            }
        });
    }


    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void showLoading() {
        if (mDialog != null) {
            mDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (mDialog != null) {
            // hide keeps the dialog so the next attempt can show it again; dismiss happens only on
            // leaving the screen.
            mDialog.hide();
        }
    }

    @Override
    public void showError(String msg) {

    }

    /**
     * Called when the app-server login is accepted and starts the chat-service stage with the
     * stored credentials.
     */
    @Override
    public void skipToMain() {
        // 登录环信
        loginEc(username, password);
    }

    void skipTOMainOne() {
        // The dialog is dismissed only while the activity is not finishing; onDestroy dismisses it
        // in any case.
        if (!isFinishing()) {
            mDialog.dismiss();
        }
        Intent intent = new Intent(this, MainActivity.class);
        // MainActivity receives "login" = true to tell this entry apart from other launches.
        intent.putExtra("login", true);
        startActivity(intent);
        // Finishing removes the login screen, so Back from the main screen does not return here.
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed when the activity is destroyed so it is not left attached to a
        // dead window.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}

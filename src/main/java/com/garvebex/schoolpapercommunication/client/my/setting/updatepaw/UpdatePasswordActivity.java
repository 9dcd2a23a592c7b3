/*
 * Password change screen. The header's back action closes the screen, and its other action runs
 * updateConfirm. updateConfirm checks the three fields in order and stops with a toast at the
 * first problem. It then builds a signed JSON body and sends it as a GET through OkHttpClientHelp.
 * A reply is handled only if it carries this screen's request tag. On a success code the stored
 * password is cleared and the screen closes; otherwise the server's message is shown.
 */
package com.garvebex.schoolpapercommunication.client.my.setting.updatepaw;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.base.AppManager;
import com.garvebex.schoolpapercommunication.base.BaseActivity;
import com.garvebex.schoolpapercommunication.bean.BaseEntityHttpResult;
import com.garvebex.schoolpapercommunication.http.CommonValue;
import com.garvebex.schoolpapercommunication.http.HttpCallback;
import com.garvebex.schoolpapercommunication.http.OkHttpClientHelp;
import com.garvebex.schoolpapercommunication.http.UserShared;
import com.garvebex.schoolpapercommunication.util.SharePrefUtil;
import com.garvebex.schoolpapercommunication.util.SignatureAlgorithm;
import com.garvebex.schoolpapercommunication.view.HeadView;
import com.garvebex.schoolpapercommunication.view.HeadViewClickCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** 修改密码
 */
public class UpdatePasswordActivity extends BaseActivity {
	@BindView(R.id.update_head)
	HeadView headView;
	@BindView(R.id.update_pwd_older)
	EditText olderEdit;
	@BindView(R.id.update_pwd_new)
	EditText newEdit;
	@BindView(R.id.update_pwd_new_sure)
	EditText newEditSure;
	/**
	 * Tag passed with the request and checked again in succeedHttp, so only replies to this
	 * request are parsed.
	 */
	private final String UPDATE_PWD_THREAD = "update_pwd_thread";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_password);
		ButterKnife.bind(this);
		AppManager.getInstance().addActivity(this);
		initView();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_update_password;
	}

	@Override
	protected void initView(View view, Bundle savedInstanceState) {

	}

	protected void initView() {
		headView.setDefaultValue(1, "修改密码", "提交", new HeadViewClickCallback() {
			@Override
			public void onClickBack(int position) {
				// Position 1 is the back action, and any other position is treated as the submit
				// action.
				if(position==1){
					finish();
				}else{
					updateConfirm();
				}
			}
		});
	}
	
	public void updateConfirm(){
		// All three values are trimmed. A field with only spaces therefore counts as empty, and
		// surrounding spaces are dropped before hashing or sending.
		final String olderPwd=olderEdit.getText().toString().trim();
		final String newPwd=newEdit.getText().toString().trim();
		String newPwdSure=newEditSure.getText().toString().trim();
		if(TextUtils.isEmpty(olderPwd)){
			Toast.makeText(this, "旧密码不能为空！", Toast.LENGTH_SHORT).show();
			// These calls only make the field focusable; they do not move focus to it.
			olderEdit.setFocusable(true);
			olderEdit.setFocusableInTouchMode(true);
		}else if(TextUtils.isEmpty(newPwd)){
			Toast.makeText(this, "新密码不能为空！", Toast.LENGTH_SHORT).show();
			newEdit.setFocusable(true);
			newEdit.setFocusableInTouchMode(true);
		}else if(TextUtils.isEmpty(newPwdSure)){
			Toast.makeText(this, "确认密码不能为空！", Toast.LENGTH_SHORT).show();
			newEditSure.setFocusable(true);
			newEditSure.setFocusableInTouchMode(true);
		}else if(!newPwd.equals(newPwdSure)){
			Toast.makeText(this, "两次输入的密码不一致！", Toast.LENGTH_SHORT).show();
			newEditSure.setFocusable(true);
			newEditSure.setFocusableInTouchMode(true);
		}else{
			//密码MD5加密
			String oPw=SignatureAlgorithm.md5(SignatureAlgorithm.md5(olderPwd).toUpperCase());
			oPw=oPw.toUpperCase();
			JSONObject object = new JSONObject();
			try {
				// The stored user id is sent as teacherId, or an empty string if none is saved.
				object.put("teacherId",SharePrefUtil.readStringMethod(UserShared.FILE_NAME, UserShared.USER_ID, ""));
				object.put("oldPassword", oPw);
				object.put("newPassword", newPwd);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			// The signature covers the type, the exact body string and the session id. object does
			// not change after this line, so the "data" value sent below matches what was signed.
			String token = SignatureAlgorithm.getMD5("Android-ParentInfo"+object.toString()+"YOUR_SESSION_ID");//生成签名
			Map<String, String> map = new HashMap<String, String>();
			map.put("sessionId", "YOUR_SESSION_ID");
			map.put("token", token);
			map.put("type", "Android-ParentInfo");
			map.put("data", object.toString());
			// The callback is tied to this activity and the tag, and its success branch touches
			// the activity.
			OkHttpClientHelp.getInstance().asyncHttpGet(this, UPDATE_PWD_THREAD, CommonValue.url_updatepassword, map, new HttpCallback() {
				
				@Override
				public void succeedHttp(String threadId, String result) {
					if (TextUtils.equals(threadId, UPDATE_PWD_THREAD)){
						try {
							BaseEntityHttpResult httpResult=BaseEntityHttpResult.paramsJson(result);
							// Success means only a code equal to CommonValue.SUCCESS. A reply that
							// fails to parse is printed, and no toast is shown.
							if(TextUtils.equals(httpResult.getCode(), CommonValue.SUCCESS)){
								Toast.makeText(UpdatePasswordActivity.this, "修改密码成功，下次登录请使用新密码！", Toast.LENGTH_SHORT).show();
								// The saved password is blanked so it is not reused at the next
								// login.
								SharePrefUtil.writeStringMethod(UserShared.FILE_NAME, UserShared.USER_PWD, "");//密码不保存
								finish();
							}else{
								Toast.makeText(UpdatePasswordActivity.this, httpResult.getMsg(), Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
				@Override
				public void preHttp(String threadId) {
				}
				@Override
				public void failHttp(String threadId, int errorCode, Exception e) {
				}
				@Override
				public void cancelHttp(String threadId) {
					
				}
			});
			
		}
	}
}

/*
 * Lets the user send a friend request to a contact passed in the launching intent, along with a
 * reason, a memo and a chosen group. Tapping the group row opens ContactsAddGroupActivity, and its
 * result replaces groupList, groupId and the group label. The header's send action takes one of
 * three paths: refuse adding oneself, post an existing chat contact to the app server unless
 * blacklisted, or send a chat-SDK contact request on a worker thread. On success that last path
 * stores the contact locally through TemporaryUserDao and closes the screen. App-server replies
 * reach the user as toasts posted through handler.
 */
package com.garvebex.schoolpapercommunication.client.contacts.address.add;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.base.AppManager;
import com.garvebex.schoolpapercommunication.base.BActivity;
import com.garvebex.schoolpapercommunication.bean.BaseEntityHttpResult;
import com.garvebex.schoolpapercommunication.bean.huanxin.ContactsEntity;
import com.garvebex.schoolpapercommunication.bean.huanxin.ContactsSeek;
import com.garvebex.schoolpapercommunication.bean.huanxin.GroupEntity;
import com.garvebex.schoolpapercommunication.db.TemporaryUserDao;
import com.garvebex.schoolpapercommunication.http.CommonValue;
import com.garvebex.schoolpapercommunication.http.HttpCallbackManage;
import com.garvebex.schoolpapercommunication.http.UserShared;
import com.garvebex.schoolpapercommunication.huanxin.DemoHelper;
import com.garvebex.schoolpapercommunication.util.GlideUtil;
import com.garvebex.schoolpapercommunication.util.LogUtil;
import com.garvebex.schoolpapercommunication.util.SharePrefUtil;
import com.garvebex.schoolpapercommunication.util.TransformUtil;
import com.garvebex.schoolpapercommunication.view.HeadView;
import com.garvebex.schoolpapercommunication.view.HeadViewClickCallback;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.widget.EaseAlertDialog;
import com.hyphenate.exceptions.HyphenateException;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;

public class ContactsAddCauseActivity extends BActivity {
    /**
     * Value placed in Message.arg1, not what, to make handler show msg.obj as a toast; other arg1
     * values are ignored.
     */
    public static final int MSG_SHOW = 1;
    @BindView(R.id.contacts_cause_head)
    HeadView headView;
    @BindView(R.id.contacts_cause_avatar)
    ImageView avatar;
    @BindView(R.id.contacts_cause_name)
    TextView name;
    @BindView(R.id.contacts_cause_school)
    TextView school;
    @BindView(R.id.contacts_cause_et)
    EditText inputEt;
    @BindView(R.id.contacts_cause_memo)
    EditText memoEt;
    @BindView(R.id.contacts_cause_group)
    TextView groupName;
    /**
     * Contact being added, read from the "data" extra; when it is null the send action only shows
     * a toast and the profile views keep their layout defaults.
     */
    private ContactsSeek contacts;
    /**
     * Read from the "type" extra with default 1, and prefixed to the reason sent with the chat
     * request.
     */
    private int userType;
    /**
     * Read from the "friendType" extra with default 1, and stored as a string on both local and
     * server records.
     */
    private int friendType;
    private TemporaryUserDao temporaryUserDao;
    private ProgressDialog progressDialog;
    /**
     * Id of the chosen group, starting at "0"; it goes through Integer.valueOf when the picker
     * opens, so it must stay a decimal integer string or that call throws NumberFormatException.
     */
    private String groupId="0";
    /**
     * Null until the picker first returns; it is handed to the picker and replaced by the list the
     * picker sends back.
     */
    private ArrayList<GroupEntity> groupList;
    /**
     * Avatar target size in pixels, set only when a contact is present.
     */
    private int[] imageSize = null;
    /**
     * Position in groupList of the picked group, as the picker returns it. The picker itself is
     * given the picked group's id, which it compares with the group ids.
     */
    private int groupIndex=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts_add_cause);
        ButterKnife.bind(this);
        AppManager.getInstance().addActivity(this);
        contacts = getIntent().getParcelableExtra("data");
        userType = getIntent().getIntExtra("type", 1);
        friendType = getIntent().getIntExtra("friendType", 1);
        temporaryUserDao = new TemporaryUserDao();

        // The dialog is shown only on the chat-SDK request path in addContactsSend.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在发送请求……");
        progressDialog.setCanceledOnTouchOutside(false);

        initView();
    }

    /**
     * Returns the same layout that onCreate sets itself; the BActivity initView hook below is left
     * empty and setup happens in the private initView.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_contacts_add_cause;
    }

    @Override
    protected void initView(View layout, Bundle savedInstanceState) {

    }

    private void initView() {
        headView.setDefaultValue(
                1,
                R.string.contacts_cause_title,
                R.string.app_send,
                new HeadViewClickCallback() {
                    @Override
                    public void onClickBack(int id) {
                        if (id == 1) {
                            finish();
                        } else {
                            if (contacts != null) {
                                addContactsSend();
                            } else {
                                Toast.makeText(ContactsAddCauseActivity.this, R.string.contacts_cause_not_data, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
        );

        if (contacts != null) {
            // 60dp converted to pixels for both width and height, passed to GlideUtil as the load
            // size.
            imageSize = new int[]{TransformUtil.dip2px(60), TransformUtil.dip2px(60)};

            String imageUrl = contacts.getHeaderimg();
            // No image load starts for an empty URL, so the avatar view keeps whatever the layout
            // gives it.
            if (!TextUtils.isEmpty(imageUrl)) {
                GlideUtil.loadUrlImage(this, avatar, imageUrl, imageSize,
                        R.drawable.user_avatar_default, R.drawable.user_avatar_default, true, 0);
            }
            // Falls back to the user id when the contact has no user name.
            name.setText(TextUtils.isEmpty(contacts.getUsername()) ? contacts.getUserid() : contacts.getUsername());
            if (TextUtils.isEmpty(contacts.getSchoolName())) {
                school.setVisibility(View.GONE);
            } else {
                school.setVisibility(View.VISIBLE);
                school.setText(contacts.getSchoolName());
            }
        }
    }

    @OnClick({R.id.contacts_cause_group_layout})
    public void onClickMethod(View view) {
        switch (view.getId()) {
//            联系人的组织
            case R.id.contacts_cause_group_layout: {
                // The current groupId goes out under "index" and the held groupList, null before
                // the first pick, under "list"; request code 200 is matched in onActivityResult.
                Intent intent = new Intent(this, ContactsAddGroupActivity.class);
                intent.putExtra("index", Integer.valueOf(groupId));
                intent.putParcelableArrayListExtra("list", groupList);
                startActivityForResult(intent, 200);
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 300 for request 200 with data is applied, so a cancel keeps the
        // previous group; groupIndex defaults to 0 when the extra is missing.
        if (requestCode == 200 && resultCode == 300 && data != null) {
            groupList = data.getParcelableArrayListExtra("list");
            groupIndex = data.getIntExtra("index", 0);
            // For a returned list of three groups and index 2, groupId and the label both come
            // from the third entry; the index must lie within the returned list.
            if (groupList != null) {
                //获取选中index group内容
                groupId = groupList.get(groupIndex).getGroupid();
                groupName.setText(groupList.get(groupIndex).getGroupname());
            }
        }

    }

    private void addContactsSend() {
        // The checks run in order: self first, then an existing chat contact, then a new contact;
        // only the last path uses the progress dialog.
        if (EMClient.getInstance().getCurrentUser().equals(contacts.getUserid())) {
            new EaseAlertDialog(this, R.string.contacts_cause_my_self).show();
        } else if (DemoHelper.getInstance().getContactList().containsKey(contacts.getUserid())) {
            //如果已经是好友，先判断是否在黑名单里
            if (EMClient.getInstance().contactManager().getBlackListUsernames().contains(contacts.getUserid())) {
                new EaseAlertDialog(this, R.string.contacts_cause_back_list).show();
            } else {
                addFriend(contacts);
            }
        } else {
            if (progressDialog != null) {
                progressDialog.show();
            }
            // An empty reason field is replaced by the default reason string.
            final String s = TextUtils.isEmpty(inputEt.getText().toString()) ? getString(R.string.contacts_cause_default) : inputEt.getText().toString();
            // addContact runs on a new thread, and every view and toast change is posted back with
            // runOnUiThread because views must be touched on the main thread.
            new Thread(new Runnable() {
                public void run() {
                    try {
                        // 申请理由格式：用户类型#理由
                        EMClient.getInstance().contactManager().addContact(contacts.getUserid(), userType + "#" + s);
                        runOnUiThread(new Runnable() {
                            public void run() {
                                if (progressDialog != null) {
                                    progressDialog.hide();
                                }
                                Toast.makeText(getApplicationContext(), R.string.contacts_cause_success, Toast.LENGTH_LONG).show();

                                // The local record copies the contact, the group id, the group
                                // label as currently shown, the trimmed memo and friendType;
                                // without a pick the label is whatever the view already shows.
                                ContactsEntity temporary = new ContactsEntity();
                                temporary.setFriendid(contacts.getUserid());
                                temporary.setHeaderimg(contacts.getHeaderimg());
                                temporary.setFriendname(contacts.getUsername());
                                temporary.setSchoolId(contacts.getSchoolId());
                                temporary.setSchoolName(contacts.getSchoolName());
                                temporary.setGroupid(groupId);
                                temporary.setGroupname(groupName.getText().toString());
                                temporary.setMemo(memoEt.getText().toString().trim());
                                temporary.setFriendtype("" + friendType);
                                temporaryUserDao.saveTemporaryContact(temporary);

                                // The screen closes only after a successful request; on failure it
                                // stays open.
                                finish();
                            }
                        });
                    } catch (final HyphenateException e) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                // On failure the dialog is dismissed and the SDK's message is
                                // appended to the failure toast.
                                progressDialog.dismiss();
                                Toast.makeText(getApplicationContext(), getString(R.string.contacts_cause_fail) + e.getMessage(), Toast.LENGTH_LONG).show();
                                LogUtil.e("AddContactActivity", "请求添加好友失败:" + e.getMessage());
                            }
                        });
                    }
                }
            }).start();
        }
    }

    /**
     * app 服务器添加好友
     *
     * @param contacts
     */
    private void addFriend(ContactsSeek contacts) {
        // Stored id of the current user; when it is empty the record is built but nothing is sent
        // and no message appears.
        final String id = SharePrefUtil.readStringMethod(UserShared.FILE_NAME, UserShared.USER_ID, "");

        ContactsEntity temporary = new ContactsEntity();
        temporary.setFriendid(contacts.getUserid());
        temporary.setHeaderimg(contacts.getHeaderimg());
        temporary.setFriendname(contacts.getUsername());
        temporary.setSchoolId(contacts.getSchoolId());
        temporary.setSchoolName(contacts.getSchoolName());
        temporary.setGroupid(groupId);
        temporary.setGroupname(groupName.getText().toString());
        temporary.setMemo(memoEt.getText().toString().trim());
        temporary.setFriendtype("" + friendType);
        if (!TextUtils.isEmpty(id)) {
            // The outcome is reported through addContactCallback, which turns it into a toast.
            HttpCallbackManage.getInstance().friendAddMethod(
                    temporary.getSchoolId(),
                    temporary.getFriendid(),
                    temporary.getFriendname(),
                    temporary.getGroupid(),
                    id,
                    temporary.getFriendtype(),
                    temporary.getMemo(),
                    addContactCallback);
        }
    }

    /**
     * Created with the no-argument constructor while the activity is constructed, so it is bound
     * to the main thread's Looper and lets the HTTP callback show toasts there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Messages are dispatched on arg1 rather than what; only MSG_SHOW does anything, and
            // its obj must be a String.
            switch (msg.arg1) {
                case MSG_SHOW: {
                    String text = (String) msg.obj;
                    Toast.makeText(getApplicationContext(), "" + text, Toast.LENGTH_LONG).show();
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Every outcome produces exactly one toast: success only when the HTTP code is 200 and the
     * parsed code equals CommonValue.SUCCESS; failure for network errors, other status codes,
     * another result code or unparseable JSON.
     */
    private okhttp3.Callback addContactCallback = new okhttp3.Callback() {
        @Override
        public void onFailure(okhttp3.Call call, IOException e) {
            Log.i(TAG, "onFailure: e = " + e.toString());
            Message msgs = new Message();
            msgs.arg1 = MSG_SHOW;
            msgs.obj = getResources().getString(R.string.contacts_add_fail) + "";
            handler.sendMessage(msgs);
        }

        @Override
        public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
            if (response.code() == 200) {
                // Reading the body with string() consumes and closes it; the non-200 branch closes
                // the response itself instead.
                String result = response.body().string();
                LogUtil.e("addContactCallback：", result + "<<--");
                try {
                    BaseEntityHttpResult httpResult = BaseEntityHttpResult.paramsJson(result);
                    if (TextUtils.equals(httpResult.getCode(), CommonValue.SUCCESS)) {
                        Message msgs = new Message();
                        msgs.arg1 = MSG_SHOW;
                        msgs.obj = getResources().getString(R.string.contacts_add_success) + "";
                        handler.sendMessage(msgs);
                    } else {

                        Message msgs = new Message();
                        msgs.arg1 = MSG_SHOW;
                        msgs.obj = getResources().getString(R.string.contacts_add_fail) + "";
                        handler.sendMessage(msgs);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Message msgs = new Message();
                    msgs.arg1 = MSG_SHOW;
                    msgs.obj = getResources().getString(R.string.contacts_add_fail) + "";
                    handler.sendMessage(msgs);
                }
            } else {
                response.close();
                Message msgs = new Message();
                msgs.arg1 = MSG_SHOW;
                msgs.obj = getResources().getString(R.string.contacts_add_fail) + "";
                handler.sendMessage(msgs);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here removes the dialog's window if it is still attached when the activity is
        // destroyed.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}

/*
 * Shows one contact's profile (avatar, name, school, memo and group) and lets the viewer message,
 * delete, request to add, or edit the memo and group. The account name comes from the "userId"
 * extra. The profile comes from a passed entity, from DemoHelper's local store, or, when both are
 * absent, from the presenter's server lookup, which answers through refreshView. setFetchUserInfo
 * fills the views and starts a background scan of the contacts, whose result reaches mHandler to
 * switch between friend controls and the add button. Edits and deletes go through the presenter
 * and come back through editSuccess or deleteSuccess.
 */
package com.garvebex.schoolpapercommunication.client.news.userinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.base.AppManager;
import com.garvebex.schoolpapercommunication.base.BaseActivity;
import com.garvebex.schoolpapercommunication.bean.huanxin.ContactsEntity;
import com.garvebex.schoolpapercommunication.bean.huanxin.ContactsSeek;
import com.garvebex.schoolpapercommunication.bean.huanxin.GroupEntity;
import com.garvebex.schoolpapercommunication.client.contacts.ContactFragment;
import com.garvebex.schoolpapercommunication.client.contacts.address.add.ContactsAddCauseActivity;
import com.garvebex.schoolpapercommunication.client.contacts.address.add.ContactsAddGroupActivity;
import com.garvebex.schoolpapercommunication.db.TemporaryUserDao;
import com.garvebex.schoolpapercommunication.http.UserShared;
import com.garvebex.schoolpapercommunication.huanxin.DemoHelper;
import com.garvebex.schoolpapercommunication.huanxin.ECChartActivity;
import com.garvebex.schoolpapercommunication.util.AffirmDialog;
import com.garvebex.schoolpapercommunication.util.BusUtil;
import com.garvebex.schoolpapercommunication.util.GlideUtil;
import com.garvebex.schoolpapercommunication.util.LoadingDialog;
import com.garvebex.schoolpapercommunication.util.SharePrefUtil;
import com.garvebex.schoolpapercommunication.view.HeadView;
import com.garvebex.schoolpapercommunication.view.HeadViewClickCallback;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.Map;

public class UserInfoActivity extends BaseActivity<UserInfoPresenter> implements UserInfoContract.UserInfoView {
    @BindView(R.id.user_info_head)
    HeadView headView;
    @BindView(R.id.user_info_avatar)
    ImageView avatar;
    @BindView(R.id.user_info_name)
    TextView name;
    @BindView(R.id.user_info_school)
    TextView school;
    @BindView(R.id.user_info_memo)
    EditText memo;
    @BindView(R.id.user_info_group)
    TextView groupName;
    @BindView(R.id.user_info_group_layout)
    LinearLayout groupLayout;
    @BindView(R.id.user_info_add_contacts_not_data)
    RelativeLayout notDataLayout;
    @BindView(R.id.user_info_manage_layout)
    LinearLayout linearLayout;
    @BindView(R.id.user_info_send_msg)
    TextView sendMsgBtn;
    @BindView(R.id.user_info_delete_contacts)
    TextView deleteBtn;
    @BindView(R.id.user_info_add_contacts)
    TextView addBtn;
    /**
     * Account name read from the "userId" extra; it is compared with the current user's name and
     * with each contact's friend id.
     */
    private String username;
    private ArrayList<GroupEntity> groupList;
    /**
     * user is the profile shown and acted on by every button; contact is the entity from the
     * "entity" extra, which takes priority over any lookup.
     */
    private ContactsEntity user, contact;
    /**
     * schoolId and userId come from shared preferences in initData, are empty strings when unset,
     * and go into every presenter call.
     */
    private String schoolId;
    private String userId;
    /**
     * True while the memo and group fields are open for editing; the head view's right button
     * flips it.
     */
    private boolean isUpdate = false;
    /**
     * Position of the chosen group in groupList, sent to the group picker and read back from its
     * result.
     */
    private int groupIndex = 0;
    private int currentUserType = 1;
    /**
     * groupId is the contact's group as loaded; cGroupId is the group the viewer picked, which
     * compileUserInfo compares and sends as the new group.
     */
    private String groupId, cGroupId;
    private AffirmDialog deleteDialog;
    /**
     * Group label on screen, copied into user only after a successful edit.
     */
    private String gName;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initView, which reads the bound views.
        ButterKnife.bind(this);
        AppManager.getInstance().addActivity(this);
        initData();
        initView();
        mPresenter.setActivity(this);
        loadingDialog = new LoadingDialog(this, "", true);
    }

    @Override
    protected void initData() {
        super.initData();
        schoolId = SharePrefUtil.readStringMethod(UserShared.FILE_NAME, UserShared.USER_SCHOOL_ID, "");
        userId = SharePrefUtil.readStringMethod(UserShared.FILE_NAME, UserShared.USER_ID, "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    /**
     * This overload is left empty; setup runs in the no-argument initView called from onCreate.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    protected void initView() {
        // Position 1 is the back button and closes the screen; any other position is the
        // right-hand text button, which toggles isUpdate so compileClick alternates between
        // opening the fields and saving them.
        headView.setDefaultValue(1, R.string.user_info_title, new HeadViewClickCallback() {
            @Override
            public void onClickBack(int position) {
                if (position == 1) {
                    finish();
                } else {
                    isUpdate = !isUpdate;
                    compileClick();
                }
            }
        });
        username = getIntent().getStringExtra("userId");
        contact = getIntent().getParcelableExtra("entity");
        if (contact != null) {
            user = contact;
        }
        String currentName = DemoHelper.getInstance().getCurrentUserName();
        if (TextUtils.isEmpty(username)) {
            Toast.makeText(this, R.string.user_info_error, Toast.LENGTH_SHORT).show();
        } else {
            // When the profile is the viewer's own, send, delete and add are hidden and the right
            // text is cleared so editing cannot start.
            if (TextUtils.equals(username, currentName)) {
                sendMsgBtn.setVisibility(View.GONE);
                deleteBtn.setVisibility(View.GONE);
                addBtn.setVisibility(View.GONE);
                headView.setHeadRightText("");
            } else {
                headView.setHeadRightText(this.getString(R.string.app_compile));
                sendMsgBtn.setVisibility(View.VISIBLE);
                deleteBtn.setVisibility(View.VISIBLE);
            }

            deleteDialog = new AffirmDialog(this);
            deleteDialog.setTitleText(this.getString(R.string.delete_user_title));
            deleteDialog.setAffirmClickListener(deleteListener);

            // Group row and memo start disabled and only compileClick enables them.
            groupLayout.setEnabled(false);
            memo.setEnabled(false);
            asyncFetchUserInfo();
        }
    }

    /**
     * First tap sets isUpdate true, relabels the button and enables the fields; the next tap sets
     * it false, disables them and calls compileUserInfo to save.
     */
    private void compileClick() {
        if (isUpdate) {
            headView.setHeadRightText("保存");
            groupLayout.setEnabled(true);
            memo.setEnabled(true);
        } else {
            headView.setHeadRightText("编辑");
            groupLayout.setEnabled(false);
            memo.setEnabled(false);
            compileUserInfo();
        }
    }

    @OnClick({R.id.user_info_group_layout, R.id.user_info_send_msg, R.id.user_info_delete_contacts, R.id.user_info_add_contacts})
    public void onClickMethod(View v) {
        // One guard for all four buttons, since each reads fields of user.
        if (user == null) {
            Toast.makeText(this, R.string.user_info_error, Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()) {
            case R.id.user_info_group_layout:
                Intent intent = new Intent(UserInfoActivity.this, ContactsAddGroupActivity.class);
                // The loaded group id string is parsed and used directly as the picker index, e.g.
                // "3" gives index 3; when groupId is empty the previous groupIndex, 0 at first, is
                // kept.
                if (!groupId.equals("")) {
                    groupIndex = Integer.valueOf(groupId);
                    Log.i(TAG, "onClickMethod: selectedGroupId = " + groupIndex);
                }
                intent.putExtra("index", groupIndex);
                intent.putParcelableArrayListExtra("list", groupList);
                // Request code 200 is the one onActivityResult matches, together with result code
                // 300.
                startActivityForResult(intent, 200);
                break;
            case R.id.user_info_send_msg:
                //发送信息
                Intent sIntent = new Intent(UserInfoActivity.this, ECChartActivity.class);
                sIntent.putExtra("userId", user.getFriendid());
                sIntent.putExtra("userNick", user.getFriendNameFiltration());
                startActivity(sIntent);
                break;
            case R.id.user_info_delete_contacts:
                //删除
                if (deleteDialog != null) {
                    deleteDialog.show();
                }
                break;
            case R.id.user_info_add_contacts:
                //申请添加好友
                ContactsSeek contactsSeek = new ContactsSeek();
                contactsSeek.setUserid(user.getFriendid());
                contactsSeek.setUsername(user.getFriendname());
                contactsSeek.setFriendtype(user.getFriendtype());
                contactsSeek.setHeaderimg(user.getHeaderimg());
                contactsSeek.setSchoolId(user.getSchoolId());
                contactsSeek.setSchoolName(user.getSchoolName());
                // The request carries the contact's fields in a ContactsSeek; friendType falls
                // back to 1 when the stored type is empty, and a non-numeric type makes parseInt
                // throw NumberFormatException.
                Intent aIntent = new Intent(this, ContactsAddCauseActivity.class);
                aIntent.putExtra("data", contactsSeek);
                aIntent.putExtra("type", 1);
                // Type 1 and friendType are int extras read by ContactsAddCauseActivity.
                aIntent.putExtra("friendType", TextUtils.isEmpty(user.getFriendtype()) ? 1 : Integer.parseInt(user.getFriendtype()));
                startActivity(aIntent);
                break;
        }
    }

    /**
     * Cancel only hides the dialog; confirm hides it and then runs deleteUser.
     */
    private View.OnClickListener deleteListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.affirm_cancel:
                    if (deleteDialog != null) {
                        deleteDialog.hide();
                    }
                    break;
                case R.id.affirm_confirm:
                    if (deleteDialog != null) {
                        deleteDialog.hide();
                    }
                    //删除操作
                    deleteUser();
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a 300 result for request 200 is used. The returned index is a position in the
        // returned list and selects the new group id and name. Nothing is saved until the edit is
        // confirmed.
        if (requestCode == 200 && resultCode == 300) {
            if (data != null) {
                groupList = data.getParcelableArrayListExtra("list");
                groupIndex = data.getIntExtra("index", 0);
                if (groupList != null) {
                    cGroupId = groupList.get(groupIndex).getGroupid();
                    gName = groupList.get(groupIndex).getGroupname();
                    groupName.setText(gName);
                }
            }
        }
    }

    //获取用户信息
    public void asyncFetchUserInfo() {
        Log.i(TAG, "asyncFetchUserInfo:用户信息 username =  " + username);
        // A passed entity wins; otherwise the local store is searched by account name, and a null
        // result falls back to the server, whose answer later arrives through refreshView.
        if (contact != null) {
            user = contact;
        } else {
            user = DemoHelper.getInstance().getUserInfo(username);
        }
        Log.i(TAG, "用户信息" + user);
        if (user != null) {
            //显示信息
            setFetchUserInfo();
        } else {
            //去服务器加载
            getServerUserInfo();
        }
    }

    private void getServerUserInfo() {
        showLoading();
        // currentUserType is always 1 here.
        mPresenter.getUserInfo(username, schoolId, currentUserType + "", userId);
    }

    /**
     * Fills the views from user and then decides, off the main thread, whether this account is
     * already a contact.
     */
    private void setFetchUserInfo() {
        if (user != null) {
            notDataLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(user.getHeaderimg())) {
                GlideUtil.loadSimpleCircleImage(this, user.getHeaderimg(), R.drawable.user_avatar_default, avatar);
            } else {
                GlideUtil.loadSimpleImage(this, R.drawable.user_avatar_default, avatar);
            }
            name.setText(user.getFriendNameFiltration());
            school.setText(user.getSchoolName());
            memo.setText(user.getMemo());
            // Both ids start as the loaded group, so compileUserInfo sees no group change until
            // the picker sets cGroupId.
            groupId = user.getGroupid();
            cGroupId = user.getGroupid();
            // Group id "0" is shown with a fixed default-friends label instead of the stored group
            // name.
            if (TextUtils.equals(groupId, "0")) {
                gName = "我的好友";
            } else {
                gName = user.getGroupname();
            }
            groupName.setText(gName);
            // The contact map is scanned on a new thread, and the outcome is posted to mHandler as
            // what 1 (friend) or 0 (not a friend) so the views change on the handler's thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    boolean isFriend = false;
                    Map<String, ContactsEntity> contactsList = DemoHelper.getInstance().getContactList();
                    for (Map.Entry<String, ContactsEntity> ce : contactsList.entrySet()) {
                        // Friendship is decided by matching the account name against each
                        // contact's friend id, not against the map key.
                        if (TextUtils.equals(username, ce.getValue().getFriendid())) {
                            isFriend = true;
                            break;
                        }
                    }
                    if (isFriend) {
                        mHandler.sendEmptyMessage(1);
                    } else {
                        mHandler.sendEmptyMessage(0);
                    }
                }
            }).start();

        } else {
            Toast.makeText(this, R.string.user_info_not_data, Toast.LENGTH_SHORT).show();
            notDataLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * For 0, the management layout becomes invisible but keeps its space, editing is removed and
     * add is shown unless the account is the viewer's own or begins with "kf". For any other
     * value, edit, management and delete are shown and add is hidden.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                headView.setHeadRightText("");
                linearLayout.setVisibility(View.INVISIBLE);
                addBtn.setVisibility(View.VISIBLE);
                deleteBtn.setVisibility(View.GONE);
                //不能添加自己为好友
                String currentName = DemoHelper.getInstance().getCurrentUserName();
                if (TextUtils.equals(username, currentName)) {
                    addBtn.setVisibility(View.GONE);
                }
                //以kf开头的账号不显示添加按钮
                if (username.startsWith("kf")) {
                    addBtn.setVisibility(View.GONE);
                }
            } else {
                headView.setHeadRightText("编辑");
                linearLayout.setVisibility(View.VISIBLE);
                addBtn.setVisibility(View.GONE);
                deleteBtn.setVisibility(View.VISIBLE);
            }
        }
    };

    //编辑
    private void compileUserInfo() {
        // No server call is made when the memo text and the chosen group both equal the stored
        // values; e.g. with the memo untouched and cGroupId still equal to user's group id, only a
        // toast appears.
        if (user == null) {
            Toast.makeText(this, R.string.user_info_not_data, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.equals(user.getMemo(), memo.getText().toString())
                && TextUtils.equals(user.getGroupid(), cGroupId)) {
            Toast.makeText(this, "没有任何修改", Toast.LENGTH_SHORT).show();
        } else {
            //进行去服务器修改
            showLoading();
            Log.i(TAG, "compileUserInfo: 编辑");
            if (user != null) {
                // groupId is reset to the stored group so the presenter receives the old group as
                // gid and the picked one as cGid.
                groupId = user.getGroupid();
            }
            mPresenter.editUserInfo(schoolId, user.getFriendid(), user.getFriendname(), groupId, cGroupId, userId, user.getFriendtype(), memo.getText().toString());
        }
    }

    //删除
    private void deleteUser() {
        // The contact is removed from the Hyphenate contact manager first; if that throws, the
        // server delete is skipped, loading is hidden and a failure toast appears.
        if (user == null) {
            Toast.makeText(this, R.string.user_info_not_data, Toast.LENGTH_SHORT).show();
        } else {
            //删除操作
            try {
                showLoading();
                EMClient.getInstance().contactManager().deleteContact(user.getFriendid());
                //去服务器删除
                mPresenter.deleteUserInfo(schoolId, user.getFriendid(), user.getGroupid(), userId);
            } catch (HyphenateException e) {
                e.printStackTrace();
                hideLoading();
                Toast.makeText(this, R.string.delete_info_fail, Toast.LENGTH_SHORT).show();

            }
        }
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void showLoading() {
        Log.i(TAG, "showLoading: 显示");
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        Log.i(TAG, "showLoading: 隐藏");
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
    }

    @Override
    public void showError(String msg) {

    }

    /**
     * An empty list leaves the screen unchanged. Otherwise the first result with a non-empty
     * avatar is used, or else the first result; its fields are copied into user, which is created
     * if absent, saved through TemporaryUserDao and then shown.
     */
    @Override
    public void refreshView(ArrayList<ContactsSeek> list) {
        if (list.size() > 0) {
            ContactsSeek selectSeek = null;
            for (ContactsSeek seek : list) {
                if (!TextUtils.isEmpty(seek.getHeaderimg())) {
                    selectSeek = seek;
                    break;
                }
            }
            if (selectSeek == null) {
                selectSeek = list.get(0);
            }
            if (user == null) {
                user = new ContactsEntity();
            }
            user.setFriendid(selectSeek.getUserid());
            user.setFriendtype(selectSeek.getFriendtype());
            user.setHeaderimg(selectSeek.getHeaderimg());
            user.setFriendname(selectSeek.getUsername());
            user.setSchoolId(selectSeek.getSchoolId());
            user.setSchoolName(selectSeek.getSchoolName());
            //临时保存好友信息
            TemporaryUserDao dao = new TemporaryUserDao();
            dao.saveTemporaryContact(user);
            setFetchUserInfo();
        }
    }

    /**
     * Writes the picked group name, group id and memo into user, updates DemoHelper's stored
     * contact, and posts user on the bus for other screens.
     */
    @Override
    public void editSuccess() {
        Toast.makeText(this, R.string.update_info_success, Toast.LENGTH_SHORT).show();
        user.setGroupname(gName);
        user.setGroupid(cGroupId);
        user.setMemo(memo.getText().toString());
        Log.i(TAG, "editSuccess: 用户信息user = " + user.toString());
        DemoHelper.getInstance().updateContact(user);
        Log.i(TAG, "editSuccess: 用户信息userName" + username);
        Log.i(TAG, "editSuccess: 用户信息" + DemoHelper.getInstance().getUserInfo(username).toString());

        BusUtil.post(user);
    }

    /**
     * Removes the contact from DemoHelper's store, closes this screen and asks the ContactFragment
     * instance to refilter its list.
     */
    @Override
    public void deleteSuccess() {
        Toast.makeText(this, R.string.delete_info_success, Toast.LENGTH_SHORT).show();
        DemoHelper.getInstance().deleteContact(user.getFriendid());
        finish();
        ContactFragment.getInstance().filtrateContacts();
    }

    /**
     * Both dialogs are dismissed so their windows are released with the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (deleteDialog != null) {
            deleteDialog.dismiss();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}

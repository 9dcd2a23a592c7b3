/*
 * Shows the sender of a pending friend request or group invitation, lets the user pick a contact
 * group and memo, then accepts the request through the Hyphenate SDK. onCreate binds the views and
 * runs initView, which reads the InviteMessage and its status from the Intent and fills the header
 * from the cached sender profile. Choosing a group round-trips through ContactsAddGroupActivity
 * with request code 200 and result 300. Accepting saves the contact locally, calls the SDK on a
 * worker thread, marks the message AGREED in the database, and returns it to the caller with
 * result 300.
 */
package com.garvebex.schoolpapercommunication.client.contacts.newfriend;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.base.AppManager;
import com.garvebex.schoolpapercommunication.base.BActivity;
import com.garvebex.schoolpapercommunication.bean.huanxin.ContactsEntity;
import com.garvebex.schoolpapercommunication.bean.huanxin.GroupEntity;
import com.garvebex.schoolpapercommunication.bean.huanxin.InviteMessage;
import com.garvebex.schoolpapercommunication.client.contacts.address.add.ContactsAddGroupActivity;
import com.garvebex.schoolpapercommunication.db.InviteMessageDao;
import com.garvebex.schoolpapercommunication.db.TemporaryUserDao;
import com.garvebex.schoolpapercommunication.huanxin.DemoHelper;
import com.garvebex.schoolpapercommunication.util.GlideUtil;
import com.garvebex.schoolpapercommunication.util.LoadingDialog;
import com.garvebex.schoolpapercommunication.util.ProveUtil;
import com.garvebex.schoolpapercommunication.util.TransformUtil;
import com.garvebex.schoolpapercommunication.view.HeadView;
import com.garvebex.schoolpapercommunication.view.HeadViewClickCallback;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;

/**
 * 同意好友邀请/接受组邀请
 */
public class ContactsNewsAcceptActivity extends BActivity {

    @BindView(R.id.contacts_accept_head)
    HeadView headView;
    @BindView(R.id.contacts_accept_avatar)
    ImageView avatar;
    @BindView(R.id.contacts_accept_name)
    TextView name;
    @BindView(R.id.contacts_accept_school)
    TextView schoolName;
    @BindView(R.id.contacts_accept_memo)
    TextView memoEt;
    @BindView(R.id.contacts_accept_group)
    TextView groupName;


    /**
     * Tag passed to the LoadingDialog created in initView.
     */
    private final String ACCEPT_ADD_FRIEND = "accept_add_friend";

    /**
     * Must stay a numeric string, because the group picker receives it through Integer.valueOf,
     * which throws on anything else.
     */
    private String groupId = "0";   //默认没有分组
    /**
     * Null until the group picker first returns; until then the picker is sent a null "list".
     */
    private ArrayList<GroupEntity> groupList;

    /**
     * Filled in initView with 60dp converted to pixels for both sides, and used as the avatar load
     * size.
     */
    private int[] imageSize = null;
    private InviteMessage msg;
    /**
     * Name of an InviteMessageStatus constant; addFriendHX compares it to choose between friend,
     * group-application and group-invitation acceptance.
     */
    private String msgStatus;
    /**
     * Stays null when there is no message or the sender's profile is not cached; the accept button
     * then only shows a toast.
     */
    private ContactsEntity contacts;
    private LoadingDialog loadingDialog = null;
    private TemporaryUserDao temporaryUserDao = null;
    /**
     * Position of the chosen group in groupList, read back from the picker's result. The picker is
     * sent the chosen group's id as "index".
     */
    private int groupIndex = 0;


    /**
     * Views must be bound before initView, which writes to them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts_news_accept);
        ButterKnife.bind(this);
        AppManager.getInstance().addActivity(this);
        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contacts_news_accept;
    }

    /**
     * Left empty; the no-argument initView below does the setup after onCreate binds the views.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    protected void initView() {

        headView.setDefaultValue(1, R.string.contacts_accept_title, new HeadViewClickCallback() {
            @Override
            public void onClickBack(int viewID) {
                finish();
            }
        });

        imageSize = new int[]{TransformUtil.dip2px(60), TransformUtil.dip2px(60)};

        msg = this.getIntent().getParcelableExtra("data");
        msgStatus = this.getIntent().getStringExtra("status");

        temporaryUserDao = new TemporaryUserDao();

        // Without a message, contacts stays null and the screen keeps its layout defaults.
        if (msg != null) {
            contacts = DemoHelper.getInstance().getUserInfo(msg.getFrom());
            if (contacts != null) {

                String imageUrl = contacts.getHeaderimg();
                // An empty URL skips the load, so the layout's default avatar stays.
                if (!TextUtils.isEmpty(imageUrl))
                    GlideUtil.loadUrlImage(this, avatar, imageUrl, imageSize, R.drawable.user_avatar_default, R.drawable.user_avatar_default, true, 0);

                name.setText(contacts.getFriendNameFiltration());
                // The school row is hidden rather than shown blank when there is no school name.
                if (TextUtils.isEmpty(contacts.getSchoolName())) {
                    schoolName.setVisibility(View.GONE);
                } else {
                    schoolName.setVisibility(View.VISIBLE);
                    schoolName.setText(contacts.getSchoolName());
                }
            }

        }

        loadingDialog = new LoadingDialog(this, ACCEPT_ADD_FRIEND, false);

    }


    @OnClick({R.id.contacts_accept_group_layout, R.id.contacts_accept_btn})
    public void onClickMethod(View view) {
        // Clicks arriving too soon after an earlier one are dropped, so a double tap cannot send
        // two accept requests.
        if (ProveUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.contacts_accept_group_layout:
                //选择分组
                Intent mIntent = new Intent(ContactsNewsAcceptActivity.this, ContactsAddGroupActivity.class);
                mIntent.putExtra("index", Integer.valueOf(groupId));
                mIntent.putParcelableArrayListExtra("list", groupList);
                // Request code 200 is the only one onActivityResult handles.
                this.startActivityForResult(mIntent, 200);
                break;

            case R.id.contacts_accept_btn:
                Log.i(TAG, "onClickMethod:添加好友更新数据 同意添加监听事件 = " + contacts);
                // contacts is non-null only if msg was non-null, so msg is safe to dereference
                // inside this branch.
                if (contacts != null) {

                    //添加好友分组
                    contacts.setGroupid(groupId);
                    contacts.setGroupname(groupName.getText().toString().trim());
                    contacts.setMemo(memoEt.getText().toString().trim());

                    // The type comes from the reason's first character only when the contact
                    // already has a type and the reason contains '#'; for example, reason "2#hi"
                    // gives friendtype "2". In every other case it is "0".
                    if (!TextUtils.isEmpty(contacts.getFriendtype()) && !TextUtils.isEmpty(msg.getReason()) && msg.getReason().contains("#")) {//不为空
                        String str = msg.getReason().substring(0, 1);
                        contacts.setFriendtype(str);
                    } else {//为空

                        contacts.setFriendtype("0");
                    }

                    // Saves or updates the contact in the local temporary table, keyed by friend
                    // id, before the SDK call, so the row exists even if acceptance later fails.
                    if (temporaryUserDao.getTemporaryContact(contacts.getFriendid()) == null)
                        temporaryUserDao.saveTemporaryContact(contacts);
                    else
                        temporaryUserDao.updateTemporaryContact(contacts);
                    acceptInvitation();
                } else {
                    Toast.makeText(ContactsNewsAcceptActivity.this, "好友信息获取失败，请稍后重试！", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 200:
                //选择分组返回
                if (requestCode == 200 && resultCode == 300 && data != null) {

                    groupList = data.getParcelableArrayListExtra("list");
                    // Read as a position in groupList, defaulting to 0.
                    groupIndex = data.getIntExtra("index", 0);
                    if (groupList != null) {

                        // The returned list must be non-empty and the index must lie within it, or
                        // get() throws.
                        groupId = groupList.get(groupIndex).getGroupid();
                        groupName.setText(groupList.get(groupIndex).getGroupname());
                    }

                }
                break;
        }

    }

    //同意添加好友
    private void acceptInvitation() {


        // The dialog stays up until the worker thread hides or dismisses it.
        if (loadingDialog != null) loadingDialog.show();

        addFriendHX();


    }

    /**
     * Only hides the loading dialog.
     */
    public void succeedHttp(String tag, String result) {
        if (loadingDialog != null) loadingDialog.hide();

    }

    private void addFriendHX() {
// 调用sdk的同意方法
        new Thread(new Runnable() {
            public void run() {
                try {
                    //需要区分不同的类型
                    if (TextUtils.equals(msgStatus, InviteMessage.InviteMessageStatus.BEINVITEED.name())) {
                        EMClient.getInstance().contactManager().acceptInvitation(msg.getFrom());
                    } else if (TextUtils.equals(msgStatus, InviteMessage.InviteMessageStatus.BEAPPLYED.name())) {
                        EMClient.getInstance().groupManager().acceptApplication(msg.getFrom(), msg.getGroupId());
                    } else if (TextUtils.equals(msgStatus, InviteMessage.InviteMessageStatus.GROUPINVITATION.name())) {
                        EMClient.getInstance().groupManager().acceptInvitation(msg.getGroupId(), msg.getGroupInvite());
                    }
                    // Reached only if the SDK call did not throw, so a failed acceptance leaves
                    // the stored status unchanged.
                    msg.setStatus(InviteMessage.InviteMessageStatus.AGREED);

                    // 更新db
                    ContentValues values = new ContentValues();
                    // The status is stored by enum ordinal, so reordering InviteMessageStatus
                    // would change what existing rows mean.
                    values.put("status", msg.getStatus().ordinal());
                    InviteMessageDao inviteMessageDao = new InviteMessageDao();
                    inviteMessageDao.updateMessage(msg.getId(), values);


                    // Dialog and toast work must be posted back to the UI thread.
                    runOnUiThread(new Runnable() {
                        public void run() {

                            if (loadingDialog != null) loadingDialog.hide();

                            Toast.makeText(ContactsNewsAcceptActivity.this, "同意添加好友成功！", Toast.LENGTH_LONG).show();

                            Intent mIntent = new Intent();
                            mIntent.putExtra("msg", msg);
                            // The caller receives the updated message under "msg" with result code
                            // 300.
                            setResult(300, mIntent);
                            finish();

                        }
                    });
                } catch (final HyphenateException e) {
                    e.printStackTrace();
                    // On failure the dialog is dismissed, a toast shows the SDK message, and the
                    // activity stays open so the user can retry.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            loadingDialog.dismiss();
                            Toast.makeText(ContactsNewsAcceptActivity.this, "同意失败:" + e.getMessage(), Toast.LENGTH_LONG).show();

                        }
                    });
                }
            }
        }).start();


    }

    /**
     * Hides the dialog and shows a generic failure toast; the tag, error code and exception are
     * ignored.
     */
    public void failHttp(String tag, int errorCode, Exception exception) {
        if (loadingDialog != null) loadingDialog.hide();
        Toast.makeText(this, "同意失败添加好友失败，请稍后重试", Toast.LENGTH_LONG).show();

    }

    /**
     * Only hides the loading dialog.
     */
    public void cancelHttp(String tag) {
        if (loadingDialog != null) loadingDialog.hide();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog's window from outliving the activity.
        if (loadingDialog != null) loadingDialog.dismiss();
    }
}

/*
 * Shows and manages one chat group's detail screen through the Hyphenate SDK (EMClient): group id
 * and name, an owner/admin grid, a member grid, a message-block switch, an offline-push switch,
 * and owner/admin actions on individual members. onCreate loads the locally cached group, binds
 * views, then runs initView (dialogs, lists, adapters, group-change listener), setGroupData (first
 * fill from the cache) and updateGroup (server refresh on a background thread). Background
 * threads, SDK callbacks and the confirm, input and member dialogs all report to mHandler, whose
 * what code picks the UI update: 9 redraws admins and the header, and 8 rebuilds the member grid.
 * The group and the four id lists are static, so the static query helpers can read them; the lists
 * are synchronized and the refresh steps also lock on the class object.
 */
package com.garvebex.schoolpapercommunication.huanxin;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.base.BaseActivity;
import com.garvebex.schoolpapercommunication.client.contacts.creategroup.GroupPickContactsActivity;
import com.garvebex.schoolpapercommunication.client.news.group.GroupMembersAdapter;
import com.garvebex.schoolpapercommunication.client.news.group.GroupOwnerAdminAdapter;
import com.garvebex.schoolpapercommunication.client.news.group.GroupSearchMessageActivity;
import com.garvebex.schoolpapercommunication.util.AffirmDialog;
import com.garvebex.schoolpapercommunication.util.GroupMembersDialog;
import com.garvebex.schoolpapercommunication.util.ImportDialog;
import com.garvebex.schoolpapercommunication.util.LoadingDialog;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMCursorResult;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMPushConfigs;
import com.hyphenate.easeui.ui.EaseGroupListener;
import com.hyphenate.easeui.widget.EaseAlertDialog;
import com.hyphenate.easeui.widget.EaseExpandGridView;
import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 群组详情页
 */
public class GroupDetailsActivity extends BaseActivity implements GroupMembersDialog.onGroupMembersItemListener,
        GroupMembersAdapter.onGroupMembersItemListener, GroupOwnerAdminAdapter.onOwnerAdminListener,ImportDialog.onDialogInputListener {

    /**
     * Set to this in initView and cleared to null in onDestroy, so it refers to the open screen
     * only while one exists.
     */
    public static GroupDetailsActivity instance;

    @BindView(R.id.tv_group_id_value) TextView idText;
    @BindView(R.id.group_name) TextView nameText;
    /**
     * Open means group messages are blocked; it is set from group.isMsgBlocked and flipped by
     * handler messages 3 and 4 after the SDK call succeeds.
     */
    @BindView(R.id.switch_btn) EaseSwitchButton switchButton;
    /**
     * Open means this group id is in the SDK's no-push list, i.e. offline push is turned off for
     * it.
     */
    @BindView(R.id.switch_block_offline_message) EaseSwitchButton offlinePushSwitch;
    /**
     * Leave-group button; setGroupData and updateGroupData hide it for the owner, who gets the
     * dissolve button instead.
     */
    @BindView(R.id.btn_exit_grp) Button exitBtn;
    @BindView(R.id.btn_exitdel_grp) Button deleteBtn;
    //管理员列表
    @BindView(R.id.owner_and_administrators_grid_view) EaseExpandGridView adminGridView;
    //成员列表
    @BindView(R.id.members_gridview) EaseExpandGridView membersGridView;
    @BindView(R.id.rl_change_group_name) RelativeLayout changeGroupNameLayout;     //修改群组昵称
    /**
     * Description row; like the rename row it is shown to the group owner alone.
     */
    @BindView(R.id.rl_change_group_description) RelativeLayout changeGroupDescriptionLayout;

    /**
     * Read from the "groupId" intent extra and used for every SDK call on this screen.
     */
    private String groupId;
    /**
     * Target user of the member dialog; set by membersClick or OwnerAdminClick and later read by
     * the background thread in itemClick.
     */
    private String operationUserId = "";
    /**
     * Static so isCanAddMember and isCurrentOwner can read it; first the cached copy from
     * onCreate, then replaced by the server copy in updateGroup.
     */
    private static EMGroup group;
    private ProgressDialog progressDialog;
    /**
     * Taken from the local push manager in initView; if that is null, updateGroup fetches it from
     * the server.
     */
    private EMPushConfigs pushConfigs;
    //管理员列表
    private GroupOwnerAdminAdapter ownerAdminAdapter;
    //成员列表
    private GroupMembersAdapter membersAdapter;
    /**
     * Replaced by a new synchronized list in initView and refilled in updateGroup; read by isAdmin
     * and isCurrentAdmin under its own lock.
     */
    private static List<String> adminList;
    /**
     * Holds plain members only: after each refresh the owner, admins and muted users are removed
     * from it.
     */
    private static List<String> memberList = null;
    /**
     * Muted user ids (the key set of the server's mute map), at most 200 per refresh.
     */
    private static List<String> muteList = null;
    /**
     * Blacklisted user ids, at most 200 per refresh.
     */
    private static List<String> blackList = null;
    //成员、管理员昵称、头像管理对话框
    private GroupMembersDialog membersDialog;
    //普通输入框对话框
    private ImportDialog importDialog;
    /**
     * Shown while the first refresh runs and during itemClick actions; hidden on handler message 0
     * or 8.
     */
    private LoadingDialog loadingDialog;
    //操作对话框
    private AffirmDialog affirmDialog;
    //删除和添加群成员
    private static final int REQUEST_CODE_ADD_USER = 0;
    private static final int REQUEST_CODE_EXIT = 1;
    private static final int REQUEST_CODE_EXIT_DELETE = 2;
    private static final int REQUEST_CODE_EDIT_GROUP_NAME = 3;
    private static final int REQUEST_CODE_EDIT_GROUP_DESCRIPTION = 4;
    private static final String TAG="GroupDetailsActivity";
    /**
     * These prompt and result texts stay null until initView loads them from string resources.
     */
    private String beingAddedMsg = null;
    private String quitGroupMsg = null;
    private String dissolveMsg = null;
    private String emptyGroupNewsMsg = null;
    private String modifyNameMsg = null;
    private String modifyNameSuccessMsg = null;
    private String modifyNameFailMsg = null;
    private String modifyDescMsg = null;
    private String modifyDescSuccessMsg = null;
    private String modifyDescFailMsg = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The group must already be in the SDK's local cache; a missing or unknown id closes the
        // screen before any view is set up.
        groupId = getIntent().getStringExtra("groupId");
        group = EMClient.getInstance().groupManager().getGroup(groupId);
        if(group == null){
            finish();
            return;
        }

        // Views must be bound before initView, because initView attaches adapters to the bound
        // grid views.
        setContentView(R.layout.em_activity_group_details);
        ButterKnife.bind(this);

        // Order matters: initView creates the lists and adapters that updateGroup's handler
        // messages fill, and setGroupData shows cached data until the server refresh arrives.
        initView();
        setGroupData();
        updateGroup();
    }

    /**
     * Returns the same layout that onCreate sets itself; setup here happens in onCreate and the
     * no-argument initView.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.em_activity_group_details;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    /**
     * Builds every dialog, list and adapter this screen uses and registers the group listener;
     * onCreate calls it once.
     */
    protected void initView() {
        instance = this;

        // Synchronized wrappers because the refresh thread writes these lists while the main
        // thread and static helpers read them.
        adminList = Collections.synchronizedList(new ArrayList<String>());
        memberList = Collections.synchronizedList(new ArrayList<String>());
        muteList = Collections.synchronizedList(new ArrayList<String>());
        blackList = Collections.synchronizedList(new ArrayList<String>());
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(beingAddedMsg);
        progressDialog.setCanceledOnTouchOutside(false);

        // Visible from the start; updateGroup's message 8 (or 0 on failure) hides it.
        loadingDialog = new LoadingDialog(this, "", true);
        loadingDialog.show();
        membersDialog = new GroupMembersDialog(this);
        membersDialog.setItemListener(this);
        importDialog = new ImportDialog(this);
        importDialog.setInputListener(this);
        affirmDialog = new AffirmDialog(this);

        beingAddedMsg = getResources().getString(R.string.being_added);
        quitGroupMsg = getResources().getString(R.string.is_quit_the_group_chat);
        dissolveMsg = getResources().getString(R.string.chatting_is_dissolution);
        emptyGroupNewsMsg = getResources().getString(R.string.are_empty_group_of_news);

        modifyNameMsg = getResources().getString(R.string.is_modify_the_group_name);
        modifyNameSuccessMsg = getResources().getString(R.string.modify_the_group_name_successful);
        modifyNameFailMsg = getResources().getString(R.string.change_the_group_name_failed_please);

        modifyDescMsg = getResources().getString(R.string.is_modify_the_group_description);
        modifyDescSuccessMsg = getResources().getString(R.string.modify_the_group_description_successful);
        modifyDescFailMsg = getResources().getString(R.string.change_the_group_description_failed_please);

        pushConfigs = EMClient.getInstance().pushManager().getPushConfigs();
        // Registered here and removed in onDestroy, so server-side group changes reach this screen
        // only while it exists.
        groupChangeListener = new GroupDetailsActivity.GroupChangeListener();
        EMClient.getInstance().groupManager().addGroupChangeListener(groupChangeListener);

        //管理员列表
        ownerAdminAdapter = new GroupOwnerAdminAdapter(this, R.layout.em_grid_owner, new ArrayList<String>(), this);
        adminGridView.setAdapter(ownerAdminAdapter);
        //成员列表
        membersAdapter = new GroupMembersAdapter(this, R.layout.em_grid_owner, new ArrayList<String>(), this);
        membersGridView.setAdapter(membersAdapter);
    }

    /**
     * First fill of the labels and switches from the cached group, before any server data arrives.
     */
    private void setGroupData() {
        idText.setText(groupId);
        nameText.setText(group.getGroupName()+"("+group.getMemberCount()+getString(R.string.people));

        // Hides leave, dissolve, rename and description for anyone who is not the owner, including
        // when the owner id is null or empty; updateGroupData later shows the leave button to
        // non-owners.
        if (group.getOwner() == null
                || "".equals(group.getOwner())
                || !group.getOwner().equals(EMClient.getInstance().getCurrentUser())) {
            exitBtn.setVisibility(View.GONE);
            deleteBtn.setVisibility(View.GONE);
            changeGroupNameLayout.setVisibility(View.GONE);
            changeGroupDescriptionLayout.setVisibility(View.GONE);
        }

        // For the owner, dissolve replaces leave.
        if (EMClient.getInstance().getCurrentUser().equals(group.getOwner())) {
            // 显示解散按钮
            exitBtn.setVisibility(View.GONE);
            deleteBtn.setVisibility(View.VISIBLE);
        }

        if(group.isMsgBlocked()){
            switchButton.openSwitch();
        }else{
            switchButton.closeSwitch();
        }

        // Offline push counts as blocked when the SDK's no-push group list contains this id; a
        // null list leaves the switch closed.
        List<String> disabledIds = EMClient.getInstance().pushManager().getNoPushGroups();
        if (disabledIds != null && disabledIds.contains(groupId)) {
            offlinePushSwitch.openSwitch();
        }
        else {
            offlinePushSwitch.closeSwitch();
        }
    }

    /**
     * Reloads push configs, group, admins, members, mutes and blacklist from the server on a new
     * thread, then posts messages 9 and 8 so the main thread redraws.
     */
    protected void updateGroup() {
        Log.i(TAG,"updateGroup: 添加群成员 更新数据");
        new Thread(new Runnable() {
            public void run() {
                // One refresh at a time, so two refreshes cannot interleave clear and addAll.
                synchronized (GroupDetailsActivity.class) {
                    try {
                        if (pushConfigs == null) {
                            pushConfigs = EMClient.getInstance().pushManager().getPushConfigsFromServer();
                        }
                        //获取群组信息
                        group = EMClient.getInstance().groupManager().getGroupFromServer(groupId);
                        Log.i(TAG,"updateGroup: 添加群成员 group = "+group.toString());
                        //管理员列表
                        adminList.clear();
                        adminList.addAll(group.getAdminList());

                        // 成员列表（分页获取）
                        memberList.clear();
                        EMCursorResult<String> result = null;

                        do {
                            result = EMClient.getInstance().groupManager().fetchGroupMembers(groupId,
                                    result != null ? result.getCursor() : "", 50);
                            memberList.addAll(result.getData());
                        } while (result.getData().size() == 50);

                        // 禁言列表
                        muteList.clear();
                        // Only the first 200 muted users are read, and just the map's keys (the
                        // user ids) are kept.
                        muteList.addAll(EMClient.getInstance().
                                groupManager().fetchGroupMuteList(groupId, 0, 200).keySet());

                        // 黑名单
                        blackList.clear();
                        blackList.addAll(EMClient.getInstance().groupManager().fetchGroupBlackList(groupId, 0, 200));

                    } catch (Exception e) {
                        e.printStackTrace();
                        mHandler.sendEmptyMessage(0);
                    } finally {
                        // Filters members so each person appears in one section: the owner and
                        // admins in the admin grid, and muted users appended after plain members
                        // by message 8.
                        memberList.remove(group.getOwner());
                        memberList.removeAll(adminList);
                        memberList.removeAll(muteList);
                    }

                    // Admins and header (9) are posted before the member grid (8); both are sent
                    // while the class lock is still held.
                    mHandler.sendEmptyMessage(9);
                    mHandler.sendEmptyMessage(8);
                }
            }
        }).start();
    }

    /**
     * Handles the confirm button of affirmDialog; the tag set by onClickMethod picks leave (1) or
     * dissolve (2).
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The dialog is hidden before acting, whichever button was pressed.
            if(affirmDialog != null)
                affirmDialog.hide();
            switch (v.getId()) {
                case R.id.affirm_confirm:
                    if(affirmDialog.getTag() == 1){
                        progressDialog.setMessage(quitGroupMsg);
                        progressDialog.show();
                        // Callback type 6 becomes handler message 7, which closes this screen and
                        // the chat screen on success.
                        EMClient.getInstance().groupManager().asyncLeaveGroup(groupId, new MyGroupEMCallBack(6));
                    }else if(affirmDialog.getTag() == 2){
                        progressDialog.setMessage(dissolveMsg);
                        progressDialog.show();
                        // Callback type 5 becomes handler message 6, with the same closing on
                        // success.
                        EMClient.getInstance().groupManager().asyncDestroyGroup(groupId, new MyGroupEMCallBack(5));
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Dispatches taps on the rows and buttons of the layout; the dialogs opened here finish their
     * work in inputClick or mOnClickListener.
     */
    @OnClick({R.id.clear_all_history,R.id.rl_change_group_name,R.id.rl_change_group_description,R.id.rl_switch_block_group_msg,R.id.rl_switch_block_offline_message,
            R.id.rl_search,R.id.btn_exit_grp,R.id.btn_exitdel_grp})
    public void onClickMethod(View v){
        switch (v.getId()){
            case R.id.clear_all_history:
                // 清空消息
                String clearHistoryMsg = getResources().getString(R.string.sure_to_empty_this);
                // History is cleared only when the user confirms the alert.
                new EaseAlertDialog(this, null, clearHistoryMsg, null, new EaseAlertDialog.AlertDialogUser() {

                    @Override
                    public void onResult(boolean confirmed, Bundle bundle) {
                        if (confirmed) {
                            clearGroupHistory();
                        }
                    }
                }, true).show();
                break;
            case R.id.rl_change_group_name:
                if(importDialog == null) {
                    importDialog = new ImportDialog(this);
                    importDialog.setInputListener(this);
                }
                importDialog.setTitleText("修改群名称");
                importDialog.setEditText(group.getGroupName());
                // Tag 0 tells inputClick that the entered text is a new group name.
                importDialog.setTag(0);
                importDialog.show();
                break;
            case R.id.rl_change_group_description:
                if(importDialog == null) {
                    importDialog = new ImportDialog(this);
                    importDialog.setInputListener(this);
                }
                importDialog.setTitleText(getString(R.string.change_the_group_description));
                importDialog.setEditText(group.getDescription());
                // Tag 1 tells inputClick that the entered text is a new description.
                importDialog.setTag(1);
                importDialog.show();
                break;
            case R.id.rl_switch_block_group_msg:
                //设置群屏蔽与否
                toggleBlockGroup();
                break;
            case R.id.rl_switch_block_offline_message:
                //消息推送
                toggleBlockOfflineMsg();
                break;
            case R.id.rl_search:
                //消息搜索
                Intent intent = new Intent(GroupDetailsActivity.this, GroupSearchMessageActivity.class);
                intent.putExtra("groupId", groupId);
                startActivity(intent);
                break;
            case R.id.btn_exit_grp:
                if(affirmDialog == null)
                    affirmDialog = new AffirmDialog(this);
                affirmDialog.setTitleText(getString(R.string.exit_group_title));
                affirmDialog.setAffirmClickListener(mOnClickListener);
                // Tag 1 makes mOnClickListener leave the group.
                affirmDialog.setTag(1);
                affirmDialog.show();
                break;
            case R.id.btn_exitdel_grp:
                if(affirmDialog == null)
                    affirmDialog = new AffirmDialog(this);
                affirmDialog.setTitleText(getString(R.string.dissolution_group_title));
                affirmDialog.setAffirmClickListener(mOnClickListener);
                // Tag 2 makes mOnClickListener dissolve the group.
                affirmDialog.setTag(2);
                affirmDialog.show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored; the contact picker returns the selected ids in the
        // "members" string array extra.
        if (resultCode == RESULT_OK){
            if(progressDialog == null){
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(beingAddedMsg);
                progressDialog.setCanceledOnTouchOutside(false);
            }
            switch (requestCode){
                //添加新成员
                case REQUEST_CODE_ADD_USER:
                    //选择的新群成员
                    String newMembers[] = data.getStringArrayExtra("members");
                    progressDialog.setMessage(beingAddedMsg);
                    progressDialog.show();
                    addMembersToGroup(newMembers);
                    break;
                default:
                    break;
            }
        }
    }

    // 是否是管理员
    boolean isCurrentAdmin() {

        synchronized (adminList) {
            String user = EMClient.getInstance().getCurrentUser();
            for (String u : adminList) {
                if (user.equals(u)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Static lookup used by membersClick; a null or empty id is never treated as blacklisted.
     */
    public static boolean isInBlackList(String userId) {
        synchronized (blackList) {
            if (userId == null || userId.isEmpty()) {
                return false;
            } else {
                for (String u : blackList) {
                    if (userId.equals(u)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Same pattern as isInBlackList, over the muted ids.
     */
    public static boolean isInMuteList(String userId) {
        synchronized (muteList) {
            if (userId == null || userId.isEmpty()) {
                return false;
            } else {
                for (String u : muteList) {
                    if (userId.equals(u)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Adding is allowed when the group lets members invite, or the current user is an admin or the
     * owner.
     */
    public static boolean isCanAddMember(){
        return group.isMemberAllowToInvite()
                || isAdmin(EMClient.getInstance().getCurrentUser())
                || isCurrentOwner();
    }

    /**
     * A null or empty owner id yields false rather than a comparison.
     */
    public static boolean isCurrentOwner(){
        String owner = group.getOwner();
        return owner != null && !owner.isEmpty() ?
                owner.equals(EMClient.getInstance().getCurrentUser()) : false;
    }

    /**
     * Linear scan of the admin list under its own lock.
     */
    public static boolean isAdmin(String userId) {
        synchronized (adminList) {
            for (String u : adminList) {
                if (userId.equals(u)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 清空群聊天记录
     */
    private void clearGroupHistory() {
        // Looks up the group chat conversation by group id; with no local conversation nothing is
        // cleared, but the toast is still shown.
        EMConversation conversation =  EMClient.getInstance().chatManager().getConversation(group.getGroupId(), EMConversation.EMConversationType.GroupChat);
        if (conversation != null) {
            conversation.clearAllMessages();
        }
        Toast.makeText(this, R.string.messages_are_empty, Toast.LENGTH_SHORT).show();
    }

    /**
     * 调用添加群成员方法
     * @param newMembers
     */
    private void addMembersToGroup(final String[] newMembers) {
        Log.i(TAG,"addMembersToGroup: 添加群成员newMembers = "+newMembers);
        // The owner adds users directly; anyone else sends invitations with no reason text. Both
        // use callback type 2, whose success triggers updateGroup.
        if(EMClient.getInstance().getCurrentUser().equals(group.getOwner())){
            Log.i(TAG,"addMembersToGroup:群主 添加群成员");
            //当前登录用户是群主（可以直接加人）
            EMClient.getInstance().groupManager().asyncAddUsersToGroup(groupId,
                    newMembers,
                    new MyGroupEMCallBack(2));
        }else{
            Log.i(TAG,"addMembersToGroup:群成员 添加群成员");
            //当前登录用户是群成员（发送邀请）
            EMClient.getInstance().groupManager().asyncInviteUser(groupId,
                    newMembers,
                    null,
                    new MyGroupEMCallBack(2));
        }
    }

    /**
     * 推送开关
     */
    private void toggleBlockOfflineMsg() {
        if(EMClient.getInstance().pushManager().getPushConfigs() == null){
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        final List<String> list = new ArrayList<>();
        list.add(groupId);
        progressDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // An open switch means push is blocked now, so the call passes false to
                    // re-enable it; a closed switch passes true to block it.
                    if(offlinePushSwitch.isSwitchOpen()) {
                        // 打开离线推送
                        EMClient.getInstance().pushManager().updatePushServiceForGroup(list, false);
                    }else {
                        // 关闭离线推送
                        EMClient.getInstance().pushManager().updatePushServiceForGroup(list, true);
                    }
                    // Message 5 with arg1 1 closes the switch and arg1 2 opens it; on failure arg1
                    // stays 0, so only the failure text is toasted and the switch keeps its state.
                    final Message msg = new Message();
                    msg.what = 5;
                    if(offlinePushSwitch.isSwitchOpen()){
                        msg.arg1 = 1;
                        msg.obj = getString(R.string.offline_push_open_success);
                    }else{
                        msg.arg1 = 2;
                        msg.obj = getString(R.string.offline_push_close_success);
                    }
                    mHandler.sendMessage(msg);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                    final Message msg = new Message();
                    msg.what = 5;
                    if(offlinePushSwitch.isSwitchOpen()){
                        msg.obj = getString(R.string.offline_push_open_fail);
                    }else{
                        msg.obj = getString(R.string.offline_push_close_fail);
                    }
                    mHandler.sendMessage(msg);
                }
            }
        }).start();
    }

    /**
     * 群消息开关
     */
    private void toggleBlockGroup() {
        if(progressDialog == null){
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if(switchButton.isSwitchOpen()){
            progressDialog.setMessage(getString(R.string.is_unblock));
            progressDialog.show();
            EMClient.getInstance().groupManager().asyncUnblockGroupMessage(groupId, new MyGroupEMCallBack(3));

        }else {
            progressDialog.setMessage(getResources().getString(R.string.group_is_blocked));
            progressDialog.show();
            EMClient.getInstance().groupManager().asyncBlockGroupMessage(groupId, new MyGroupEMCallBack(4));
        }
    }

    /**
     * @Title:（成员列表）
     * @Description: 群成员点击事件回调方法
     * @params:*@param username
     */
    @Override
    public void membersClick(String username) {
        // 群主或群管理可以操作群成员
        if(isCurrentOwner() || isCurrentAdmin()){
            operationUserId = username;
            if(membersDialog == null)
                membersDialog = new GroupMembersDialog(this);
            membersDialog.show();

            // Three eight-entry visibility arrays; in the plain and muted sets the second entry is
            // shown only to the owner.
            boolean itemStates[] = {false, isCurrentOwner(), false, true, false, false, true, false};   //普通成员
            boolean blackStates[] = {false, false, false, false, false, false, false, false};// 黑名单
            boolean muteStates[] = {false, isCurrentOwner(), false, true, false, false, false, true};   //禁言列表

            // Blacklist wins over mute: a user in both lists gets blackStates, where every entry
            // is false.
            boolean inBlackList = isInBlackList(operationUserId);
            boolean inMuteList = isInMuteList(operationUserId);
            try {
                if (inBlackList){
                    membersDialog.setVisibility(blackStates);
                }
                else if(inMuteList){
                    membersDialog.setVisibility(muteStates);
                }
                else {
                    membersDialog.setVisibility(itemStates);
                }
            }
            catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * @Title:（添加）
     * @Description: 添加群组成员按钮点击事件回调方法
     * @params:*
     */
    @Override
    public void addMembersClick() {
        // The picker's selection returns through onActivityResult with REQUEST_CODE_ADD_USER.
        Intent addIntent = new Intent(this, GroupPickContactsActivity.class);
        addIntent.putExtra("groupId", groupId);
        startActivityForResult(addIntent, REQUEST_CODE_ADD_USER);
    }

    /**
     * @Title:（管理员按钮监听）
     * @Description: 群主、管理员点击事件回调方法
     * @params:*@param username
     */
    @Override
    public void OwnerAdminClick(String username) {
        //群主身份并且不是自己时
        if(isCurrentOwner() && !username.equals(group.getOwner())){
            operationUserId = username;
            if(membersDialog == null)
                membersDialog = new GroupMembersDialog(this);
            membersDialog.show();

            try {
                // One fixed visibility set is used for every admin the owner taps.
                boolean itemStates[] = {true, false, true, false, false, false, false, false};
                membersDialog.setVisibility(itemStates);
            }
            catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Both back paths report RESULT_OK to the caller before closing.
     */
    public void back(View view) {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Removes the group listener so server events stop reaching a destroyed screen, then drops the
     * static instance and closes the dialogs.
     */
    @Override
    protected void onDestroy() {
        // 移除群监听
        EMClient.getInstance().groupManager().removeGroupChangeListener(groupChangeListener);
        super.onDestroy();

        instance = null;
        if(loadingDialog != null)
            loadingDialog.dismiss();
        if(membersDialog != null)
            membersDialog.dismiss();
        if(affirmDialog != null)
            affirmDialog.dismiss();
    }


    /**
     * index is the id of the chosen dialog entry and is matched against the menu item ids; the SDK
     * calls block, so they run on a new thread using the operationUserId set earlier.
     */
    @Override
    public void itemClick(final int index) {
        if(loadingDialog != null)
            loadingDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    switch (index){
                        case R.id.menu_item_add_admin:              //添加管理员
                            EMClient.getInstance().groupManager().addGroupAdmin(groupId,
                                    operationUserId);
                            break;
                        case R.id.menu_item_rm_admin:               //移除管理员
                            EMClient.getInstance().groupManager().removeGroupAdmin(groupId,
                                    operationUserId);
                            break;
                        case R.id.menu_item_transfer_owner:         //转移群主
                            EMClient.getInstance().groupManager().changeOwner(groupId,
                                    operationUserId);
                            break;

                        case R.id.menu_item_remove_member:          // 从群聊中移除
                            EMClient.getInstance().groupManager().removeUserFromGroup(groupId,
                                    operationUserId);
                            break;
                        case R.id.menu_item_add_to_blacklist:       //添加到黑名单
                            EMClient.getInstance().groupManager().blockUser(groupId,
                                    operationUserId);
                            break;
                        case R.id.menu_item_remove_from_blacklist:  //从黑名单移除
                            EMClient.getInstance().groupManager().unblockUser(groupId,
                                    operationUserId);
                            break;
                        case R.id.menu_item_mute:                   //禁言
                            List<String> mutes = new ArrayList<>();
                            mutes.add(operationUserId);
                            //禁言时长
                            EMClient.getInstance().groupManager().muteGroupMembers(groupId,mutes, 20*60*1000L);
                            break;
                        case R.id.menu_item_unmute:                //取消禁言
                            List<String> members = new ArrayList<>();
                            members.add(operationUserId);
                            EMClient.getInstance().groupManager().unMuteGroupMembers(groupId,members);
                            break;
                        default:
                            break;
                    }
                    // After a successful action the whole group is refetched, which starts yet
                    // another thread.
                    updateGroup();
                }
                catch(HyphenateException e){
                    // Message 1 has no branch of its own in the handler; it just toasts the SDK's
                    // error description.
                    Message msg = new Message();
                    msg.obj = e.getDescription();
                    msg.arg1 = e.getErrorCode();
                    msg.what = 1;
                    mHandler.sendMessage(msg);
                } finally {
                    // Runs after success or failure and hides the loading dialog.
                    mHandler.sendEmptyMessage(0);
                }
            }
        }).start();
    }

    @Override
    public void inputClick(String input) {
        if(importDialog.getTag() == 0){
            if(!TextUtils.isEmpty(input)){
                progressDialog.setMessage(modifyNameMsg);
                progressDialog.show();
                EMClient.getInstance().groupManager().asyncChangeGroupName(groupId, input, new MyGroupEMCallBack(0));
            }
        }else if(importDialog.getTag() == 1){
            if(!TextUtils.isEmpty(input)){
                progressDialog.setMessage(modifyDescMsg);
                progressDialog.show();
                EMClient.getInstance().groupManager().asyncChangeGroupDescription(groupId, input, new MyGroupEMCallBack(1));
            }
        }
    }

    /**
     * Turns SDK results into handler messages; type says which request it serves: 0 rename, 1
     * description, 2 add members, 3 unblock, 4 block, 5 dissolve, 6 leave.
     */
    private class MyGroupEMCallBack implements EMCallBack{

        private int type;  //请求类型
        public MyGroupEMCallBack(int type) {
            this.type = type;
        }

        @Override
        public void onSuccess() {
            final Message msg = new Message();
            if(type == 0){
                msg.what = 2;
                msg.obj = modifyNameSuccessMsg;
                msg.arg1 = 1;
            }else if(type == 1){
                msg.what = 2;
                msg.obj = modifyDescSuccessMsg;
            }else if(type == 2){
                // A successful add or invite triggers a full server refresh before the
                // confirmation text is posted.
                updateGroup();
                msg.what = 2;
                msg.obj = "添加群成员成功,等待对方确认！";
                msg.arg1 = 1;
            } else if (type == 3) {
                msg.what = 3;
                msg.arg1 = 1;
                msg.obj = getString(R.string.remove_group_of_success);
            } else if (type == 4) {
                msg.what = 4;
                msg.arg1 = 1;
                msg.obj = getString(R.string.group_of_shielding_success);
            } else if (type == 5) {
                msg.what = 6;
                msg.arg1 = 1;
                msg.obj = getString(R.string.dissolve_group_chat_tosuccess);
            } else if (type == 6) {
                msg.what = 7;
                msg.arg1 = 1;
                msg.obj = getString(R.string.exit_the_group_chat_success);
            }
            mHandler.sendMessage(msg);
        }

        @Override
        public void onError(int code, String message) {
            final Message msg = new Message();
            if(type == 0){
                msg.obj = modifyNameFailMsg;
                msg.what = 2;
            }else if(type == 1){
                msg.obj = modifyDescFailMsg;
                msg.what = 2;
            }else if(type == 2){
                // An SDK error text containing "already in group" is replaced by a fixed message;
                // any other text is appended to the failure string.
                if(message.contains("already in group")){
                    msg.obj = getString(R.string.add_group_members_fail)+"用户已在群！";
                }else {
                    msg.obj = getString(R.string.add_group_members_fail) + message;
                }
                msg.what = 2;
            } else if (type == 3) {
                msg.what = 3;
                msg.obj = getString(R.string.remove_group_of_fail);
            } else if (type == 4) {
                msg.what = 4;
                msg.obj = getString(R.string.group_of_shielding);
            } else if (type == 5) {
                msg.what = 6;
                msg.obj = getString(R.string.dissolve_group_chat_tofail);
            } else if (type == 6) {
                msg.what = 7;
                msg.obj = getString(R.string.exit_the_group_chat_failure) + message;
            }
            mHandler.sendMessage(msg);
        }

        @Override
        public void onProgress(int progress, String status) {}
    }

    /**
     * 群信息变化的监听器
     */
    private GroupDetailsActivity.GroupChangeListener groupChangeListener;
    /**
     * Reacts to group events from the SDK: removal and destruction close the screen, and admin,
     * mute and owner changes each trigger a full updateGroup refresh.
     */
    private class GroupChangeListener extends EaseGroupListener {

        //添加群成员
        @Override
        public void onInvitationAccepted(String groupId, String invitee,
                                         String reason) {
            Log.i(TAG,"onInvitationAccepted: 添加群成员 群变动监听");
            // Uses the cached group without refetching from the server. The same owner, admin and
            // mute filtering as updateGroup is applied, in place and under updateGroup's lock,
            // before the member grid is redrawn.
            synchronized (GroupDetailsActivity.class) {
                memberList.clear();
                memberList.addAll(group.getMembers());
                memberList.remove(group.getOwner());
                memberList.removeAll(adminList);
                memberList.removeAll(muteList);
            }
            mHandler.sendEmptyMessage(8);
        }

        //移除群成员/群被解散
        @Override
        public void onUserRemoved(String groupId, String groupName) {
            // Only events for the group shown here close the screen.
            if (groupId.equals(GroupDetailsActivity.this.groupId))
                GroupDetailsActivity.this.finish();
        }

        @Override
        public void onGroupDestroyed(String groupId, String groupName) {
            if (groupId.equals(GroupDetailsActivity.this.groupId))
                GroupDetailsActivity.this.finish();
        }

        @Override
        public void onMuteListAdded(String groupId, List<String> mutes, long muteExpire) {
            updateGroup();
        }

        @Override
        public void onMuteListRemoved(String groupId, List<String> mutes) {
            updateGroup();
        }

        @Override
        public void onAdminAdded(String groupId, String administrator) {
            updateGroup();
        }

        @Override
        public void onAdminRemoved(String groupId, String administrator) {
            updateGroup();
        }

        @Override
        public void onOwnerChanged(String groupId, String newOwner, String oldOwner) {
            updateGroup();
        }
    }

    //成员列表刷新
    private void updateGroupData() {
        Log.i(TAG, "handleMessage: 添加群成员 刷新群成员");
        nameText.setText(group.getGroupName()+"("+group.getMemberCount()
                +")");

        if (EMClient.getInstance().getCurrentUser().equals(group.getOwner())) {
            // 显示解散按钮
            exitBtn.setVisibility(View.GONE);
            deleteBtn.setVisibility(View.VISIBLE);
        } else {
            // 显示退群按钮
            exitBtn.setVisibility(View.VISIBLE);
            deleteBtn.setVisibility(View.GONE);
        }

        // 群是否被屏蔽
        if (group.isMsgBlocked()) {
            switchButton.openSwitch();
        } else {
            switchButton.closeSwitch();
        }

        // 群是否设置消息推送
        List<String> disabledIds = EMClient.getInstance().pushManager().getNoPushGroups();
        if (disabledIds != null && disabledIds.contains(groupId)) {
            offlinePushSwitch.openSwitch();
        } else {
            offlinePushSwitch.closeSwitch();
        }

        // The owner gets dissolve plus the rename and description rows; anyone else gets the leave
        // button and neither row.
        boolean canModify = isCurrentOwner();

        exitBtn.setVisibility(canModify ? View.GONE : View.VISIBLE);
        deleteBtn.setVisibility(canModify ? View.VISIBLE : View.GONE);
        // 群昵称、群公告
        changeGroupNameLayout.setVisibility(canModify ? View.VISIBLE : View.GONE);
        changeGroupDescriptionLayout.setVisibility(canModify ? View.VISIBLE : View.GONE);
    }

    /**
     * Created with the activity on the main thread, so all view updates posted from background
     * threads and SDK callbacks run there. Each message first dismisses the progress dialog and
     * toasts a non-empty string in obj; the what code then picks the extra work.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if(progressDialog != null)
                progressDialog.dismiss();
            if(!TextUtils.isEmpty((String)msg.obj)){
                Toast.makeText(GroupDetailsActivity.this, (String)msg.obj, Toast.LENGTH_SHORT).show();
            }
            if(msg.what == 0){
                if(loadingDialog != null)
                    loadingDialog.hide();
            }else if(msg.what == 2){
                if(msg.arg1 == 1){
                    //设置成员数量
                    nameText.setText(group.getGroupName()+"("+group.getMemberCount()+")");
                }
            }else if(msg.what == 3){
               if(msg.arg1 == 1){
                   switchButton.closeSwitch();
               }
            }else if(msg.what == 4){
                if(msg.arg1 == 1){
                    switchButton.openSwitch();
                }
            }else if(msg.what == 5){
                if(msg.arg1 == 1){
                    offlinePushSwitch.closeSwitch();
                }else if(msg.arg1 == 2){
                    offlinePushSwitch.openSwitch();
                }
            }else if(msg.what == 6){//解散群成功后返回
                if(msg.arg1 == 1){
                    setResult(RESULT_OK);
                    finish();
                    if (ECChartActivity.activityInstance != null) {
                        ECChartActivity.activityInstance.finish();
                    }
                }
            }else if(msg.what == 7){//退群成功后返回上个页面
                if(msg.arg1 == 1){
                    setResult(RESULT_OK);
                    finish();
                    if (ECChartActivity.activityInstance != null) {
                        ECChartActivity.activityInstance.finish();
                    }
                }
            }else if(msg.what == 8){      //更新成员列表
                Log.i(TAG, "添加群成员handleMessage: 刷新群用户");
                // A new adapter is built on every refresh and filled in the order plain members,
                // muted, blacklisted. Example: members a, b, c with b an admin and c muted leave
                // memberList as [a], so the grid shows a then c.
                membersAdapter = new GroupMembersAdapter(GroupDetailsActivity.this, R.layout.em_grid_owner, new ArrayList<String>(), GroupDetailsActivity.this);
                membersAdapter.clear();
                Log.i(TAG, "添加群成员handleMessage: memberList = "+memberList.toString());
                synchronized (memberList){
                    membersAdapter.addAll(memberList);
                }
                synchronized (muteList){
                    membersAdapter.addAll(muteList);
                }
                synchronized (blackList){
                    membersAdapter.addAll(blackList);
                }
                membersAdapter.notifyDataSetChanged();
                membersGridView.setAdapter(membersAdapter);
                if(loadingDialog != null)
                    loadingDialog.hide();
            }else if(msg.what == 9){        //更新管理员列表
                Log.i(TAG, "handleMessage: 添加群成员 刷新管理员");
                // The owner goes first, followed by the admins in server order.
                ownerAdminAdapter.clear();
                ownerAdminAdapter.add(group.getOwner());
                synchronized (adminList) {
                    ownerAdminAdapter.addAll(adminList);
                }

                ownerAdminAdapter.notifyDataSetChanged();
                updateGroupData();
            }
        }
    };



}

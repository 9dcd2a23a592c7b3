/*
 * Shows the user's contacts sorted into contact groups in a pull-to-refresh list, under a header
 * of shortcuts to new friends, the address book, groups, group creation, public accounts and group
 * management. Group definitions arrive from the presenter, from activity results, from EventBus
 * posts and from a local broadcast, and each of these ends in filtrateContacts. filtrateContacts
 * sorts contacts into groups on a worker thread and posts the result to mHandler. mHandler copies
 * the result into contactList, the same list the adapter displays, but only if it carries the
 * newest request number. Clicks either toggle a group open or open a contact's profile, and the
 * click remembers positions so that a later EventBus user update can patch that contact.
 */
package com.garvebex.schoolpapercommunication.client.contacts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.base.BaseFragment;
import com.garvebex.schoolpapercommunication.bean.huanxin.ContactsEntity;
import com.garvebex.schoolpapercommunication.bean.huanxin.ContactsList;
import com.garvebex.schoolpapercommunication.bean.huanxin.GroupEntity;
import com.garvebex.schoolpapercommunication.client.contacts.address.ContactsAddressBook;
import com.garvebex.schoolpapercommunication.client.contacts.creategroup.GroupsCreateActivity;
import com.garvebex.schoolpapercommunication.client.contacts.managegroup.ContactsUpdateGroupActivity;
import com.garvebex.schoolpapercommunication.client.contacts.mygroup.GroupsActivity;
import com.garvebex.schoolpapercommunication.client.contacts.newfriend.ContactsNewsActivity;
import com.garvebex.schoolpapercommunication.client.contacts.service.ContactsServiceActivity;
import com.garvebex.schoolpapercommunication.client.news.userinfo.UserInfoActivity;
import com.garvebex.schoolpapercommunication.db.InviteMessageDao;
import com.garvebex.schoolpapercommunication.http.UserShared;
import com.garvebex.schoolpapercommunication.huanxin.DemoHelper;
import com.garvebex.schoolpapercommunication.util.BusUtil;
import com.garvebex.schoolpapercommunication.util.EditGroupDialog;
import com.garvebex.schoolpapercommunication.util.LoadingDialog;
import com.garvebex.schoolpapercommunication.util.SharePrefUtil;
import com.garvebex.schoolpapercommunication.view.recycler.LinearLayoutManagerWrapper;
import com.garvebex.schoolpapercommunication.view.recycler.OnRecycleItemListener;
import com.garvebex.schoolpapercommunication.view.recycler.OnRecycleItemLongListener;
import com.garvebex.schoolpapercommunication.view.recycler.XRecyclerView;
import com.hyphenate.easeui.utils.EaseCommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactFragment extends BaseFragment<ContactPresenter> implements ContactsContract.ContactsView,View.OnClickListener
        , XRecyclerView.LoadingListener, OnRecycleItemListener, OnRecycleItemLongListener, EditGroupDialog.GroupEditClickListener {

    private static final String TAG = ContactFragment.class.getSimpleName();
    /**
     * Shared by getInstance, so one fragment object is reused.
     */
    private static ContactFragment instance;
    @BindView(R.id.contact_list)
    XRecyclerView mXRecyclerView;

    private TextView unreadMsgFriend;
    private ContactAdapter mAdapter;
    private InviteMessageDao inviteMessageDao;
    private LoadingDialog loadingDialog;
    private LinearLayoutManagerWrapper layoutManager;
    private View loadingView;


    private String schoolId;
    private String userId;
    private List<ContactsList> contactList;
    private List<GroupEntity> groupList;
    private final String CONTACTS_GROUP_LIST = "contacts_group_list";

    /**
     * Index of the last clicked contact inside its group row. Together with currentGroupPosition
     * it locates the entry that refreshUser edits in place.
     */
    private int currentPosition = 0;
    private int currentGroupPosition = 0;
    /**
     * Request counter for filtrateContacts; mHandler applies a result only when its number equals
     * the current value.
     */
    private int filtrateTimes = 0;


    public ContactFragment() {
    }

    /**
     * Creates the instance on the first call and returns the same object after that.
     */
    public static ContactFragment getInstance(){
        if(instance == null){
            instance = new ContactFragment();
        }
        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // A retained instance keeps its lists, adapter and receiver when the activity is
        // re-created, so this setup runs once per fragment object.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
        BusUtil.register(this);
        contactList = new ArrayList<>();
        groupList = new ArrayList<>();
        // The adapter wraps contactList itself, so later clear and addAll calls on that list are
        // what the screen shows.
        mAdapter = new ContactAdapter(contactList);
        mAdapter.setItemListener(this);
        mAdapter.setItemLongListener(this);
        inviteMessageDao = new InviteMessageDao();
        // Read with an empty default; an empty userId is replaced below by the chat helper's
        // current user name.
        schoolId = SharePrefUtil.readStringMethod(UserShared.FILE_NAME, UserShared.USER_SCHOOL_ID, "");
        userId = SharePrefUtil.readStringMethod(UserShared.FILE_NAME,UserShared.USER_ID,"");
        Log.i(TAG, "onCreate:用户 userId"+userId.toString());
        Log.i(TAG, "onCreate:用户 schoolId"+schoolId.toString());
        if(TextUtils.isEmpty(userId)){
            userId = DemoHelper.getInstance().getCurrentUserName();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_contact_group_update");
        // Registered here and unregistered in onDestroy, so group updates broadcast while the
        // fragment exists are applied even when its view is not visible.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(groupReceiver,intentFilter);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact, container, false);
        ButterKnife.bind(this, view);

        //头部
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.em_contacts_header, null);
        unreadMsgFriend = (TextView) headerView.findViewById(R.id.contacts_new_friend_un);

        headerView.findViewById(R.id.contacts_new_friend).setOnClickListener(this);
        headerView.findViewById(R.id.contacts_address_book).setOnClickListener(this);
        headerView.findViewById(R.id.contacts_my_group).setOnClickListener(this);
        headerView.findViewById(R.id.contacts_create_group).setOnClickListener(this);
        headerView.findViewById(R.id.contacts_service).setOnClickListener(this);
        headerView.findViewById(R.id.contacts_group_manage).setOnClickListener(this);
        loadingView = LayoutInflater.from(getActivity()).inflate(R.layout.em_layout_loading_data, null);

        layoutManager = new LinearLayoutManagerWrapper(getActivity(), LinearLayoutManager.VERTICAL, false);
        mXRecyclerView.removeAllViews();
        mXRecyclerView.addHeaderView(headerView);
        mXRecyclerView.setLoadingListener(this);
        // Load-more is off, so only pull-to-refresh calls onRefresh.
        mXRecyclerView.setLoadingMoreEnabled(false);
        mXRecyclerView.setLayoutManager(layoutManager);
        mXRecyclerView.setAdapter(mAdapter);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter gets the activity before either request is made.
        mPresenter.setActivity(getActivity());
        Log.i(TAG, "onActivityCreated: schoolId = "+schoolId.toString());
        Log.i(TAG, "onActivityCreated: userId = "+userId.toString());
        //分组联系人
        mPresenter.getGroupList(schoolId, userId);

        // Results come back in succeedHttp for groups and in getFrendsSuccess for friends; both
        // paths regroup.
        mPresenter.getFriendList(userId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contact;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void initData() {

    }

    /**
     * Shows the new-friend badge when any invite is unread. If ContactsNewsActivity is the top
     * activity, it also asks that activity's live instance to reload.
     */
    public void refresh(){
        if (inviteMessageDao == null) {
            inviteMessageDao = new InviteMessageDao();
        }
        if (unreadMsgFriend != null) {
            if (inviteMessageDao.getUnreadMessagesCount() > 0) {
                unreadMsgFriend.setVisibility(View.VISIBLE);
            } else {
                unreadMsgFriend.setVisibility(View.GONE);
            }
        }
        if (getActivity() != null && TextUtils.equals(EaseCommonUtils.getTopActivity(getActivity()), ContactsNewsActivity.class.getName())) {
            if (ContactsNewsActivity.instance != null) {
                ContactsNewsActivity.instance.refreshData();
            }
        }
    }


    @Override
    public Context getContext() {
        return super.getContext();
    }

    @Override
    public void showLoading() {
        if(loadingDialog != null){
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if(loadingDialog != null){
            loadingDialog.hide();
        }
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //新的朋友
            case R.id.contacts_new_friend:
                startActivity(new Intent(getActivity(),ContactsNewsActivity.class));
                break;
            //我的通信录
            case R.id.contacts_address_book:
                startActivity(new Intent(getActivity(),ContactsAddressBook.class));
                break;
            //我的群
            case R.id.contacts_my_group:
                startActivity(new Intent(getActivity(),GroupsActivity.class));
                break;
            //创建群
            case R.id.contacts_create_group:
                startActivity(new Intent(getActivity(),GroupsCreateActivity.class));
                break;
            //公众号
            case R.id.contacts_service:
                startActivity(new Intent(getActivity(),ContactsServiceActivity.class));
                break;
            //分组管理
            case R.id.contacts_group_manage:
                Intent intent = new Intent(getActivity(),ContactsUpdateGroupActivity.class);
                // groupId holds whichever group was last set by a contact click or a group long
                // press. Request code 200 is the one onActivityResult checks.
                intent.putExtra("groupid",groupId);
                startActivityForResult(intent,200);
                break;
            default:
                break;
        }
    }

    private String friendId;
    private String groupId;
    //item点击事件
    @Override
    public void recyclerViewItemClick(View view, int position) {
        // Group rows tag their view "group" in ContactAdapter, so this branch toggles a group. Any
        // other tag is cast to the member's ContactsEntity.
        if(view.getTag() instanceof CharSequence && TextUtils.equals( (CharSequence) view.getTag(), "group")){
            // Flips only the flag; the next bind picks the icon and the visibility of the member
            // list from it.
            contactList.get(position).setOpen(!contactList.get(position).isOpen());
            mAdapter.notifyDataSetChanged();
        }else{
            ContactsEntity entity = (ContactsEntity) view.getTag();
            friendId = entity.getFriendid();
            groupId = entity.getGroupid();
            currentPosition = position;
            // Checks every group for the contact's group id. With duplicate ids the last match
            // wins, and with no match currentGroupPosition keeps its previous value.
            for (int i = 0; i < contactList.size(); i++) {
                if (TextUtils.equals(contactList.get(i).groupid, groupId)) {
                    currentGroupPosition = i;
                }
            }

            Intent intent = new Intent(getActivity(),UserInfoActivity.class);
            intent.putExtra("userId",friendId);
            Bundle mBundle = new Bundle();
            mBundle.putParcelable("entity", entity);
            intent.putExtras(mBundle);
            startActivity(intent);
        }
    }
    private EditGroupDialog editGroupDialog;
    @Override
    public void recyclerItemLongClick(View view, int position) {
        editGroupDialog = new EditGroupDialog(getActivity());
        editGroupDialog.setClickListener(this);
        currentGroupPosition = position;
        // The tag is cast to String and kept as the group id that groupEditClick passes to
        // ContactsUpdateGroupActivity.
        groupId = (String)view.getTag();
        // If showing the dialog throws, the exception is printed and otherwise ignored.
        try {
            editGroupDialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void groupEditClick() {
        Intent intent = new Intent(getActivity(),ContactsUpdateGroupActivity.class);
        intent.putExtra("groupid",groupId);
        startActivityForResult(intent,200);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Updates the unread badge and redraws rows each time the fragment resumes.
        refresh();
        if(mAdapter != null){
            mAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 200 with result code 300 carries an updated group list under "contactList";
        // other results are ignored.
        if (requestCode == 200 && resultCode == 300 && data != null) {
            Log.i(TAG, "onActivityResult: 修改组返回");
            ArrayList<GroupEntity> list = data.getParcelableArrayListExtra("contactList");
            if (list != null) {
                groupList.clear();
                groupList.addAll(list);
                filtrateContacts();
            }
        }
    }

    @Override
    public void onRefresh() {
        mPresenter.getFriendList(userId);
        mPresenter.getGroupList(schoolId, userId);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void succeedHttp(ArrayList<GroupEntity> groups) {
        //刷新成功后调用
        mXRecyclerView.refreshComplete();
        // Replaces the group list. A null or empty response still leaves the default group alone
        // at index 0.
        groupList.clear();
        if(groups != null && groups.size() > 0){
            Log.i(TAG, "succeedHttp: groutlist1 = "+groups.get(0).toString());
            groupList.addAll(groups);
        }
        //手动添加一个默认组
        GroupEntity gn = new GroupEntity();
        // A group id of "0" gathers every contact whose group id equals "0" when filtrateContacts
        // matches ids.
        gn.setGroupid("0");
        gn.setGroupname(getString(R.string.group_default_name));
        gn.setSchoolId(schoolId);
        gn.setStatus("1");
        gn.setIsSelect(1);
        groupList.add(0, gn);
        filtrateContacts();
    }

    @Override
    public void getFrendsSuccess(ArrayList<ContactsEntity> contactsList) {

        Log.i(TAG, "getFrendsSuccess: contactList = "+contactList.toString());
        Log.i(TAG, "getFrendsSuccess: groupList = "+groupList.toString());
        // Regroups from the current group list and the helper's contact map.
        filtrateContacts();
    }

    public void filtrateContacts(){
        // Guards against the lists not yet existing; nothing is regrouped in that case.
        if(contactList == null ||groupList == null){
            Log.i(TAG, "更改组 filtrateContacts: list或grouplist为空");
            return;
        }
        // 分组和好友在主线程取快照，子线程分好后由mHandler在主线程替换列表（只用最后一次的结果），避免与界面同时读写
        final List<GroupEntity> groups = new ArrayList<>(groupList);
        final Map<String, ContactsEntity> contactsList = new HashMap<>(DemoHelper.getInstance().getContactList());
        // Example: two quick calls get times 1 and 2. If run 1 finishes last, mHandler sees arg1 1
        // against filtrateTimes 2 and drops it.
        final int times = ++filtrateTimes;
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<ContactsList> result = new ArrayList<>();
                // Each group yields one row in groupList order, even when empty. Contacts whose
                // group id matches no group appear in no row, and each contact is compared against
                // every group.
                for (GroupEntity group: groups){
                    ContactsList contacts = new ContactsList();
                    ArrayList<ContactsEntity> item = new ArrayList<>();
                    for (Map.Entry<String,ContactsEntity> ce : contactsList.entrySet()){
                        if(TextUtils.equals(group.getGroupid(), ce.getValue().getGroupid())){

                            item.add(ce.getValue());
                        }
                    }
                    contacts.setList(item);
                    contacts.setGroupName(group.getGroupname());
                    contacts.groupid = group.getGroupid();
                    // Every rebuilt row starts closed, so regrouping collapses any group that was
                    // open.
                    contacts.setOpen(false);
                    result.add(contacts);
                }
                mHandler.obtainMessage(1, times, 0, result).sendToTarget();
            }
        }).start();

    }


    /**
     * Created without a Looper argument, so it runs on the thread that constructs the fragment.
     * handleMessage then edits contactList and the adapter there.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message what 1 carries the grouped rows, and arg1 carries the request number set in
            // filtrateContacts.
            if(msg.what == 1 && msg.arg1 == filtrateTimes){
                contactList.clear();
                contactList.addAll((List<ContactsList>) msg.obj);
                mAdapter.notifyDataSetChanged();
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUser(ContactsEntity user){
        // Only the contact last opened from the list is patched here. For any posted user, the
        // contact map is rebuilt from contactList further down.
        if(TextUtils.equals(friendId, user.getFriendid())){
            Log.i(TAG, "refreshUser: 刷新联系人信息1");
            // Same group: the saved group and member positions point at the entry to update in
            // place.
            if(TextUtils.equals(groupId, user.getGroupid())){
                Log.i(TAG, "refreshUser: 刷新联系人信息2 组未改变");
                ContactsList contactsList = contactList.get(currentGroupPosition);
                ContactsEntity contactsEntity = contactsList.getList().get(currentPosition);
                contactsEntity.setMemo(user.getMemo());
                contactsEntity.setGroupid(user.getGroupid());
                contactsEntity.setGroupname(user.getGroupname());
                mAdapter.notifyDataSetChanged();
            }else {
                Log.i(TAG, "refreshUser: 刷新联系人信息3 组已修改");
                boolean changed = false;
                Log.i(TAG, "refreshUser: 刷新联系人信息4 组已修改contactList = "+contactList.toString());
                // Group changed: the user is appended to each row whose id matches the new group
                // id. Rows with other ids are scanned for the same friend id to remove it.
                for (ContactsList l: contactList){
                    Log.i(TAG, "刷新refreshUser: l.groupid = "+l.groupid);
                    Log.i(TAG, "刷新refreshUser: user.getGroupid() = "+user.getGroupid());
                    if(TextUtils.equals(l.groupid, user.getGroupid())){
                        Log.i(TAG, "刷新refreshUser: 组相同添加到组");
                        l.getList().add(user);
                        changed = true;
                    }else {
                        Log.i(TAG, "刷新refreshUser: 组不相同从该组移除");
                        for (int i = 0; i < l.getList().size();i++){
                            ContactsEntity e = l.getList().get(i);
                            if(TextUtils.equals(e.getFriendid(), user.getFriendid())){
                                Log.i(TAG, "刷新refreshUser: id相同从该组移除");
                                l.getList().remove(i);
                                if(changed){
                                    mAdapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        }
        // Flattens every row back into one list and replaces the helper's contact map with it. It
        // then regroups from that map, so the rows show the edited contact.
        List<ContactsEntity> contactInfoList = new ArrayList<>();
        for (ContactsList l: contactList){
            contactInfoList.addAll(l.getList());
        }
        DemoHelper.getInstance().getContactList().clear();
        DemoHelper.getInstance().updateContactList(contactInfoList);
        filtrateContacts();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshGroup(ArrayList<GroupEntity> groups){
        // Requests friends again and rebuilds the rows at once from the posted groups. Unlike
        // succeedHttp, this path adds no default group.
        mPresenter.getFriendList(userId);
        groupList.clear();
        if(groups != null && groups.size() > 0){
            groupList.addAll(groups);
        }
        filtrateContacts();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(loadingDialog != null){
            loadingDialog.dismiss();
        }
        BusUtil.unregister(this);
        // Pairs with the registration in onCreate.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(groupReceiver);
    }

    private BroadcastReceiver groupReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Uses the same "contactList" key as onActivityResult; a missing list leaves the
            // groups unchanged.
            if (intent != null && TextUtils.equals(intent.getAction(), "action_contact_group_update")) {
                ArrayList<GroupEntity> list = intent.getParcelableArrayListExtra("contactList");
                if (list != null) {
                    groupList.clear();
                    Log.i(TAG, "onReceive: contactList = "+list.toString());
                    groupList.addAll(list);
                    filtrateContacts();
                }
            }
        }
    };
}

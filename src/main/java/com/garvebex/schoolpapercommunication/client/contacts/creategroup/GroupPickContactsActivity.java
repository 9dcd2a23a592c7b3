/*
 * Lets the user tick contacts for a group and returns their ids to the caller. initView loads
 * contacts from DemoHelper and drops the list-entry rows. It also drops anyone already in the
 * group named by the "groupId" extra. Two lists are kept: tempList holds every pickable contact,
 * and contactsList holds what the adapter shows after the search filter. Both lists hold the same
 * entity objects, so a checked flag set through one is seen through the other. save collects the
 * checked ids from tempList and returns them under the "members" extra with RESULT_OK.
 */
package com.garvebex.schoolpapercommunication.client.contacts.creategroup;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.base.AppManager;
import com.garvebex.schoolpapercommunication.base.BActivity;
import com.garvebex.schoolpapercommunication.bean.huanxin.ContactsEntity;
import com.garvebex.schoolpapercommunication.huanxin.DemoHelper;
import com.garvebex.schoolpapercommunication.view.HeadView;
import com.garvebex.schoolpapercommunication.view.HeadViewClickCallback;
import com.garvebex.schoolpapercommunication.view.recycler.OnRecycleItemListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Registers itself as the adapter's item listener, so row taps arrive in recyclerViewItemClick.
 */
public class GroupPickContactsActivity extends BActivity implements OnRecycleItemListener {

    private final String TAG = "GroupPickContacts";
    @BindView(R.id.group_pick_head)
    HeadView headView;
    @BindView(R.id.group_pick_search)
    EditText searchEt;
    @BindView(R.id.group_pick_clean)
    ImageView searchClean;
    @BindView(R.id.group_pick_list)
    RecyclerView mRecyclerView;

    private InputMethodManager inputMethodManager;
    private PickContactAdapter mAdapter;
    /**
     * contactsList is the list object handed to the adapter, so it is cleared and refilled in
     * place rather than replaced; tempList is the unfiltered list that search and save read.
     */
    private List<ContactsEntity> contactsList, tempList;
    /**
     * Ids to hide from the picker; it stays empty when no group id is passed, as when
     * GroupsCreateActivity opens this screen with only a name.
     */
    private List<String> existMembers;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_pick_contacts;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_pick_contacts);
        AppManager.getInstance().addActivity(this);
        // Binding must follow setContentView because ButterKnife looks views up in the inflated
        // layout, and initView relies on the bound fields.
        ButterKnife.bind(this);
        initView();
    }


    private void initView() {
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        headView.setDefaultValue(1, R.string.pick_contacts_title, R.string.app_save, new HeadViewClickCallback() {
            @Override
            public void onClickBack(int position) {
                // The head view passes 1 for the back action, which closes without a result; any
                // other value saves the picks.
                if (position == 1) {
                    finish();
                } else {
                    save();
                }
            }
        });

        String groupId = getIntent().getStringExtra("groupId");
        // For an existing group, the owner and admins are added to the member ids so none of them
        // can be picked again.
        if (!TextUtils.isEmpty(groupId)) {
            EMGroup group = EMClient.getInstance().groupManager().getGroup(groupId);
            existMembers = group.getMembers();
            existMembers.add(group.getOwner());
            existMembers.addAll(group.getAdminList());
        }
        if (existMembers == null) {
            existMembers = new ArrayList<>();
        }
        contactsList = new ArrayList<>();
        tempList = new ArrayList<>();
        mAdapter = new PickContactAdapter(contactsList);
        mAdapter.setItemListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // Touching the list hides the keyboard opened by the search field; returning false lets
        // the RecyclerView still scroll and handle row taps.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (GroupPickContactsActivity.this.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                        &&
                        GroupPickContactsActivity.this.getCurrentFocus() != null) {
                    inputMethodManager.hideSoftInputFromWindow(GroupPickContactsActivity.this.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return false;
            }
        });

        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Filtering runs on every keystroke, and the clear icon is visible only while
                // there is text.
                searchGroupsData(charSequence.toString());
                if (charSequence.length() > 0) {
                    searchClean.setVisibility(View.VISIBLE);
                } else {
                    searchClean.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        getContactsData();
    }

    @OnClick({R.id.group_pick_clean})
    public void onClickMethod(View view) {
        switch (view.getId()) {
            case R.id.group_pick_clean:
                searchEt.getText().clear();
                break;
        }
    }
    /**
     * Rebuilds both lists from DemoHelper's contact map, skipping entries whose ids are the four
     * list-entry markers, then removes existing members and refreshes the adapter.
     */
    private void getContactsData(){
        Map<String, ContactsEntity> maps = DemoHelper.getInstance().getContactList();
        List<ContactsEntity> list = new ArrayList<>();
        for (Map.Entry<String, ContactsEntity> entry : maps.entrySet()) {
            ContactsEntity bean = entry.getValue();
            if (!bean.getFriendid().equals("item_new_friends")
                    & !bean.getFriendid().equals("item_groups")
                    & !bean.getFriendid().equals("item_chatroom")
                    & !bean.getFriendid().equals("item_robots")){
                list.add(bean);
            }
        }
        if (list != null) {
            contactsList.clear();
            contactsList.addAll(list);
        }

        // A contact is removed when its id equals an existing member id.
        for (String str : existMembers) {
            for (int i = 0; i < contactsList.size(); i++) {
                if (str.equals(contactsList.get(i).getFriendid())) {
                    // Decrementing i keeps the index on the element that slid into the removed
                    // slot. For ids [x, y, y] and member y, removing at 1 sets i to 0; the loop
                    // moves it back to 1, and the second y is removed too.
                    contactsList.remove(i--);
                }
            }
        }

        tempList.clear();
        tempList.addAll(contactsList);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Filters tempList into contactsList by a case-sensitive substring of name or id. For name
     * "Ben" with id "b2", typing "b" matches through the id only. An empty string restores the
     * full list.
     */
    private void searchGroupsData(String str) {
        if (TextUtils.isEmpty(str)) {
            contactsList.clear();
            contactsList.addAll(tempList);
        } else {
            List<ContactsEntity> data = new ArrayList<>();
            for (ContactsEntity entity : tempList) {
                if (entity.getFriendname().contains(str) || entity.getFriendid().contains(str)) {
                    data.add(entity);
                }
            }
            contactsList.clear();
            contactsList.addAll(data);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Returns only checked ids; with nothing checked, the caller still gets RESULT_OK with an
     * empty array.
     */
    public void save() {
        List<String> members = contactsMembers();
        Intent intent = new Intent();
        intent.putExtra("members", members.toArray(new String[members.size()]));
        Log.i(TAG, "save: contactsMembers = " + contactsMembers().toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void recyclerViewItemClick(View view, int position) {
        // position indexes contactsList, which differs from tempList while a search is active. In
        // that case the flag is copied to tempList by id; otherwise it is copied by the same
        // index, since both lists then match.
        contactsList.get(position).setChecked(!contactsList.get(position).isChecked());
        if (searchEt.getText().length() > 0) {
            ContactsEntity data = contactsList.get(position);
            for (int i = 0; i < tempList.size(); i++) {
                if (TextUtils.equals(tempList.get(i).getFriendid(), data.getFriendid())) {
                    tempList.get(i).setChecked(data.isChecked());
                }
            }
        } else {
            tempList.get(position).setChecked(contactsList.get(position).isChecked());
        }

        mAdapter.notifyItemChanged(position);
        // The right head label shows the save text followed by the checked count: three ticks give
        // the save text plus 3, and no ticks give the bare save text.
        headView.setHeadRightText(getString(R.string.app_save) +
                (contactsMembers().size() > 0 ? contactsMembers().size() : ""));
    }

    /**
     * Reads tempList, so picks hidden by the current search are still included.
     */
    private List<String> contactsMembers() {
        List<String> members = new ArrayList<>();
        for (ContactsEntity entity : tempList) {
            if (entity.isChecked()) {
                members.add(entity.getFriendid());
            }
        }
        return members;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //清除联系人选中状态
        if (contactsList != null) {
            for (int i = 0; i < contactsList.size(); i++) {
                contactsList.get(i).setChecked(false);
            }
        }
    }
}

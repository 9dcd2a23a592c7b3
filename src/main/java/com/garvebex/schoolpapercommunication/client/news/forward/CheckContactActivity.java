/*
 * Lets the user pick one contact to forward a text message to. It reads the "message" extra and
 * loads the contact map from DemoHelper. It drops four fixed entry ids and anyone already in the
 * group named by the "groupId" extra, then shows the rest in a RecyclerView. tempList keeps the
 * full filtered set, while contactsList, the same list object the adapter draws from, holds what
 * is on screen. Each keystroke in the search box rebuilds contactsList from tempList. Tapping a
 * row opens ECChartActivity with that contact's id, nickname and the message, then closes this
 * screen.
 */
package com.garvebex.schoolpapercommunication.client.news.forward;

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
import com.garvebex.schoolpapercommunication.huanxin.ECChartActivity;
import com.garvebex.schoolpapercommunication.view.HeadView;
import com.garvebex.schoolpapercommunication.view.HeadViewClickCallback;
import com.garvebex.schoolpapercommunication.view.recycler.OnRecycleItemListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CheckContactActivity extends BActivity implements OnRecycleItemListener {
    private final String TAG = "GroupPickContacts";
    @BindView(R.id.group_pick_head)
    HeadView headView;
    @BindView(R.id.group_pick_search)
    EditText searchEt;
    @BindView(R.id.group_pick_clean)
    ImageView searchClean;


    @BindView(R.id.group_pick_list)
    RecyclerView mRecyclerView;


    private CheckContactAdapter mAdapter;
    /**
     * Shared by reference with CheckContactAdapter, so it is only changed in place with
     * clear/addAll/remove, each change followed by notifyDataSetChanged.
     */
    private List<ContactsEntity> contactsList;
    /**
     * Full candidate list after filtering; searches run against it, so clearing the search
     * restores every row.
     */
    private List<ContactsEntity> tempList;
    /**
     * Ids to hide from the picker; stays empty when no groupId extra is given.
     */
    private List<String> existMembers;
    private InputMethodManager inputMethodManager;

    /**
     * Text to forward, passed on unchanged to the chat screen.
     */
    private String message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_contact);
        AppManager.getInstance().addActivity(this);
        // Binding must follow setContentView and come before initView, which uses headView,
        // searchEt, searchClean and mRecyclerView; before binding those fields are null.
        ButterKnife.bind(this);
        initView();
        // Read after initView; that works because message is only used when a row is tapped.
        message = getIntent().getStringExtra("message");
        Log.i(TAG, "onCreate: sendmessage = "+message);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_contact;
    }

    /**
     * Left empty: setup happens in onCreate through the private initView() instead.
     */
    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {

    }

    private void initView() {
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Only a callback value of 1 finishes the activity; any other value is ignored.
        headView.setDefaultValue(1, R.string.pick_contacts_title, new HeadViewClickCallback() {
            @Override
            public void onClickBack(int num) {
                if (num == 1) {
                    finish();
                }
            }
        });

        String groupId = getIntent().getStringExtra("groupId");

        // With a groupId, the members, owner and admins are gathered so they can be hidden; e.g.
        // members [a,b], owner c and admins [d] give [a,b,c,d].
        if (!TextUtils.isEmpty(groupId)) {
            EMGroup group = EMClient.getInstance().groupManager().getGroup(groupId);
            existMembers = group.getMembers();
            existMembers.add(group.getOwner());
            existMembers.addAll(group.getAdminList());
        }

        // Guarantees a non-null list, so getContactsData can loop over it without a check.
        if (existMembers == null) {
            existMembers = new ArrayList<>();
        }

        contactsList = new ArrayList<>();
        tempList = new ArrayList<>();
        mAdapter = new CheckContactAdapter(contactsList);
        mAdapter.setItemListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mRecyclerView.setAdapter(mAdapter);
        // Hides the soft keyboard when the list is touched; returning false leaves the event to
        // the RecyclerView, so scrolling and row taps still work.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
                    if (getCurrentFocus() != null)
                        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return false;
            }
        });

        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every change, including the change to empty text that clearing makes.
                searchGroupsData(s.toString());

                if (s.length() > 0) {
                    searchClean.setVisibility(View.VISIBLE);
                } else {
                    searchClean.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Runs last, because it reads existMembers and notifies mAdapter, both set up above.
        getContactsData();
    }

    /**
     * Clearing the text fires onTextChanged with an empty string, which restores the full list and
     * hides this button.
     */
    @OnClick(R.id.group_pick_clean)
    public void onClickMethod(View view) {
        switch (view.getId()) {
            case R.id.group_pick_clean:
                searchEt.getText().clear();
                break;
        }
    }

    private void getContactsData() {
        Map<String, ContactsEntity> maps = DemoHelper.getInstance().getContactList();
        List<ContactsEntity> list = new ArrayList<>();
        for (Map.Entry<String, ContactsEntity> entry : maps.entrySet()) {
            ContactsEntity bean = entry.getValue();

            // Entries whose friend id is any of these four fixed ids are left out; all four tests
            // must pass for a contact to be kept.
            boolean notNewFriend = !bean.getFriendid().equals("item_new_friends");

            boolean notGroup = !bean.getFriendid().equals("item_groups");

            boolean notChatRoom = !bean.getFriendid().equals("item_chatroom");

            boolean notRobot = !bean.getFriendid().equals("item_robots");

            if (notNewFriend & notGroup & notChatRoom & notRobot) {
                list.add(bean);
            }
        }
        if (list != null) {
            contactsList.clear();
            contactsList.addAll(list);
        }
        // Drops each contact whose friend id equals an id in existMembers.
        for (String existMember : existMembers) {
            for (int i = 0; i < contactsList.size(); i++) {
                if (existMember.equals(contactsList.get(i).getFriendid()))
                    contactsList.remove(i);
            }
        }

        // tempList takes a copy of the result, so later searches filter this set rather than the
        // map.
        tempList.clear();
        tempList.addAll(contactsList);

        mAdapter.notifyDataSetChanged();
    }

    /**
     * Empty text restores every row from tempList. Otherwise it keeps rows whose name or id
     * contains the text, case-sensitively; e.g. "an" matches name "Jian" or id "an01" but not
     * "AN".
     */
    private void searchGroupsData(String content) {
        if (TextUtils.isEmpty(content)) {
            contactsList.clear();
            contactsList.addAll(tempList);
        } else {
            List<ContactsEntity> list = new ArrayList<>();
            for (ContactsEntity bean : tempList) {
                if (bean.getFriendname().contains(content) || bean.getFriendid().contains(content)) {
                    list.add(bean);
                }
            }
            contactsList.clear();
            contactsList.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
    }


    /**
     * position indexes contactsList, the filtered rows on screen. The tap forwards at once with
     * the contact's id, filtered nickname and the message, and finishing means only one contact is
     * chosen per visit.
     */
    @Override
    public void recyclerViewItemClick(View view, int position) {
        contactsList.get(position).setChecked(!contactsList.get(position).isChecked());

        ContactsEntity user = contactsList.get(position);
        Intent sIntent = new Intent(CheckContactActivity.this, ECChartActivity.class);
        sIntent.putExtra("userId", user.getFriendid());
        sIntent.putExtra("userNick", user.getFriendNameFiltration());
        sIntent.putExtra("message", message);
        startActivity(sIntent);
        finish();

    }

    /**
     * Collects the ids of each checked entry in tempList, so a check on a row hidden by the
     * current search still counts.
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

    /**
     * Resets the checked flag on each row currently in contactsList.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (contactsList != null) {
            for (int i = 0; i < contactsList.size(); i++) {
                contactsList.get(i).setChecked(false);
            }
        }
    }
}

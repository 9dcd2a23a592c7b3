/*
 * Shows one class's classmates in a RecyclerView and narrows the list by name as the user types.
 * setFragmentListData loads the data into two lists: classmateList is shown by the adapter, and
 * copyClassmateList keeps every entry. Each text change runs AddressBookFilter, which builds
 * matches from copyClassmateList off the UI thread and then refills classmateList in
 * publishResults. performFiltering sets isSearchNotData and publishResults reads it, so an empty
 * list can be told apart from an empty query. Tapping a row's action dials, opens SMS or starts
 * the add-friend screen for that classmate.
 */
package com.garvebex.schoolpapercommunication.client.contacts.address.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.base.BaseFragment;
import com.garvebex.schoolpapercommunication.bean.AddressBookBean;
import com.garvebex.schoolpapercommunication.bean.huanxin.ContactsSeek;
import com.garvebex.schoolpapercommunication.client.contacts.address.add.ContactsAddCauseActivity;
import com.garvebex.schoolpapercommunication.http.ChildUserShared;
import com.garvebex.schoolpapercommunication.util.ProveUtil;
import com.garvebex.schoolpapercommunication.util.SharePrefUtil;
import com.garvebex.schoolpapercommunication.view.recycler.OnRecycleItemListener;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Shows the classmate list with a name search. classmateList is what the adapter displays.
 * copyClassmateList keeps the full unfiltered set, and the filter rebuilds classmateList from it.
 */
public class ABPClassmateFragment extends BaseFragment implements OnRecycleItemListener {
    /**
     * Cached by getInstance, so once created every call returns this same fragment, along with its
     * lists and search state.
     */
    private static ABPClassmateFragment mFragment;

    private AddressBookFilter aBFilter;   // 通讯录搜索过滤器
    private ABPSClassmateAdapter mAdapter;
    private ArrayList<AddressBookBean.StudentsBean> classmateList;
    private ArrayList<AddressBookBean.StudentsBean> copyClassmateList;
    protected InputMethodManager inputMethodManager;  // 输入管理

    @BindView(R.id.address_book_p_parent_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.address_book_search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.address_book_search_et)
    EditText searchEt;
    @BindView(R.id.address_book_et_clean)
    ImageView cleanImg;

    /**
     * True only when a non-empty query matched nothing; publishResults then leaves the list empty
     * instead of restoring everything.
     */
    private boolean isSearchNotData = false;

    public static ABPClassmateFragment getInstance() {
        if (mFragment == null) {
            mFragment = new ABPClassmateFragment();
        }
        return mFragment;
    }

    /**
     * A null list is ignored. Both lists are cleared and refilled in place rather than replaced,
     * because the adapter holds the classmateList reference from onCreate. If this runs before
     * onCreate, the lists are created here and onCreate keeps them.
     */
    public void setFragmentListData(ArrayList<AddressBookBean.StudentsBean> list) {
        if (list != null) {
            if (classmateList == null) {
                classmateList = new ArrayList<>();
            }

            if (copyClassmateList == null) {
                copyClassmateList = new ArrayList<>();
            }

            classmateList.clear();
            // Unlike classmateList, the copy is a new object on each call, so a filter already
            // running keeps reading the old list.
            copyClassmateList = new ArrayList<>();

            classmateList.addAll(list);
            // Copied after classmateList is filled so both hold the same elements in the same
            // order; for example, loading 30 students gives both lists 30 entries.
            copyClassmateList.addAll(classmateList);

            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    // 搜索框文本变化监听
    private TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Filter.filter returns at once; matching runs on a worker thread and the list only
            // changes later, in publishResults.
            aBFilter.filter(s);  // 开始过滤
            if (s.length() > 0) {
                cleanImg.setVisibility(View.VISIBLE);
            } else {
                cleanImg.setVisibility(View.GONE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,int after) { }

        @Override
        public void afterTextChanged(Editable s) { }
    };

    /**
     * Lists are only created if setFragmentListData has not already done so. The adapter is bound
     * to this classmateList object, so the field must not be reassigned afterwards.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (classmateList == null) {
            classmateList = new ArrayList<>();
        }

        if (copyClassmateList == null) {
            copyClassmateList = new ArrayList<>();
        }

        mAdapter = new ABPSClassmateAdapter(classmateList);
        mAdapter.setItemListener(this);
        aBFilter = new AddressBookFilter();
        // getActivity must be non-null here, so the fragment has to be attached before onCreate
        // runs, which the lifecycle ensures.
        inputMethodManager = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ab_parent;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void initData() {

    }

    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // 为编辑框添加文本变化监听器
        searchEt.addTextChangedListener(mTextWatcher);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter created in onCreate is reused, so it stays tied to the same classmateList.
        mRecyclerView.setAdapter(mAdapter);
    }

    @OnClick({ R.id.address_book_et_clean })
    public void onClickMethod(View v) {
        switch (v.getId()) {
            case R.id.address_book_et_clean:  // 清空文本编辑框
                // Reset before the text is cleared, because clearing fires onTextChanged with
                // empty text and publishResults must then restore the full list.
                isSearchNotData = false;
                searchEt.getText().clear();
                hideSoftKeyboard();
                break;
        }
    }

    /**
     * position indexes classmateList, the currently filtered list. The tag is set by the adapter's
     * click listener: 0 calls, 1 sends SMS, 2 adds a friend. A missing tag becomes -1 and does
     * nothing.
     */
    @Override
    public void recyclerViewItemClick(View view, int position) {
        // After a search, positions refer to the filtered list, so a click maps to the filtered
        // entry and not the full one.
        AddressBookBean.StudentsBean value = classmateList.get(position);
        if (value != null) {
            int type;
            if (view.getTag() != null) {
                // The tag must be an Integer; the cast unboxes it, and a tag of any other type
                // throws ClassCastException.
                type = (int) view.getTag();
            }else {
                type = -1;
            }

            switch (type) {
                case 0:  // 打电话
                    callUser(value.getMobtel());
                    break;
                case 1:  // 发短信
                    sendNote(value.getMobtel());
                    break;
                case 2:  // 加好友
                    addNewFriend(value);
                    break;
            }
        }
    }

    // 打电话
    private void callUser(String tel) {
        // A number that fails ProveUtil.isMobile gets only a toast and starts no activity.
        if (!ProveUtil.isMobile(tel)) {
            Toast.makeText(getActivity(), R.string.login_account_fail, Toast.LENGTH_SHORT).show();
        }else {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // ACTION_DIAL with a tel: URI opens the dialer with the number filled in, and the user
            // still has to start the call.
            Uri data = Uri.parse("tel:" + tel);
            intent.setData(data);
            startActivity(intent);
        }
    }

    // 发短信
    private void sendNote(String tel) {
        if (!ProveUtil.isMobile(tel)) {
            Toast.makeText(getActivity(), R.string.login_account_fail, Toast.LENGTH_SHORT).show();
        }else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // ACTION_VIEW with an smsto: URI opens a messaging app addressed to this number.
            Uri data = Uri.parse("smsto:" + tel);
            intent.setData(data);
            startActivity(intent);
        }
    }

    // 加好友
    private void addNewFriend(AddressBookBean.StudentsBean value) {
        ContactsSeek contactsSeek = new ContactsSeek();
        contactsSeek.setUserid(value.getStudentId());
        contactsSeek.setUsername(value.getName());
        contactsSeek.setHeaderimg(value.getHeader());
        // The school is taken from the stored user preferences, not from the student, and the
        // given default is used when a key is missing.
        String schoolId = SharePrefUtil.readStringMethod(ChildUserShared.FILE_NAME,
                ChildUserShared.USER_SCHOOL_ID,"");
        String schoolName = SharePrefUtil.readStringMethod(ChildUserShared.FILE_NAME,
                ChildUserShared.USER_SCHOOL_NAME,"");
        contactsSeek.setSchoolId(schoolId);
        contactsSeek.setSchoolName(schoolName);
        Intent intent = new Intent(getActivity(), ContactsAddCauseActivity.class);
        // putExtra accepts the object only because ContactsSeek is Serializable or Parcelable; the
        // extras are passed unchanged to the add screen.
        intent.putExtra("data", contactsSeek);
        intent.putExtra("type",2);
        intent.putExtra("friendType",0);
        startActivity(intent);
    }

    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Clearing the text on hide fires the watcher with empty text, so the full list is back
        // when the fragment shows again.
        if (hidden) {
            cleanImg.setVisibility(View.GONE);
            searchEt.getText().clear();
        }
    }

    // 隐藏虚拟软件盘
    protected void hideSoftKeyboard() {
        // The keyboard is hidden only when the window's input mode is not already "hidden" and
        // some view holds focus, since its window token is needed.
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams
                .SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(
                        getActivity().getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 搜索过滤器
     */
    private class AddressBookFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();

            // A null or empty query takes the else branch, which tells publishResults to restore
            // the full list.
            if (constraint != null && constraint.length() != 0) {
                String prefixString = constraint.toString();
                // Read once into a local, so the loop keeps using one list even if
                // setFragmentListData replaces the field meanwhile.
                final ArrayList<AddressBookBean.StudentsBean> all = copyClassmateList;
                int count = all.size();
                final ArrayList<AddressBookBean.StudentsBean> newValues = new ArrayList<>();

                for (int i = 0; i < count; i++) {
                    final AddressBookBean.StudentsBean value = all.get(i);

                    String name = value.getName();
                    // This is a case-sensitive substring match anywhere in the name: the query
                    // "an" matches "Joanna" but not "Andy".
                    if (name.contains(prefixString)) {
                        newValues.add(value);
                    }
                }

                filterResults.values = newValues;
                filterResults.count = newValues.size();
                if (newValues.size() == 0) {
                    isSearchNotData = true;
                }else {
                    isSearchNotData = false;
                }
            }else {
                // add all objects
                filterResults.values = null;
                filterResults.count = 0;

                isSearchNotData = false;
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // A count of 0 means either "query empty" or "no match". isSearchNotData decides
            // between them: the first shows copyClassmateList, the second leaves the list empty.
            if (classmateList != null) {
                // This runs on the UI thread and changes the list the adapter holds, then notifies
                // it once all entries are in.
                classmateList.clear();

                if (results != null && results.count > 0) {
                    classmateList.addAll((Collection<AddressBookBean.StudentsBean>)results.values);
                }else if(!isSearchNotData) {
                    // 搜索内容为空时恢复全部数据
                    classmateList.addAll(copyClassmateList);
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }

}

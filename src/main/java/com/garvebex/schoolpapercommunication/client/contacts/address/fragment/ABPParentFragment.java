/*
 * Shows a searchable list of parent contacts and lets the user dial, text or befriend one.
 * setFragmentListData fills parentList, the list the adapter displays, and copyParentList, the
 * full unfiltered copy. Each change to the search box runs AddressBookFilter over copyParentList,
 * and publishResults rewrites parentList in place. A row tap carries a tag of 0, 1 or 2 on the
 * clicked view, and that tag picks dialing, messaging or the add-friend screen. onCreate must
 * build the lists, adapter and filter before onActivityCreated attaches the text watcher and the
 * adapter.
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
import com.garvebex.schoolpapercommunication.http.UserShared;
import com.garvebex.schoolpapercommunication.util.ProveUtil;
import com.garvebex.schoolpapercommunication.util.SharePrefUtil;
import com.garvebex.schoolpapercommunication.view.recycler.OnRecycleItemListener;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 家长
 *
 */
public class ABPParentFragment extends BaseFragment implements OnRecycleItemListener {
    /**
     * Single shared instance handed out by getInstance, so data pushed through setFragmentListData
     * stays with whichever caller later shows the fragment.
     */
    private static ABPParentFragment mFragment;
    @BindView(R.id.address_book_p_parent_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.address_book_search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.address_book_search_et)
    EditText searchEt;
    @BindView(R.id.address_book_et_clean)
    ImageView cleanImg;
    private ABPParentAdapter mAdapter;
    private AddressBookFilter aBFilter;
    /**
     * 数据列表、过滤列表
     **/
    private ArrayList<AddressBookBean.GenlistBean> copyParentList;
    /**
     * The adapter is given this exact object in onCreate, so it must only be cleared and refilled,
     * never reassigned, or the list would stop updating.
     */
    private ArrayList<AddressBookBean.GenlistBean> parentList;
    /**
     * 输入键盘控制器
     **/
    protected InputMethodManager inputMethodManager;
    /**
     * 搜索无结果标记
     **/
    private boolean isSearchNotData = false;

    /**
     * Each keystroke refilters the list and shows or hides the clear icon.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Filter.filter runs performFiltering off the UI thread and later calls publishResults
            // on it; aBFilter is set in onCreate, before this watcher is attached.
            aBFilter.filter(s);
            // The clear icon is visible only while there is text, e.g. "a" shows it and deleting
            // back to "" hides it.
            if (s.length() > 0) {
                cleanImg.setVisibility(View.VISIBLE);
            } else {
                cleanImg.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Creates the fragment on first call; every later call returns that same object.
     */
    public static ABPParentFragment getInstance() {
        if (mFragment == null) {
            mFragment = new ABPParentFragment();
        }
        return mFragment;
    }

    /**
     * fragment接收数据接口
     */
    public void setFragmentListData(ArrayList<AddressBookBean.GenlistBean> list) {
        // A null list is ignored and leaves the current contents in place.
        if (list != null) {
            if (parentList == null) {
                parentList = new ArrayList<>();
            }
            if (copyParentList == null) {
                copyParentList = new ArrayList<>();
            }
            // parentList is emptied and refilled in place because the adapter holds the
            // parentList object itself; copyParentList is a new list (a search running on the
            // filter's thread keeps the old one), filled from parentList so both start with the
            // same items.
            parentList.clear();
            copyParentList = new ArrayList<>();
            parentList.addAll(list);
            copyParentList.addAll(parentList);
            // The adapter is null if data arrives before onCreate; the lists still keep the data,
            // and onCreate wraps them because it only creates lists that are null.
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lists filled by an earlier setFragmentListData call are kept rather than replaced.
        if (parentList == null) {
            parentList = new ArrayList<>();
        }
        if (copyParentList == null) {
            copyParentList = new ArrayList<>();
        }
        mAdapter = new ABPParentAdapter(parentList);
        mAdapter.setItemListener(this);
        aBFilter = new AddressBookFilter();
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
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

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The watcher needs both searchEt and aBFilter, and onCreate has already run by this
        // point.
        searchEt.addTextChangedListener(mTextWatcher);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
    }

    @OnClick(R.id.address_book_et_clean)
    public void onClickMethod(View v) {
        switch (v.getId()) {
            case R.id.address_book_et_clean:
                // The flag is reset before the text is cleared; clearing fires onTextChanged with
                // "", which filters to an empty result and so restores the full list.
                isSearchNotData = false;
                searchEt.getText().clear();
                hideSoftKeyboard();
                break;
            default:
                break;
        }
    }

    @Override
    public void recyclerViewItemClick(View view, int position) {
        // position indexes parentList, the filtered list on screen, so after a search the tapped
        // row maps to the matching contact and not to the full list.
        AddressBookBean.GenlistBean value = parentList.get(position);
        if (value != null) {
            // With no tag the type stays -1 and falls to default, so the tap does nothing.
            int type = -1;
            if (view.getTag() != null) {
                // The tag is unboxed to an int, so it must have been set as an Integer.
                type = (int) view.getTag();
            }
            switch (type) {
                case 0://打电话
                    callUser(value.getMobtel());
                    break;
                case 1://发短信
                    sendNote(value.getMobtel());
                    break;
                case 2://添加好友
                    addNewFriend(value);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 打电话
     */
    private void callUser(String tel) {
        // A number that fails the mobile check shows a toast and opens nothing.
        if (!ProveUtil.isMobile(tel)) {
            Toast.makeText(getActivity(), R.string.login_account_fail, Toast.LENGTH_SHORT).show();
        } else {
            // ACTION_DIAL opens the dialer with the number filled in; it does not place the call
            // itself.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + tel);
            intent.setData(data);
            startActivity(intent);
        }
    }

    /**
     * 发短信
     */
    private void sendNote(String tel) {
        if (!ProveUtil.isMobile(tel)) {
            Toast.makeText(getActivity(), R.string.login_account_fail, Toast.LENGTH_SHORT).show();
        } else {
            // ACTION_VIEW on a smsto: URI opens a messaging app addressed to the number.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri data = Uri.parse("smsto:" + tel);
            intent.setData(data);
            startActivity(intent);
        }
    }

    /**
     * 添加好友
     */
    private void addNewFriend(AddressBookBean.GenlistBean value) {
        // 搜索用户信息
        ContactsSeek contactsSeek = new ContactsSeek();
        contactsSeek.setUserid(value.getStudentId());
        contactsSeek.setUsername(value.getName());
        contactsSeek.setHeaderimg(value.getHeader());
        int type;
        String schoolId;
        String schoolName;
        // A stored user type of 1 reads the school from ChildUserShared and passes type 0; any
        // other value, including -1 when nothing is stored, reads UserShared and passes type 1.
        int appType = SharePrefUtil.readIntMethod(UserShared.FILE_NAME, UserShared.USER_TYPE, -1);
        if (appType == 1) {
            type = 0;
            schoolId = SharePrefUtil.readStringMethod(ChildUserShared.FILE_NAME, ChildUserShared.USER_SCHOOL_ID, "");
            schoolName = SharePrefUtil.readStringMethod(ChildUserShared.FILE_NAME, ChildUserShared.USER_SCHOOL_NAME, "");
        } else {
            type = 1;
            schoolId = SharePrefUtil.readStringMethod(UserShared.FILE_NAME, UserShared.USER_SCHOOL_ID, "");
            schoolName = SharePrefUtil.readStringMethod(UserShared.FILE_NAME, UserShared.USER_SCHOOL_NAME, "");
        }
        contactsSeek.setSchoolId(schoolId);
        contactsSeek.setSchoolName(schoolName);
        Intent intent = new Intent(getActivity(), ContactsAddCauseActivity.class);
        intent.putExtra("data", contactsSeek);
        intent.putExtra("type", type);
        // friendType is always 0 from this screen.
        intent.putExtra("friendType", 0);
        startActivity(intent);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Clearing the text on hide triggers the watcher, so the full list is back when the
        // fragment is shown again.
        if (hidden) {
            cleanImg.setVisibility(View.GONE);
            searchEt.getText().clear();
        }
    }

    /**
     * 隐藏软键盘
     */
    protected void hideSoftKeyboard() {
        // A window token is needed to hide the keyboard, so nothing happens when no view has
        // focus.
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 搜索过滤
     */
    private class AddressBookFilter extends Filter {

        /**
         * Runs on the filter's worker thread. A name matches if it contains the typed text
         * anywhere, case-sensitively, so "Ming" matches "Wang Ming" but not "wang ming".
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            if (constraint != null && constraint.length() != 0) {
                String prefixString = constraint.toString();
                final ArrayList<AddressBookBean.GenlistBean> all = copyParentList;
                final int count = all.size();
                ArrayList<AddressBookBean.GenlistBean> values = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    AddressBookBean.GenlistBean value = all.get(i);
                    String name = value.getName();
                    if (name.contains(prefixString)) {
                        values.add(value);
                    }
                }
                filterResults.values = values;
                filterResults.count = values.size();
                // The flag tells publishResults whether a zero count came from a search with no
                // hits.
                if (values.size() == 0) {
                    isSearchNotData = true;
                } else {
                    isSearchNotData = false;
                }
            } else {
                // An empty query returns no values and clears the flag, which publishResults reads
                // as restoring everything.
                filterResults.values = null;
                filterResults.count = 0;
                isSearchNotData = false;
            }

            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {
            // Three outcomes: e.g. 2 hits leaves 2 rows, 0 hits for "xyz" leaves the list empty,
            // and an empty query copies all of copyParentList back.
            if (parentList != null) {
                parentList.clear();
                if (results != null && results.count > 0) {
                    parentList.addAll((Collection<? extends AddressBookBean.GenlistBean>) results.values);
                } else {
                    if (!isSearchNotData) {
                        parentList.addAll(copyParentList);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }
}

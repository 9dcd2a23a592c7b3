/*
 * Shows a parent's list of teachers in a searchable list and lets the user dial, text or send a
 * friend request to one of them. Data arrives through setFragmentListData, which fills two lists:
 * teacherList, the very list object the ABTeacherAdapter renders, and copyTeacherList, the full
 * set kept for searching. Typing in the search box runs AddressBookFilter over copyTeacherList and
 * rewrites teacherList in place, so adapter positions index teacherList. Row button taps come back
 * through recyclerViewItemClick, with the button kind carried in the view's tag.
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
 * 家长联系人-老师列表
 */
public class ABPTeacherFragment extends BaseFragment implements OnRecycleItemListener {
    @BindView(R.id.address_book_p_teacher_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.address_book_search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.address_book_search_et)
    EditText searchEt;
    @BindView(R.id.address_book_et_clean)
    ImageView cleanImg;

    /**
     * Cached instance handed out by getInstance, so every call after the first returns the same
     * fragment and the same lists.
     */
    private static ABPTeacherFragment mFragment;
    private ABTeacherAdapter mAdapter;
    /**
     * List the adapter holds by reference; it is cleared and refilled in place, never replaced, so
     * the adapter keeps seeing it.
     */
    private ArrayList<AddressBookBean.TeachersBean> teacherList;
    /**
     * Full unfiltered data set; the filter reads it and publishResults copies it back when the
     * query is emptied.
     */
    private ArrayList<AddressBookBean.TeachersBean> copyTeacherList;
    private AddressBookFilter aBFilter;
    /**
     * Set by performFiltering when a non-empty query matched nothing, so publishResults shows an
     * empty list instead of restoring everything.
     */
    private boolean isSearchNotData = false;
    protected InputMethodManager inputMethodManager;

    public static ABPTeacherFragment getInstance() {
        if (mFragment == null) {
            mFragment = new ABPTeacherFragment();
        }
        return mFragment;
    }

    /**
     * 设置fragment 数据
     *
     * @param list 数据
     */
    public void setFragmentListData(ArrayList<AddressBookBean.TeachersBean> list) {
        // A null list is ignored and the current data stays as it was.
        if (list != null) {
            // These null checks let the method run before onCreate; onCreate then keeps the lists
            // made here instead of replacing them.
            if (teacherList == null) {
                teacherList = new ArrayList<>();
            }
            if (copyTeacherList == null) {
                copyTeacherList = new ArrayList<>();
            }
            teacherList.clear();
            // copyTeacherList is swapped for a fresh list, while teacherList is refilled in place
            // because the adapter holds that exact object.
            copyTeacherList = new ArrayList<>();
            teacherList.addAll(list);
            copyTeacherList.addAll(teacherList);
            // Before onCreate there is no adapter yet; it will read teacherList when it is built.
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (teacherList == null) {
            teacherList = new ArrayList<>();
        }
        if (copyTeacherList == null) {
            copyTeacherList = new ArrayList<>();
        }
        // The adapter gets teacherList itself, not a copy, which is why every later update clears
        // and refills that list.
        mAdapter = new ABTeacherAdapter(teacherList);
        mAdapter.setItemListener(this);
        aBFilter = new AddressBookFilter();
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ab_p_teacher;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the views are bound; the watcher drives AddressBookFilter on every edit.
        searchEt.addTextChangedListener(mTextWatcher);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
    }

    @OnClick({R.id.address_book_et_clean})
    public void onClickMethod(View view) {
        switch (view.getId()) {
            case R.id.address_book_et_clean:
                //点击清空按钮
                isSearchNotData = false;
                // Clearing fires mTextWatcher, which filters with an empty query and hides
                // cleanImg.
                searchEt.getText().clear();
                hideSoftKeyboard();
                break;
        }
    }

    @Override
    public void recyclerViewItemClick(View view, int position) {
        // Position comes from the adapter, which renders teacherList, so it indexes the filtered
        // view, not copyTeacherList.
        AddressBookBean.TeachersBean bean = teacherList.get(position);
        if (bean != null) {
            int type;
            // The adapter's click listener sets the tag to 0, 1 or 2 before calling here; an
            // untagged view becomes -1 and matches no case.
            if (view.getTag() != null) {
                type = (int) view.getTag();
            } else {
                type = -1;
            }
            switch (type) {
                //电话
                case 0:
                    callUser(bean.getPhone());
                    break;
                //短信
                case 1:
                    sendNote(bean.getPhone());
                    break;
                //添加好友
                case 2:
                    addNewFriend(bean);
                    break;
            }
        }
    }

    //点击打电话
    private void callUser(String phoneNo) {
        // A number failing ProveUtil.isMobile only produces a toast; no intent is started.
        if (!ProveUtil.isMobile(phoneNo)) {
            Toast.makeText(getActivity(), R.string.login_account_fail,
                    Toast.LENGTH_SHORT).show();
        } else {
            // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call
            // to the user.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phoneNo);
            intent.setData(data);
            startActivity(intent);
        }
    }

    //点击发短信
    private void sendNote(String phoneNo) {
        if (!ProveUtil.isMobile(phoneNo)) {
            Toast.makeText(getActivity(), R.string.login_account_fail,
                    Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The smsto: scheme opens a messaging app addressed to this number.
            Uri data = Uri.parse("smsto:" + phoneNo);
            intent.setData(data);
            startActivity(intent);
        }
    }

    //点击添加好友
    private void addNewFriend(AddressBookBean.TeachersBean bean) {
        int userType;
        String schoolId, schoolName;
        ContactsSeek data = new ContactsSeek();
        data.setUserid(bean.getTeacherId());
        data.setUsername(bean.getName());
        data.setHeaderimg(bean.getHeader());
        // A stored user type of 1 sends extra "type" 0 and reads the school from ChildUserShared;
        // any other value, including the default -1, sends 1 and reads it from UserShared.
        int type = SharePrefUtil.readIntMethod(UserShared.FILE_NAME, UserShared.USER_TYPE, -1);
        if (type == 1) {
            //用户
            userType = 0;
            schoolId = SharePrefUtil.readStringMethod(ChildUserShared.FILE_NAME, ChildUserShared.USER_SCHOOL_ID, "");
            schoolName = SharePrefUtil.readStringMethod(ChildUserShared.FILE_NAME, ChildUserShared.USER_SCHOOL_NAME, "");
        } else {
            userType = 1;
            //教师
            schoolId = SharePrefUtil.readStringMethod(UserShared.FILE_NAME, UserShared.USER_SCHOOL_ID, "");
            schoolName = SharePrefUtil.readStringMethod(UserShared.FILE_NAME, UserShared.USER_SCHOOL_NAME, "");
        }
        data.setSchoolId(schoolId);
        data.setSchoolName(schoolName);
        Intent intent = new Intent(getActivity(), ContactsAddCauseActivity.class);
        // ContactsAddCauseActivity receives the ContactsSeek under "data", the mapped user type
        // under "type" and friendType 1.
        intent.putExtra("data", data);
        intent.putExtra("type", userType);
        intent.putExtra("friendType", 1);
        startActivity(intent);
    }

    private TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Filtering runs on each edit with the whole current text; Filter queues the work and
            // later calls publishResults on the main thread.
            aBFilter.filter(s);
            if (s.length() > 0) {
                cleanImg.setVisibility(View.VISIBLE);
            } else {
                cleanImg.setVisibility(View.GONE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Clearing the text on hide fires the watcher, so the fragment shows the full list again
        // when it comes back.
        if (hidden) {
            cleanImg.setVisibility(View.GONE);
            searchEt.getText().clear();
        }
    }

    /**
     * Narrows teacherList to teachers whose name or department contains the query;
     * performFiltering runs on a worker thread and publishResults on the main thread.
     */
    private class AddressBookFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();
            // An empty or null query takes the else branch, which returns no values and lets
            // publishResults restore the full list.
            if (prefix != null && prefix.length() != 0) {
                String prefixString = prefix.toString();
                final ArrayList<AddressBookBean.TeachersBean> all = copyTeacherList;
                final int count = all.size();

                final ArrayList<AddressBookBean.TeachersBean> newValues = new ArrayList<>(count);

                for (int i = 0; i < count; i++) {
                    final AddressBookBean.TeachersBean bean = all.get(i);
                    final String name = bean.getName();
                    final String dep = bean.getDepartment();

                    // Matching is a case-sensitive substring test anywhere in name or department;
                    // with teachers "Li" (Math) and "Wang" (Art), query "Ma" keeps only Li, and
                    // "an" keeps only Wang.
                    if (name.contains(prefixString) || dep.contains(prefixString)) {
                        newValues.add(bean);
                    }
                }

                results.values = newValues;
                results.count = newValues.size();

                // Records whether a real query found nothing, because count 0 alone cannot tell
                // that apart from an empty query.
                if (newValues.size() == 0) {
                    isSearchNotData = true;
                } else {
                    isSearchNotData = false;
                }
            } else {
                results.values = null;
                results.count = 0;
                isSearchNotData = false;
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {
            // Three outcomes: matches replace the list; count 0 with isSearchNotData true leaves
            // it empty; count 0 from an empty query copies back copyTeacherList.
            if (teacherList != null) {
                teacherList.clear();
                if (results != null && (results.count > 0)) {
                    teacherList.addAll((ArrayList<AddressBookBean.TeachersBean>) results.values);
                } else {
                    if (!isSearchNotData) {
                        teacherList.addAll(copyTeacherList);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 隐藏软键盘
     */
    protected void hideSoftKeyboard() {
        // Hides the keyboard only when the window's soft input mode is not already
        // SOFT_INPUT_STATE_HIDDEN and some view holds focus to take the window token from.
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}

/*
 * Screen for finding contacts to add: the user picks a search type (teacher, parent or classmate)
 * with three radio buttons, types a keyword and taps search. submitSearch shows the loading dialog
 * and passes the keyword, school id, type as a string and user id to the presenter, which calls
 * back succeedHttp with the results. succeedHttp refills seekList, the same list object the
 * adapter reads, so notifyDataSetChanged alone redraws it. Tapping a row's add button opens
 * ContactsAddCauseActivity with the chosen ContactsSeek and the current type.
 */
package com.garvebex.schoolpapercommunication.huanxin.add;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.base.AppManager;
import com.garvebex.schoolpapercommunication.base.BaseActivity;
import com.garvebex.schoolpapercommunication.bean.huanxin.ContactsSeek;
import com.garvebex.schoolpapercommunication.client.contacts.address.add.ContactsAddCauseActivity;
import com.garvebex.schoolpapercommunication.http.UserShared;
import com.garvebex.schoolpapercommunication.util.LoadingDialog;
import com.garvebex.schoolpapercommunication.util.SharePrefUtil;
import com.garvebex.schoolpapercommunication.util.SkipUtils;
import com.garvebex.schoolpapercommunication.view.HeadView;
import com.garvebex.schoolpapercommunication.view.HeadViewClickCallback;
import com.garvebex.schoolpapercommunication.view.recycler.OnRecycleItemListener;

import java.util.ArrayList;
import java.util.List;

public class ContactsAddActivity extends BaseActivity<ContactAddPresenter> implements OnRecycleItemListener ,ContactsAddContract.ContactsAddView{

    @BindView(R.id.contacts_add_head)
    HeadView headView;
    @BindView(R.id.contacts_search_et)
    EditText searchEt;//输入框
    @BindView(R.id.contacts_search_clean)
    ImageView searchClean;//清空
    @BindView(R.id.teacher_view)
    View teacherView;
    @BindView(R.id.patriarch_view)
    View patriarchView;
    @BindView(R.id.classmate_view)
    View classmateView;
    @BindView(R.id.contacts_seek_type_layout)
    LinearLayout typeLayout;//选择类型布局
    @BindView(R.id.contact_result_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.contacts_search_layout)
    LinearLayout notLayout;//搜索不到信息布局
    /**
     * seekList is created once in initView and handed to mAdapter, so it must be changed in place
     * and never replaced, or the adapter keeps showing the old list.
     */
    private ContactsSeekAdapter mAdapter;
    private List<ContactsSeek> seekList; //搜索结果集合

    private String schoolId;
    private String userId;
    private final String CONTACTS_SEARCH_ID = "contacts_search_id";

    private LoadingDialog loadingDialog;

    /**
     * Stays 1 until a radio button changes it, and goes out with every search and every add tap.
     */
    private int type = 1; //0-家长搜索，1-老师搜索，2-同学搜索

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts_add);
        // Binding has to come before initView, which uses headView, searchEt, searchClean and
        // mRecyclerView.
        ButterKnife.bind(this);
        AppManager.getInstance().addActivity(this);
        mPresenter.setActivity(this);
        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contacts_add;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    /**
     * Reads school id and user id from shared preferences, with "" when a key is missing, and
     * wires the back button, cursor, clear icon and result list.
     */
    protected void initView() {
        headView.setDefaultValue(1, R.string.contacts_add_title, new HeadViewClickCallback() {
            @Override
            public void onClickBack(int clickViewId) {
                finish();
            }
        });

        searchEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                //仅在获得焦点时显示光标
                searchEt.setCursorVisible(hasFocus);
            }
        });

        schoolId = SharePrefUtil.readStringMethod(UserShared.FILE_NAME, UserShared.USER_SCHOOL_ID, "");
        userId = SharePrefUtil.readStringMethod(UserShared.FILE_NAME, UserShared.USER_ID, "");
        loadingDialog = new LoadingDialog(this, "", true);

        //给RecyclerView添加适配器
        seekList = new ArrayList<>();
        mAdapter = new ContactsSeekAdapter(seekList);
        mAdapter.setItemListener(this);

        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while the box has text; INVISIBLE keeps its space so
                // the input box does not shift.
                if (s.length() > 0) {
                    searchClean.setVisibility(View.VISIBLE);
                } else {
                    searchClean.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
    }

    @OnClick({R.id.contacts_search_clean, R.id.contacts_search_btn})
    public void onClickMethod(View view) {
        switch (view.getId()) {
            case R.id.contacts_search_clean:
                // Clearing puts the screen back to its start state: empty box, type chooser shown,
                // "not found" layout hidden and no result rows.
                searchEt.getText().clear();
                typeLayout.setVisibility(View.VISIBLE);
                notLayout.setVisibility(View.GONE);
                seekList.clear();
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.contacts_search_btn:
                submitSearch();
                break;
        }
    }

    /**
     * Events for a button becoming unchecked are ignored, so only the newly checked button sets
     * type and shows its own indicator view while hiding the other two.
     */
    @OnCheckedChanged({R.id.contacts_search_teacher, R.id.contacts_search_patriarch, R.id.contacts_search_classmate})
    public void onRadioGroupCheckChangedListener(RadioButton radioButton, boolean isChecked) {
        if (isChecked) {
            switch (radioButton.getId()) {
                case R.id.contacts_search_teacher:
                    type = 1;
                    teacherView.setVisibility(View.VISIBLE);
                    patriarchView.setVisibility(View.INVISIBLE);
                    classmateView.setVisibility(View.INVISIBLE);
                    break;
                case R.id.contacts_search_patriarch:
                    type = 0;
                    teacherView.setVisibility(View.INVISIBLE);
                    patriarchView.setVisibility(View.VISIBLE);
                    classmateView.setVisibility(View.INVISIBLE);
                    break;
                case R.id.contacts_search_classmate:
                    type = 2;
                    teacherView.setVisibility(View.INVISIBLE);
                    patriarchView.setVisibility(View.INVISIBLE);
                    classmateView.setVisibility(View.VISIBLE);
                    break;
                case R.id.toolbar_back:
                    SkipUtils.skipToMain(ContactsAddActivity.this, null);
                    break;
            }
        }
    }

    /**
     * The keyword is trimmed, so "  Li " is sent as "Li" and input of only spaces counts as empty
     * and gets a toast instead of a request.
     */
    private void submitSearch() {
        String keyWord = searchEt.getText().toString().trim();
        if (TextUtils.isEmpty(keyWord)) {
            Toast.makeText(this, "搜索联系人不能为空", Toast.LENGTH_SHORT).show();
        } else {
            showLoading();
            // type + "" turns the int into its decimal text, for example 2 becomes "2".
            mPresenter.searchInfo(keyWord, schoolId,
                    type + "", userId);
        }
    }

    /**
     * Passes the tapped ContactsSeek under "data", a fixed 1 under "type" and the current search
     * type under "friendType".
     */
    @Override
    public void recyclerViewItemClick(View view, int position) {
        // position is the adapter position of the tapped add button and indexes seekList directly.
        ContactsSeek seek = seekList.get(position);
        Intent intent = new Intent(ContactsAddActivity.this, ContactsAddCauseActivity.class);
        intent.putExtra("data", seek);
        intent.putExtra("type", 1);
        /**
         * 对于跳转同班同学的好友，此处type会变成2
         */
        intent.putExtra("friendType",type);
        startActivity(intent);
    }

    @Override
    public Context getContext() {
        return null;
    }

    /**
     * The null checks in showLoading and hideLoading cover calls made before initView has created
     * the dialog.
     */
    @Override
    public void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
    }

    @Override
    public void showError(String errorMsg) {
    }

    /**
     * seeks must not be null, since ArrayList.addAll throws on null. Example: an empty result
     * hides the list and shows both the type chooser and the "not found" layout; three results
     * hide both and show the list.
     */
    @Override
    public void succeedHttp(List<ContactsSeek> seeks) {
        // Clearing first makes each search replace the rows instead of appending to them.
        seekList.clear();
        seekList.addAll(seeks);
        if (seekList.size() > 0) {
            typeLayout.setVisibility(View.GONE);
            notLayout.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            typeLayout.setVisibility(View.VISIBLE);
            notLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismissing here releases the dialog's window together with the finishing activity.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}

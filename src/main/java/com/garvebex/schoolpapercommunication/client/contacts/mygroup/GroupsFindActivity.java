/*
 * Lets the user look up a chat group by its id on the Hyphenate server and open its detail screen.
 * The head bar's callback calls findGroups, which queries the server on a worker thread. It then
 * shows either the result row or the no-data row on the UI thread. The found group is kept in the
 * static findGroup, which the result row's click handler reads to pass its id on. The clear icon
 * appears and hides as the search box gains or loses text.
 */
package com.garvebex.schoolpapercommunication.client.contacts.mygroup;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.base.AppManager;
import com.garvebex.schoolpapercommunication.base.BActivity;
import com.garvebex.schoolpapercommunication.util.LoadingDialog;
import com.garvebex.schoolpapercommunication.view.HeadView;
import com.garvebex.schoolpapercommunication.view.HeadViewClickCallback;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.exceptions.HyphenateException;

public class GroupsFindActivity extends BActivity {

    @BindView(R.id.groups_find_head)
    HeadView headView;

    @BindView(R.id.group_find_search)
    EditText searchEt;

    @BindView(R.id.group_find_search_clean)
    ImageView searchClean;

    @BindView(R.id.groups_find_item_name)
    TextView groupName;

    @BindView(R.id.group_find_result_layout)
    LinearLayout resultLayout;

    @BindView(R.id.group_find_not_layout)
    LinearLayout notDataLayout;

    private LoadingDialog loadingDialog;

    /**
     * Static, so every instance of this screen shares it. It is assigned before each success
     * update is posted and reset to null when a lookup fails.
     */
    public static EMGroup findGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_groups_find);
        AppManager.getInstance().addActivity(this);
        // Binding must come before initView, which reads the bound head, search and clear views.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) { }

    @Override
    protected int getLayoutId() { return R.layout.activity_groups_find; }

    protected void initView() {

        headView.setDefaultValue(1, R.string.groups_find_title, R.string.group_add_find, new HeadViewClickCallback() {
            @Override
            public void onClickBack(int status) {
                // A status of 1 closes the screen, and any other value starts a search with the
                // box's current text.
                if(status == 1) {
                    finish();
                } else {
                    findGroups();
                }
            }
        });

        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For example, typing one character shows the clear icon, and deleting it back to
                // length 0 hides the icon again.
                if(s.length() > 0) {
                    searchClean.setVisibility(View.VISIBLE);
                } else {
                    searchClean.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        loadingDialog = new LoadingDialog(this, "", false);
    }

    @OnClick({ R.id.group_find_search_clean, R.id.group_find_result_layout })
    public void onClickMethod(View view) {
        switch (view.getId()) {
            case R.id.group_find_search_clean:
                // Clearing the text fires onTextChanged with an empty sequence, which hides the
                // clear icon as well.
                searchEt.getText().clear();
                break;
            case R.id.group_find_result_layout:
                Intent intent = new Intent(this, GroupSimpleDetailActivity.class);
                // The detail screen receives the id of the group found, whatever the box holds now.
                intent.putExtra("groupId", findGroup.getGroupId());
                startActivity(intent);
                break;
        }
    }

    private void findGroups() {
        final String groupId = searchEt.getText().toString();
        // An empty box only shows a toast and never reaches the server.
        if (TextUtils.isEmpty(groupId)) {
            Toast.makeText(this, R.string.group_add_find_not_data, Toast.LENGTH_SHORT).show();
        } else {
            if(loadingDialog != null) loadingDialog.show();
            // getGroupFromServer blocks on a network request, so it runs off the UI thread, and
            // the views are touched only inside runOnUiThread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        findGroup = EMClient.getInstance().groupManager().getGroupFromServer(groupId);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(loadingDialog != null) loadingDialog.dismiss();
                                // Reads the static field, which the worker thread assigned before
                                // posting this task.
                                groupName.setText(findGroup.getGroupName());
                                resultLayout.setVisibility(View.VISIBLE);
                                notDataLayout.setVisibility(View.GONE);
                            }
                        });
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                        // Clearing the group and hiding the result row together keep the click
                        // handler from opening details for a group from an earlier search.
                        findGroup = null;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(loadingDialog != null) loadingDialog.dismiss();
                                resultLayout.setVisibility(View.GONE);
                                notDataLayout.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }
            }).start();
        }
    }
}

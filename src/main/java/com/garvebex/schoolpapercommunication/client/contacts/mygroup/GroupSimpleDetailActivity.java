/*
 * Shows one chat group's name, owner and description, and lets the current user join the group or
 * apply to join it. The group comes either from the server, when the intent carries a "groupId",
 * or from the group last stored by GroupsFindActivity. Calls to the chat server run on plain
 * background threads, and every view update is posted back with runOnUiThread. showGroupDetail
 * enables the join button only for non-members, and joinGroup sends either a direct join or an
 * application with a reason, depending on whether the group is members-only.
 */
package com.garvebex.schoolpapercommunication.client.contacts.mygroup;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

public class GroupSimpleDetailActivity extends BActivity {

    @BindView(R.id.group_simple_detail_head) HeadView headView;
    @BindView(R.id.group_simple_detail_name) TextView name;
    @BindView(R.id.group_simple_detail_admin) TextView groupAdmin;
    @BindView(R.id.group_simple_detail_intro) TextView groupIntro;
    @BindView(R.id.group_simple_detail_reason) EditText reason;
    @BindView(R.id.group_simple_detail_join) Button joinBtn;

    private EMGroup group;
    private LoadingDialog loadingDialog;
    private String groupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set and the views bound before initView runs, because initView uses
        // the bound header and buttons.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_simple_detail);
        AppManager.getInstance().addActivity(this);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_simple_detail;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    /**
     * This no-argument form is the one onCreate calls; the overridden initView(View, Bundle) above
     * does nothing.
     */
    protected void initView() {

        headView.setDefaultValue(1, R.string.groups_simple_title, new HeadViewClickCallback() {
            @Override
            public void onClickBack(int type) {
                // Pressing the header's back control closes the screen.
                finish();
            }

        });

        // The dialog stays up until the group details are shown or loading fails.
        loadingDialog = new LoadingDialog(this, "", false);
        if (loadingDialog != null)
            loadingDialog.show();
        groupId = getIntent().getStringExtra("groupId");
        // A missing or empty extra falls back to the static group from GroupsFindActivity; if that
        // is also null, the dialog is hidden and the screen stays without details.
        if (TextUtils.isEmpty(groupId)) {
            group = GroupsFindActivity.findGroup;
            if (group == null) {
                if (loadingDialog != null)
                    loadingDialog.hide();
                return;
            }
            // The id is copied from the group so that joinGroup has one to send.
            groupId = group.getGroupId();
            showGroupDetail();
        } else {
            // The server lookup runs off the UI thread; the group field is set here and then read
            // on the UI thread by showGroupDetail.
            new Thread(new Runnable() {
                public void run() {
                    try {
                        // 从服务器获取详情
                        group = EMClient.getInstance().groupManager().getGroupFromServer(groupId);
                        runOnUiThread(new Runnable() {
                            public void run() {
                                showGroupDetail();
                            }
                        });
                    } catch (final HyphenateException e) {
                        e.printStackTrace();
                        // The toast shows this prefix followed by the exception's message.
                        final String st1 = getResources().getString(R.string.failed_to_get_group_chat_information);
                        runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(GroupSimpleDetailActivity.this, st1 + e.getMessage(), Toast.LENGTH_LONG).show();
                                if (loadingDialog != null)
                                    loadingDialog.hide();
                            }
                        });
                    }
                }
            }).start();
        }
    }

    @OnClick({ R.id.group_simple_detail_join })
    public void onClickMethod(View v) {
        switch (v.getId()) {
            case R.id.group_simple_detail_join:
                joinGroup();
                break;
            default:
                break;
        }
    }

    /**
     * 显示群组信息
     */
    private void showGroupDetail() {
        if (loadingDialog != null)
            loadingDialog.hide();

        // 当前用户不是群成员时才能加入群组
        if (!group.getMembers().contains(EMClient.getInstance().getCurrentUser())) {
            joinBtn.setEnabled(true);
            joinBtn.setBackgroundResource(R.drawable.btn_checked);
        } else {
            joinBtn.setEnabled(false);
            joinBtn.setBackgroundResource(R.drawable.btn_gray);
        }

        name.setText(group.getGroupName());
        groupAdmin.setText(group.getOwner());
        groupIntro.setText(group.getDescription());

        if (group.isMembersOnly()) {
            reason.setVisibility(View.VISIBLE);
        } else {
            reason.setVisibility(View.GONE);
        }
    }

    private void joinGroup() {
        // The reason is read on the UI thread and held in a final local, so the worker thread
        // never touches the EditText.
        final String reasonStr = reason.getText().toString();

        // Only members-only groups require a reason; this matches the reason field being shown
        // only for them. An empty reason moves focus to the field and sends nothing.
        if (group.isMembersOnly() && TextUtils.isEmpty(reasonStr)) {
            reason.setFocusable(true);
            reason.setFocusableInTouchMode(true);
            Toast.makeText(GroupSimpleDetailActivity.this, R.string.groups_simple_reason_not, Toast.LENGTH_SHORT).show();
            return;
        }
        if (loadingDialog != null)
            loadingDialog.show();

        new Thread(new Runnable() {
            public void run() {
                try {

                    // Groups that need approval get an application carrying the reason; open
                    // groups are joined directly.
                    if (group.isMembersOnly()) {
                        if (groupId != null)
                            EMClient.getInstance().groupManager().applyJoinToGroup(groupId, reasonStr);
                    } else {
                        if (groupId != null)
                            EMClient.getInstance().groupManager().joinGroup(groupId);
                    }
                    // On success the dialog is dismissed rather than hidden, and the button is
                    // disabled so the same join cannot be sent twice.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            if (loadingDialog != null)
                                loadingDialog.dismiss();
                            if (group.isMembersOnly()) {
                                Toast.makeText(GroupSimpleDetailActivity.this, R.string.send_the_request_is, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(GroupSimpleDetailActivity.this, R.string.Join_the_group_chat, Toast.LENGTH_SHORT).show();
                            }

                            joinBtn.setEnabled(false);
                            joinBtn.setBackgroundResource(R.drawable.black_btn);
                        }
                    });
                } catch (final HyphenateException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        public void run() {
                            if (loadingDialog != null)
                                loadingDialog.dismiss();
                            // The error codes listed here show their own message; any other code
                            // shows the error's message.
                            if (e.getErrorCode() == 601) {
                                Toast.makeText(GroupSimpleDetailActivity.this, getString(R.string.failed_to_join_the_group_chat) + "已经加入的群组", Toast.LENGTH_SHORT).show();
                            } else if (e.getErrorCode() == 600) {
                                Toast.makeText(GroupSimpleDetailActivity.this, getString(R.string.failed_to_join_the_group_chat) + "群id不正确", Toast.LENGTH_SHORT).show();
                            } else if (e.getErrorCode() == 604) {
                                Toast.makeText(GroupSimpleDetailActivity.this, getString(R.string.failed_to_join_the_group_chat) + "群成员已满", Toast.LENGTH_SHORT).show();
                            } else if (e.getErrorCode() == 605) {
                                Toast.makeText(GroupSimpleDetailActivity.this, getString(R.string.failed_to_join_the_group_chat) + "群组不存在", Toast.LENGTH_SHORT).show();
                            } else if (e.getErrorCode() == 603) {
                                Toast.makeText(GroupSimpleDetailActivity.this, getString(R.string.failed_to_join_the_group_chat) + "群组权限不够", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(GroupSimpleDetailActivity.this, getString(R.string.failed_to_join_the_group_chat) + e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }
        }).start();
    }
}

/*
 * Collects a group's name, description and two options, has the user pick members in
 * GroupPickContactsActivity, then creates the group through the Hyphenate EMClient. Saving checks
 * the name and starts the picker with request code 200. onActivityResult acts only on that code
 * with RESULT_OK; it shows a loading dialog and runs the blocking createGroup call on a new
 * thread. The thread posts back to the UI thread to close the dialog, then either finishes with
 * RESULT_OK or shows an error toast.
 */
package com.garvebex.schoolpapercommunication.client.contacts.creategroup;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.base.AppManager;
import com.garvebex.schoolpapercommunication.base.BActivity;
import com.garvebex.schoolpapercommunication.util.LoadingDialog;
import com.garvebex.schoolpapercommunication.util.LogUtil;
import com.garvebex.schoolpapercommunication.view.HeadView;
import com.garvebex.schoolpapercommunication.view.HeadViewClickCallback;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMGroupManager;
import com.hyphenate.exceptions.HyphenateException;

/**
 * @des: 创建群
 */
public class GroupsCreateActivity extends BActivity {

    private final String TAG = "GroupsCreateActivity";
    @BindView(R.id.groups_create_head)
    HeadView headView;
    @BindView(R.id.groups_create_name)
    EditText nameEt;
    @BindView(R.id.groups_create_intro)
    EditText introEt;
    @BindView(R.id.groups_create_is_public)
    CheckBox publicCheck;
    @BindView(R.id.groups_create_member_invite)
    CheckBox memberCheck;
    @BindView(R.id.groups_create_second_desc)
    TextView descTxt;

    /**
     * Created in initView; shown while createGroup runs and dismissed on both success and failure.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_groups_create;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_groups_create);
        AppManager.getInstance().addActivity(this);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        headView.setDefaultValue(1, R.string.groups_create_title, R.string.app_save, new HeadViewClickCallback() {
            @Override
            public void onClickBack(int button) {
                // 1 is the head's back action, which leaves without creating anything; any other
                // value starts the save flow.
                if (button == 1) {
                    finish();
                } else {
                    groupCreateSave();
                }
            }
        });

        loadingDialog = new LoadingDialog(this, "", false);
    }

    /**
     * Only changes the hint under the options; both checkboxes are read again when the group is
     * created.
     */
    @OnCheckedChanged({R.id.groups_create_is_public})
    public void onCheckBoxClickMethod(CompoundButton button, boolean checked) {
        switch (button.getId()) {
            case R.id.groups_create_is_public:
                if (checked) {
                    descTxt.setText(R.string.join_need_owner_approval);
                } else {
                    descTxt.setText(R.string.open_group_members_invited);
                }
                break;
        }
    }

    private void groupCreateSave() {
        String name = nameEt.getText().toString();
        // An empty name keeps the user on the form with a toast and makes the name field
        // focusable; the picker is not opened.
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, R.string.group_create_not_name, Toast.LENGTH_SHORT).show();
            nameEt.setFocusable(true);
            nameEt.setFocusableInTouchMode(true);
        } else {
            Intent pickIntent = new Intent(this, GroupPickContactsActivity.class);
            pickIntent.putExtra("groupName", name);
            // 200 is the request code that onActivityResult checks for the picker's answer.
            startActivityForResult(pickIntent, 200);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled picker, leaves the form as it was.
        if (requestCode == 200) {
            if (resultCode == RESULT_OK) {
                if (loadingDialog != null) {
                    loadingDialog.show();
                }
                final String groupName = nameEt.getText().toString().trim();
                final String desc = introEt.getText().toString();
                // The picked ids arrive under "members", as put there by the picker's save.
                final String[] members = data.getStringArrayExtra("members");

                EMGroupManager.EMGroupOptions option = new EMGroupManager.EMGroupOptions();
                option.maxUsers = 200;
                option.inviteNeedConfirm = true;
                String reason = getString(R.string.invite_join_group);
                // The two checkboxes map to four styles: public and invite give
                // PublicJoinNeedApproval, public alone gives PublicOpenJoin, invite alone gives
                // PrivateMemberCanInvite, and neither gives PrivateOnlyOwnerInvite.
                if (publicCheck.isChecked()) {
                    option.style = memberCheck.isChecked() ?
                            EMGroupManager.EMGroupStyle.EMGroupStylePublicJoinNeedApproval : EMGroupManager.EMGroupStyle.EMGroupStylePublicOpenJoin;
                } else {
                    option.style = memberCheck.isChecked() ?
                            EMGroupManager.EMGroupStyle.EMGroupStylePrivateMemberCanInvite : EMGroupManager.EMGroupStyle.EMGroupStylePrivateOnlyOwnerInvite;
                }

                // createGroup blocks until the server answers and throws HyphenateException on
                // failure, so it runs off the UI thread. The thread rebuilds its own name,
                // description, members and options before calling it.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String groupName = nameEt.getText().toString().trim();
                            String desc = introEt.getText().toString();
                            String[] members = data.getStringArrayExtra("members");

                            EMGroupManager.EMGroupOptions option = new EMGroupManager.EMGroupOptions();
                            // The group is capped at 200 members, and the options ask invitees to
                            // confirm before joining.
                            option.maxUsers = 200;
                            option.inviteNeedConfirm = true;
                            String reason = getString(R.string.invite_join_group);
                            if (publicCheck.isChecked()) {
                                option.style = memberCheck.isChecked() ?
                                        EMGroupManager.EMGroupStyle.EMGroupStylePublicJoinNeedApproval : EMGroupManager.EMGroupStyle.EMGroupStylePublicOpenJoin;
                            } else {
                                option.style = memberCheck.isChecked() ?
                                        EMGroupManager.EMGroupStyle.EMGroupStylePrivateMemberCanInvite : EMGroupManager.EMGroupStyle.EMGroupStylePrivateOnlyOwnerInvite;
                            }

                            // members is an empty array when nothing was picked; the reason string
                            // is passed along with the invitations.
                            EMGroup group = EMClient.getInstance().groupManager().createGroup(groupName, desc, members, reason, option);

                            if (group != null) {
                                LogUtil.e("group", group.getGroupId());
                                LogUtil.e("group", group.getGroupName());
                            }
                            // The dialog and finish must run on the UI thread; success returns
                            // RESULT_OK to whoever opened this screen.
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    if (loadingDialog != null) {
                                        loadingDialog.dismiss();
                                    }
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            });
                        } catch (final HyphenateException e) {
                            e.printStackTrace();
                            Log.i(TAG, "run: e = " + e.toString());
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    if (loadingDialog != null) {
                                        loadingDialog.dismiss();
                                    }
                                    String st = getResources().getString(R.string.failed_to_create_groups);
                                    // The toast shows the failure text followed by the exception's
                                    // localized message.
                                    Toast.makeText(GroupsCreateActivity.this, st + e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    }
                }).start();
            }
        }
    }
}

/*
 * Lists stored invitation messages and lets the user accept, refuse or delete them. Every change
 * ends in refreshData, which reloads the whole list from InviteMessageDao and clears its unread
 * messages. Accepting opens ContactsNewsAcceptActivity for a result and reloads only when it
 * returns 300. Refusing calls the chat SDK on a new thread, stores the REFUSED status and reloads
 * on the UI thread. The head bar's right button switches between edit and delete.
 */
package com.garvebex.schoolpapercommunication.client.contacts.newfriend;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.base.AppManager;
import com.garvebex.schoolpapercommunication.base.BActivity;
import com.garvebex.schoolpapercommunication.bean.huanxin.InviteMessage;
import com.garvebex.schoolpapercommunication.db.InviteMessageDao;
import com.garvebex.schoolpapercommunication.view.HeadView;
import com.garvebex.schoolpapercommunication.view.HeadViewClickCallback;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

/**
 * 新的朋友：好友申请、入群申请和入群邀请
 */
public class ContactsNewsActivity extends BActivity implements ContactsNewsClickListener {
    /**
     * Set in initView and cleared in onDestroy, so it is null whenever this screen is not alive.
     */
    public static ContactsNewsActivity instance;
    @BindView(R.id.contacts_news_head)
    HeadView headView;
    @BindView(R.id.contacts_news_list)
    RecyclerView mRecyclerView;

    /**
     * Passed to the adapter when it is built; refreshData refills this same list in place instead
     * of assigning a new one.
     */
    private List<InviteMessage> msgList = new ArrayList<>();
    private ContactsNewsAdapter mAdapter;
    private InviteMessageDao inviteMessageDao;
    /**
     * True in select mode, when the adapter is told to show selection and the right button shows
     * the delete text.
     */
    private boolean isSelect = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contacts_news;
    }

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {
        instance = this;
        AppManager.getInstance().addActivity(this);
        // Id 1 finishes the screen; any other id toggles edit mode.
        headView.setDefaultValue(1, R.string.contacts_news_title, R.string.app_compile, new HeadViewClickCallback() {
            @Override
            public void onClickBack(int id) {
                if (id == 1) {
                    finish();
                } else {
                    selectClick();
                }
            }
        });
        inviteMessageDao = new InviteMessageDao();
        mAdapter = new ContactsNewsAdapter(msgList);
        mAdapter.setClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // Loading on open also clears the unread invitation messages.
        refreshData();
    }

    //编辑：显示选择框；删除：删除选中的消息
    private void selectClick() {
        // Deletes only on the second press, when leaving select mode; e.g. with two rows selected,
        // both are deleted by id and the reload below drops them.
        if (isSelect) {
            for (InviteMessage msg : msgList) {
                if (msg.isSelected()) {
                    inviteMessageDao.deleteMessage(msg.getId());
                }
            }
        }
        isSelect = !isSelect;
        headView.setHeadRightText(isSelect ? "删除" : getString(R.string.app_compile));
        mAdapter.setItemSelected(isSelect);
        // Reloads when entering select mode as well, so the list is rebuilt on every mode change.
        refreshData();
    }

    public void refreshData() {
        // Rebuilds the list from the database each time and clears unread messages on every
        // refresh, not only the first.
        msgList.clear();
        msgList.addAll(inviteMessageDao.getMessagesList());
        inviteMessageDao.clearUnreadMessages();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void contactsClick(int type, int position) {
        // type 0 accepts, 1 refuses and 2 toggles selection; any other value does nothing.
        final InviteMessage msg = msgList.get(position);
        switch (type) {
            case 0://同意
                Intent intent = new Intent(this, ContactsNewsAcceptActivity.class);
                // The whole record goes as a Parcelable, with the status name sent again as a
                // separate string.
                intent.putExtra("data", msg);
                intent.putExtra("status", msg.getStatus().name());
                // Request code 200 is checked in onActivityResult together with result code 300.
                startActivityForResult(intent, 200);
                break;
            case 1://拒绝
                // The SDK calls in refuse are synchronous and throw HyphenateException, so they
                // run on a new thread and report back through runOnUiThread.
                new Thread(new Runnable() {
                    public void run() {
                        refuse(msg);
                    }
                }).start();
                break;
            case 2://选择
                msg.setSelected(!msg.isSelected());
                // Only this row is redrawn; nothing is written to the database until delete is
                // pressed.
                mAdapter.notifyItemChanged(position);
                break;
        }
    }

    /**
     * Chooses the decline call by status: BEINVITEED declines a friend request from getFrom(),
     * BEAPPLYED declines that user's request to join getGroupId(), and any other status declines a
     * group invitation from getGroupInvite().
     */
    private void refuse(final InviteMessage msg) {
        try {
            if (msg.getStatus() == InviteMessage.InviteMessageStatus.BEINVITEED) {
                EMClient.getInstance().contactManager().declineInvitation(msg.getFrom());
            } else if (msg.getStatus() == InviteMessage.InviteMessageStatus.BEAPPLYED) {
                EMClient.getInstance().groupManager().declineApplication(msg.getFrom(), msg.getGroupId(), "");
            } else {
                EMClient.getInstance().groupManager().declineInvitation(msg.getGroupId(), msg.getGroupInvite(), "");
            }
            // Reached only when the SDK call succeeded; on an exception the record keeps its old
            // status.
            msg.setStatus(InviteMessage.InviteMessageStatus.REFUSED);
            ContentValues values = new ContentValues();
            // Stored as the enum ordinal, as the Parcel also encodes it; REFUSED saves 5.
            values.put("status", msg.getStatus().ordinal());
            inviteMessageDao.updateMessage(msg.getId(), values);
            // refreshData updates the adapter, so it has to run on the main thread.
            runOnUiThread(new Runnable() {
                public void run() {
                    refreshData();
                }
            });
        } catch (final HyphenateException e) {
            runOnUiThread(new Runnable() {
                public void run() {
                    // On failure the list is left as it was and the SDK's message is shown.
                    Toast.makeText(ContactsNewsActivity.this, "拒绝失败:" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match, so a cancelled accept screen leaves the list unchanged.
        if (requestCode == 200 && resultCode == 300) {
            refreshData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so the static field no longer holds the destroyed activity.
        instance = null;
    }
}

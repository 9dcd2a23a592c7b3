/*
 * Shows InviteMessage entries as rows in a list, choosing the name, avatar, reason text and action
 * buttons from each message's status. onCreateViewHolder inflates a row, and NewContactsHolder
 * binds its child views. onBindViewHolder fills those views and sets click handlers that report a
 * type code and the row position to the ContactsNewsClickListener given through setClickListener.
 * The codes are 0 for the agree button, 1 for userState acting as the refuse button, and 2 for the
 * selection icon. The list is read directly on every bind, and setItemSelected only changes a flag
 * that later binds read.
 */
package com.garvebex.schoolpapercommunication.client.contacts.newfriend;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.bean.huanxin.ContactsEntity;
import com.garvebex.schoolpapercommunication.bean.huanxin.InviteMessage;
import com.garvebex.schoolpapercommunication.huanxin.DemoHelper;
import com.garvebex.schoolpapercommunication.util.GlideUtil;
import com.garvebex.schoolpapercommunication.util.TransformUtil;

import java.util.List;

public class ContactsNewsAdapter extends RecyclerView.Adapter<ContactsNewsAdapter.NewContactsHolder> {

    /**
     * Kept as passed, not copied. getItemCount treats null as zero rows.
     */
    private List<InviteMessage> list;

    private ContactsNewsClickListener clickListener;

    /**
     * Taken from the parent in onCreateViewHolder and used while binding for image loading and
     * colors, so it is set before any row is bound.
     */
    private Context context;

    /**
     * Fixed labels that replace the reason text or fill the userState and agree views, chosen by
     * message status in onBindViewHolder.
     */
    private String friendRefusedText = "好友拒绝添加";
    private String friendAgreedRequestText = "好友同意请求";
    private String agreeText = "同意";
    private String requestAddYouText = "请求加你为好友";
    private String applyJoinGroupText = "申请加入群：";
    private String alreadyAgreedText = "已同意";
    private String alreadyRefusedText = "已拒绝";
    private String refuseText = "拒绝";
    private String inviteJoinGroupText = "邀请加入群：";

    // 同意加入群：
    private String agreeJoinGroupText = "同意加入群：";
    // 拒绝加入群：
    private String refuseJoinGroupText = "拒绝加入群：";

    /**
     * Requested avatar width and height in pixels: 42dp each, converted once in the constructor.
     */
    private int[] imageSize = null;

    /**
     * Controls whether each row shows its selection icon. It is changed by setItemSelected and
     * applied when a row is next bound.
     */
    private boolean isShowSelected = false;

    public ContactsNewsAdapter(List<InviteMessage> list) {
        this.list = list;
        imageSize = new int[]{TransformUtil.dip2px(42), TransformUtil.dip2px(42)};
    }

    public void setClickListener(ContactsNewsClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public NewContactsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_contacts_news_item, parent, false);

        return new NewContactsHolder(view);
    }

    @Override
    public void onBindViewHolder(NewContactsHolder holder, final int position) {
        // For a null entry none of the views are touched, so a recycled row keeps whatever it
        // showed before.
        final InviteMessage msg = list.get(position);
        if (msg != null) {

            //新朋友选择
            holder.selectBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.contactsClick(2, position);
                    }
                }
            });
            // The icon reflects msg.isSelected even while it is hidden.
            if (msg.isSelected()) {
                holder.selectBtn.setImageResource(R.drawable.groups_item_selected);
            } else {
                holder.selectBtn.setImageResource(R.drawable.groups_item_normal);
            }
            if (isShowSelected) {
                holder.selectBtn.setVisibility(View.VISIBLE);
            } else {
                holder.selectBtn.setVisibility(View.GONE);
            }

            // The sender id is looked up through DemoHelper. With no match, the avatar falls back
            // to the default drawable and the name to the raw sender id from getFrom.
            ContactsEntity contactsEntity = DemoHelper.getInstance().getUserInfo(msg.getFrom());

            String imageUrl = contactsEntity == null ? "" : contactsEntity.getHeaderimg();
            String urlNick = contactsEntity == null ? msg.getFrom() : contactsEntity.getFriendNameFiltration();

            if (!TextUtils.isEmpty(imageUrl)) {
                GlideUtil.loadUrlImage(context, holder.avatar, imageUrl, imageSize, R.drawable.user_avatar_default, R.drawable.user_avatar_default, true, 0);
            } else {
                holder.avatar.setImageResource(R.drawable.user_avatar_default);
            }

            holder.name.setText(urlNick);
            // Only the text after the first '#' is shown. For example, "abc#hi" displays "hi".
            // Without a '#', the whole reason is set, even if it is empty or null.
            if (!TextUtils.isEmpty(msg.getReason()) && msg.getReason().contains("#")) {
                holder.reason.setText(msg.getReason().substring(msg.getReason().indexOf("#") + 1));
            } else {
                holder.reason.setText(msg.getReason());
            }
            // Hidden by default and shown again only for the three pending statuses below, so a
            // recycled row never keeps an agree button from its previous message.
            holder.btnAgree.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(msg.getGroupId())) {
                holder.groupLayout.setVisibility(View.VISIBLE);
                holder.groupName.setText(msg.getGroupName());
            } else {
                holder.groupLayout.setVisibility(View.GONE);
            }

            // BEAGREED and BEREFUSED hide userState and replace the reason with a fixed label.
            // BEINVITEED, BEAPPLYED and GROUPINVITATION show both buttons. AGREED, REFUSED and the
            // two group-invitation results turn userState into a disabled label on a white
            // background. A status not listed here leaves userState as the previous bind set it.
            if (msg.getStatus() == InviteMessage.InviteMessageStatus.BEAGREED) {
                holder.userState.setVisibility(View.GONE);
                holder.reason.setText(friendAgreedRequestText);
            } else if (msg.getStatus() == InviteMessage.InviteMessageStatus.BEREFUSED) {
                holder.userState.setVisibility(View.GONE);
                holder.reason.setText(friendRefusedText);
            } else if (msg.getStatus() == InviteMessage.InviteMessageStatus.BEINVITEED || msg.getStatus() == InviteMessage.InviteMessageStatus.BEAPPLYED || msg.getStatus() == InviteMessage.InviteMessageStatus.GROUPINVITATION) {

                holder.btnAgree.setVisibility(View.VISIBLE);
                holder.btnAgree.setEnabled(true);
                holder.btnAgree.setBackgroundResource(R.drawable.contacts_news_agree);
                holder.btnAgree.setText(agreeText);

                holder.userState.setTextColor(ContextCompat.getColor(context, R.color.app_white));

                // userState acts as the refuse button here, while the later branches use it as a
                // read-only status label.
                holder.userState.setVisibility(View.VISIBLE);
                holder.userState.setEnabled(true);
                holder.userState.setBackgroundResource(R.drawable.contacts_news_reject);
                holder.userState.setText(refuseText);
                holder.userState.setTextColor(ContextCompat.getColor(context, R.color.contacts_news_btn));

                // A non-empty reason is kept. Only an empty one is replaced, for example a
                // BEAPPLYED message with no reason shows applyJoinGroupText followed by the group
                // name.
                if (msg.getStatus() == InviteMessage.InviteMessageStatus.BEINVITEED) {
                    if (TextUtils.isEmpty(msg.getReason())) {
                        holder.reason.setText(requestAddYouText);
                    }
                } else if (msg.getStatus() == InviteMessage.InviteMessageStatus.BEAPPLYED) { // application to join group
                    if (TextUtils.isEmpty(msg.getReason())) {
                        holder.reason.setText(applyJoinGroupText + msg.getGroupName());
                    }
                } else if (msg.getStatus() == InviteMessage.InviteMessageStatus.GROUPINVITATION) {
                    // invite you to join group
                    if (TextUtils.isEmpty(msg.getReason())) {
                        holder.reason.setText(inviteJoinGroupText + msg.getGroupName());
                    }
                }

                // Click handlers are attached only for pending requests, where the user can still
                // accept or refuse.
                holder.btnAgree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.contactsClick(0, position);
                        }
                    }
                });

                holder.userState.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.contactsClick(1, position);
                        }
                    }
                });
            }
            else if(msg.getStatus() == InviteMessage.InviteMessageStatus.AGREED) {
                holder.userState.setText(alreadyAgreedText);
                holder.userState.setVisibility(View.VISIBLE);
                holder.userState.setBackgroundColor(Color.WHITE);
                holder.userState.setEnabled(false);
            } else if(msg.getStatus() == InviteMessage.InviteMessageStatus.REFUSED) {
                holder.userState.setText(alreadyRefusedText);
                holder.userState.setVisibility(View.VISIBLE);
                holder.userState.setBackgroundColor(Color.WHITE);
                holder.userState.setEnabled(false);
            }
            else if(msg.getStatus() == InviteMessage.InviteMessageStatus.GROUPINVITATION_ACCEPTED){
                // The group invite value, the label and the group name are joined with no
                // separator. A null part is printed as "null" by string concatenation.
                String text = msg.getGroupInvite() + agreeJoinGroupText + msg.getGroupName();
                holder.userState.setText(text);
                holder.userState.setVisibility(View.VISIBLE);
                holder.userState.setBackgroundColor(Color.WHITE);
                holder.userState.setEnabled(false);
            }
            else if(msg.getStatus() ==InviteMessage.InviteMessageStatus.GROUPINVITATION_DECLINED){
                String text = msg.getGroupInvite() + refuseJoinGroupText +  msg.getGroupName();
                holder.userState.setText(text);
                holder.userState.setVisibility(View.VISIBLE);
                holder.userState.setBackgroundColor(Color.WHITE);
                holder.userState.setEnabled(false);
            }

            // This check runs last because the status branches above may have replaced the reason.
            // An empty final text hides the view so it takes no space.
            if (TextUtils.isEmpty(holder.reason.getText())) {
                holder.reason.setVisibility(View.GONE);
            } else {
                holder.reason.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return list == null ? 0 : list.size();
    }

    /**
     * Rows already on screen keep their icon visibility until they are bound again.
     */
    public void setItemSelected(boolean isShow) {
        isShowSelected = isShow;
    }

    /**
     * Holds one field for each child view of a row. The fields are filled through ButterKnife when
     * the holder is constructed.
     */
    static class NewContactsHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.contacts_news_item_select)
        ImageView selectBtn;
        @BindView(R.id.contacts_news_item_avatar)
        ImageView avatar;
        @BindView(R.id.contacts_news_item_name)
        TextView name;
        @BindView(R.id.contacts_news_item_msg_state)
        ImageView msgState;
        @BindView(R.id.contacts_news_item_message)
        TextView reason;
        @BindView(R.id.contacts_news_item_user_state)
        TextView userState;
        @BindView(R.id.contacts_news_item_agree)
        TextView btnAgree;
        @BindView(R.id.contacts_news_item_group_layout)
        LinearLayout groupLayout;
        @BindView(R.id.contacts_news_item_group_name)
        TextView groupName;

        public NewContactsHolder(View itemView) {
            super(itemView);
            // Must run before onBindViewHolder reads any field, otherwise every view reference is
            // null.
            ButterKnife.bind(this, itemView);
        }
    }
}

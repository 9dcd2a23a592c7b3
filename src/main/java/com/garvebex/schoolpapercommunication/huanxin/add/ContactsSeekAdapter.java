/*
 * Shows contact search results as rows with avatar, name, school and an add button. The list is
 * the caller's own object, read on every bind, so changes the caller makes show after
 * notifyDataSetChanged. Only the add button reports clicks, passing the bound position to the
 * listener.
 */
package com.garvebex.schoolpapercommunication.huanxin.add;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.bean.huanxin.ContactsSeek;
import com.garvebex.schoolpapercommunication.util.GlideUtil;
import com.garvebex.schoolpapercommunication.util.TransformUtil;
import com.garvebex.schoolpapercommunication.view.recycler.OnRecycleItemListener;

import java.util.List;

public class ContactsSeekAdapter extends RecyclerView.Adapter<ContactsSeekAdapter.SeekHolder> {

    private List<ContactsSeek> list;
    private OnRecycleItemListener itemListener;
    private Context mContext;
    /**
     * Width and height in pixels for avatar loads, both 42dp run through TransformUtil.dip2px; it
     * is set in setItemListener.
     */
    private int[] imageSize = null;

    public ContactsSeekAdapter(List<ContactsSeek> list) {
        this.list = list;
    }

    public void setItemListener(OnRecycleItemListener itemListener) {
        this.itemListener = itemListener;
        //定义图片预设大小值
        imageSize = new int[]{TransformUtil.dip2px(42.0f), TransformUtil.dip2px(42.0f)};
    }

    static class SeekHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.contacts_seek_item_avatar)
        ImageView avatar;
        @BindView(R.id.contacts_seek_item_name)
        TextView name;
        @BindView(R.id.contacts_seek_item_school)
        TextView school;
        @BindView(R.id.contacts_seek_item_add)
        Button addBnt;

        public SeekHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public SeekHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context comes from the parent on each create and is used for inflating and for the
        // Glide image loads.
        mContext = parent.getContext();
        // Inflating against parent without attaching gives the row its layout params, while
        // RecyclerView adds the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_contacts_seek_item,
                parent, false);
        return new SeekHolder(view);
    }

    @Override
    public void onBindViewHolder(SeekHolder holder, final int position) {
        holder.addBnt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps on the add button do nothing.
                if (itemListener != null) {
                    itemListener.recyclerViewItemClick(v, position);
                }
            }
        });

        //绑定搜索结果数据
        ContactsSeek seek = list.get(position);
        //联系人头像
        String avatarUrl = seek.getHeaderimg();
        // An empty or null URL loads the default avatar drawable instead.
        if (!TextUtils.isEmpty(avatarUrl)) {
            GlideUtil.loadUrlImage(mContext, holder.avatar, avatarUrl, imageSize,
                    R.drawable.user_avatar_default, R.drawable.user_avatar_default, true, 0);
        } else {
            //默认头像
            GlideUtil.loadSimpleImage(mContext, R.drawable.user_avatar_default, holder.avatar);
        }
        //联系人姓名，无姓名时显示隐藏中间四位的手机号
        if (TextUtils.isEmpty(seek.getUsername())) {
            String phone = seek.getUserid();
            // Only 11-character ids are masked: "12345678901" becomes "123" + "****" + "8901",
            // that is "123****8901"; ids of any other length are shown as they are.
            if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
                phone = phone.substring(0, 3) + "****" + phone.substring(7);
            }
            holder.name.setText(phone);
        } else {
            holder.name.setText(seek.getUsername());
        }

        //联系人所属教育单位
        if (TextUtils.isEmpty(seek.getSchoolName())) {
            // GONE collapses the line for rows without a school; the else branch has to set
            // VISIBLE again because holders are reused for other rows.
            holder.school.setVisibility(View.GONE);
        } else {
            holder.school.setVisibility(View.VISIBLE);
            holder.school.setText(seek.getSchoolName());
        }
    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows.
        return list == null ? 0 : list.size();
    }
}

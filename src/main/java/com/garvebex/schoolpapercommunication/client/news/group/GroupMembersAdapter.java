/*
 * Lays out a group's members as cells with avatar and nickname, and reports taps to a listener: a
 * member cell passes its username, while the optional trailing add cell calls addMembersClick.
 * Whether that add cell exists is decided by GroupDetailsActivity.isCanAddMember each time the
 * count is read.
 */
package com.garvebex.schoolpapercommunication.client.news.group;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.huanxin.GroupDetailsActivity;
import com.garvebex.schoolpapercommunication.util.EaseUserInfoUtils;

import java.util.List;

/**
 * 群成员表格：头像和昵称，当前用户可以加人时最后多一格“添加”
 */
public class GroupMembersAdapter extends ArrayAdapter<String> {
    private int resource;
    private onGroupMembersItemListener itemListener;

    public interface onGroupMembersItemListener {
        void membersClick(String username);

        void addMembersClick();
    }

    public GroupMembersAdapter(Context context, int resource, List<String> objects, onGroupMembersItemListener itemListener) {
        super(context, resource, objects);
        this.resource = resource;
        this.itemListener = itemListener;
    }

    @Override
    public int getCount() {
        // With 4 members and adding allowed, the count is 5: positions 0 to 3 are members and
        // position 4 is the add cell.
        return super.getCount() + (GroupDetailsActivity.isCanAddMember() ? 1 : 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }
        ImageView avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
        TextView name = (TextView) convertView.findViewById(R.id.tv_name);
        // super.getCount is the member count, so this position is one past the last member and
        // only reachable when the extra cell was counted.
        if (position == super.getCount()) {
            avatar.setImageResource(R.drawable.group_add_member);
            name.setText("添加");
            // A listener is set on every bind because cells are recycled; a view that was an add
            // cell before gets a member listener below, and the reverse.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemListener.addMembersClick();
                }
            });
        } else {
            final String username = getItem(position);
            EaseUserInfoUtils.setUserAvatar(getContext(), username, avatar);
            EaseUserInfoUtils.setUserNick(username, name);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemListener.membersClick(username);
                }
            });
        }
        return convertView;
    }
}

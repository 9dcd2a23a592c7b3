/*
 * Shows the given usernames as grid cells with avatar and nickname and passes the tapped cell's
 * username to the listener; the order of cells is the order of the list handed in.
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
import com.garvebex.schoolpapercommunication.util.EaseUserInfoUtils;

import java.util.List;

/**
 * 群主和管理员表格：第一格是群主，其后是管理员
 */
public class GroupOwnerAdminAdapter extends ArrayAdapter<String> {
    private int resource;
    private onOwnerAdminListener adminListener;

    public interface onOwnerAdminListener {
        void OwnerAdminClick(String username);
    }

    public GroupOwnerAdminAdapter(Context context, int resource, List<String> objects, onOwnerAdminListener adminListener) {
        super(context, resource, objects);
        this.resource = resource;
        this.adminListener = adminListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new cell only when no recycled view is offered; recycled cells are refilled
        // below.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }
        final String username = getItem(position);
        EaseUserInfoUtils.setUserAvatar(getContext(), username, (ImageView) convertView.findViewById(R.id.iv_avatar));
        EaseUserInfoUtils.setUserNick(username, (TextView) convertView.findViewById(R.id.tv_name));
        // A fresh listener per bind captures this position's username, replacing the one left on a
        // recycled view, so a tap never reports the cell's previous occupant.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adminListener.OwnerAdminClick(username);
            }
        });
        return convertView;
    }
}

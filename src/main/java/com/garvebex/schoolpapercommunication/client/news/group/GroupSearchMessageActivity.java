/*
 * An activity that only shows the activity_group_search_message layout and has no logic of its
 * own.
 */
package com.garvebex.schoolpapercommunication.client.news.group;

import android.app.Activity;
import android.os.Bundle;

import com.garvebex.schoolpapercommunication.R;

public class GroupSearchMessageActivity extends Activity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_search_message);
    }
}

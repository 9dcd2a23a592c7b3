// Stand-in for the chat UI kit's EaseConversationList: the list view that shows conversations
// through the adapter the app sets.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class EaseConversationList extends ListView {

    public EaseConversationList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

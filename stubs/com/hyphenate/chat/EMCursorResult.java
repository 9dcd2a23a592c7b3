// Stand-in for the Hyphenate chat SDK's EMCursorResult: one page of a listing and the cursor of the next.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMCursorResult<T> {
    private final List<T> data;
    private final String cursor;

    private EMCursorResult(List<T> data, String cursor) {
        this.data = data;
        this.cursor = cursor;
    }

    /** The page starting at the cursor (an item index; null or "" for the first page). */
    static <T> EMCursorResult<T> page(List<T> all, String cursor, int pageSize) {
        int from = cursor == null || cursor.isEmpty() ? 0 : Math.min(Integer.parseInt(cursor), all.size());
        int to = Math.min(all.size(), from + Math.max(pageSize, 0));
        return new EMCursorResult<>(new ArrayList<>(all.subList(from, to)), String.valueOf(to));
    }

    public List<T> getData() {
        return data;
    }

    public String getCursor() {
        return cursor;
    }
}

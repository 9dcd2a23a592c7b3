/*
 * Declares four integer state constants, 0 to 3, and three callbacks an implementing header
 * supplies for drag movement, release and completion.
 */
package com.garvebex.schoolpapercommunication.view.recycler;

interface BaseRefreshHeader {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_RELEASE_TO_REFRESH = 1;
    public static final int STATE_REFRESHING = 2;
    public static final int STATE_DONE = 3;

    public void onMove(float delta);

    public boolean releaseAction();

    public void refreshComplete();
}

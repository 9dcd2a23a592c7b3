/*
 * Signs in, then checks that the main screen shows one tab per entry of the main_tabs array and
 * stores the data it fetches in the user preferences. Finally checks that it finishes when the
 * logout broadcast arrives.
 */
package com.garvebex.schoolpapercommunication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;

import com.garvebex.schoolpapercommunication.http.CommonValue;
import com.garvebex.schoolpapercommunication.http.UserShared;
import com.garvebex.schoolpapercommunication.util.SharePrefUtil;

import org.junit.Test;

public class MainActivityTest extends AppTestBase {

    /**
     * Reads a key from the user preference file, or an empty string if it is absent.
     */
    private static String pref(String key) {
        return SharePrefUtil.readStringMethod(UserShared.FILE_NAME, key, "");
    }

    @Test
    public void mainScreenLoadsItsDataShowsItsTabsAndClosesOnLogout() throws Exception {
        MainActivity main = signIn("stu01", "123456");
        TabLayout tabs = main.findViewById(R.id.tl_main_tab);
        assertEquals(main.getResources().getStringArray(R.array.main_tabs).length, tabs.getTabCount());
        // Both values come from server answers on other threads, so the test polls until they hold
        // the expected parts.
        waitUntil(() -> pref(UserShared.USER_LOGO_IMAGES).contains("images") && pref(UserShared.URL_TONGBUKETANG).contains("stuid=stu01"));

        assertFalse(main.isFinishing());
        main.sendBroadcast(new Intent(CommonValue.ACTION));
        waitUntil(main::isFinishing);
        assertTrue(main.isFinishing());
    }
}

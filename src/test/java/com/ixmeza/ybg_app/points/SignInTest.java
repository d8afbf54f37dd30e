/*
 * Runs the daily sign-in flow: from the home screen to the calendar, signing, the refused second
 * try and the rules page, plus SiginDataLoader on its own. Past sign-ins are seeded as date rows
 * in the member's store. The month count, integral and calendar marks the screen shows are checked
 * against those rows. started() waits on the application's record of started activities, which
 * also catches starts made by SiginDataLoader through the application context.
 */
package com.ixmeza.ybg_app.points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.ShopTest;
import com.ixmeza.ybg_app.views.MainActivity;
import com.ixmeza.ybg_app.views.login.LoginActivity;
import com.ixmeza.ybg_app.views.sigin.SiginActivity;
import com.ixmeza.ybg_app.views.sigin.SiginDataLoader;
import com.ixmeza.ybg_app.views.sigin.SiginRuleActivity;
import com.ixmeza.ybg_app.widget.calendarview.CalendarView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Set;

import shopserver.Store;

public class SignInTest extends ShopTest {

    static String day(Calendar c) {
        // Uses the same day format as the stored sign-in rows and the loader's sigin_data array.
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    static void signed(Store.Member m, String date) {
        server.store.rows(server.store.signIns, m.id).add(new JSONObject().fluentPut("date", date));
    }

    static String text(SiginActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static Set<Integer> calendarDays(SiginActivity a) {
        // The calendar keeps its marked days of the month in a private field, read here by
        // reflection.
        return ReflectionHelpers.getField(a.findViewById(R.id.sigin_calendar), "siginDays");
    }

    static Intent started(final Application app) {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void homeOpensCalendarSignsTodayOnce() {
        Store.Member m = loggedInMember();
        m.info.put("integral", 120);
        Calendar c = Calendar.getInstance();
        int today = c.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, 1);
        // On the first of the month, the first is today and must stay unsigned for the sign-in
        // below. So before is 1 only when today is later than the first.
        if (today > 1) {
            signed(m, day(c));
        }
        // The first of the previous month is signed too. It must not count toward this month or
        // show in the loaded days.
        c.add(Calendar.MONTH, -1);
        signed(m, day(c));
        int before = today > 1 ? 1 : 0;

        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drops whatever MainActivity started on setup, so started() returns the activity the
        // sign-in button opens.
        shadowOf(app).clearNextStartedActivities();
        main.findViewById(R.id.index_sigin_ll).performClick();
        Intent log = started(app);
        assertEquals(SiginActivity.class.getName(), log.getComponent().getClassName());
        final SiginActivity sigin = Robolectric.buildActivity(SiginActivity.class, log).setup().get();
        assertEquals("今月已签到" + before + "天", text(sigin, R.id.sigin_month_count_text));
        assertEquals("120", text(sigin, R.id.sigin_integral_text));
        assertEquals(before == 1, calendarDays(sigin).contains(1));

        sigin.findViewById(R.id.sigin_btn).performClick();
        // Signing adds 10 points: 120 becomes 130 on screen and on the server, the month count
        // grows by one and today is marked.
        waitFor(() -> "130".equals(text(sigin, R.id.sigin_integral_text)));
        assertEquals("签到成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("今月已签到" + (before + 1) + "天", text(sigin, R.id.sigin_month_count_text));
        assertTrue(calendarDays(sigin).contains(today));
        assertEquals(130, m.info.getIntValue("integral"));

        // A second press on the same day is refused by the server and leaves the integral at 130.
        sigin.findViewById(R.id.sigin_btn).performClick();
        waitFor(() -> "今天已经签到过了,明天再来吧".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(130, m.info.getIntValue("integral"));

        sigin.findViewById(R.id.sigin_rule_layout).performClick();
        Intent rule = shadowOf(sigin).getNextStartedActivity();
        assertEquals(SiginRuleActivity.class.getName(), rule.getComponent().getClassName());
        SiginRuleActivity rules = Robolectric.buildActivity(SiginRuleActivity.class, rule).setup().get();
        rules.findViewById(R.id.sigin_rule_back).performClick();
        assertTrue(rules.isFinishing());

        // Called directly with the saved token, the loader starts SiginActivity with this month's
        // dates: the seeded first, if any, and then today. Today comes last, so the length is
        // before + 1.
        new SiginDataLoader(app).startRequest(app.getSharedPreferences("ybg_member", 0).getString("token", null));
        String[] days = started(app).getStringArrayExtra("sigin_data");
        assertEquals(before + 1, days.length);
        assertEquals(day(Calendar.getInstance()), days[before]);
    }

    @Test
    public void signedTodayIsRefusedOnDeviceAndNoTokenOpensLogin() {
        Store.Member m = loggedInMember();
        signed(m, day(Calendar.getInstance()));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SiginActivity.class)
                .putExtra("sigin_data", new String[]{day(Calendar.getInstance())}).putExtra("sigin_integral", "0");
        SiginActivity sigin = Robolectric.buildActivity(SiginActivity.class, i).setup().get();
        sigin.findViewById(R.id.sigin_btn).performClick();
        assertEquals("今日已签到", ShadowToast.getTextOfLatestToast());

        Application app = RuntimeEnvironment.getApplication();
        // With a null token, the loader opens the login screen instead.
        new SiginDataLoader(app).startRequest(null);
        assertEquals(LoginActivity.class.getName(), started(app).getComponent().getClassName());
    }
}

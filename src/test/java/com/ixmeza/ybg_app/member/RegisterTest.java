/*
 * Robolectric tests of registration, password reset and phone binding, all starting at
 * RegisterOneActivity, whose loginAction extra chooses the flow. Robolectric does not launch the
 * next screen, so each test builds it from the intent the previous screen started, taken with
 * next(), and hands results back with receiveResult. codeTyped types a phone, asks for the SMS
 * code and types the code the server recorded in smsCodes, so no real SMS is needed. pick taps
 * area-picker rows by their text, one level after another in the same list.
 */
package com.ixmeza.ybg_app.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.views.mine.BindPhoneActivity;
import com.ixmeza.ybg_app.views.mine.MineInfoActivity;
import com.ixmeza.ybg_app.views.register.RegisterOneActivity;
import com.ixmeza.ybg_app.views.register.RegisterThreeActivity;
import com.ixmeza.ybg_app.views.register.RegisterTwoActivity;
import com.ixmeza.ybg_app.views.reset.ResetActivity;
import com.ixmeza.ybg_app.views.site.PCDSelector;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import shopserver.Store;

public class RegisterTest extends MemberTestBase {

    /**
     * Polls because the start often comes after a server answer; the one-element array lets the
     * lambda hand the intent out. Each intent is taken off the queue, so a later call sees only
     * later starts.
     */
    static Intent next(Activity a) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    /** RegisterOneActivity with this loginAction, the phone typed and the SMS code asked for and typed in. */
    static RegisterOneActivity codeTyped(Intent intent, String phone) {
        RegisterOneActivity one = Robolectric.buildActivity(RegisterOneActivity.class, intent).setup().get();
        type(one, R.id.register_one_phone_edit, phone);
        one.findViewById(R.id.register_get_verify_code_btn).performClick();
        waitToast("验证码已发送");
        // Reads the code the server stored for this phone, so it is only there after the send
        // toast has appeared.
        type(one, R.id.register_one_verify_code_edit, server.store.smsCodes.get(phone));
        return one;
    }

    static Intent action(String loginAction) {
        // The tests use "NoAccount" to register and "ForGetPwd" to reset; the bind test passes the
        // intent MineInfoActivity started.
        return new Intent(RuntimeEnvironment.getApplication(), RegisterOneActivity.class).putExtra("loginAction", loginAction);
    }

    /** Taps the row showing this name in the area picker once it is on screen. */
    static void pick(ListView list, String name) {
        // Waits because the adapter is filled after loading; pick is called once per level on the
        // same ListView, so each call waits for the new level's rows.
        waitFor(() -> {
            ListAdapter a = list.getAdapter();
            for (int i = 0; a != null && i < a.getCount(); i++) {
                // Builds each row with getView to read its text and compares it with the name; the
                // first match is clicked and ends the wait.
                if (name.equals(((TextView) a.getView(i, null, list).findViewById(R.id.pcd_select_item_text)).getText().toString())) {
                    list.performItemClick(null, i, a.getItemId(i));
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void registerSetPasswordAndCompleteProfile() {
        String phone = newPhone();
        RegisterOneActivity one = Robolectric.buildActivity(RegisterOneActivity.class, action("NoAccount")).setup().get();
        type(one, R.id.register_one_phone_edit, phone);
        // Going on with no code only shows a toast, so a fresh activity is built for the real
        // attempt.
        one.findViewById(R.id.register_one_next_btn).performClick();
        waitToast("验证码不能为空");
        one = codeTyped(action("NoAccount"), phone);
        one.findViewById(R.id.register_one_next_btn).performClick();
        Intent two = next(one);
        assertEquals(RegisterTwoActivity.class.getName(), two.getComponent().getClassName());
        // Step one creates the member and saves its token in the preferences; both lookups must
        // find the same member.
        Store.Member m = server.store.byPhone(phone);
        assertEquals(m, server.store.byToken(prefs().getString("token", null)));

        RegisterTwoActivity set = Robolectric.buildActivity(RegisterTwoActivity.class, two).setup().get();
        type(set, R.id.register_two_pwd_editview, "abc123");
        type(set, R.id.register_again_pwd_edit, "abc123");
        set.findViewById(R.id.register_two_next_btn).performClick();
        // The password is saved before the dialog with the later button opens, so the assert after
        // this wait sees it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_later_btn) != null);
        assertEquals("abc123", m.password);
        // The later button moves on to step three instead of the choice on the other button.
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_later_btn).performClick();
        Intent three = next(set);

        ActivityController<RegisterThreeActivity> c = Robolectric.buildActivity(RegisterThreeActivity.class, three).setup();
        type(c.get(), R.id.register_three_truename_edit, "李四");
        type(c.get(), R.id.register_three_email_edit, "li@example.com");
        c.get().findViewById(R.id.register_three_birthday_text).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 4 is 0-based, so the screen shows 1990-5-6 with no padding, while the server keeps
        // 1990-05-06 as asserted at the end.
        date.updateDate(1990, 4, 6);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "1990-5-6".equals(text(c.get(), R.id.register_three_birthday_text)));
        // Turned, the screen keeps the fields' text: the birthday sent is the one shown.
        RegisterThreeActivity profile = c.recreate().get();

        profile.findViewById(R.id.register_three_pcd_text).performClick();
        Intent pcdIntent = next(profile);
        // The picker is built from the intent the profile screen started, and its result is handed
        // back by hand below.
        PCDSelector pcd = Robolectric.buildActivity(PCDSelector.class, pcdIntent).setup().get();
        ListView list = (ListView) pcd.findViewById(R.id.pcd_select_listview);
        pick(list, "广东省");
        pick(list, "广州市");
        pick(list, "天河区");
        // Passes the picker's own result code and intent, so the text shows the three picked names
        // joined by spaces.
        shadowOf(profile).receiveResult(pcdIntent, shadowOf(pcd).getResultCode(), shadowOf(pcd).getResultIntent());
        assertEquals("广东省 广州市 天河区", text(profile, R.id.register_three_pcd_text));

        // Sending the profile finishes the screen; the fields are then checked on the server's
        // member.
        profile.findViewById(R.id.register_three_btn).performClick();
        waitFor(() -> profile.isFinishing());
        assertEquals("李四", m.info.getString("truename"));
        assertEquals("1990-05-06", m.info.getString("birthdayStr"));
        assertEquals(10101L, m.info.getLongValue("county"));
    }

    @Test
    public void resetPasswordThenLogIn() {
        // A member with a known password lets the final login prove the new password replaced it.
        Store.Member m = server.store.addMember(newPhone(), "abc123");
        RegisterOneActivity one = codeTyped(action("ForGetPwd"), m.phone);
        one.findViewById(R.id.register_one_next_btn).performClick();
        ResetActivity reset = Robolectric.buildActivity(ResetActivity.class, next(one)).setup().get();
        type(reset, R.id.reset_pwd_editview, "new456");
        // The second field differs, so the screen must refuse before sending; it is then corrected
        // with the same screen.
        type(reset, R.id.reset_again_pwd_edit, "new457");
        reset.findViewById(R.id.reset_next_btn).performClick();
        waitToast("两次输入的密码不一致");
        type(reset, R.id.reset_again_pwd_edit, "new456");
        reset.findViewById(R.id.reset_next_btn).performClick();
        waitToast("修改成功");
        // Logging in with the new password through LoginTest's helpers checks the reset on the
        // server.
        LoginTest.assertLoggedIn(LoginTest.login(m.phone, "new456"), m);
    }

    @Test
    public void bindPhoneFromProfile() {
        Store.Member m = loggedInMember();
        // Clears the phone on the server and in the member JSON cached under member_obj_tip, which
        // is what the profile screen reads to show the bind text.
        m.phone = null;
        m.info.put("phoneno", "");
        prefs().edit().putString("member_obj_tip", m.info.toJSONString()).commit();
        MineInfoActivity info = Robolectric.buildActivity(MineInfoActivity.class).setup().get();
        assertEquals("请绑定", text(info, R.id.mine_info_phoneaccount_text));
        info.findViewById(R.id.mine_info_phoneaccount_text).performClick();
        // The bind screen is started for a result; the same intent is used for building it and for
        // passing the result back.
        Intent bind = shadowOf(info).getNextStartedActivityForResult().intent;

        RegisterOneActivity one = Robolectric.buildActivity(RegisterOneActivity.class, bind).setup().get();
        // Replacing the first digit with 2 must fail the format check, before any code is
        // requested.
        type(one, R.id.register_one_phone_edit, "2" + newPhone().substring(1));
        one.findViewById(R.id.register_get_verify_code_btn).performClick();
        waitToast("手机号码格式不正确");
        String phone = newPhone();
        RegisterOneActivity typed = codeTyped(bind, phone);
        // Keeps the real code so it can be typed again after the wrong one is refused.
        String code = text(typed, R.id.register_one_verify_code_edit);
        type(typed, R.id.register_one_verify_code_edit, "000000");
        typed.findViewById(R.id.register_one_next_btn).performClick();
        waitToast("验证码错误");
        type(typed, R.id.register_one_verify_code_edit, code);
        typed.findViewById(R.id.register_one_next_btn).performClick();
        // A successful bind sets result code 9831; passing it back to the profile screen makes it
        // show the new phone.
        waitFor(() -> shadowOf(typed).getResultCode() == 9831);
        shadowOf(info).receiveResult(bind, 9831, shadowOf(typed).getResultIntent());
        assertEquals(phone, text(info, R.id.mine_info_phoneaccount_text));
        // The new phone now finds the same member, so binding changed the member and did not add a
        // new one.
        assertEquals(m, server.store.byPhone(phone));
    }

    /**
     * BindPhoneActivity (no launcher in the app) asks for a code once CHECK_PHONE_NUM answers isExist, i.e. for a number a
     * member holds; so the member binds its own number. The server checks the code typed.
     */
    @Test
    public void bindPhoneScreen() {
        Store.Member m = loggedInMember();
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        type(bind, R.id.register_one_phone_edit, m.phone);
        bind.findViewById(R.id.register_get_verify_code_btn).performClick();
        // Waits on the server's smsCodes instead of a toast, since this screen is checked by
        // whether the code was sent.
        waitFor(() -> server.store.smsCodes.containsKey(m.phone));
        type(bind, R.id.register_one_verify_code_edit, "000000");
        bind.findViewById(R.id.register_one_next_btn).performClick();
        // After the wrong code, settle() lets the answer come; no dialog must open.
        settle();
        assertNull(ShadowDialog.getLatestDialog());
        type(bind, R.id.register_one_verify_code_edit, server.store.smsCodes.get(m.phone));
        bind.findViewById(R.id.register_one_next_btn).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_now_btn) != null);
        Dialog done = ShadowDialog.getLatestDialog();
        // The now button finishes the screen without starting another one.
        done.findViewById(R.id.custom_dialog_now_btn).performClick();
        assertTrue(bind.isFinishing());
        assertNull(shadowOf(bind).getNextStartedActivity());
    }
}

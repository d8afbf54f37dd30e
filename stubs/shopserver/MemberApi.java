// Part of the replacement of the app's shop server (see README): not the real server.
package shopserver;

import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Part of the shop server replacement: members. Password login, SMS codes (issued here, sent to
 * the phone only, and checked here against the request's check_msg), register, profile changes
 * (password, phone, true name, birthday, area...),
 * password reset, QQ / WeChat ids linked to accounts, the member with order counts, and avatars
 * (kept in memory and served under icon/).
 */
public class MemberApi extends Api {

    /** icon/{name} -> the uploaded picture. */
    private final Map<String, byte[]> icons = new HashMap<String, byte[]>();
    private final Random random = new Random();

    @Override
    public void register(ShopServer s) {
        s.on("LOGIN_PHONE_ACCOUNT", this::login);
        s.on("GET_CHECK_NUMBER", this::checkNumber);
        s.on("REGISTER_PHONE_ACCOUNT", this::register);
        s.on("SETTER_USER_INFO", this::update);
        s.on("FORGET_RESET_PWD", this::resetPassword);
        s.on("CHECK_PHONE_NUM", r -> ok().fluentPut("isExist", store.byPhone(r.need("phoneno")) != null));
        s.on("LOGIN_THIRD_QQ_WX", this::thirdLogin);
        s.on("GET_USER_INFO", this::info);
        s.on("ICON_UPLOAD_URL", this::iconUpload);
        s.onPrefix("icon/", r -> icons.get(r.rest));
    }

    /** The member whose phone or user name is loginName and whose password matches; else 60000. */
    private Store.Member account(Req r) {
        String name = r.need("loginName");
        String password = r.need("password");
        for (Store.Member m : store.members.values()) {
            if ((name.equals(m.phone) || name.equals(m.info.getString("username"))) && password.equals(m.password)) {
                return m;
            }
        }
        throw error("60000", "账号或密码错误");
    }

    /** A logged-in reply: a new token and the member. */
    private JSONObject loggedIn(Store.Member m) {
        return ok().fluentPut("member", m.info).fluentPut("token", store.issueToken(m));
    }

    Object login(Req r) {
        return loggedIn(account(r));
    }

    Object checkNumber(Req r) {
        String mobile = r.need("mobile");
        if (!mobile.matches("1\\d{10}")) {
            throw error("50000", "手机号码格式不正确");
        }
        String code = String.valueOf(100000 + random.nextInt(900000));
        store.smsCodes.put(mobile, code);
        return ok("验证码已发送");
    }

    /** The SMS code last issued for the mobile must be the one sent; it is used up. */
    private void checkSms(String mobile, String checkMsg) {
        if (!checkMsg.equals(store.smsCodes.get(mobile))) {
            throw error("50000", "验证码错误");
        }
        store.smsCodes.remove(mobile);
    }

    Object register(Req r) {
        String mobile = r.need("mobile");
        if (store.byPhone(mobile) != null) {
            throw error("50000", "该手机号已注册");
        }
        checkSms(mobile, r.need("check_msg"));
        return loggedIn(store.addMember(mobile, null));
    }

    /**
     * Changes whichever of password, phoneno, truename, birthday, email, unitname, address, area the request carries;
     * a new phoneno needs the SMS code issued for it in check_msg.
     */
    Object update(Req r) {
        Store.Member m = member(r);
        if (r.get("password") != null) {
            m.password = r.need("password");
        }
        String phone = r.get("phoneno");
        if (phone != null) {
            Store.Member holder = store.byPhone(phone);
            if (holder != null && holder != m) {
                throw error("50000", "该手机号已被其他账号绑定");
            }
            checkSms(phone, r.need("check_msg"));
            if (m.phone != null && m.phone.equals(m.info.getString("username"))) {
                m.info.put("username", phone);
            }
            m.phone = phone;
            m.info.put("phoneno", phone);
        }
        String birthday = r.get("birthday");
        if (birthday != null) {
            try {
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
                f.setLenient(false);
                m.info.put("birthdayStr", f.format(f.parse(birthday)));
            } catch (ParseException e) {
                throw error("50000", "生日格式不正确");
            }
        }
        for (String key : new String[]{"truename", "email", "unitname", "address"}) {
            if (r.get(key) != null) {
                m.info.put(key, r.get(key));
            }
        }
        for (String key : new String[]{"province", "city", "county"}) {
            if (r.get(key) != null) {
                JSONObject area = data.find("areas", r.lng(key));
                if (area == null) {
                    throw error("50000", "参数" + key + "有误");
                }
                m.info.put(key, area.get("id"));
                m.info.put(key + "Name", area.get("name"));
            }
        }
        return ok("修改成功").fluentPut("member", m.info);
    }

    Object resetPassword(Req r) {
        String mobile = r.need("mobile");
        Store.Member m = store.byPhone(mobile);
        if (m == null) {
            throw error("50000", "该手机号未注册");
        }
        checkSms(mobile, r.need("check_msg"));
        m.password = r.need("password");
        return ok("修改成功");
    }

    /**
     * With loginName and password: links the QQ / WeChat id to that account and logs it in. Without:
     * logs in the account the id is linked to, or answers 10001 (not linked).
     */
    Object thirdLogin(Req r) {
        String key = r.need("opentype") + ":" + r.need("openid");
        if (r.get("loginName") != null) {
            Store.Member m = account(r);
            store.openIds.put(key, m.id);
            return loggedIn(m);
        }
        Long id = store.openIds.get(key);
        if (id == null) {
            return fail("10001", "该账号未绑定");
        }
        return loggedIn(store.members.get(id));
    }

    /** The member and the count of its orders by status (order_status_1 .. order_status_8). */
    Object info(Req r) {
        Store.Member m = member(r);
        JSONObject counts = new JSONObject(true);
        for (int status = 1; status <= 8; status++) {
            counts.put("order_status_" + status, 0);
        }
        List<JSONObject> orders = store.rows(store.orders, m.id);
        for (JSONObject o : orders) {
            String k = "order_status_" + o.getIntValue("orderstatus");
            if (counts.containsKey(k)) {
                counts.put(k, counts.getIntValue(k) + 1);
            }
        }
        return ok().fluentPut("member", m.info).fluentPut("countMap", counts);
    }

    /** A multipart file[] for objecttype=user: kept and served as icon/{memberid}_{n}.jpg, the member's new icon. */
    Object iconUpload(Req r) {
        Store.Member m = member(r);
        byte[] file = r.files.get("file[]");
        if (file == null || file.length == 0) {
            throw error("50000", "缺少参数file[]");
        }
        if (!"user".equals(r.need("objecttype")) || r.lng("objectcode") != m.id) {
            throw error("50000", "参数objectcode有误");
        }
        String name = m.id + "_" + store.nextId() + ".jpg";
        icons.put(name, file);
        String url = server.url("icon/" + name);
        m.info.put("icon", url);
        return ok("上传成功").fluentPut("url", url);
    }
}

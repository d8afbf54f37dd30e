// Part of the replacement of the app's shop server (see README): not the real server.
package shopserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the shop server replacement: everything members create lives here, in memory, for as
 * long as the server runs. Per-member rows are JSON objects kept in lists by member id
 * (rows(carts, id) gives the member's list, created empty); areas put the fields their replies need.
 */
public class Store {

    public static class Member {
        public final long id;
        public String phone;
        public String password;
        /** The member as the app's MemberVO reads it (id, phoneno, username, integral, truename, ...). */
        public final JSONObject info = new JSONObject(true);

        Member(long id, String phone, String password) {
            this.id = id;
            this.phone = phone;
            this.password = password;
            info.put("id", id);
            info.put("phoneno", phone);
            info.put("username", phone);
            info.put("integral", 0);
        }
    }

    public final Map<Long, Member> members = new LinkedHashMap<Long, Member>();
    /** token -> member id; a member may hold several tokens (one per login). */
    public final Map<String, Long> tokens = new HashMap<String, Long>();
    /** mobile -> the last SMS code issued for it. */
    public final Map<String, String> smsCodes = new HashMap<String, String>();
    /** "QQ:openid" / "WX:unionid" -> member id. */
    public final Map<String, Long> openIds = new HashMap<String, Long>();

    public final Map<Long, List<JSONObject>> carts = new HashMap<Long, List<JSONObject>>();
    public final Map<Long, List<JSONObject>> orders = new HashMap<Long, List<JSONObject>>();
    public final Map<Long, List<JSONObject>> addresses = new HashMap<Long, List<JSONObject>>();
    public final Map<Long, List<JSONObject>> favourites = new HashMap<Long, List<JSONObject>>();
    public final Map<Long, List<JSONObject>> footprints = new HashMap<Long, List<JSONObject>>();
    public final Map<Long, List<JSONObject>> signIns = new HashMap<Long, List<JSONObject>>();
    public final Map<Long, List<JSONObject>> goldNotes = new HashMap<Long, List<JSONObject>>();
    /** member id -> the fabric id chosen for the next product view (ADD_FABRIC_CACHE). */
    public final Map<Long, Long> chosenFabric = new HashMap<Long, Long>();

    private long nextId = 1000;

    /** A new id, unique across everything the store holds. */
    public synchronized long nextId() {
        return ++nextId;
    }

    public Member addMember(String phone, String password) {
        Member m = new Member(nextId(), phone, password);
        members.put(m.id, m);
        return m;
    }

    public Member byPhone(String phone) {
        for (Member m : members.values()) {
            if (m.phone != null && m.phone.equals(phone)) {
                return m;
            }
        }
        return null;
    }

    public Member byToken(String token) {
        Long id = token == null ? null : tokens.get(token);
        return id == null ? null : members.get(id);
    }

    public String issueToken(Member m) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, m.id);
        return token;
    }

    /** The member's rows in one of the per-member maps, created empty on first use. */
    public List<JSONObject> rows(Map<Long, List<JSONObject>> map, long memberId) {
        List<JSONObject> l = map.get(memberId);
        if (l == null) {
            l = new ArrayList<JSONObject>();
            map.put(memberId, l);
        }
        return l;
    }

    /** The row with this "id" among the member's rows, or null. */
    public JSONObject row(Map<Long, List<JSONObject>> map, long memberId, long id) {
        for (JSONObject o : rows(map, memberId)) {
            if (o.getLongValue("id") == id) {
                return o;
            }
        }
        return null;
    }
}

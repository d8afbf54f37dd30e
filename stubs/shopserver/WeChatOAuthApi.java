// Stand-in for WeChat's OAuth sign-in service (not the real one), served beside the shop server replacement.
package shopserver;

import com.alibaba.fastjson.JSONObject;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Answers the path of the string WX_OAUTH_ACCESS_TOKEN as WeChat's OAuth answers the app: for a sign-in code, an access
 * token with an openid and a unionid that follow from the code, so the same code always gives the same unionid.
 * A request without a code is refused with WeChat's error shape.
 */
public class WeChatOAuthApi extends Api {

    @Override
    public void register(ShopServer s) {
        s.onPath(URI.create(s.urls.get("WX_OAUTH_ACCESS_TOKEN")).getPath().substring(1), this::accessToken);
    }

    Object accessToken(Req r) {
        String code = r.get("code", null);
        if (code == null) {
            return new JSONObject(true).fluentPut("errcode", 40029).fluentPut("errmsg", "invalid code");
        }
        // Unlike WeChat's service, this stub ignores the secret, accepts a code any number of
        // times and returns no refresh_token.
        return new JSONObject(true)
                .fluentPut("access_token", id("token", code))
                .fluentPut("expires_in", 7200)
                .fluentPut("openid", id(r.get("appid"), code))
                .fluentPut("scope", "snsapi_userinfo")
                .fluentPut("unionid", id("union", code));
    }

    private static String id(String kind, String code) {
        return UUID.nameUUIDFromBytes((kind + ":" + code).getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }
}

/*
 * Holds the app's shared constants (size type codes, sort keys, server result codes, order and
 * delivery status codes, size suffix strings and bank codes) and small static helpers that turn
 * those codes into Chinese display text. Each lookup helper is a self-contained switch or if-chain
 * that returns null, or -1 for class ids, when the input is not recognised, and none of them keeps
 * state. getClassIdByIndex and getClassNameByIndex are parallel tables keyed by the same index
 * from 0 to 6. The last three methods notify other parts of the app: one calls MainActivity
 * directly, and two post messages on the default EventBus.
 */
package com.ixmeza.ybg_app.util;

import android.content.Context;

import com.ixmeza.ybg_app.message.MemberMessage;
import com.ixmeza.ybg_app.message.TrolleyMessage;
import com.ixmeza.ybg_app.views.MainActivity;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class YbgConstant {

    public static String APP_ID = "YOUR_APP_ID";
    public static String TAG = "UTIL";
    /**
     * 1:小样，2:米样，3:大货
     */
    public static final int XY = 1;
    public static final int MY = 2;
    public static final int DH = 3;
    /**
     * These three strings are the only inputs getNameBySizeTypeStr recognises, so the comparison
     * is exact and case-sensitive.
     */
    public static final String XY_STR = "XY";
    public static final String MY_STR = "MY";
    public static final String DH_STR = "DH";
    public static final String DATE_OF_MARKET_DESC = "dateofmarket-desc";
    public static final String POPULARITY_DESC = "popularity-desc";
    public static final String DEFAULT_DESC = "default-desc";
    public static final String VOLUME_DESC = "volume-desc";
    /**
     * Sent with every request as the "v" entry built by getParamsByMap.
     */
    public static final String YAPP_URL_VERSION = "2.0.0";

    /**
     * 针织底布
     */
    public static final String PURE_FABRIC = "PURE_FABRIC";

    /**
     * Sent with every request as the "client" entry built by getParamsByMap.
     */
    public static final String CLIENT_TYPE = "android";

    public static final String QQ_APP_ID_DEBUG = "222222";
      /**成功*/
    public static final String SUCCESS_CODE = "10000";
      /**第三方登录需要绑定*/
    public static final String THIRD_LOGIN_NEED_BINDING = "10001";
      /**账户名密码错误*/
    public static final String ACCOUNT_PWD_ERROR_CODE = "60000";
      /**参数错误*/
    public static final String PARAM_ERROR_CODE = "50000";
      /**请求过期*/
    public static final String PAST_DUE_CODE = "50001";
      /**服务器异常*/
    public static final String SERVER_EXCEPTION_CODE = "40000";
    public static final String ERROR_CONNECT = "error_connect";
    public static final String ERROR_CONNECT_RESULT = "error_connect_result";
    public static final String WX_LOGIN = "wx_login";
    public static final String WX_SHARE = "wx_share";
    public static final String MEMBER_OBJ_TIP = "member_obj_tip";
    public static final String ALL = "all";
    public static final String MEMBER_XML_FILE = "ybg_member";
    public static final String MEMBER_ICON_FILE = "ybg_member_icon";
    public static final String FORCE_UPDATE = "30001";
    public static final String SELECT_UPDATE = "30002";

    /**已取消*/
    public static final String DELIVERY_HAVE_CANCEL = "0";
    /**未完成*/
    public static final String DELIVERY_NO_COMP = "1";
    /**已审核*/
    public static final String DELIVERY_HAVE_AUDIT = "2";
    /**待发货*/
    public static final String DELIVERY_WITH_SHIPMENT = "3";
    /**已发货*/
    public static final String DELIVERY_HAVE_SHIPMENT = "4";
    /**已收货*/
    public static final String DELIVERY_HAVE_TAKE = "5";

    //订单状态码
    /**等待付款*/
    public static final String WAIT_PAY = "1";
    /**已付款待确认*/
    public static final String HAVE_ORDER = "2";
    /**已确认*/
    public static final String HAVE_BEEN_CONFIRMED = "3";
    /**等待尾款*/
    public static final String WAIT_FINALLY_PAY = "4";
    /**等待发货*/
    public static final String WAIT_SHIPMENT = "5";
    /**已发货*/
    public static final String HAVE_SHIPMENT = "6";
    /**已完成*/
    public static final String HAVE_COMP = "7";
    /**已取消*/
    public static final String HAVE_CANCEL = "8";
    /**退款中*/
    public static final String REFUNDING = "9";
    /**已退款*/
    public static final String HAVE_REFUND = "10";
    /**等待全款付款*/
    public static final String WAIT_FOR_FULL_PAY = "6";

    /**
     * 小样
     */
    //限定长度 162
    public static final String SIZE_162_162 = "@!m";
    //限定宽度 380
    public static final String SIZE_380_320 = "@!am";
    //1080*1480 的数据
    public static final String SIZE_1080_1480 = "@!axl";

    /**
     * 米样
     * 3 种
     */
    //宽高 200
    public static final String SIZE_200_200 = "@!as";
    //长宽 720
    public static final String SIZE_720_987 = "@!al";
    //轮播图
    public static final String SIZE_ADV = "@!adv";

    /**
     * 大货
     * 1 种
     */
    //只做正方形
    public static final String SIZE_80_80 = "@!s80";


    /** 以下为资金托管银行标号 */
    /** 招商银行 */
    private static final String CMB_CODE = "03080000";
    /** 中国建设银行 */
    private static final String CBC_CODE = "01050000";
    /** 兴业银行 */
    private static final String ITC_CODE = "03090000";
    /** 中国邮政储蓄 */
    private static final String PSB_CODE = "04030000";
    /** 中国工商银行 */
    private static final String ICBC_CODE = "01020000";
    /** 中国农业银行 */
    private static final String ABC_CODE = "01030000";
    /** 交通银行 */
    private static final String CTB_CODE = "03010000";
    /** 中国银行 */
    private static final String BC_CODE = "01040000";
    /** 中国光大银行 */
    private static final String CEB_CODE = "03030000";
    /** 浦发银行 */
    private static final String SPDB_CODE = "03100000";
    /** 广州银行 */
    private static final String GZB_CODE = "03134401";
    /** 平安银行 */
    private static final String PAB_CODE = "03134402";
    /**
     * 获取分类名称大中小
     * @param sizeType XY MY DH
     */
    public static String getNameBySizeTypeStr(String sizeType) {
        // Calling equals on sizeType means a null argument throws NullPointerException. Any string
        // other than the three codes falls through to null. For example, "MY" fails the first test
        // and matches the second, giving 米样.
        if (sizeType.equals(XY_STR)) {
            return "小样";
        } else if (sizeType.equals(MY_STR)) {
            return "米样";
        } else if (sizeType.equals(DH_STR)) {
            return "大货";
        } else {
            return null;
        }
    }

    /**
     * 请求公共参数：版本号和客户端类型
     */
    public static HashMap<String, String> getParamsByMap(Context context) {
        // A new map is built on each call, so a caller can add its own request parameters without
        // affecting any other caller.
        HashMap<String, String> mParams = new HashMap<String, String>();
        mParams.put("v", YAPP_URL_VERSION);
        mParams.put("client", CLIENT_TYPE);
        return mParams;
    }
    /** 发货单状态码转换成文字 */
    public static String getDeliveryStatusStr(String status) {
        String str = null;
        // A switch on a String throws NullPointerException for a null status. The literals here
        // have the same values as the DELIVERY_ constants above, so a change to one must be made
        // in the other. A code outside "0" to "5" leaves str as null.
        switch (status) {
            case "0":
                str = "已取消";
                break;
            case "1":
                str = "未完成";
                break;
            case "2":
                str = "已审核";
                break;
            case "3":
                str = "待发货";
                break;
            case "4":
                str = "已发货";
                break;
            case "5":
                str = "已收货";
                break;

        }
        return str;
    }

    /** 订单头状态码转换成文字 */
    public static String getOrderStatusStr(String status) {
        String str = null;
        // Codes "1" to "10" are matched as exact strings, so "01" or " 1" is not matched and the
        // method returns null, as it does for any unlisted code. A null status throws
        // NullPointerException, just as in getDeliveryStatusStr.
        switch (status) {
            case "1":
                str = "等待付款";
                break;
            case "2":
                str = "待确认";
                break;
            case "3":
                str = "已确认";
                break;
            case "4":
                str = "等待尾款";
                break;
            case "5":
                str = "等待发货";
                break;
            case "6":
                str = "已发货";
                break;
            case "7":
                str = "已完成";
                break;
            case "8":
                str = "已取消";
                break;
            case "9":
                str = "退款中";
                break;
            case "10":
                str = "已退款";
                break;
        }
        return str;
    }

    /** 银行代码转换成对应银行名，不在范围内的返回null */
    public static String bankCodeChangeBankName(String bankCode) {
        String str = null;
        // The private bank constants can serve as case labels because they are static final
        // Strings set from literals, which makes them compile-time constants. An unknown code
        // returns null, and a null code throws NullPointerException.
        switch (bankCode) {
            case CMB_CODE:
                str= "招商银行";
                break;
            case CBC_CODE:
                str= "建设银行";
                break;
            case ITC_CODE:
                str= "兴业银行";
                break;
            case PSB_CODE:
                str= "邮政储蓄";
                break;
            case ICBC_CODE:
                str= "工商银行";
                break;
            case ABC_CODE:
                str= "农业银行";
                break;
            case CTB_CODE:
                str= "交通银行";
                break;
            case BC_CODE:
                str= "中国银行";
                break;
            case CEB_CODE:
                str= "光大银行";
                break;
            case SPDB_CODE:
                str= "上海浦东发展";
                break;
            case GZB_CODE:
                str= "广州银行";
                break;
            case PAB_CODE:
                str= "平安银行";
                break;
        }
        return str;
    }

    public static Long getClassIdByIndex(int index) {
        // -1 is the result for any index outside 0 to 6. The literal is autoboxed, so callers get
        // a non-null Long even for an index that is not matched.
        Long classId = -1l;
        // Position-to-id table: for example, index 5 gives id 2, and getClassNameByIndex gives
        // 针织底布 for the same index. Both switches must keep the same order, or a displayed name
        // would be paired with the wrong id.
        switch (index) {
            case 0:
                classId = 5l;
                break;
            case 1:
                classId = 13l;
                break;
            case 2:
                classId = 22l;
                break;
            case 3:
                classId = 23l;
                break;
            case 4:
                classId = 24l;
                break;
            case 5:
                classId = 2l;
                break;
            case 6:
                classId = 7l;
                break;
        }
        return classId;
    }

    public static String getClassNameByIndex(int index) {
        String name = null;
        // Uses the same index order as getClassIdByIndex. Any index other than 0 to 6 returns
        // null, so callers that show the name directly must handle null.
        switch (index) {
            case 0:
                name = "卡通人物";
                break;
            case 1:
                name = "大自然";
                break;
            case 2:
                name = "几何字母";
                break;
            case 3:
                name = "动植物";
                break;
            case 4:
                name = "抽象生活";
                break;
            case 5:
                name = "针织底布";
                break;
            case 6:
                name = "梭织底布";
                break;
        }
        return name;
    }

    public static void sendMsgForTrolley(String token,Context context) {
        // Forwards the token and context to MainActivity's static method without posting any
        // event, unlike the two methods below. What happens next depends entirely on that method.
        MainActivity.getTrolleryCount(token, context);
    }

    public static void sendMsgRefreshTrolley() {
        // Each call builds a new message with only the refresh flag set, then posts it on the
        // process-wide default bus. Only subscribers registered for TrolleyMessage at the moment
        // of posting receive it.
        TrolleyMessage messageEntity = new TrolleyMessage();
        messageEntity.setRefresh(true);
        EventBus.getDefault().post(messageEntity);
    }

    public static void sendMsgRefreshMineInfo() {
        // Works the same way as sendMsgRefreshTrolley but sets refreshMineInfo on a MemberMessage,
        // so it reaches MemberMessage subscribers rather than TrolleyMessage ones.
        MemberMessage messageEntity = new MemberMessage();
        messageEntity.setRefreshMineInfo(true);
        EventBus.getDefault().post(messageEntity);
    }
}

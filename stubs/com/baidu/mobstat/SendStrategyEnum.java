// Stand-in for Baidu Mobstat (com.baidu.mobstat): when statistics would be sent.
package com.baidu.mobstat;

public enum SendStrategyEnum {
    /**
     * Only APP_START is defined in this stub; Mobstat's enum has further send strategies.
     */
    APP_START
}

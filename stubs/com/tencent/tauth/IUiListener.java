// Stand-in for the QQ SDK (com.tencent.tauth): how QQ answers a login or a share.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}

// Stand-in for xUtils 2 (com.lidroid.xutils): the callback of HttpUtils.send, called on the main thread.
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

public abstract class RequestCallBack<T> {

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);

    /** Called once the request body has been sent. */
    public void onLoading(long total, long current, boolean isUploading) {
    }
}

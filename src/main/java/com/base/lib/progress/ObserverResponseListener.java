package com.base.lib.progress;

import com.base.lib.utils.ExceptionHandle;

/**
 *   --desc   :接收服务返回的数据处理，和回调监听
 *
 */
public interface ObserverResponseListener<T> {

    //请求网络成功返回数据处理
     void  onNext(T t);

    //服务返回的错误码及错误信息
    void  onFail(int code ,String errorMsg);

    //请求网络失败后的错误信息
    void  onError(ExceptionHandle.ResponeThrowable  errorMsg);

    //需要跳转登录
    void onLogin();

}

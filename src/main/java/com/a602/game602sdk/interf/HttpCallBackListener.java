/*
 * Outcome callbacks for requests; NetServer calls onSucsess or onError on the main thread.
 */
package com.a602.game602sdk.interf;

public interface HttpCallBackListener {
    void onError(String errorCode, String msg);

    void onSucsess(Object object);

    void onLockOpen();
}

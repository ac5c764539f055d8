// Stand-in for the ad-config SDK's YOkCallBack (not served here).
package com.talrevo.base.yok;

public interface YOkCallBack {
    void finish();
}

// Stand-in for the ad-config SDK's YBean, one configured ad position (not served here).
package com.talrevo.base.mode;

public class YBean {
    private String luckId;
    private String positionName;
    private String positionId;

    public String getLuckId() {
        return luckId;
    }

    public String getPositionName() {
        return positionName;
    }

    public String getPositionId() {
        return positionId;
    }
}

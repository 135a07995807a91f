/*
 * Replacement for the data-reporting SDK's activation settings (the SDK is served by no registry).
 */
package com.jalralio.CommonData;

public class InitDataInfo {
    String aid;
    String dataKey;
    String dataSite;

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    public void setDataSite(String dataSite) {
        this.dataSite = dataSite;
    }
}

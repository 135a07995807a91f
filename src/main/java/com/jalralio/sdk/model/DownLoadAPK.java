package com.jalralio.sdk.model;

/**
 * The version check's answer: status 1 is current, otherwise the update is at download_url.
 */
public class DownLoadAPK {
    public int status;
    public String download_url;
}

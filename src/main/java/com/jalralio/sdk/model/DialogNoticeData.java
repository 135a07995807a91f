/*
 * Gson fills this with the notice and float button settings. Every value arrives as a string,
 * including isShow and time, and iconinfo lists the named links.
 */
package com.jalralio.sdk.model;

import java.util.List;

/**
 * The notice bar's and the float button's settings.
 */
public class DialogNoticeData {
    public NoticeData notice_data;
    public DialogData dialog_data;

    public static class NoticeData {
        public String isShow;
        public String data;
        public String url;
        public String time;
    }

    public static class DialogData {
        public String iconshow;
        public List<IconInfo> iconinfo;
    }

    public static class IconInfo {
        public String name;
        public String url;
    }
}

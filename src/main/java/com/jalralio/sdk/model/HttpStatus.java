/*
 * Gson reads a failure answer into this. data starts as an empty Data and isBind starts as true,
 * so a field missing from the answer keeps those values.
 */
package com.jalralio.sdk.model;

/**
 * A failed answer: {"result":..,"data":{"errorcode":..,"msg":..,"isBind":..}}.
 */
public class HttpStatus {
    private int result;
    private Data data = new Data();

    public Data getData() {
        return data;
    }

    public static class Data {
        private String errorcode;
        private String msg;
        private boolean isBind = true;

        public String getErrorcode() {
            return errorcode;
        }

        public String getMsg() {
            return msg;
        }

        public boolean isBind() {
            return isBind;
        }
    }
}

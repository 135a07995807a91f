package com.jalralio.sdk.model;

import java.util.List;

/**
 * The pay types the channel offers for an order.
 */
public class PayTypeModel {
    public List<PayType> paytype;

    public static class PayType {
        public String type;
        public String name;
    }
}

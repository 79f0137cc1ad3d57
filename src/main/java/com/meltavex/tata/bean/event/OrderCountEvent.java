/*
 * An event value pairing an appointment-list type with that list's total item count, both set by
 * the constructor.
 */
package com.meltavex.tata.bean.event;

/**
 * 说明：预约列表条数，type 为列表类型，number 为总条数
 */
public class OrderCountEvent {
    public int type;
    public int number;

    public OrderCountEvent(int type, int number) {
        this.type = type;
        this.number = number;
    }

    public int getType() {
        return type;
    }

    public int getNumber() {
        return number;
    }
}

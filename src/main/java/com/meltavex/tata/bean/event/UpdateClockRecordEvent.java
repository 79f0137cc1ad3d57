/*
 * Declares nothing, so an instance carries meaning only through its type.
 */
package com.meltavex.tata.bean.event;

public class UpdateClockRecordEvent {
}

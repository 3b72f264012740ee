/*
 * Carries a single count, set once at construction and read through getCount.
 */
package com.zalleRex.events;

public class IncomingNotificationEvent {
    public int getCount() {
        return count;
    }

    int count;

    public IncomingNotificationEvent(int count) {
        this.count = count;
    }
}

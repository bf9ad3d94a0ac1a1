/*
 * Holds one int, dimValue, in a public mutable field.
 */
package com.alretec.eyebooster.protector.models;

public class ActivityEvent {
    public int dimValue;

    public ActivityEvent(int dimValue) {
        this.dimValue = dimValue;
    }
}

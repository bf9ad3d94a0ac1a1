/*
 * Holds one name string in a public mutable field, null included.
 */
package com.alretec.eyebooster.protector.models;

public class ServiceEvent {
    public String name;

    public ServiceEvent(String name) {
        this.name = name;
    }
}

/*
 * A plain mutable name and value pair. Both fields start null and are set only through the setters
 * or by access from the same package.
 */
package com.selvevik.cloneapp.model;

public class TextEntry {
    String value;
    String name;

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setName(String name) {
        this.name = name;
    }
}

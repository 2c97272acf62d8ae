/*
 * Gson fills items from the key of that name; a missing key leaves null.
 */
package com.norvetia.Models;

/**
 * The backend's answer to which tab opens first: items is a decimal count, "1" for the videos tab.
 */
public class GetTabs {

    private String items;

    public String getItems() {
        return items;
    }
}

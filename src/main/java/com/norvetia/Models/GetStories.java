/*
 * Gson target for stories.json; items keeps the stories in file order.
 */
package com.norvetia.Models;

import java.util.List;

public class GetStories {

    private List<GetStoriesItem> items;

    public List<GetStoriesItem> getItems() {
        return items;
    }
}

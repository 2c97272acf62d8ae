/*
 * Gson target for videos.json; items keeps the videos in file order.
 */
package com.norvetia.Models;

import java.util.List;

public class GetVideos {

    private List<GetVideosItem> items;

    public List<GetVideosItem> getItems() {
        return items;
    }
}

/*
 * One video parsed from the keys videoThumb and videoId; a missing key leaves null.
 */
package com.norvetia.Models;

public class GetVideosItem {

    private String videoThumb;
    private String videoId;

    public String getVideoThumb() {
        return videoThumb;
    }

    public String getVideoId() {
        return videoId;
    }
}

/*
 * One story as Gson parses it from the keys tittle, url and story; a missing key leaves null.
 */
package com.norvetia.Models;

public class GetStoriesItem {

    private String tittle;
    private String url;
    private String story;

    public String getTittle() {
        return tittle;
    }

    public String getUrl() {
        return url;
    }

    public String getStory() {
        return story;
    }
}

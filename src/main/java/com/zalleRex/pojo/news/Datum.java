/*
 * One news post: postId is a boxed Integer, null when "PostId" is absent, and news is the post's
 * text.
 */
package com.zalleRex.pojo.news;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("PostId")
    @Expose
    private Integer postId;
    @SerializedName("News")
    @Expose
    private String news;

    public Integer getPostId() {
        return postId;
    }

    public String getNews() {
        return news;
    }
}

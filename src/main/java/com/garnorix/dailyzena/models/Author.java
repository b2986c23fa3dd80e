/*
 * Gson model of an author: the id, the name, and one avatar link read from the avatar_urls object
 * under its 96 key.
 */
package com.garnorix.dailyzena.models;

import com.google.gson.annotations.SerializedName;

public class Author {

    public int id;
    public String name;
    @SerializedName("avatar_urls")
    public Avatars avatars;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Avatars getAvatars() {
        return avatars;
    }

    public static class Avatars {
        @SerializedName("96")
        public String url;

        public String getUrl() {
            return url;
        }
    }
}

/*
 * Maps a post JSON object onto fields through Gson, with SerializedName wherever the JSON key
 * differs from the field name. Title, content and excerpt each arrive as an object whose string
 * sits under rendered, hence the Rendered wrapper. The _embedded object carries lists of author
 * sources and featured media.
 */
package com.garnorix.dailyzena.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Post {

    public int id;
    /**
     * Holds only the numeric author id; a name and avatar are available only through
     * embedded.author, and only when the response included embedded data.
     */
    public int author;
    public String date;
    public String link;
    @SerializedName("source_url")
    public String sourceUrl;
    public Rendered title;
    public Rendered content;
    public Rendered excerpt;
    @SerializedName("_embedded")
    public Embedded embedded;
    /**
     * Has no SerializedName, so Gson fills it only from an isRelated key; otherwise it stays false
     * unless set in code.
     */
    public boolean isRelated;

    public int getId() {
        return id;
    }

    public int getAuthor() {
        return author;
    }

    public String getDate() {
        return date;
    }

    public String getLink() {
        return link;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public Rendered getTitle() {
        return title;
    }

    public Rendered getContent() {
        return content;
    }

    public Rendered getExcerpt() {
        return excerpt;
    }

    public Embedded getEmbedded() {
        return embedded;
    }

    public static class Rendered {
        public String rendered;

        public String getRendered() {
            return rendered;
        }
    }

    public static class Embedded {
        public List<Source> author;
        /**
         * Read from the wp:featuredmedia key; each entry's source_url lands in Media.url.
         */
        @SerializedName("wp:featuredmedia")
        public List<Media> wp;

        public List<Source> getAuthor() {
            return author;
        }

        public List<Media> getWp() {
            return wp;
        }
    }

    public static class Source {
        public String name;
        @SerializedName("local_avatar")
        public Avatar localAvatar;

        public String getSourceName() {
            return name;
        }

        public Avatar getLocalAvatar() {
            return localAvatar;
        }
    }

    public static class Avatar {
        @SerializedName("image_url")
        public String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }
    }

    public static class Media {
        @SerializedName("source_url")
        public String url;

        public String getUrl() {
            return url;
        }
    }
}

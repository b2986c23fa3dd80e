/*
 * Declares the app's REST calls as Retrofit Calls whose JSON becomes Post or Author lists. Every
 * post query adds _embed, related posts are capped at five per page, and authors ask for up to
 * 100.
 */
package utils;

import com.garnorix.dailyzena.models.Author;
import com.garnorix.dailyzena.models.Post;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiService {

    @GET("posts?_embed")
    Call<List<Post>> getPosts(@Query("offset") int offset, @Query("author_exclude") String authorExclude);

    @GET("users?per_page=100")
    Call<List<Author>> getAuthors();

    @GET("posts?_embed&per_page=5")
    Call<List<Post>> getRelatedPosts(@Query("author") int author, @Query("exclude") int exclude);

    @GET("posts?_embed")
    Call<List<Post>> getSourcePosts(@Query("author") int author);

    @GET("posts?_embed")
    Call<List<Post>> searchPosts(@Query("search") String search);
}

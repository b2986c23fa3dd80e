// Stand-in: Gson (b: fromJson, g: toJson).
package sc;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class h_2 {

    public final Gson gson = new Gson();

    public <T> T b(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public String g(Object value) {
        return gson.toJson(value);
    }
}

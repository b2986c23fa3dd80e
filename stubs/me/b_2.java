// Stand-in: Retrofit's Call (D: enqueue), answering on the main looper.
package me;

import android.os.Handler;
import android.os.Looper;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class b_2<T> {

    public final Call<T> call;

    public b_2(Call<T> call) {
        this.call = call;
    }

    public void D(d_2<T> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                main.post(() -> callback.b(b_2.this, new v_2<>(response)));
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                main.post(() -> callback.a(b_2.this, t));
            }
        });
    }

    public static class Factory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            if (getRawType(returnType) != b_2.class) {
                return null;
            }
            Type body = getParameterUpperBound(0, (ParameterizedType) returnType);
            return new CallAdapter<Object, b_2<Object>>() {
                @Override
                public Type responseType() {
                    return body;
                }

                @Override
                public b_2<Object> adapt(Call<Object> call) {
                    return new b_2<>(call);
                }
            };
        }
    }
}

/*
 * get accepts only LiveData return types and builds an adapter for the type inside. The adapter
 * wraps each Call in a LiveData whose first activation enqueues the call. The answer or error is
 * delivered with postValue, which may be called from any thread.
 */
package com.tellaza.speektotext.http.livedata;

import androidx.lifecycle.LiveData;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Lets Retrofit methods return LiveData<ApiResponse<T>>: the call is sent once, when the LiveData
 * gets its first active observer, and its answer is posted. A failed call or an HTTP error posts an
 * ApiResponse carrying that error, so observers always get a value.
 */
public class LiveDataCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null tells Retrofit this factory does not handle the type, so other factories
        // are tried.
        if (getRawType(returnType) != LiveData.class) {
            return null;
        }
        // For LiveData<ApiResponse<User>> this is ApiResponse<User>, the type the Gson converter
        // parses the body into; a raw LiveData is not a ParameterizedType, so this cast throws.
        Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new LiveDataCallAdapter<>(responseType);
    }

    static class LiveDataCallAdapter<R> implements CallAdapter<R, LiveData<R>> {
        private final Type responseType;

        LiveDataCallAdapter(Type responseType) {
            this.responseType = responseType;
        }

        @Override
        public Type responseType() {
            return responseType;
        }

        @Override
        public LiveData<R> adapt(Call<R> call) {
            return new LiveData<R>() {
                private final AtomicBoolean started = new AtomicBoolean(false);

                @Override
                protected void onActive() {
                    // onActive runs each time the active observer count goes from zero to one. The
                    // flag stops a LiveData that loses and regains observers from enqueuing the
                    // same Call twice, which Retrofit rejects.
                    if (!started.compareAndSet(false, true)) {
                        return;
                    }
                    call.enqueue(new Callback<R>() {
                        @Override
                        public void onResponse(Call<R> call, Response<R> response) {
                            // A 2xx response with a body is posted as parsed even when its own
                            // code is not SUCCESS; BaseObserver routes that case to onFail.
                            if (response.isSuccessful() && response.body() != null) {
                                postValue(response.body());
                            } else {
                                // Example: a 404 with message Not Found posts code 404 and msg
                                // "HTTP 404 Not Found".
                                postError(response.code(), "HTTP " + response.code() + " " + response.message());
                            }
                        }

                        @Override
                        public void onFailure(Call<R> call, Throwable t) {
                            // -1 marks a failure with no HTTP status; a null exception message
                            // becomes the text "null".
                            postError(-1, String.valueOf(t.getMessage()));
                        }
                    });
                }

                @SuppressWarnings("unchecked")
                private void postError(int code, String msg) {
                    // The cast is unchecked, so observers get a usable value only when R is an
                    // ApiResponse type, as in LoginApi.
                    postValue((R) new ApiResponse<>(code, msg));
                }
            };
        }
    }
}

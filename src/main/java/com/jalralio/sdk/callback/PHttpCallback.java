package com.jalralio.sdk.callback;

import com.jalralio.sdk.model.HttpStatus;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Request;

/**
 * One request's steps, all on the main thread: before, complete, then success (the answer's data
 * as T), failure (the server's error) or error (no answer).
 */
public abstract class PHttpCallback<T> {

    public abstract void onRequestBefore();

    public abstract void onComplete();

    public abstract void onSuccess(T pResponse);

    public abstract void onFailure(HttpStatus error);

    public abstract void onError(Request request, Exception error);

    /**
     * T as the concrete callback class names it, e.g. List&lt;UserEntity&gt;.
     */
    public Type getType() {
        Type type = getClass().getGenericSuperclass();
        while (!(type instanceof ParameterizedType)) {
            type = ((Class<?>) type).getGenericSuperclass();
        }
        return ((ParameterizedType) type).getActualTypeArguments()[0];
    }
}

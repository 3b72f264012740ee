package com.zalleRex.utils;

/**
 * The outcome of one server call: success with the converted answer, invalid when the answer
 * could not be used, or failure with an error message.
 */
public interface RestCallback<T> {

    void success(T result);

    void invalid();

    void failure(String error);
}

/*
 * Stand-in for the Giphy core SDK's CompletionHandler, which no registry serves.
 */
package com.giphy.sdk.core.network.api;

/** Told the result of a request, or why it failed. */
public interface CompletionHandler<T> {
    void onComplete(T result, Throwable e);
}

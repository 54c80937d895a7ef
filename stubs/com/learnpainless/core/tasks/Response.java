// Stands in for the com.learnpainless.core library, which no registry serves. Written from this
// project's callers; only the members they call.
package com.learnpainless.core.tasks;

/**
 * The outcome of a task: a result, or the exception that stopped it.
 */
public class Response<T> {
    final T result;
    final Exception error;

    private Response(T result, Exception error) {
        this.result = result;
        this.error = error;
    }

    public static <T> Response<T> success(T result) {
        return new Response<>(result, null);
    }

    public static <T> Response<T> error(Exception error) {
        return new Response<>(null, error);
    }

    public interface Listener<T> {
        void onResponse(T response);

        void onErrorResponse(Exception error);
    }
}

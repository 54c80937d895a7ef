// Stands in for the com.learnpainless.core library, which no registry serves. Written from this
// project's callers; only the members they call.
package com.learnpainless.core.tasks;

import android.content.Context;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;

/**
 * An AsyncTask whose doInBackground returns a Response, handed to the listener on the main
 * thread: the result to onResponse, an error to onErrorResponse. The context is held weakly, so
 * getContext() is null once it has been collected.
 */
public abstract class BaseAsyncTask<Params, Progress, Result>
        extends AsyncTask<Params, Progress, Response<Result>> {
    private final Response.Listener<? super Result> listener;
    private final WeakReference<Context> context;

    public BaseAsyncTask(Response.Listener<? super Result> listener, Context context) {
        this.listener = listener;
        this.context = new WeakReference<>(context);
    }

    protected Context getContext() {
        return context.get();
    }

    @Override
    protected void onPostExecute(Response<Result> response) {
        if (response == null) return;
        if (response.error == null) {
            listener.onResponse(response.result);
        } else {
            listener.onErrorResponse(response.error);
        }
    }
}

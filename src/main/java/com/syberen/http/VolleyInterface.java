/*
 * Adapts Volley's string listeners to two abstract hooks. loadingListener wraps each response body
 * in an HttpResponse for onMySuccess, and errorListener routes Volley failures to onMyError.
 */
package com.syberen.http;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public abstract class VolleyInterface {
    private Response.Listener<String> mListener;
    private Response.ErrorListener mErrorListener;

    public VolleyInterface() {
    }

    public VolleyInterface(Response.Listener<String> listener, Response.ErrorListener errorListener) {
        this.mListener = listener;
        this.mErrorListener = errorListener;
    }

    /**
     * On my success.
     *
     * @param response the response
     */
    public abstract void onMySuccess(HttpResponse response);

    /**
     * On my error.
     *
     * @param error the error
     */
    public abstract void onMyError(VolleyError error);

    public Response.Listener<String> loadingListener() {
        // Each call builds a new listener and replaces the one stored by the constructor.
        mListener = s -> {
            try {
                if (s == null) {
                    s = "";
                }
                onMySuccess(new HttpResponse(s));
            } catch (Exception e) {
                e.printStackTrace();
                onMyError(new VolleyError(e));
            }

        };
        return mListener;
    }

    public Response.ErrorListener errorListener() {
        mErrorListener = this::onMyError;
        return mErrorListener;
    }

}

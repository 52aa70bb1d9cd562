/*
 * Bundles a list of items, a connection-failure listener, paging lambdas and a ContentResolver
 * into one object whose fields cannot be reassigned.
 */
package app.content;

import app.paging.PageLambdas;

import android.content.ContentResolver;

import java.util.ArrayList;

public final class ContentQueryHolder {

    public final ArrayList<?> items;

    public final ConnectionFailureListener config;

    public final PageLambdas options;

    /**
     *  The ContentResolver instance to be used.
     */
    public final ContentResolver resolver;

    /**
     * Stores each argument by reference, with no copy or null check, so later changes to the
     * passed list show through items.
     */
    public ContentQueryHolder(ArrayList<?> items, ConnectionFailureListener config,
                              PageLambdas options, ContentResolver contentResolver){
        this.config = config;
        this.options = options;
        this.resolver = contentResolver;
        this.items = items;

    }
}

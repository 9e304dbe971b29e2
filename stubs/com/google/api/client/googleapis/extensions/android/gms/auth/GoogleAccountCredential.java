// Stand-in for the Google account OAuth credential (not served here): names the signed-in account on every Drive request.
package com.google.api.client.googleapis.extensions.android.gms.auth;

import android.content.Context;

import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;

/**
 * Credential handed to the Drive client as its request initializer. Instead of a token it sends
 * {@code Authorization: Bearer <account name>}, which the Drive server stand-in {@code drive.DriveServerTransport} reads to
 * keep each account's files apart. With no account name no header is sent and the server answers 401.
 */
public final class GoogleAccountCredential implements HttpRequestInitializer {
    public final Context context;
    public final String scope;
    /** The account name (the signed-in email). */
    public String accountName;

    public GoogleAccountCredential(Context context, String scope) {
        this.context = context;
        this.scope = scope;
    }

    @Override
    public void initialize(HttpRequest request) {
        if (accountName != null) {
            request.getHeaders().setAuthorization("Bearer " + accountName);
        }
    }
}

/*
 * Holds one PDF's display strings and locations. Custom writeObject and readObject carry the
 * transient uri as text.
 */
package com.soltavo.pdfreadereditor.app.model;

import android.net.Uri;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * One PDF file as the lists show it. It travels in intents as a Serializable, so the content uri
 * is written as its string form.
 */
public class PdfFileModel implements Serializable {
    public String name;
    public String date;
    public String size;
    /**
     * Uri is not Serializable, so default serialization skips it and it is written by hand.
     */
    public transient Uri uri;
    public String path;
    // "yes" or "no"
    public String favorite;

    public PdfFileModel(String name, String date, String size, Uri uri, String path, String favorite) {
        this.name = name;
        this.date = date;
        this.size = size;
        this.uri = uri;
        this.path = path;
        this.favorite = favorite;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        // Written after the default fields, so readObject must read it at the same point. A null
        // uri is written as null.
        out.writeObject(uri == null ? null : uri.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        String uriText = (String) in.readObject();
        // Uri.parse rebuilds the uri from its string, and null maps back to null.
        uri = uriText == null ? null : Uri.parse(uriText);
    }
}

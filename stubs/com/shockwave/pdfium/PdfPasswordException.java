// Stand-in for the PDF engine's password error (not served here): a document needs a password that was missing or wrong.
package com.shockwave.pdfium;

import java.io.IOException;

public class PdfPasswordException extends IOException {

    public PdfPasswordException(String message, Throwable cause) {
        super(message, cause);
    }
}

// Stand-in for the PDF viewer's file document source (not served here): opens the file with Apache PDFBox.
package com.github.barteksc.pdfviewer.source;

import com.shockwave.pdfium.PdfPasswordException;

import java.io.File;
import java.io.IOException;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;

/** A PDF file to be shown by PDFView; {@code mode} is kept only. */
public class FileSource {

    public final File file;
    public final int mode;

    public FileSource(File file, int mode) {
        this.file = file;
        this.mode = mode;
    }

    /**
     * Opens the file with PDFBox (null or empty password = none), reads its page count and closes it.
     * A missing or wrong password throws PdfPasswordException; other failures are thrown as they are.
     */
    public int readPageCount(String password) throws IOException {
        try (PDDocument document = Loader.loadPDF(file, password == null ? "" : password)) {
            return document.getNumberOfPages();
        } catch (InvalidPasswordException e) {
            throw new PdfPasswordException("Password required or incorrect password: " + file.getName(), e);
        }
    }
}

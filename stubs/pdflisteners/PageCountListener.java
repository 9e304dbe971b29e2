// Stand-in for the PDF viewer's page-count callback (not served here): an interface the app implements; compile-only.
package pdflisteners;

public interface PageCountListener {

    void setCounter(int count);
}

// Stand-in for the PDF viewer's view-event callback (not served here): taps and drawing, which this viewer does not produce.
package listeners;

/** Marker for listeners of view events (taps, drawn pages); the stand-in viewer reports none, so it has no method. */
public interface PdfEventListener {
}

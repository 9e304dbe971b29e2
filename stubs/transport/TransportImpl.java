// Stand-in for datatransport's TransportImpl (package-private in transport-runtime, so the app cannot
// name it): the transport bound to one transport context; compile-only.
package transport;

import com.google.android.datatransport.Transport;
import com.google.android.datatransport.runtime.TransportContext;

/** The transport implementation bound to one transport context. */
public abstract class TransportImpl<T> implements Transport<T> {
    public final TransportContext transportContext;

    /**
     * Unlike this one-argument constructor, transport-runtime's TransportImpl also takes a name,
     * encoding, transformer and TransportInternal.
     */
    public TransportImpl(TransportContext transportContext) {
        this.transportContext = transportContext;
    }
}

// Stand-in for Firebase internals that the app's merged classes reference; compile-only.
package components;

import java.util.HashSet;
import java.util.Set;

import com.google.firebase.inject.Provider;

/**
 * A set of component values. Until {@code fallback} exists, {@code primary} holds them unresolved;
 * callers lock on this object.
 */
public class SetHolder {
    public final Set<Provider<?>> primary = new HashSet<>();
    public Set<Object> fallback;
}

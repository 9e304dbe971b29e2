// Stand-in for the app store's in-app update library (not served here): the listener a check result is given to.
package t6;

/** Receives the result of an {@link m_2} task. */
public interface c_2 {
    void c(Object result);
}

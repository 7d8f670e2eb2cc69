/*
 * Callback pair: setLoading passes a loading flag; onDismiss takes nothing.
 */
package callbacks;

public interface VisibilityListener {

    void setLoading(boolean state);

    void onDismiss();
}

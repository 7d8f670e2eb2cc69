/*
 * Single-method callback that takes no arguments and returns nothing.
 */
package callbacks;

public interface LoadListener {

    void onLoad();
}

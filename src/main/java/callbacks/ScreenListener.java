package callbacks;

/**
 * Named onScreenStart and onScreenStop rather than onStart and onStop, so they do not clash with
 * the lifecycle methods of the activities that implement it.
 */
public interface ScreenListener {

    void onScreenStart();

    void onScreenStop();
}

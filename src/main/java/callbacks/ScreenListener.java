package callbacks;

/**
 * Named onScreenStop rather than onStop, so it does not clash with StopListener.onStop.
 */
public interface ScreenListener {

    void onStart();

    void onScreenStop();
}

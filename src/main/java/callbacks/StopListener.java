package callbacks;

public interface StopListener {

    /**
     * Takes no arguments and returns nothing, so it gives no result back to the caller. Named
     * onStopRequested rather than onStop, so it does not clash with an activity's lifecycle onStop.
     */
    void onStopRequested();
}

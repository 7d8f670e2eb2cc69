package callbacks;

public interface StopListener {

    /**
     * Takes no arguments and returns nothing, so it gives no result back to the caller.
     */
    void onStop();
}

package callbacks;

/**
 * Host of the reset step, told when its action is chosen.
 */
public interface ResetStepCallback {

    void onResetActionClicked();
}

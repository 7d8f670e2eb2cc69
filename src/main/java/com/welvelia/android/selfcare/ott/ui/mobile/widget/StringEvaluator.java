package com.welvelia.android.selfcare.ott.ui.mobile.widget;

/**
 * Check of a text, used by {@link AutoCheckEditText} to colour its content.
 */
public interface StringEvaluator {

    boolean evaluate(String value);
}

/*
 * Colors an edit field's text to show whether its content passes a check that the caller wires in.
 * setModel ties the field to another edit field and recolors whenever either side changes,
 * comparing the two texts exactly. setStringEvaluator recolors on each change to this field, using
 * a predicate the caller supplies. The color changes only after an edit, so the field keeps its
 * default color until the first change.
 */
package com.welvelia.android.selfcare.ott.ui.mobile.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.welvelia.android.selfcare.ott.ui.mobile.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Edit Text whose text color shows whether its content matches a model field or passes a string evaluator
 */

public class AutoCheckEditText extends AppCompatEditText {

    private static final Logger log = LoggerFactory.getLogger(AutoCheckEditText.class);


    /**
     * Read each time the listener fires rather than captured at registration, so a later
     * setStringEvaluator call changes the check used by every evaluator listener already added.
     */
    private StringEvaluator mEvaluator;

    public AutoCheckEditText(Context context) {
        super(context);
    }

    public AutoCheckEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoCheckEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void applyOkColor() {
        setTextColor(getResources().getColor(R.color.textedit_ok_color));
    }

    private void applyKoColor() {
        setTextColor(getResources().getColor(R.color.textedit_ko_color));
    }

    /**
     * Adds one listener to the model and one to this field, so editing either side reruns the
     * comparison. For example, with model text "abc", typing "abc" here gives the ok color and
     * "abcd" gives the ko color. The comparison uses String.equals, so case and whitespace count.
     * Each call adds new listeners and removes none.
     */
    public void setModel(final AppCompatEditText model) {
        model.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // no op
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // no op
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Here s is the model's text, and it is compared with this field's current text.
                if (s.toString().equals(getText().toString())) {
                    applyOkColor();
                } else {
                    applyKoColor();
                }
            }
        });

        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // no op
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // no op
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().equals(model.getText().toString())) {
                    applyOkColor();
                } else {
                    applyKoColor();
                }
            }
        });
    }

    /**
     * The evaluator must be non-null, because the listener calls it on every change without a
     * check. Each call adds another listener. If setModel was also called, both checks set the
     * color on each edit of this field.
     */
    public void setStringEvaluator(StringEvaluator evaluator) {
        mEvaluator = evaluator;

        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // no op
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // no op
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mEvaluator.evaluate(s.toString())) {
                    applyOkColor();
                } else {
                    applyKoColor();
                }
            }
        });
    }

}

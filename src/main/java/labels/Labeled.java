/*
 * Contract for objects that supply both a short label and a description string.
 */
package labels;

import bb.l;

public interface Labeled {
    @l
    String getDescription();

    @l
    String getLabel();
}

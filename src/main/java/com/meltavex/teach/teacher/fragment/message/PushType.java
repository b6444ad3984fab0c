/*
 * Holds a fixed set of 36 numeric push type codes, filled once by the static initializer when the
 * class is first loaded.
 */
package com.meltavex.teach.teacher.fragment.message;

import java.util.ArrayList;
import java.util.List;

public class PushType {
    /**
     * The list is raw and holds autoboxed Integer values, so contains finds a code only when given
     * an Integer, not a Long. final fixes only the reference; any caller can still add or remove
     * entries.
     */
    public static final List pushTypes = new ArrayList() {
    };

    static {
        pushTypes.add(7552);
        pushTypes.add(7554);
        pushTypes.add(7555);
        pushTypes.add(7556);
        pushTypes.add(7557);
        pushTypes.add(7558);
        pushTypes.add(7559);
        pushTypes.add(7560);
        pushTypes.add(7561);
        pushTypes.add(7562);
        pushTypes.add(7563);
        pushTypes.add(7564);
        pushTypes.add(7565);
        pushTypes.add(7566);
        pushTypes.add(7567);
        pushTypes.add(7590);
        pushTypes.add(7592);
        pushTypes.add(7595);
        pushTypes.add(7597);
        pushTypes.add(7598);
        pushTypes.add(7621);
        pushTypes.add(7622);
        pushTypes.add(7625);
        pushTypes.add(7626);
        pushTypes.add(7628);
        pushTypes.add(7630);
        pushTypes.add(7633);
        pushTypes.add(7634);
        pushTypes.add(7635);
        pushTypes.add(7639);
        pushTypes.add(7641);
        pushTypes.add(7640);
        pushTypes.add(7642);
        pushTypes.add(7643);
        pushTypes.add(7645);
        pushTypes.add(7646);
    }

}

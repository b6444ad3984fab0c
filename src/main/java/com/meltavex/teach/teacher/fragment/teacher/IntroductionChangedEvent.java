/*
 * Serializable event type carrying one package-private introduction string and no behaviour.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import java.io.Serializable;

public class IntroductionChangedEvent implements Serializable {
    String introduction;
}

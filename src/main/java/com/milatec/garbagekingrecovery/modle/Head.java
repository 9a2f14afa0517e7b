/*
 * Reply model with a single field, head, filled by Gson from the JSON key of the same name.
 */
package com.milatec.garbagekingrecovery.modle;

public class Head {

    private String head;

    public String getHead() {
        return head;
    }
}

/*
 * Told when the user has accepted the privacy agreement.
 */
package com.calberen.dialog;

public interface AgreeCallback {
    void clickOK();
}

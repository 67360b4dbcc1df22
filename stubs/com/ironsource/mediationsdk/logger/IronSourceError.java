/*
 * Stand-in for the IronSource ad SDK's error, handed to the listeners when a load fails.
 */
package com.ironsource.mediationsdk.logger;

public class IronSourceError {

    /**
     * These have no getters here, unlike the SDK's getErrorCode and getErrorMessage.
     */
    private final int errorCode;
    private final String errorMessage;

    public IronSourceError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}

/*
 * Lists six subscription states as plain constants with no fields.
 */
package app.billing;

/**
 * The subscription states.
 */
public enum SubscriptionState {

    CANCELLING,

    GRACE_PERIOD,

    PAUSED,

    ACCOUNT_HOLD,

    EXPIRED,

    SUBSCRIBING
}

/*
 * Two contact channels; ordinals are 0 for SMS and 1 for Mail.
 */
package notifications;

public enum ContactMethod {
    SMS, Mail
}

/*
 * New states must go at the end so already stored ordinals stay valid.
 */
package install;

/** Registration states of an installation; stored by ordinal, so the order is fixed. */
public enum RegistrationStatus {
    ATTEMPT_MIGRATION, NOT_GENERATED, UNREGISTERED, REGISTERED, REGISTER_ERROR
}

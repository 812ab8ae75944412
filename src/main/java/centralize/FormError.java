package centralize;

/**
 * The error of a consent (GDPR) request, handed to the consent listener; null when there was none.
 */
public class FormError {
}

package cyrovel;

import kentish.AdShowListener;

/**
 * Entry whose data type is fixed to AdShowListener, leaving only the value type open.
 */
public abstract class TypedEntry<T> extends Entry<AdShowListener, T> {}

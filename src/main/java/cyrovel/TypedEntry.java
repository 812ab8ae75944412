package cyrovel;

import kentish.ufological;

/**
 * Entry whose data type is fixed to ufological, leaving only the value type open.
 */
public abstract class TypedEntry<T> extends Entry<ufological, T> {}

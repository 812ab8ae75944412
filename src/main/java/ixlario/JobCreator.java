/*
 * Builds the Job for a tag; may throw UnknownTagException.
 */
package ixlario;

import com.vungle.warren.tasks.UnknownTagException;

public interface JobCreator {

    Job create(String tag) throws UnknownTagException;
}

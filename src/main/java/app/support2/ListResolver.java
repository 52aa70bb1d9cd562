/*
 * Declares one abstract operation that maps a context string and a raw List to another List.
 */
package app.support2;

import java.util.List;

public abstract class ListResolver {

	public abstract List resolveAll(String context, List list);
}

package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The contact observers registered so far, one per watched contact URI.
 */
public class ContactsObserver {

	public static final Map observedUris = new HashMap();
}

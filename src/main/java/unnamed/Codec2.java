/*
 * Declares three operations: two take bytes and return an Integer, and one returns bytes.
 */
package unnamed;

import java.io.IOException;
import java.util.Hashtable;

public interface Codec2
{
	Integer processWithOptions( byte[] buffer, Hashtable options )throws IOException;

	byte[] data();

	Integer process( byte[] keystring );
}

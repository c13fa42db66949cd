/*
 * An empty base type whose subclasses inherit only the Serializable marker.
 */
package unnamed;

import java.io.Serializable;

public class SerializableBase implements Serializable
{
}

package unnamed;

import android.util.Base64;

/**
 * The text form ObjectStringCodec writes: Base64 on one line.
 */
public class TextFormat
{
	final int base64Flags = Base64.NO_WRAP;
}

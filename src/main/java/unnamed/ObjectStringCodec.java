package unnamed;

import android.util.Base64;

/**
 * Turns a serializable object into a string and back: its Java serialization written in the text
 * form that the TextFormat gives.
 */
public class ObjectStringCodec
{
	private final TextFormat format;

	public ObjectStringCodec(TextFormat format)
	{
		this.format = format;
	}

	public String encode(Object object)
	{
		return Base64.encodeToString(new JavaObjectSerializer().toBytes(object), format.base64Flags);
	}

	public Object decode(String text)
	{
		return new JavaObjectSerializer().fromBytes(Base64.decode(text, format.base64Flags));
	}
}

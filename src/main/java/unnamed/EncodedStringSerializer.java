/*
 * Turns objects into bytes and back through ObjectStringCodec with a TextFormat, using the
 * platform default charset for the text. Plain strings round-trip through the same charset, while
 * both JSON methods always return null.
 */
package unnamed;

import android.util.Log;

import org.json.JSONObject;

public class EncodedStringSerializer implements DataConverter
{
	// Serialize to a byte array
	@Override
	public byte[] toBytes(Object objToSerialize) 
	{
		ObjectStringCodec objectStringCodec = new ObjectStringCodec(new TextFormat());
		
		byte[] bytes = null;

		try
		{
			// Any failure, including a null result from encode, is caught and leaves bytes null,
			// with a fixed message stored in ErrorHolder.
			bytes = objectStringCodec.encode(objToSerialize).getBytes();
		}
		catch(Exception c)
		{
			Log.e("serializeObject", "io error", c);
			ErrorHolder.errorMessage = "Error in serilization/deserilization mechanism";
		}

		return bytes;
	}

	// Deserialize from a byte array
	@Override
	public Object fromBytes(byte[] objectBytes) 
	{
		Object deserializedObject;

		try
		{		
			ObjectStringCodec objectStringCodec = new ObjectStringCodec(new TextFormat());
			
			// The bytes are read back with the default charset, so they should come from toBytes
			// on a platform with the same charset.
			deserializedObject = objectStringCodec.decode(new String(objectBytes));
		}
		catch (Exception i) 
		{
			Log.e("deserializeObject", "io error", i);
			ErrorHolder.errorMessage = "Error in serilization/deserilization mechanism";
			deserializedObject = null;
		}

		return deserializedObject;
	}

	@Override
	public byte[] stringToBytes(String string) 
	{
		return string.getBytes();
	}
	
	@Override
	public byte[] jsonToBytes(JSONObject json)
	{
		return null;
	}

	@Override
	public String bytesToString(byte[] data) 
	{
		return new String(data);
	}

	@Override
	public JSONObject bytesToJson(byte[] data) 
	{
		return null;
	}
}

/*
 * Converts objects to bytes with standard Java serialization and back, restricting which classes
 * the reader may load. Failures log, set a fixed ErrorHolder message and return null. The string
 * and JSON methods return null.
 */
package unnamed;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;

import org.json.JSONObject;

public class JavaObjectSerializer implements DataConverter
{
	// Serialize to a byte array
	@Override
	public byte[] toBytes(Object objToSerialize) 
	{
		ByteArrayOutputStream byteStreamObj = new ByteArrayOutputStream();

		byte[] bytes ;

		try
		{
			// The object and everything it refers to must be Serializable; otherwise writeObject
			// throws NotSerializableException, an IOException caught below.
			ObjectOutput output  = new ObjectOutputStream(byteStreamObj);

			output.writeObject(objToSerialize);
			// Closing flushes the stream's internal buffer into byteStreamObj, so the array must
			// be taken only after this call.
			output.close();

			bytes = byteStreamObj.toByteArray();

		}
		catch(IOException e)
		{
			Log.e("serializeObject", "error", e);
			ErrorHolder.errorMessage = "Error in serilization/deserilization mechanism";
			bytes = null;
		}

		return bytes;
	}

	// Deserialize from a byte array
	@Override
	public Object fromBytes(byte[] objectBytes) 
	{
		Object deserializedObject ;

		try
		{		
			ByteArrayInputStream byteArray = new ByteArrayInputStream(objectBytes);

			ObjectInputStream getObject = new ObjectInputStream(byteArray)
			{
				// Only the app's beans and the Java types they hold are read; any other class in
				// the stream is refused before an object of it is made.
				@Override
				protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
				{
					// Strips array prefixes so element types are checked too:
					// "[Ljava.lang.String;" becomes "java.lang.String;", and "[[I" becomes "I".
					String name = desc.getName().replaceAll("^\\[+L?", "");
					// One-character names left after stripping are primitive array element codes
					// and pass. Every other name must start with one of the four listed package
					// prefixes.
					if (name.length() > 1 && !name.matches("(org\\.lanrano|java\\.lang|java\\.util|java\\.math)\\..*"))
						throw new InvalidClassException(desc.getName(), "class not allowed");
					return super.resolveClass(desc);
				}
			};
			// A rejected class surfaces as InvalidClassException, an IOException, so it ends in
			// the catch below with a null result.
			deserializedObject = getObject.readObject();
			getObject.close();
		}
		catch(ClassNotFoundException c)
		{
			Log.e("deserializeObject", "class not found error", c);
			ErrorHolder.errorMessage = "Error in serilization/deserilization mechanism";
			deserializedObject = null;
		}
		catch (IOException i) 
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
		return null;
	}
	
	@Override
	public byte[] jsonToBytes(JSONObject json)
	{
		return null;
	}

	@Override
	public String bytesToString(byte[] data) {
		return null;
	}

	@Override
	public JSONObject bytesToJson(byte[] data) {
		return null;
	}
}

/*
 * Converts objects to JSON text bytes and back through JsonEncoder and JsonDecoder, and moves
 * org.json objects to and from bytes. String conversion returns null. Text uses the platform
 * default charset.
 */
package unnamed;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonTextSerializer implements DataConverter
{
	@Override
	public byte[] toBytes(Object obj) 
	{
		JsonEncoder jsonEncoder = new JsonEncoder();

		byte[] bytes = null;

		try
		{
			// A thrown error or a null encoding is caught, leaving bytes null and a fixed message
			// in ErrorHolder.
			bytes = jsonEncoder.encode(obj).getBytes();
		}
		catch(Exception r)
		{
			Log.e("serializeObject", "encode error", r);
			ErrorHolder.errorMessage = "Error in serilization/deserilization mechanism";
		}


		return bytes;
	}

	@Override
	public Object fromBytes(byte[] bytes) 
	{
		Object object;

		try
		{
			String string = new String(bytes);
			JsonDecoder jsonDecoder = new JsonDecoder();

			object = jsonDecoder.decode(string);
		}
		catch(Exception e)
		{
			Log.e("deserializeObject", "io error", e);
			ErrorHolder.errorMessage = "Error in serilization/deserilization mechanism";
			object = null;
		}
		return object;
	}
	
	@Override
	public byte[] stringToBytes(String string) 
	{
		return null;
	}

	@Override
	public byte[] jsonToBytes(JSONObject json) 
	{
		return json.toString().getBytes();
	}

	@Override
	public String bytesToString(byte[] data) 
	{
		return null;
	}

	@Override
	public JSONObject bytesToJson(byte[] data) 
	{
		JSONObject json = null;

		String string = new String(data);

		try 
		{
			// Text that is not a JSON object makes JSONObject throw; the stack trace is printed
			// and null returned without touching ErrorHolder.
			json = new JSONObject(string);
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
		}

		return json;
	}
}

package unnamed;

import org.json.JSONException;
import org.json.JSONTokener;

/**
 * Reads JSON text back into a JSONObject, JSONArray or plain value.
 */
public class JsonDecoder
{
	public Object decode(String text) throws JSONException
	{
		return new JSONTokener(text).nextValue();
	}
}

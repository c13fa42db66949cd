package unnamed;

import org.json.JSONObject;

/**
 * Writes an object (bean, map, collection or plain value) as JSON text.
 */
public class JsonEncoder
{
	public String encode(Object object)
	{
		return String.valueOf(JSONObject.wrap(object));
	}
}

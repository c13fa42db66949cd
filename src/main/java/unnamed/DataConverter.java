package unnamed;

import org.json.JSONObject;

public interface DataConverter {
	
	/**
	 * <pre>
	 *
	 * Interface handles The JSon Data Conversion like String Converted to Bytes,
	 * JsonObject Converted Into Bytes, Java Object Converted Into Bytes and Reverese Case
	 * 
	 */


	public Object fromBytes(byte[] objectBytes);
	
	public byte[] toBytes(Object objectData);

	public byte[] stringToBytes(String stringData);
	
	public byte[] jsonToBytes(JSONObject jsonData);
	
	public String bytesToString(byte[] stringBytes);
	
	public JSONObject bytesToJson(byte[] jsonBytes);
}

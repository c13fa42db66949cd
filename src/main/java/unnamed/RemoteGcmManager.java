package unnamed;

import android.content.Context;

/**
 * Keeps the push registration id in the default preferences; it is sent to the server with the
 * device details.
 */
public class RemoteGcmManager
{
	static final String regIdKey = "gcmRegId";

	public void storeRegistrationId(Context context, String regId)
	{
		PrefsHelper.putString(context, regIdKey, regId);
	}

	public String getRegistrationId(Context context)
	{
		return PrefsHelper.getString(context, regIdKey, "");
	}
}

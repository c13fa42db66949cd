package unnamed;

/**
 * Settings shared by the utility classes.
 */
public class AppConfig {

	public static String logTag = "MYLIB";

	// default icon
	public static int defaultIcon = android.R.drawable.sym_def_app_icon;
	// set to true to enable logging
	public static boolean debugEnabled = true;
}

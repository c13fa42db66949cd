package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Formats a time in milliseconds for the logs.
 */
public class TimeFormatter {

	public static String format(long millis) {
		return new SimpleDateFormat("dd/MM/yyyy HH:mm:ss.SSS").format(new Date(millis));
	}
}

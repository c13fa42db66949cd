/*
 * Sets a preference's summary text in the app's gray color resource by applying one foreground
 * span across the whole string, from index 0 to its length.
 */
package unnamed;

import android.content.Context;
import android.preference.Preference;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import org.lanrano.mkavach.R;

public class PreferenceSummaryHelper
{
	public static void setColoredSummary(Context context, Preference pref, String summaryString)
	{
		Spannable summary = new SpannableString(summaryString);
		summary.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.gray)), 0,
				summary.length(), 0);
		pref.setSummary(summary);
	}
}

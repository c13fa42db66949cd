package org.lanrano.mkavach.receivers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.io.ByteArrayOutputStream;

/** An incoming SMS delivered to the app's receivers the way the system does it. */
public final class SmsDelivery {

	private SmsDelivery() {
	}

	/** A GSM SMS-DELIVER PDU in the 7-bit alphabet (plain letters, digits and spaces). */
	static byte[] pdu(String from, String body) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		String digits = from.substring(1) + (from.length() % 2 == 0 ? "F" : "");
		out.write(0);
		out.write(0x04);
		out.write(from.length() - 1);
		out.write(0x91);
		for (int i = 0; i < digits.length(); i += 2) {
			out.write(Character.digit(digits.charAt(i + 1), 16) << 4 | Character.digit(digits.charAt(i), 16));
		}
		out.write(0);
		out.write(0);
		out.write(new byte[] { 0x52, 0x10, 0x11, 0x21, 0x43, 0x65, 0x00 }, 0, 7);
		out.write(body.length());
		int bits = 0, acc = 0;
		for (char c : body.toCharArray()) {
			acc |= c << bits;
			for (bits += 7; bits >= 8; bits -= 8, acc >>>= 8) {
				out.write(acc & 0xff);
			}
		}
		if (bits > 0) {
			out.write(acc);
		}
		return out.toByteArray();
	}

	/** Delivers the SMS as the system does, as an ordered broadcast; false when a receiver stopped it. */
	public static boolean receive(Application app, String from, String body) {
		final boolean[] delivered = { false };
		Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED")
				.putExtra("pdus", new Object[] { pdu(from, body) }).putExtra("format", "3gpp");
		app.sendOrderedBroadcast(sms, null, new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				delivered[0] = true;
			}
		}, null, Activity.RESULT_OK, null, null);
		shadowOf(Looper.getMainLooper()).idle();
		return delivered[0];
	}
}

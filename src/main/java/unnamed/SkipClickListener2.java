package unnamed;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

class SkipClickListener2 implements
			android.content.DialogInterface.OnClickListener {

	final BlockEventHandler owner;
	
	SkipClickListener2(BlockEventHandler owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which) {
		Log.e(owner.tag, ".................add to skip func");
		// An outgoing call is saved in the "graylist" preference and dialled again. A code like
		// "*123#" has "#" encoded as "%23", and only the plain-number intent carries the "skip"
		// extra.
		if (owner.callType.equalsIgnoreCase("OutCall")) {
			owner.addToGraylist(owner.context, owner.number);
			if (owner.number.startsWith("*") && owner.number.endsWith("#")) {
				owner.number = owner.number.replaceAll("#", "%23");
				owner.context.startActivity(new Intent(Intent.ACTION_CALL
						, Uri.parse("tel:" + owner.number)).setFlags(
						Intent.FLAG_ACTIVITY_NEW_TASK));
			} else {
				Intent callPhoneIntent = new Intent(Intent.ACTION_CALL);
				callPhoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				callPhoneIntent.setData(Uri.parse("tel:" + owner.number));
				callPhoneIntent.putExtra("skip", true);
				owner.context.startActivity(callPhoneIntent);
			}
		}
		// An incoming SMS is written back into the SMS provider, using the conversation's thread
		// id when getThreadId returns non-zero.
		if (owner.callType.equalsIgnoreCase("InSMS")) {
			ContentValues values = new ContentValues();
			values.put("address", owner.number);
			values.put("body", owner.messageBody);
			values.put("date", owner.timestamp);

			int threadID;
			threadID = owner.filterStore.getThreadId(owner.context, owner
					.number);
			if (threadID != 0)
				values.put("thread_id", threadID);
			owner.context.getApplicationContext().getContentResolver().insert(
					Uri.parse("content://sms/"), values);
		}
	}
}

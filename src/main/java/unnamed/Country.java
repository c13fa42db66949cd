package unnamed;

import android.content.Context;

/**
 * One country line: name, ISO code, dial code and an optional default flag, comma separated.
 */
public class Country {

    // dial code with a leading "+"
    private String dialCodeText;
    private String name;  // store country name
    private String alfaIso;
    private int dialCode, index;
    private int flagResId;  // store each country flag resourceIdentifier
    private int defaultFlag; // optional fourth column of the country entry

    public Country(Context context, String line, int index) {
        // Fewer than three fields throws an index error, and a non-numeric dial code throws
        // NumberFormatException.
        String[] data = line.split(",");
        this.index = index;
        this.name = data[0];
        this.alfaIso = data[1];
        this.dialCode = Integer.parseInt(data[2]);
        this.dialCodeText = "+" + data[2];
        if (data.length > 3)
            this.defaultFlag = Integer.parseInt(data[3]);
        //
        // the country flag starts with an f, and is followed by the 0-padded order number, like f001
        //
        String fileName = String.format("f%03d", index);
        // If no drawable matches the name, such as f007 for index 7, the lookup returns 0.
        this.flagResId = context.getApplicationContext().getResources().getIdentifier(fileName, "drawable", context.getApplicationContext().getPackageName());
    }

    public String getName() {
        return name;
    }

    public int getDialCode() {
        return dialCode;
    }

    public String getDialCodeText() {
        return dialCodeText;
    }


    public int getDefaultFlag() {
        return defaultFlag;
    }

    public int getFlagResId() {
        return flagResId;
    }

    public int getIndex() {
        return index;
    }
}

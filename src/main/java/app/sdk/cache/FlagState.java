/*
 * Holds a nullable Boolean flag, where null means unset, and a text label that matchesLabel
 * compares against.
 */
package app.sdk.cache;

import android.text.TextUtils;

public class FlagState {

    public Boolean flag;

    public String label;

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public boolean hasFlag() {
        return this.flag != null;
    }

    public boolean matchesLabel(String label) {
        // A null or empty argument never matches, even when the stored label is also null or
        // empty.
        if (TextUtils.isEmpty(label)) {
            return false;
        }
        return TextUtils.equals(this.label, label);
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isFlag() {
        if (this.flag != null) {
            return this.flag;
        }
        return false;
    }
}

/*
 * A UI-less fragment that launches activities and sends each result to the listener that asked for
 * it. The listener's hashCode serves as the request code and as the key in a map of pending
 * callbacks. onActivityResult looks the listener up by request code, removes it and calls it.
 */
package app.updater.activity;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

public class ResultFragment extends Fragment {
    /**
     * Maps request code to listener. Entries are removed once their result arrives.
     */
    public SparseArray<ActivityResultListener> pendingCallbacks = new SparseArray<>();

    public ResultFragment() {
    }

    public void startForResult(Intent intent, ActivityResultListener listener) {
        // The listener is stored before launch so it is already in the map when the result comes
        // back. Two listeners with the same hashCode would overwrite each other's entry.
        this.pendingCallbacks.put(listener.hashCode(), listener);
        this.startActivityForResult(intent, listener.hashCode());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityResultListener listener = this.pendingCallbacks.get(requestCode);
        // Removing right after the lookup means each listener fires at most once. An unknown
        // request code finds null, and nothing is called.
        this.pendingCallbacks.remove(requestCode);
        if (listener != null) {
            listener.onResult(resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained fragment keeps its instance, and so its pending map, across configuration
        // changes.
        this.setRetainInstance(true);
    }

}

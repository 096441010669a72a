package telnelor.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value store: cached responses, id look-ups, the quote form's history and the
 * settings, all in one SharedPreferences file.
 */
public class PrefsStore {
	SharedPreferences prefs;

	public PrefsStore(Context context) {
		// Every instance over the same app reads and writes this one file, so a new PrefsStore
		// sees what another wrote.
		prefs = context.getSharedPreferences("PrefsStore", Context.MODE_PRIVATE);
	}

	public void putString(String key, String value) {
		// commit writes before it returns, on the calling thread.
		prefs.edit().putString(key, value).commit();
	}

	/**
	 * Returns null when nothing is stored under the key, so callers can tell a missing cache entry.
	 */
	public String loadString(String key) {
		return prefs.getString(key, null);
	}

	/**
	 * Returns "" when nothing is stored under the key, for values used directly.
	 */
	public String getString(String key) {
		return prefs.getString(key, "");
	}

	public void putBoolean(String key, boolean value) {
		prefs.edit().putBoolean(key, value).commit();
	}

	/**
	 * Returns true when nothing is stored under the key.
	 */
	public boolean getBoolean(String key) {
		return prefs.getBoolean(key, true);
	}
}

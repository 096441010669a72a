/*
 * Waits half a second off the main thread, then pops the top back stack entry, which removes the
 * loading screen that CategoryFragment puts on top after a configuration change.
 */
package telnelor.detail;

import android.os.AsyncTask;

class DelayTask extends AsyncTask {
    final LoadingFragment owner;
    DelayTask(LoadingFragment loadingfragment) {
        owner = loadingfragment;
    }
    protected Void pause(String... params) {
        try {
            Thread.sleep(500L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void onDelayFinished(Void result) {
        super.onPostExecute(result);
        // Skips the pop once the fragment is detached, because getActivity would then return null.
        if(owner.isAdded())
        {
            owner.getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return pause((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onDelayFinished((Void) result);
    }
}

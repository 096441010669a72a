/*
 * Performs the GCM registration off the UI thread for MyGcmRegister and then opens MainActivity.
 */
package telnelor.notification;

import android.content.Intent;
import android.os.AsyncTask;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

import telnelor.activity.MainActivity;

class RegisterTask extends AsyncTask<Object,String,String>{
	final MyGcmRegister owner;
		RegisterTask(MyGcmRegister owner) {
		super();
		this.owner = owner;
	}

		@Override
	protected String doInBackground(Object... params) {

		 return register(params);
	 }
	
	protected String register(Object... params){
			String msg = "";
			try {
	            	// Created from the application context when onCreate did not set it.
	            	if(owner.gcm == null) {
			owner.gcm = GoogleCloudMessaging.getInstance(MyGcmRegister.appContext);
			            	}
				MyGcmRegister.registrationId = owner.gcm.register(owner.senderId);
	            msg = "Device registered, registration ID=" + MyGcmRegister.registrationId;
	            // The id is stored only after the backend post succeeds; if either call throws
	            // IOException the message records the error and the id stays unsaved, so the next
	            // launch registers again.
	            owner.sendRegistrationToServer();

	            owner.storeRegistrationId(MyGcmRegister.appContext, MyGcmRegister.registrationId);
		        } catch (IOException ex) {
	            msg = "Error :" + ex.getMessage();
	        }
	 return msg;
	}

	@Override
	protected void onPostExecute(String result) {
		// we are launching the next activity from here
	      super.onPostExecute(result);
	      // The result message is not checked, so MainActivity opens after a failure as well.
	      Intent intent = new Intent(owner,MainActivity.class);
	      owner.startActivity(intent);
			   
	  }

}

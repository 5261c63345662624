/*
 * Login screen that restores the saved login, password and "save login" flag from default shared
 * preferences, then drives the login sequence through the ApiClient singleton. attemptLogin stores
 * the credentials, registers this activity as the client's context and callback, checks the
 * network, and calls requestLogin. onResponse then moves on by load state: it validates the login,
 * sets the interface language or asks for favorites, and finally opens PobedaTVActivity. onResume
 * either starts a configuration sync or logs in automatically. The returnedFromActivity flag, kept
 * across instance-state saves, stops automatic login from reopening the main screen after the user
 * comes back from it.
 */
package com.media.PobedaTV;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;

import com.media.PobedaTV.rest.ApiClient;
import com.media.PobedaTV.rest.ApiListener;
import com.media.PobedaTV.rest.ChannelData;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class LoginActivity extends Activity implements ApiListener {

	/**
	 * Decoded once at class load and used as preference keys (4 login, 5 password, 6 save flag),
	 * the instance-state key (0) and the text that replaces spaces in URLs (2).
	 */
	private static final String[] keys = {
		decryptString(toCharBuffer("")),
		decryptString(toCharBuffer("")),
		decryptString(toCharBuffer("")),
		decryptString(toCharBuffer("")),
		decryptString(toCharBuffer("")),
		decryptString(toCharBuffer("")),
		decryptString(toCharBuffer(""))
	};
	
	/**
	 * Set when PobedaTVActivity returns with request code 5. While true, saved credentials are not
	 * used for automatic login.
	 */
	private boolean returnedFromActivity;
	
	private boolean initialized;
	
	private Spinner spinner;
	
	private Handler uiHandler;
	
	private final Handler messageHandler = new ToastHandler(this);
	
	private void startSync() {
		// The Handler is built on the calling thread's looper, which is the main thread when this
		// is called from onResume.
		new ConfigFetchThread(this, new Handler()).start();
	}
	
	private void attemptLogin() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		SharedPreferences.Editor editor = prefs.edit();
		String login = AppUtils.trimAndStrip(String.valueOf(((TextView)findViewById(R.id.editText1)).getText()));
		String password = AppUtils.trimAndStrip(String.valueOf(((TextView)findViewById(R.id.editText2)).getText()));
		// Credentials are saved before the network and empty-field checks, so whatever was typed
		// is kept even when the attempt stops early.
		editor.putString(keys[4], login);
		editor.putString(keys[5], password);
		editor.commit();
		// Registers the callback before requestLogin, so onResponse for this attempt reaches this
		// activity.
		refreshSession();
		if (!AppUtils.isNetworkConnected(this)) {
			String errorMessage = this.getResources().getString(R.string.connection_error);					
			Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();		
			return;
		}
		if ((login.length() > 0)&&(password.length() > 0)) {
			new Thread(new LooperThread(this)).start();
			ApiClient.getInstance().setUsername(login);
			ApiClient.getInstance().setPassword(password);
			ApiClient.getInstance().requestLogin();		
		} else {
			// If the login is empty, the message names the login field even when the password is
			// empty too. Otherwise it names the password field.
			String errorMessage = String.format(this.getResources().getString(R.string.login_error), (login.length() == 0) ? this.getResources().getString(R.string.str_login) : this.getResources().getString(R.string.str_password));
			Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
		}		
	}
	
	private void refreshSession() {
		ApiClient.getInstance().setContext(this);
		ApiClient.getInstance().setCallback(this);
	}
	
	private void exitApp() {
		// Ends the whole process, not just this activity, so the ApiClient singleton state is lost
		// too.
		Process.killProcess(Process.myPid());
	}
	
	// XOR-decodes an obfuscated string with a five-value key cycle.
	private static String decryptString(char[] input) {
		// Works in place on the given array: the mask cycles with position modulo 5. For example,
		// index 7 gives 7 % 5 = 2 and is XORed with 108.
		for (int i = 0, length = input.length; length>i; i++) {
			char currentByte = input[i]; int mask;
			switch (i%5) {
			case 0:
				mask = 57; break;
			case 1:
				mask = 86; break;
			case 2:
				mask = 108; break;
			case 3:
				mask = 73; break;
			default:
				mask = 91; break;
			}
			input[i] = (char)(currentByte^mask);
		}
		return new String(input).intern();
	}
	
	private static char[] toCharBuffer(String input) {
		// toCharArray returns a new array, so decryptString's in-place changes never touch the
		// source string.
		char[] output = input.toCharArray();
		if (output.length==1)
			output[0] = (char)(output[0]^91);
		return output;
	}
	
    @Override
	public void onBackPressed() {
		super.onBackPressed();
		// super.onBackPressed finishes the activity first, then the process is killed.
		exitApp();
	}

    public void OnClickCheckbox(View v) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
    	SharedPreferences.Editor editor = prefs.edit();	
    	boolean checkedEnabled = ((CheckBox)findViewById(R.id.checkBox1)).isChecked();
    	// Stored under the same key that onCreate, onResume and autoLoginIfSaved read to decide on
    	// automatic login.
    	editor.putBoolean(keys[6], checkedEnabled);
    	editor.commit();
    }

	public void OnLogin(View v) {
		attemptLogin();
	}
	
	public Document fetchDocument(String url) {
		Document xmlDocument = null;
		HttpEntity httpEntity = null;
		// A null or empty url skips the request and returns null.
		if ((url!=null)&&(!url.equals(""))) {
			// java.net.URI rejects raw spaces, so they are replaced before parsing.
			String requestUrl = url.replace(" ", keys[2]);
			boolean skipFlag = false;
			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpGet httpGet = null;
	        try {
	        	httpGet = new HttpGet();
	        } catch(IllegalArgumentException ex) {
	        	ex.printStackTrace();
	        }
	        if (httpGet!=null) {
		        try {
		        	httpGet.setURI(new URI(requestUrl));
		        } catch (URISyntaxException usex) {
		        	usex.printStackTrace();
		        	// From here on, skipFlag marks any failed step: later steps are skipped and
		        	// null is returned. Each failure is only printed.
		        	skipFlag = true;
		        }
		        if (!skipFlag) {
			        try {
			        	HttpResponse httpResp = httpClient.execute(httpGet);
			        	httpEntity = httpResp.getEntity();
			        } catch (ClientProtocolException cpex) {
			        	cpex.printStackTrace();
			        	skipFlag = true;
			        } catch (IOException ioex) {
			        	ioex.printStackTrace();
			        	skipFlag = true;
			        }
			        if ((!skipFlag)&&(httpEntity!=null)) {
						InputStream responseStream = null;
				        try {
				        	responseStream = httpEntity.getContent();
				        } catch (IllegalStateException isex) {
				        	isex.printStackTrace();
				        } catch (IOException ex) {
				        	ex.printStackTrace();
				        }
				        DocumentBuilder docBuilder = null;
				        try {
				        	DocumentBuilderFactory domFactory = DocumentBuilderFactory.newInstance();
				        	// Entity references are not expanded while the response XML is parsed.
				        	domFactory.setExpandEntityReferences(false);
				        	docBuilder = domFactory.newDocumentBuilder();
				        } catch (ParserConfigurationException pcex) {
				        	pcex.printStackTrace();
				        } catch (FactoryConfigurationError fcex) {
				        	fcex.printStackTrace();
				        }
				        if (docBuilder!=null) {
				        	try {
				        		 xmlDocument = docBuilder.parse(responseStream);
				        	} catch (SAXException saxex) {
				        		saxex.printStackTrace();
				        	} catch (IOException ioex) {
				        		ioex.printStackTrace();
				        	}
				        }
				        if (responseStream!=null) {
				        	try {
								responseStream.close();
							} catch (IOException ex) {
								ex.printStackTrace();
							}
				        }
			        }
		        } else {
		        	String errorMessage = keys[1];
		        }
	        }
			// Runs for every non-empty url, whether the request worked or not, and frees the
			// client's connections.
			httpClient.getConnectionManager().shutdown();
		} else {
			String errorMessage = keys[3];
		}
        return xmlDocument;
	}

	@Override
	public void onRequestStarted(ChannelData channelData) {
		return;
	}

	@Override
	public void onResponse(ChannelData channelData) {
		String errorMessage = null;
		if (channelData!=null) {
			// LoginTypeMap.ordinals turns the load state's ordinal into the case number used
			// below.
			switch (LoginTypeMap.ordinals[channelData.getLoadState().ordinal()]) {
			case 1:	{
				// A login counts as failed if the client is not logged in or the category is
				// non-empty. The server's subtitle is shown when present, otherwise the generic
				// login_failed text.
				if ((!ApiClient.getInstance().isLoggedIn())||(!channelData.getCategory().equals(""))) {
					String responseMessage = channelData.getSubtitle();
					if (responseMessage.equals(""))
						errorMessage = this.getResources().getString(R.string.login_failed);
					else
						errorMessage = responseMessage;
					Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
					return;
				}
				String language = AppUtils.getDefaultString(this, AppUtils.getPlaceholder(this));
				if ((ApiClient.getInstance().getSettings()!=null)&&(ApiClient.getInstance().getSettings().getConfig()!=null)) {
					String currentLanguage = ApiClient.getInstance().getSettings().getConfig().getLanguage();
					// If the server's configured language already matches the local default, the
					// language call is skipped and favorites are requested at once.
					if ((currentLanguage!=null)&&(currentLanguage.equals(language))) {
						ApiClient.getInstance().requestFavorites();
						return;
					}
				}
				ApiClient.getInstance().setInterfaceLanguage(language);
			} break;
			case 2: {
				if ((!ApiClient.getInstance().isLoggedIn())||(!channelData.getCategory().equals(""))) {
					String responseMessage = channelData.getSubtitle();
					if (responseMessage.equals(""))
						errorMessage = this.getResources().getString(R.string.login_failed);
					else
						errorMessage = responseMessage;
					Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
					return;
				}
				// After this step the branch returns, unlike case 1, which breaks out of the
				// switch.
				ApiClient.getInstance().requestFavorites();
			} return;
			case 3:
				Intent intent = new Intent(LoginActivity.this, PobedaTVActivity.class);
				// Request code 5 is the value onActivityResult checks to set returnedFromActivity.
				startActivityForResult(intent, 5);
				return;
			default: return;
			}
		} else {
			errorMessage = this.getResources().getString(R.string.internal_error);
			Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
		}
	}

	public void autoLoginIfSaved() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		String login = AppUtils.trimAndStrip(prefs.getString(keys[4], ""));
		String password = AppUtils.trimAndStrip(prefs.getString(keys[5], ""));
		boolean enabled = prefs.getBoolean(keys[6], false);
		// Works out to enabled && !returnedFromActivity. For example, enabled true and returned
		// true gives no automatic login.
		boolean loginSaved = enabled;
		if (enabled)
			loginSaved = loginSaved&&!returnedFromActivity;
		if ((login.length()>0)&&(password.length()>0)&&loginSaved) {
			attemptLogin();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 33 from a child activity ends the whole app.
		if (resultCode==33) {
			returnedFromActivity = true;
			exitApp();
		} else {
			if (requestCode==5) {
				// Without this flag, onResume would log in again on return and reopen the main
				// screen at once.
				returnedFromActivity = true;
			} else {
				super.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		int textSizeLevel = AppUtils.getTextSizeLevel(this.getApplicationContext());
		// The theme is set before super.onCreate and setContentView so that it applies. Levels
		// outside 1 to 9 keep the manifest theme.
		switch (textSizeLevel) {
		case 1:
			this.setTheme(R.style.Theme_Factor1);
		break;
		case 2:
			this.setTheme(R.style.Theme_Factor2);
		break;
		case 3:
			this.setTheme(R.style.Theme_Factor3);
		break;
		case 4:
			this.setTheme(R.style.Theme_Factor4);
		break;
		case 5:
			this.setTheme(R.style.Theme_Factor5);
		break;
		case 6:
			this.setTheme(R.style.Theme_Factor6);
		break;
		case 7:
			this.setTheme(R.style.Theme_Factor7);
		break;
		case 8:
			this.setTheme(R.style.Theme_Factor8);
		break;
		case 9:
			this.setTheme(R.style.Theme_Factor9);
		break;
		}
		// Must come before setContentView, which Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.login_layout);
	    AppUtils.reserved(this);
		returnedFromActivity = false;
		initialized = true;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		String login = AppUtils.trimAndStrip(prefs.getString(keys[4], ""));
		String password = AppUtils.trimAndStrip(prefs.getString(keys[5], ""));
		TextView loginView = null;
		if ((loginView = (TextView)findViewById(R.id.editText1))!=null)
			loginView.setText(login);
		// Both fields use the same listener class, built with this activity.
		loginView.setOnEditorActionListener(new LoginEditorActionListener(LoginActivity.this));
		TextView passwordView = null;
		if ((passwordView = (TextView)findViewById(R.id.editText2))!=null)
			passwordView.setText(password);
		passwordView.setOnEditorActionListener(new LoginEditorActionListener(LoginActivity.this));
		CheckBox saveCheckbox = null;
		if ((saveCheckbox = (CheckBox)findViewById(R.id.checkBox1))!=null)
			saveCheckbox.setChecked(prefs.getBoolean(keys[6], false));
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// Re-registers this activity with the ApiClient singleton on return, since another
		// component may have set a different callback meanwhile.
		refreshSession();
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Restores the suppression flag so it survives recreation, for example after rotation.
		returnedFromActivity = savedInstanceState.getBoolean(keys[0]);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		String login = AppUtils.trimAndStrip(prefs.getString(keys[4], ""));
		String password = AppUtils.trimAndStrip(prefs.getString(keys[5], ""));
		refreshSession();
		uiHandler = new Handler();
		long lastTime = AppUtils.getLastSyncTime(this);
		// Sync again when the last one is older than two hours.
		if ((lastTime + 2*60*60*1000)<System.currentTimeMillis()) {
			// The timestamp is written before the sync starts, so a sync that fails is not retried
			// for another two hours. The sync path skips automatic login in this call.
			AppUtils.saveTimestamp(System.currentTimeMillis(),this);
			startSync();
		} else {
			boolean enabled = prefs.getBoolean(keys[6], false);
			boolean loginSaved = enabled;
			// Same saved-login rule as autoLoginIfSaved, checked here when no sync is due.
			if (enabled)
				loginSaved = loginSaved&&!returnedFromActivity;
			if ((login.length()>0)&&(password.length()>0)&&loginSaved) {
				attemptLogin();
			}
			return;
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Written under the key that onRestoreInstanceState reads.
		outState.putBoolean(keys[0], returnedFromActivity);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		refreshSession();
	}

}
